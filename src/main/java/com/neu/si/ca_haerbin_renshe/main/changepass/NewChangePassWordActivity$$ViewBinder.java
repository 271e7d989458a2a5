/*
 * Binds NewChangePassWordActivity's annotated fields to views found in source, and routes
 * submit-button clicks to onViewClicked. unbind clears the same four fields. Each findRequiredView
 * call carries a message naming the field or method that needs that id if it is missing.
 */
package com.neu.si.ca_haerbin_renshe.main.changepass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class NewChangePassWordActivity$$ViewBinder<T extends NewChangePassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single lookup of the button serves as both the field value and the listener target.
    View view;
    target.oldPsd = finder.castView(finder.findRequiredView(source, R.id.oldPsd, "field 'oldPsd'"), R.id.oldPsd, "field 'oldPsd'");
    target.txtPsd = finder.castView(finder.findRequiredView(source, R.id.txtPsd, "field 'txtPsd'"), R.id.txtPsd, "field 'txtPsd'");
    target.txtPsd2 = finder.castView(finder.findRequiredView(source, R.id.txtPsd2, "field 'txtPsd2'"), R.id.txtPsd2, "field 'txtPsd2'");
    view = finder.findRequiredView(source, R.id.txt_next_register, "field 'txtNextRegister' and method 'onViewClicked'");
    target.txtNextRegister = finder.castView(view, R.id.txt_next_register, "field 'txtNextRegister'");
    // The debouncing listener filters rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from keeping references to its views after unbind.
    target.oldPsd = null;
    target.txtPsd = null;
    target.txtPsd2 = null;
    target.txtNextRegister = null;
  }
}
