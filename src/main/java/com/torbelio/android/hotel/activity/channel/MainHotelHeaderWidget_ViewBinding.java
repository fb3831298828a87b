/*
 * Binds the header widget's views by resource id, storing each found view in a widget field and
 * wiring both tab rows to the widget's onTabClick. The constructor does every lookup at once
 * through Butterknife's required finds, so a missing or wrongly typed view throws at bind time
 * instead of leaving a null field. unbind reverses this: it nulls every field, detaches both click
 * listeners and drops the held target, so a second unbind is rejected. The binding must be built
 * after the widget's view hierarchy exists and unbound before those views are discarded.
 */
package com.torbelio.android.hotel.activity.channel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.CornerSelectedLinearLayout;

public class MainHotelHeaderWidget_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is also how a repeated unbind is detected.
   */
  private MainHotelHeaderWidget target;

  /**
   * The tab row views are kept here as well as in the widget, because unbind nulls the widget's
   * fields before it removes the click listeners and needs these references to do it.
   */
  private View rlHotelClickView;
  private View rlInternationHotelClickView;

  public MainHotelHeaderWidget_ViewBinding(final MainHotelHeaderWidget target, View source) {
    this.target = target;

    target.tvAdultsNumber = Utils.findRequiredViewAsType(source, R.id.tvAdultsNumber, "field 'tvAdultsNumber'", TextView.class);
    target.tvChildrenNumber = Utils.findRequiredViewAsType(source, R.id.tvChildrenNumber, "field 'tvChildrenNumber'", TextView.class);
    target.numberContainer = Utils.findRequiredViewAsType(source, R.id.numberContainer, "field 'numberContainer'", ConstraintLayout.class);
    target.tvLocate = Utils.findRequiredViewAsType(source, R.id.tvLocate, "field 'tvLocate'", TextView.class);
    target.hotelOfCollectionNum = Utils.findRequiredViewAsType(source, R.id.hotelOfCollectionNum, "field 'hotelOfCollectionNum'", TextView.class);
    target.collectionButton = Utils.findRequiredViewAsType(source, R.id.collectionButton, "field 'collectionButton'", CardView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.couponNum, "field 'couponNum'", TextView.class);
    target.couponButton = Utils.findRequiredViewAsType(source, R.id.couponButton, "field 'couponButton'", CardView.class);
    // Field names differ from ids here: mBannerViewPager comes from asvpBanner and
    // mViewPagerIndicator from ipiBanner, so renaming either id in the layout means changing this
    // line.
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    target.cornerLayout = Utils.findRequiredViewAsType(source, R.id.cornerLayout, "field 'cornerLayout'", CornerSelectedLinearLayout.class);
    // One local serves both tab rows: each row is found as a plain View first, so the same object
    // can be cast into the field, remembered for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlHotel, "field 'rlHotel' and method 'onTabClick'");
    target.rlHotel = Utils.castView(view, R.id.rlHotel, "field 'rlHotel'", RelativeLayout.class);
    rlHotelClickView = view;
    // The debouncing listener filters repeated clicks arriving close together, so a burst of taps
    // reaches onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both rows call the same handler with the clicked view, so onTabClick has to tell the two
        // tabs apart by that view.
        target.onTabClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInternationHotel, "field 'rlInternationHotel' and method 'onTabClick'");
    target.rlInternationHotel = Utils.castView(view, R.id.rlInternationHotel, "field 'rlInternationHotel'", RelativeLayout.class);
    rlInternationHotelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabClick(clickedView);
      }
    });
    // tvHotelLabel, tvSearchDeparture and tvDays are bound from the ids tvHotel, tvDeparture and
    // tvTime, not from ids matching their names.
    target.tvHotelLabel = Utils.findRequiredViewAsType(source, R.id.tvHotel, "field 'tvHotelLabel'", TextView.class);
    // The two underline indicators and layoutHotel are bound as plain View with no cast, so any
    // view type in the layout is accepted for them.
    target.hotelUnderlineIndicator = Utils.findRequiredView(source, R.id.hotelIndicator, "field 'hotelUnderlineIndicator'");
    target.tvInternationHotel = Utils.findRequiredViewAsType(source, R.id.tvInternationHotel, "field 'tvInternationHotel'", TextView.class);
    target.vInternationHotelIndicator = Utils.findRequiredView(source, R.id.vInternationHotelIndicator, "field 'vInternationHotelIndicator'");
    target.layoutHotel = Utils.findRequiredView(source, R.id.layoutHotel, "field 'layoutHotel'");
    target.tvSearchDeparture = Utils.findRequiredViewAsType(source, R.id.tvDeparture, "field 'tvSearchDeparture'", TextView.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rlSelectDate, "field 'rlSelectDate'", ConstraintLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvDays'", TextView.class);
    target.tvSearchAction = Utils.findRequiredViewAsType(source, R.id.tvSearchAction, "field 'tvSearchAction'", TextView.class);
    target.tvSearchActionBg = Utils.findRequiredViewAsType(source, R.id.tvSearchActionBg, "field 'tvSearchActionBg'", FrescoImage.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.headerBg, "field 'headerBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainHotelHeaderWidget target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdultsNumber = null;
    target.tvChildrenNumber = null;
    target.numberContainer = null;
    target.tvLocate = null;
    target.hotelOfCollectionNum = null;
    target.collectionButton = null;
    target.couponNum = null;
    target.couponButton = null;
    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;
    target.cornerLayout = null;
    target.rlHotel = null;
    target.rlInternationHotel = null;
    target.tvHotelLabel = null;
    target.hotelUnderlineIndicator = null;
    target.tvInternationHotel = null;
    target.vInternationHotelIndicator = null;
    target.layoutHotel = null;
    target.tvSearchDeparture = null;
    target.rlSelectDate = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDays = null;
    target.tvSearchAction = null;
    target.tvSearchActionBg = null;
    target.headerBg = null;

    // Listeners are removed through the saved references because rlHotel and rlInternationHotel on
    // the widget were already nulled above.
    rlHotelClickView.setOnClickListener(null);
    rlHotelClickView = null;
    rlInternationHotelClickView.setOnClickListener(null);
    rlInternationHotelClickView = null;
  }
}
