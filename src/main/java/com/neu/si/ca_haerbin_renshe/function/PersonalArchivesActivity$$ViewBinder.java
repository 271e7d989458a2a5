/*
 * Connects the PersonalArchivesActivity layout to the activity's fields and click handler through
 * ButterKnife. bind finds each view by resource id in the given source and casts it into the
 * matching field on the target. For clickable views it also installs a debouncing listener that
 * passes the view to the target's single onClick(View), which then branches on the view id.
 * Twenty-three views are stored in fields and twenty-two views get listeners; six of those
 * listeners sit on views that have no field. unbind clears the same twenty-three fields, so the
 * activity's view fields are usable only between bind and unbind.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neu.si.ca_haerbin_renshe.R;

/**
 * The type parameter lets the same binder fill any subclass of PersonalArchivesActivity, since it
 * touches only fields and the onClick method declared there.
 */
public class PersonalArchivesActivity$$ViewBinder<T extends PersonalArchivesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored or given its listener before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the source and puts the quoted description
    // in the message, so a layout missing any of these ids fails here rather than later through a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView converts the view to the field's declared type, TextView here, and reports the same
    // description if the view is of another class.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_idCard, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_idCard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // For clickable fields the description names both the field and onClick, so one lookup serves
    // both the field assignment and the listener below it.
    view = finder.findRequiredView(source, R.id.layout_11, "field 'layout11' and method 'onClick'");
    target.layout11 = finder.castView(view, R.id.layout_11, "field 'layout11'");
    // DebouncingOnClickListener drops a click that follows another debounced click before the main
    // thread re-enables them, so a quick double tap opens one page instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view, so onClick can tell the views apart only through
        // getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_12, "field 'layout12' and method 'onClick'");
    target.layout12 = finder.castView(view, R.id.layout_12, "field 'layout12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_21, "field 'layout21' and method 'onClick'");
    target.layout21 = finder.castView(view, R.id.layout_21, "field 'layout21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_22, "field 'layout22' and method 'onClick'");
    target.layout22 = finder.castView(view, R.id.layout_22, "field 'layout22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_23, "field 'layout23' and method 'onClick'");
    target.layout23 = finder.castView(view, R.id.layout_23, "field 'layout23'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_24, "field 'layout24' and method 'onClick'");
    target.layout24 = finder.castView(view, R.id.layout_24, "field 'layout24'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_25, "field 'layout25' and method 'onClick'");
    target.layout25 = finder.castView(view, R.id.layout_25, "field 'layout25'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_26, "field 'layout26' and method 'onClick'");
    target.layout26 = finder.castView(view, R.id.layout_26, "field 'layout26'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_31, "field 'layout31' and method 'onClick'");
    target.layout31 = finder.castView(view, R.id.layout_31, "field 'layout31'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_32, "field 'layout32' and method 'onClick'");
    target.layout32 = finder.castView(view, R.id.layout_32, "field 'layout32'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_42, "field 'layout42' and method 'onClick'");
    target.layout42 = finder.castView(view, R.id.layout_42, "field 'layout42'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_44, "field 'layout44' and method 'onClick'");
    target.layout44 = finder.castView(view, R.id.layout_44, "field 'layout44'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_33, "field 'layout33' and method 'onClick'");
    target.layout33 = finder.castView(view, R.id.layout_33, "field 'layout33'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtLocation gets no listener from the binder; the activity attaches its own in initEvent,
    // which opens a different page.
    view = finder.findRequiredView(source, R.id.txtLocation, "field 'txtLocation'");
    target.txtLocation = finder.castView(view, R.id.txtLocation, "field 'txtLocation'");
    // Stored only so the activity can replace its text in initView.
    view = finder.findRequiredView(source, R.id.tv_pa_sy2, "field 'tv_pa_sy2'");
    target.tv_pa_sy2 = finder.castView(view, R.id.tv_pa_sy2, "field 'tv_pa_sy2'");
    // The field name keeps the underscore from the id, and it must match the activity's
    // declaration exactly because the assignment names the field directly.
    view = finder.findRequiredView(source, R.id.layout_63, "field 'layout_63' and method 'onClick'");
    target.layout_63 = finder.castView(view, R.id.layout_63, "field 'layout_63'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This text view and the next one are display-only; the user-info response fills them.
    view = finder.findRequiredView(source, R.id.tv_pa_card_staus, "field 'tvPaCardStaus'");
    target.tvPaCardStaus = finder.castView(view, R.id.tv_pa_card_staus, "field 'tvPaCardStaus'");
    view = finder.findRequiredView(source, R.id.tv_pa_medical_top, "field 'tvPaMedicalTop'");
    target.tvPaMedicalTop = finder.castView(view, R.id.tv_pa_medical_top, "field 'tvPaMedicalTop'");
    view = finder.findRequiredView(source, R.id.rl_pa_medical_start, "field 'rlPaMedicalStart' and method 'onClick'");
    target.rlPaMedicalStart = finder.castView(view, R.id.rl_pa_medical_start, "field 'rlPaMedicalStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_person_ldgx, "field 'ln_person_ldgx' and method 'onClick'");
    target.ln_person_ldgx = finder.castView(view, R.id.ln_person_ldgx, "field 'ln_person_ldgx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views have no field in the activity, so the description mentions only
    // onClick and the view is used just to attach the listener. They are still required, so the
    // layout must contain every one of them.
    view = finder.findRequiredView(source, R.id.layout_13, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_61, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_62, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the two that follow are separate medical entries, each leading to its own page
    // through onClick.
    view = finder.findRequiredView(source, R.id.ln_ap_medical_jb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_ap_medical_jf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_ap_medical_zh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null exactly the twenty-three fields assigned in bind; the six listener-only views
   * have no fields to clear. Listeners installed by bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvIdCard = null;
    target.tvPhone = null;
    target.layout11 = null;
    target.layout12 = null;
    target.layout21 = null;
    target.layout22 = null;
    target.layout23 = null;
    target.layout24 = null;
    target.layout25 = null;
    target.layout26 = null;
    target.layout31 = null;
    target.layout32 = null;
    target.layout42 = null;
    target.layout44 = null;
    target.layout33 = null;
    target.txtLocation = null;
    target.tv_pa_sy2 = null;
    target.layout_63 = null;
    target.tvPaCardStaus = null;
    target.tvPaMedicalTop = null;
    target.rlPaMedicalStart = null;
    target.ln_person_ldgx = null;
  }
}
