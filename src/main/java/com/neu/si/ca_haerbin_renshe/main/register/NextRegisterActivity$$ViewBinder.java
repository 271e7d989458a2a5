/*
 * Binds NextRegisterActivity's password fields, the two check icons and the mismatch row to views
 * looked up by id in the given source, and sends clicks on the next-register button to
 * target.onClick(). Every lookup goes through findRequiredView, so bind throws if the layout lacks
 * any of these ids. bind must run before the activity reads these fields. unbind nulls the same
 * five fields.
 */
package com.neu.si.ca_haerbin_renshe.main.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class NextRegisterActivity$$ViewBinder<T extends NextRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast to its declared type, so a view whose id matches but whose
   * class differs fails at the cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.btn_next_register, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the five fields are cleared; the listener set on the button in bind stays on that view.
   */
  @Override public void unbind(T target) {
    target.txtPassword = null;
    target.txtConfirmPwd = null;
    target.pwV = null;
    target.pwV2 = null;
    target.notEqual = null;
  }
}
