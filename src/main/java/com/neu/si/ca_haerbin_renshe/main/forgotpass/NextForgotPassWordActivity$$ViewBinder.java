/*
 * Binds the views of NextForgotPassWordActivity. bind looks up each required view by id in source,
 * casts it into the matching target field, and routes the submit button's clicks to
 * target.onClick. unbind clears the five view fields so the activity stops holding those views.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class NextForgotPassWordActivity$$ViewBinder<T extends NextForgotPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException whose message includes the given
    // description when the layout has no view with this id, so every bound id must exist in
    // activity_next_forgotpass.
    view = finder.findRequiredView(source, R.id.txtPassword, "field 'txtPassword'");
    target.txtPassword = finder.castView(view, R.id.txtPassword, "field 'txtPassword'");
    view = finder.findRequiredView(source, R.id.txtConfirmPwd, "field 'txtConfirmPwd'");
    target.txtConfirmPwd = finder.castView(view, R.id.txtConfirmPwd, "field 'txtConfirmPwd'");
    view = finder.findRequiredView(source, R.id.pwV, "field 'pwV'");
    target.pwV = finder.castView(view, R.id.pwV, "field 'pwV'");
    view = finder.findRequiredView(source, R.id.pwV2, "field 'pwV2'");
    target.pwV2 = finder.castView(view, R.id.pwV2, "field 'pwV2'");
    view = finder.findRequiredView(source, R.id.notEqual, "field 'notEqual'");
    target.notEqual = finder.castView(view, R.id.notEqual, "field 'notEqual'");
    view = finder.findRequiredView(source, R.id.btn_next_submit, "method 'onClick'");
    // The debouncing listener drops a click that arrives before the previously posted click has
    // been handled, so a rapid double tap triggers only one onClick and one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are nulled here; the submit button keeps its click listener.
   */
  @Override
  public void unbind(T target) {
    target.txtPassword = null;
    target.txtConfirmPwd = null;
    target.pwV = null;
    target.pwV2 = null;
    target.notEqual = null;
  }
}
