/*
 * Puts six views of a NewForgotPassWordActivity into its fields and sends clicks on the submit
 * button to onViewClicked; unbind nulls the same six fields. Every lookup is a required view, so a
 * layout that lacks any of these ids fails when bind runs instead of leaving a null field behind.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class NewForgotPassWordActivity$$ViewBinder<T extends com.neu.si.ca_haerbin_renshe.main.forgotpass.NewForgotPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.txtIDCard = finder.castView(finder.findRequiredView(source, R.id.txtIDCard, "field 'txtIDCard'"), R.id.txtIDCard, "field 'txtIDCard'");
    target.txtNum = finder.castView(finder.findRequiredView(source, R.id.txtNum, "field 'txtNum'"), R.id.txtNum, "field 'txtNum'");
    target.txtRegName = finder.castView(finder.findRequiredView(source, R.id.txtRegName, "field 'txtRegName'"), R.id.txtRegName, "field 'txtRegName'");
    target.txtPsd = finder.castView(finder.findRequiredView(source, R.id.txtPsd, "field 'txtPsd'"), R.id.txtPsd, "field 'txtPsd'");
    target.txtPsd2 = finder.castView(finder.findRequiredView(source, R.id.txtPsd2, "field 'txtPsd2'"), R.id.txtPsd2, "field 'txtPsd2'");
    // The found view is kept in the local so it is both cast into txtNextRegister and given the
    // debounced click listener. The debounce means a double tap sends at most one reset request.
    view = finder.findRequiredView(source, R.id.txt_next_register, "field 'txtNextRegister' and method 'onViewClicked'");
    target.txtNextRegister = finder.castView(view, R.id.txt_next_register, "field 'txtNextRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same set, so none of the views stay referenced
    // after unbind.
    target.txtIDCard = null;
    target.txtNum = null;
    target.txtRegName = null;
    target.txtPsd = null;
    target.txtPsd2 = null;
    target.txtNextRegister = null;
  }
}
