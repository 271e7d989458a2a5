/*
 * Puts the views of a ForgotPassWordActivity into its fields and sends clicks on two of them to
 * its handler methods; unbind clears those fields again. bind needs the layout to be set already,
 * because every lookup asks for a required view. unbind sets to null the same eight fields that
 * bind assigns, so the two methods must be kept in step when a field is added or removed.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class ForgotPassWordActivity$$ViewBinder<T extends com.neu.si.ca_haerbin_renshe.main.forgotpass.ForgotPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in the shared local so that the same instance is both cast into the
    // field and given the click listener. findRequiredView fails right away if the id is missing,
    // and its message names both the field and the method.
    view = finder.findRequiredView(source, R.id.txt_next_forgotpass, "field 'txt_next_forgotpass' and method 'onNextPassWord'");
    target.txt_next_forgotpass = finder.castView(view, R.id.txt_next_forgotpass, "field 'txt_next_forgotpass'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls onNextPassWord only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextPassWord();
      }
    });
    target.txtPhone = finder.castView(finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'"), R.id.txtPhone, "field 'txtPhone'");
    // The same pattern is used for the captcha view, whose clicks go to onClick.
    view = finder.findRequiredView(source, R.id.getCaptcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = finder.castView(view, R.id.getCaptcha, "field 'getCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.readTxtContent = finder.castView(finder.findRequiredView(source, R.id.readTxtContent, "field 'readTxtContent'"), R.id.readTxtContent, "field 'readTxtContent'");
    target.regCaptcha = finder.castView(finder.findRequiredView(source, R.id.regCaptcha, "field 'regCaptcha'"), R.id.regCaptcha, "field 'regCaptcha'");
    target.txtRegName = finder.castView(finder.findRequiredView(source, R.id.txtRegName, "field 'txtRegName'"), R.id.txtRegName, "field 'txtRegName'");
    target.txtIDCard = finder.castView(finder.findRequiredView(source, R.id.txtIDCard, "field 'txtIDCard'"), R.id.txtIDCard, "field 'txtIDCard'");
    // The layout id txtNum is stored in the field named txtSBNum, so the id and the field name
    // differ here.
    target.txtSBNum = finder.castView(finder.findRequiredView(source, R.id.txtNum, "field 'txtSBNum'"), R.id.txtNum, "field 'txtSBNum'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, so the activity holds no views after it is unbound.
    target.txt_next_forgotpass = null;
    target.txtPhone = null;
    target.getCaptcha = null;
    target.readTxtContent = null;
    target.regCaptcha = null;
    target.txtRegName = null;
    target.txtIDCard = null;
    target.txtSBNum = null;
  }
}
