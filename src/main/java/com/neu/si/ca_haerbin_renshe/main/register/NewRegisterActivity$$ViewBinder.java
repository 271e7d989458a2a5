/*
 * Binds NewRegisterActivity's five text fields and its next button to their views by id, failing
 * if any required view is missing. It routes debounced clicks on the button to onViewClicked.
 * unbind clears the same six fields, so the activity stops referring to the views.
 */
package com.neu.si.ca_haerbin_renshe.main.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class NewRegisterActivity$$ViewBinder<T extends com.neu.si.ca_haerbin_renshe.main.register.NewRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtIDCard, "field 'txtIDCard'");
    target.txtIDCard = finder.castView(view, R.id.txtIDCard, "field 'txtIDCard'");
    view = finder.findRequiredView(source, R.id.txtNum, "field 'txtNum'");
    target.txtNum = finder.castView(view, R.id.txtNum, "field 'txtNum'");
    view = finder.findRequiredView(source, R.id.txtRegName, "field 'txtRegName'");
    target.txtRegName = finder.castView(view, R.id.txtRegName, "field 'txtRegName'");
    view = finder.findRequiredView(source, R.id.txtPsd, "field 'txtPsd'");
    target.txtPsd = finder.castView(view, R.id.txtPsd, "field 'txtPsd'");
    view = finder.findRequiredView(source, R.id.txtPsd2, "field 'txtPsd2'");
    target.txtPsd2 = finder.castView(view, R.id.txtPsd2, "field 'txtPsd2'");
    view = finder.findRequiredView(source, R.id.txt_next_register, "field 'txtNextRegister' and method 'onViewClicked'");
    target.txtNextRegister = finder.castView(view, R.id.txt_next_register, "field 'txtNextRegister'");
    // The debouncing listener suppresses repeated taps in quick succession, so a double tap does
    // not fire two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtIDCard = null;
    target.txtNum = null;
    target.txtRegName = null;
    target.txtPsd = null;
    target.txtPsd2 = null;
    target.txtNextRegister = null;
  }
}
