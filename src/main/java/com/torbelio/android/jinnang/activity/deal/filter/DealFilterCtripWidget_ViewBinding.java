/*
 * Connects DealFilterCtripWidget's annotated view fields and click handlers to views in its
 * inflated layout, and undoes this in unbind. The constructor finds each required view by id,
 * casts it into the target's field, and installs a DebouncingOnClickListener that forwards to
 * onOneWayClick, onRoundTripClick or onClick(v). Eight clickable views are kept in fields of their
 * own so unbind can detach their listeners after clearing the target's ten view fields.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class DealFilterCtripWidget_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that marks the bindings as cleared.
   */
  private DealFilterCtripWidget target;

  /**
   * This and the seven fields below each keep one clickable view, only so that unbind can remove
   * its listener.
   */
  private View view2131299403;

  private View view2131299561;

  private View view2131299096;

  private View view2131299114;

  private View view2131298331;

  private View view2131298298;

  private View view2131299578;

  private View view2131297279;

  public DealFilterCtripWidget_ViewBinding(final DealFilterCtripWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // used here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tvOneWay, "field 'tvOneWay' and method 'onOneWayClick'");
    target.tvOneWay = Utils.castView(view, R.id.tvOneWay, "field 'tvOneWay'", TextView.class);
    view2131299403 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished dispatching, so one double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOneWayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoundTrip, "field 'tvRoundTrip' and method 'onRoundTripClick'");
    target.tvRoundTrip = Utils.castView(view, R.id.tvRoundTrip, "field 'tvRoundTrip'", TextView.class);
    view2131299561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRoundTripClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDepartCity, "field 'tvDepartCity' and method 'onClick'");
    target.tvDepartCity = Utils.castView(view, R.id.tvDepartCity, "field 'tvDepartCity'", TextView.class);
    view2131299096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the widget's shared onClick can tell the source apart
        // by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDestCity, "field 'tvDestCity' and method 'onClick'");
    target.tvDestCity = Utils.castView(view, R.id.tvDestCity, "field 'tvDestCity'", TextView.class);
    view2131299114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four are display-only and get no listener.
    target.tvDepartDay = Utils.findRequiredViewAsType(source, R.id.tvDepartDay, "field 'tvDepartDay'", TextView.class);
    target.tvDepartWeekday = Utils.findRequiredViewAsType(source, R.id.tvDepartWeekday, "field 'tvDepartWeekday'", TextView.class);
    target.tvBackDay = Utils.findRequiredViewAsType(source, R.id.tvBackDay, "field 'tvBackDay'", TextView.class);
    target.tvBackWeekday = Utils.findRequiredViewAsType(source, R.id.tvBackWeekday, "field 'tvBackWeekday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlDepartDate, "field 'rlDepartDate' and method 'onClick'");
    target.rlDepartDate = Utils.castView(view, R.id.rlDepartDate, "field 'rlDepartDate'", RelativeLayout.class);
    view2131298331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBackDate, "field 'rlBackDate' and method 'onClick'");
    target.rlBackDate = Utils.castView(view, R.id.rlBackDate, "field 'rlBackDate'", RelativeLayout.class);
    view2131298298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search and swap views have no field on the widget; they are looked up only to attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.tvSearchFlight, "method 'onClick'");
    view2131299578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivExchangePlace, "method 'onClick'");
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DealFilterCtripWidget target = this.target;
    // A second unbind throws, since the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the widget's references to the views.
    target.tvOneWay = null;
    target.tvRoundTrip = null;
    target.tvDepartCity = null;
    target.tvDestCity = null;
    target.tvDepartDay = null;
    target.tvDepartWeekday = null;
    target.tvBackDay = null;
    target.tvBackWeekday = null;
    target.rlDepartDate = null;
    target.rlBackDate = null;

    // Detaching listeners removes the anonymous callbacks, which keep a reference to the widget.
    view2131299403.setOnClickListener(null);
    view2131299403 = null;
    view2131299561.setOnClickListener(null);
    view2131299561 = null;
    view2131299096.setOnClickListener(null);
    view2131299096 = null;
    view2131299114.setOnClickListener(null);
    view2131299114 = null;
    view2131298331.setOnClickListener(null);
    view2131298331 = null;
    view2131298298.setOnClickListener(null);
    view2131298298 = null;
    view2131299578.setOnClickListener(null);
    view2131299578 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}
