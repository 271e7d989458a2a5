/*
 * Connects MainActivity's annotated LinearLayout fields to the views of its inflated layout, and
 * sends a tap on any of them to a single handler. bind looks up each id through the finder and
 * stores the cast view on the target. It then attaches a debouncing click listener that forwards
 * the tapped view to onViewClicked. unbind clears the same twelve fields. bind must run after the
 * activity's content view is set, because every lookup here is required and fails when the id is
 * absent.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

/**
 * Typed on MainActivity and its subclasses, so the package-private fields and the public
 * onViewClicked can be reached directly.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every id, so each lookup must be followed by its cast and listener
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.layoutAd, "field 'layoutAd' and method 'onViewClicked'");
    target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
    // A DebouncingOnClickListener ignores a second click that arrives before its re-enable step
    // runs on the main looper, so a quick double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // The tapped view is passed through unchanged, and MainActivity picks the action by
        // switching on its id.
        target.onViewClicked(v);
      }
    });
    // The remaining tiles repeat the same three steps: required lookup, cast into the matching
    // field, and a listener that forwards to onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_layout_main_01, "field 'llLayoutMain01' and method 'onViewClicked'");
    target.llLayoutMain01 = finder.castView(view, R.id.ll_layout_main_01, "field 'llLayoutMain01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_02, "field 'llLayoutMain02' and method 'onViewClicked'");
    target.llLayoutMain02 = finder.castView(view, R.id.ll_layout_main_02, "field 'llLayoutMain02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_03, "field 'llLayoutMain03' and method 'onViewClicked'");
    target.llLayoutMain03 = finder.castView(view, R.id.ll_layout_main_03, "field 'llLayoutMain03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_11, "field 'llLayoutMain11' and method 'onViewClicked'");
    target.llLayoutMain11 = finder.castView(view, R.id.ll_layout_main_11, "field 'llLayoutMain11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_12, "field 'llLayoutMain12' and method 'onViewClicked'");
    target.llLayoutMain12 = finder.castView(view, R.id.ll_layout_main_12, "field 'llLayoutMain12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_21, "field 'llLayoutMain21' and method 'onViewClicked'");
    target.llLayoutMain21 = finder.castView(view, R.id.ll_layout_main_21, "field 'llLayoutMain21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_22, "field 'llLayoutMain22' and method 'onViewClicked'");
    target.llLayoutMain22 = finder.castView(view, R.id.ll_layout_main_22, "field 'llLayoutMain22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_23, "field 'llLayoutMain23' and method 'onViewClicked'");
    target.llLayoutMain23 = finder.castView(view, R.id.ll_layout_main_23, "field 'llLayoutMain23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_31, "field 'llLayoutMain31' and method 'onViewClicked'");
    target.llLayoutMain31 = finder.castView(view, R.id.ll_layout_main_31, "field 'llLayoutMain31'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Every id bound here also has to be in the @OnClick list on onViewClicked, whose switch
    // ignores ids it does not list.
    view = finder.findRequiredView(source, R.id.ll_layout_main_33, "field 'llLayoutMain33' and method 'onViewClicked'");
    target.llLayoutMain33 = finder.castView(view, R.id.ll_layout_main_33, "field 'llLayoutMain33'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // This is the last tile; its id comes first in the @OnClick annotation, but the order of the
    // cases has no effect.
    view = finder.findRequiredView(source, R.id.ll_layout_main_41, "field 'llLayoutMain41' and method 'onViewClicked'");
    target.llLayoutMain41 = finder.castView(view, R.id.ll_layout_main_41, "field 'llLayoutMain41'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.layoutAd = null;
    target.llLayoutMain01 = null;
    target.llLayoutMain02 = null;
    target.llLayoutMain03 = null;
    target.llLayoutMain11 = null;
    target.llLayoutMain12 = null;
    target.llLayoutMain21 = null;
    target.llLayoutMain22 = null;
    target.llLayoutMain23 = null;
    target.llLayoutMain31 = null;
    target.llLayoutMain33 = null;
    target.llLayoutMain41 = null;
  }
}
