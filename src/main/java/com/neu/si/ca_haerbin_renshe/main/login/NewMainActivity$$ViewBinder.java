/*
 * Looks up the five required views of NewMainActivity's layout (the content frame, the three tab
 * buttons and their RadioGroup), casts each into the activity's matching field, and clears those
 * fields again in unbind. No listeners are attached here; NewMainActivity.initEvent sets them.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.neu.si.ca_haerbin_renshe.R;

public class NewMainActivity$$ViewBinder<T extends NewMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all five ids, or bind fails before
    // initEvent can use rgNewMain.
    view = finder.findRequiredView(source, R.id.fl_new_main_content, "field 'flNewMainContent'");
    target.flNewMainContent = finder.castView(view, R.id.fl_new_main_content, "field 'flNewMainContent'");
    view = finder.findRequiredView(source, R.id.rb_new_main_main, "field 'rbNewMainMain'");
    target.rbNewMainMain = finder.castView(view, R.id.rb_new_main_main, "field 'rbNewMainMain'");
    view = finder.findRequiredView(source, R.id.rb_new_main_talk, "field 'rbNewMainTalk'");
    target.rbNewMainTalk = finder.castView(view, R.id.rb_new_main_talk, "field 'rbNewMainTalk'");
    view = finder.findRequiredView(source, R.id.rb_new_main_mine, "field 'rbNewMainMine'");
    target.rbNewMainMine = finder.castView(view, R.id.rb_new_main_mine, "field 'rbNewMainMine'");
    view = finder.findRequiredView(source, R.id.rg_new_main, "field 'rgNewMain'");
    target.rgNewMain = finder.castView(view, R.id.rg_new_main, "field 'rgNewMain'");
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.flNewMainContent = null;
    target.rbNewMainMain = null;
    target.rbNewMainTalk = null;
    target.rbNewMainMine = null;
    target.rgNewMain = null;
  }
}
