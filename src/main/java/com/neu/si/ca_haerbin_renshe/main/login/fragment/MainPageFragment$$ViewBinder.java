/*
 * Connects MainPageFragment's view fields to the views of its inflated layout and sends all their
 * clicks to the fragment's one onViewClicked handler. bind looks up each view by resource id
 * through the Finder, stores it in the matching field, and attaches a debouncing click listener.
 * unbind later clears the same fields. The two calls belong together: bind runs once the layout
 * exists, and unbind runs when that view is torn down, so the fragment stops holding references to
 * views that are gone.
 */
package com.neu.si.ca_haerbin_renshe.main.login.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

public class MainPageFragment$$ViewBinder<T extends com.neu.si.ca_haerbin_renshe.main.login.fragment.MainPageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches and target is the fragment being filled in. One local,
   * view, is reused for every lookup, so each listener must be attached right after its own
   * findRequiredView and before the next lookup overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout. The description string names the
    // field and method that needed the view, so the error points at the broken binding.
    view = finder.findRequiredView(source, R.id.layoutAd, "field 'layoutAd' and method 'onViewClicked'");
    // castView turns the plain View into the field's declared type, here LinearLayout. If the
    // layout puts a different widget type under this id, the description string is used in the
    // resulting error.
    target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // dispatched, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view along, so onViewClicked has to tell the tiles
        // apart by view.getId(). One id added here without a matching case there would give a
        // click that does nothing.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_01, "field 'llLayoutMain01' and method 'onViewClicked'");
    target.llLayoutMain01 = finder.castView(view, R.id.ll_layout_main_01, "field 'llLayoutMain01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_02, "field 'llLayoutMain02' and method 'onViewClicked'");
    target.llLayoutMain02 = finder.castView(view, R.id.ll_layout_main_02, "field 'llLayoutMain02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_03, "field 'llLayoutMain03' and method 'onViewClicked'");
    target.llLayoutMain03 = finder.castView(view, R.id.ll_layout_main_03, "field 'llLayoutMain03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_11, "field 'llLayoutMain11' and method 'onViewClicked'");
    target.llLayoutMain11 = finder.castView(view, R.id.ll_layout_main_11, "field 'llLayoutMain11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_12, "field 'llLayoutMain12' and method 'onViewClicked'");
    target.llLayoutMain12 = finder.castView(view, R.id.ll_layout_main_12, "field 'llLayoutMain12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_21, "field 'llLayoutMain21' and method 'onViewClicked'");
    target.llLayoutMain21 = finder.castView(view, R.id.ll_layout_main_21, "field 'llLayoutMain21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_22, "field 'llLayoutMain22' and method 'onViewClicked'");
    target.llLayoutMain22 = finder.castView(view, R.id.ll_layout_main_22, "field 'llLayoutMain22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_23, "field 'llLayoutMain23' and method 'onViewClicked'");
    target.llLayoutMain23 = finder.castView(view, R.id.ll_layout_main_23, "field 'llLayoutMain23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_31, "field 'llLayoutMain31' and method 'onViewClicked'");
    target.llLayoutMain31 = finder.castView(view, R.id.ll_layout_main_31, "field 'llLayoutMain31'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_33, "field 'llLayoutMain33' and method 'onViewClicked'");
    target.llLayoutMain33 = finder.castView(view, R.id.ll_layout_main_33, "field 'llLayoutMain33'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_41, "field 'llLayoutMain41' and method 'onViewClicked'");
    target.llLayoutMain41 = finder.castView(view, R.id.ll_layout_main_41, "field 'llLayoutMain41'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_online_social_security, "field 'llLayoutMainOnlineSocialSecurity' and method 'onViewClicked'");
    target.llLayoutMainOnlineSocialSecurity = finder.castView(view, R.id.ll_layout_main_online_social_security, "field 'llLayoutMainOnlineSocialSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_certification, "field 'llLayoutMainCertification' and method 'onViewClicked'");
    target.llLayoutMainCertification = finder.castView(view, R.id.ll_layout_main_certification, "field 'llLayoutMainCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_main_social_security, "field 'llLayoutMainSocialSecurity' and method 'onViewClicked'");
    target.llLayoutMainSocialSecurity = finder.castView(view, R.id.ll_layout_main_social_security, "field 'llLayoutMainSocialSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMain41 is bound only as a field and gets no listener. The fragment uses it to set label
    // text, not to handle taps.
    view = finder.findRequiredView(source, R.id.tv_main_41, "field 'tvMain41'");
    target.tvMain41 = finder.castView(view, R.id.tv_main_41, "field 'tvMain41'");
    view = finder.findRequiredView(source, R.id.ll_layout_main_service, "field 'll_layout_main_service' and method 'onViewClicked'");
    target.ll_layout_main_service = finder.castView(view, R.id.ll_layout_main_service, "field 'll_layout_main_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The medical tile is looked up only so it can get a listener. There is no field to store it
    // in, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_layout_main_medical, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, in the same order. The click listeners stay attached to
   * their views and keep the captured target until those views are discarded.
   */
  @Override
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
    target.llLayoutMainOnlineSocialSecurity = null;
    target.llLayoutMainCertification = null;
    target.llLayoutMainSocialSecurity = null;
    // tvMain41 is cleared as well, even though it never had a listener, because bind still stored
    // it in a field.
    target.tvMain41 = null;
    target.ll_layout_main_service = null;
  }
}
