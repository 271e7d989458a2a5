/*
 * Binds RegisterActivity's eight view fields by id and attaches two click handlers: the getCaptcha
 * view calls onClick and the txt_next_register button calls onNextRegister. Every lookup uses
 * findRequiredView, so bind throws if the layout lacks any of the ids. Listeners are wrapped in
 * DebouncingOnClickListener, so a rapid double tap triggers the handler once. unbind nulls the
 * same eight fields and leaves the listeners on their views.
 */
package com.neu.si.ca_haerbin_renshe.main.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
    // One lookup serves both the field and its click listener, so the view with id getCaptcha must
    // be castable to the TextView field.
    view = finder.findRequiredView(source, R.id.getCaptcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = finder.castView(view, R.id.getCaptcha, "field 'getCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.readTxtContent, "field 'readTxtContent'");
    target.readTxtContent = finder.castView(view, R.id.readTxtContent, "field 'readTxtContent'");
    view = finder.findRequiredView(source, R.id.regCaptcha, "field 'regCaptcha'");
    target.regCaptcha = finder.castView(view, R.id.regCaptcha, "field 'regCaptcha'");
    view = finder.findRequiredView(source, R.id.txtRegName, "field 'txtRegName'");
    target.txtRegName = finder.castView(view, R.id.txtRegName, "field 'txtRegName'");
    view = finder.findRequiredView(source, R.id.txtIDCard, "field 'txtIDCard'");
    target.txtIDCard = finder.castView(view, R.id.txtIDCard, "field 'txtIDCard'");
    // The field txtSBNum is bound to the view with id txtNum; the names differ, and this line is
    // the only link between them.
    view = finder.findRequiredView(source, R.id.txtNum, "field 'txtSBNum'");
    target.txtSBNum = finder.castView(view, R.id.txtNum, "field 'txtSBNum'");
    // The next button is also both a field and a click target; the activity enables it after a
    // successful SMS send.
    view = finder.findRequiredView(source, R.id.txt_next_register, "field 'txt_next_register' and method 'onNextRegister'");
    target.txt_next_register = finder.castView(view, R.id.txt_next_register, "field 'txt_next_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextRegister();
      }
    });
  }

  /**
   * The listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.txtPhone = null;
    target.getCaptcha = null;
    target.readTxtContent = null;
    target.regCaptcha = null;
    target.txtRegName = null;
    target.txtIDCard = null;
    target.txtSBNum = null;
    target.txt_next_register = null;
  }
}
