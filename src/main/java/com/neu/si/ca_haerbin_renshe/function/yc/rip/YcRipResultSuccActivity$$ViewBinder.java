/*
 * Binds the result screen's views to the fields of YcRipResultSuccActivity so the activity can
 * fill and hide them after the data request returns. bind looks up each view by resource id in
 * source, casts it to the field's declared type and assigns it straight to the target's field.
 * unbind later clears the same fields.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip;

import android.view.View;

import butterknife.ButterKnife;

import com.neu.si.ca_haerbin_renshe.R;

public class YcRipResultSuccActivity$$ViewBinder<T extends com.neu.si.ca_haerbin_renshe.function.yc.rip.YcRipResultSuccActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail at once. The quoted string names the field in that error. In this program source
   * is the activity itself, passed by ButterKnife.bind(this) in onCreate. Each cast takes its type
   * from the field, so a view's XML type must be compatible with TextView, Button or LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'");
    target.tvIdcard = finder.castView(view, R.id.tv_idcard, "field 'tvIdcard'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_nextdate, "field 'tvNextdate'");
    target.tvNextdate = finder.castView(view, R.id.tv_nextdate, "field 'tvNextdate'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_checkdate, "field 'tvCheckdate'");
    target.tvCheckdate = finder.castView(view, R.id.tv_checkdate, "field 'tvCheckdate'");
    view = finder.findRequiredView(source, R.id.tv_vresult, "field 'tvVresult'");
    target.tvVresult = finder.castView(view, R.id.tv_vresult, "field 'tvVresult'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.btn_live, "field 'btnLive'");
    target.btnLive = finder.castView(view, R.id.btn_live, "field 'btnLive'");
    view = finder.findRequiredView(source, R.id.ln_birthday, "field 'lnBirthday'");
    target.lnBirthday = finder.castView(view, R.id.ln_birthday, "field 'lnBirthday'");
    view = finder.findRequiredView(source, R.id.ln_sex, "field 'lnSex'");
    target.lnSex = finder.castView(view, R.id.ln_sex, "field 'lnSex'");
    view = finder.findRequiredView(source, R.id.ln_nextdate, "field 'lnNextdate'");
    target.lnNextdate = finder.castView(view, R.id.ln_nextdate, "field 'lnNextdate'");
    view = finder.findRequiredView(source, R.id.ln_result, "field 'lnResult'");
    target.lnResult = finder.castView(view, R.id.ln_result, "field 'lnResult'");
  }

  /**
   * Sets to null the same fourteen fields that bind assigns, so the target no longer holds
   * references to the views. Any code that touches these fields after unbind gets a null
   * reference, so work that updates the labels must stop before this runs.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIdcard = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvNextdate = null;
    target.tvResult = null;
    target.tvCheckdate = null;
    target.tvVresult = null;
    target.tvPhone = null;
    target.btnLive = null;
    target.lnBirthday = null;
    target.lnSex = null;
    target.lnNextdate = null;
    target.lnResult = null;
  }
}
