/*
 * Connects WorkServiceActivity's four @Bind fields to their views and routes each view's clicks to
 * its onClick. For each id, bind finds the view in source, stores the cast view in the matching
 * field and attaches a debouncing listener. unbind clears all four fields so the target no longer
 * holds the views.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class WorkServiceActivity$$ViewBinder<T extends WorkServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the description text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.func_03, "field 'func03' and method 'onClick'");
    target.func03 = finder.castView(view, R.id.func_03, "field 'func03'");
    // DebouncingOnClickListener drops extra clicks fired in quick succession, so a double tap
    // opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.func_02, "field 'func02' and method 'onClick'");
    target.func02 = finder.castView(view, R.id.func_02, "field 'func02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.func_01, "field 'func01' and method 'onClick'");
    target.func01 = finder.castView(view, R.id.func_01, "field 'func01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.func_11, "field 'func11' and method 'onClick'");
    target.func11 = finder.castView(view, R.id.func_11, "field 'func11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.func03 = null;
    target.func02 = null;
    target.func01 = null;
    target.func11 = null;
  }
}
