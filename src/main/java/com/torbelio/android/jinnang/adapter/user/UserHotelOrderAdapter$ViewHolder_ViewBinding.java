/*
 * Connects a hotel-order row's layout to its UserHotelOrderAdapter.ViewHolder. The constructor
 * looks up each view by id in the inflated row, casts it and stores it in the holder's matching
 * field. It also hooks five of those views to the holder's onViewClick. unbind reverses this: it
 * nulls the holder fields and removes the five listeners, and it may run only once for each
 * binding object. Every lookup is required, so the constructor throws if any id is missing from
 * the layout it is given.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserHotelOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private UserHotelOrderAdapter.ViewHolder target;

  /**
   * The five clickable views are also kept here, not only in the holder, so that unbind can still
   * remove their listeners after it has nulled the holder's fields.
   */
  private View rlItemView;

  private View tvLongActionView;

  private View tvWayCardView;

  private View tvMapView;

  private View ivCopyView;

  /**
   * source is the root view of the inflated row. The holder's fields are written directly, so they
   * must not be private in ViewHolder.
   */
  public UserHotelOrderAdapter$ViewHolder_ViewBinding(final UserHotelOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when rlItem is absent.
    // findRequiredView throws rather than returning null, so no null checks follow.
    view = Utils.findRequiredView(source, R.id.rlItem, "field 'rlItem' and method 'onViewClick'");
    target.rlItem = Utils.castView(view, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    rlItemView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap is handled once. Each of the five listeners forwards the tapped
    // view, which lets onViewClick tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step. Note
    // that tvAddr is bound to R.id.tvAddress, so the field name and the id differ.
    target.fivCover = Utils.findRequiredViewAsType(source, R.id.fivCover, "field 'fivCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddr'", TextView.class);
    target.tvBookingNum = Utils.findRequiredViewAsType(source, R.id.tvBookingNum, "field 'tvBookingNum'", TextView.class);
    target.tvStartDay = Utils.findRequiredViewAsType(source, R.id.tvStartDay, "field 'tvStartDay'", TextView.class);
    target.tvStartMonth = Utils.findRequiredViewAsType(source, R.id.tvStartMonth, "field 'tvStartMonth'", TextView.class);
    target.tvStartWeekDay = Utils.findRequiredViewAsType(source, R.id.tvStartWeekday, "field 'tvStartWeekDay'", TextView.class);
    target.tvDepartDay = Utils.findRequiredViewAsType(source, R.id.tvDepartDay, "field 'tvDepartDay'", TextView.class);
    target.tvDepartMonth = Utils.findRequiredViewAsType(source, R.id.tvDepartMonth, "field 'tvDepartMonth'", TextView.class);
    target.tvDepartWeekday = Utils.findRequiredViewAsType(source, R.id.tvDepartWeekday, "field 'tvDepartWeekday'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLongAction, "field 'tvLongAction' and method 'onViewClick'");
    target.tvLongAction = Utils.castView(view, R.id.tvLongAction, "field 'tvLongAction'", TextView.class);
    tvLongActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWayCard, "field 'tvWayCard' and method 'onViewClick'");
    target.tvWayCard = Utils.castView(view, R.id.tvWayCard, "field 'tvWayCard'", TextView.class);
    tvWayCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMap, "field 'tvMap' and method 'onViewClick'");
    target.tvMap = Utils.castView(view, R.id.tvMap, "field 'tvMap'", TextView.class);
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'onViewClick'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // vTransluentCover is stored as a plain View, so no cast is needed.
    target.vTransluentCover = Utils.findRequiredView(source, R.id.vTransluentCover, "field 'vTransluentCover'");
    // The field is mLlCard but the layout id is llNormalActions. Renaming either one requires
    // changing this line too.
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.llNormalActions, "field 'mLlCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserHotelOrderAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder fields drops its references to the row's views.
    target.rlItem = null;
    target.fivCover = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.tvAddr = null;
    target.tvBookingNum = null;
    target.tvStartDay = null;
    target.tvStartMonth = null;
    target.tvStartWeekDay = null;
    target.tvDepartDay = null;
    target.tvDepartMonth = null;
    target.tvDepartWeekday = null;
    target.llInfo = null;
    target.tvInfo = null;
    target.tvLongAction = null;
    target.tvWayCard = null;
    target.tvMap = null;
    target.ivCopy = null;
    target.vTransluentCover = null;
    target.mLlCard = null;

    // Removing each listener breaks the link from the view back to the holder that the anonymous
    // listener holds through its captured target.
    rlItemView.setOnClickListener(null);
    rlItemView = null;
    tvLongActionView.setOnClickListener(null);
    tvLongActionView = null;
    tvWayCardView.setOnClickListener(null);
    tvWayCardView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
