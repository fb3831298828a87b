// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.deal2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.CornerSelectedLinearLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MainDealHeaderWidget's banner, tab, search and date fields from the source tree. It also
 * sends clicks from eight views to the target: the flight and hotel tabs go to onTabClick, and the
 * other six go to onViewClick. All lookups are required and throw on a missing id or a wrong type.
 * unbind clears the fields and then detaches every listener.
 */
public class MainDealHeaderWidget_ViewBinding implements Unbinder {
  private MainDealHeaderWidget target;

  /**
   * These eight fields keep each view that got a listener, including the four with no widget
   * field, so unbind can detach them all.
   */
  private View view2131430582;

  private View view2131427459;

  private View view2131430003;

  private View view2131430585;

  private View view2131430586;

  private View view2131430587;

  private View view2131430588;

  private View view2131430589;

  @UiThread
  public MainDealHeaderWidget_ViewBinding(final MainDealHeaderWidget target, View source) {
    this.target = target;

    View view;
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    // The two underline indicators are kept as plain View, so no type check is made on them.
    target.flightUnderlineIndicator = Utils.findRequiredView(source, R.id.vFlightIndicator, "field 'flightUnderlineIndicator'");
    target.hotelUnderlineIndicator = Utils.findRequiredView(source, R.id.hotelIndicator, "field 'hotelUnderlineIndicator'");
    // rlFlight and rlHotel share onTabClick, which has to tell the tabs apart by the view it is
    // given.
    view = Utils.findRequiredView(source, R.id.rlFlight, "field 'rlFlight' and method 'onTabClick'");
    target.rlFlight = Utils.castView(view, R.id.rlFlight, "field 'rlFlight'", RelativeLayout.class);
    view2131430582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHotel, "field 'rlHotel' and method 'onTabClick'");
    target.rlHotel = Utils.castView(view, R.id.rlHotel, "field 'rlHotel'", RelativeLayout.class);
    view2131427459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // Hotel and flight labels sit next to the two tabs they name; binding only stores them.
    target.tvHotelLabel = Utils.findRequiredViewAsType(source, R.id.tvHotel, "field 'tvHotelLabel'", TextView.class);
    target.tvFlightLabel = Utils.findRequiredViewAsType(source, R.id.tvFlight, "field 'tvFlightLabel'", TextView.class);
    target.tvSearchDeparture = Utils.findRequiredViewAsType(source, R.id.tvDeparture, "field 'tvSearchDeparture'", TextView.class);
    target.tvDestCity = Utils.findRequiredViewAsType(source, R.id.tvDestCity, "field 'tvDestCity'", TextView.class);
    // tvSearchAction, hotelFlightVg and the four layouts below all call onViewClick, so that
    // method must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.tvSearchAction, "field 'tvSearchAction' and method 'onViewClick'");
    target.tvSearchAction = Utils.castView(view, R.id.tvSearchAction, "field 'tvSearchAction'", TextView.class);
    view2131430003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The date row and its start, end and days texts are bound without listeners; tvDays comes
    // from R.id.tvTime.
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rlSelectDate, "field 'rlSelectDate'", RelativeLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvDays'", TextView.class);
    target.cornerLayout = Utils.findRequiredViewAsType(source, R.id.cornerLayout, "field 'cornerLayout'", CornerSelectedLinearLayout.class);
    // hotelFlightVg is stored as a plain View with no cast, so any view type at
    // R.id.layoutHotelAndFlight is accepted.
    view = Utils.findRequiredView(source, R.id.layoutHotelAndFlight, "field 'hotelFlightVg' and method 'onViewClick'");
    target.hotelFlightVg = view;
    view2131430585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // layoutNearby has no widget field. The view is kept only in the binding's own field so that
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.layoutNearby, "method 'onViewClick'");
    view2131430586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // layoutPasses, like the next two layouts, is bound only for its click listener and is not
    // visible to the widget.
    view = Utils.findRequiredView(source, R.id.layoutPasses, "method 'onViewClick'");
    view2131430587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLocalCity, "method 'onViewClick'");
    view2131430588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPackage, "method 'onViewClick'");
    view2131430589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * unbind must run on the main thread like the constructor, and only once; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainDealHeaderWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clearing happens before listener removal. Both use the local target, because
    // this.target is already null at this point.
    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;
    target.flightUnderlineIndicator = null;
    target.hotelUnderlineIndicator = null;
    target.rlFlight = null;
    target.rlHotel = null;
    target.tvHotelLabel = null;
    target.tvFlightLabel = null;
    target.tvSearchDeparture = null;
    target.tvDestCity = null;
    target.tvSearchAction = null;
    target.rlSelectDate = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDays = null;
    target.cornerLayout = null;
    target.hotelFlightVg = null;

    // Detaches all eight listeners. Each one captures the target, so leaving any in place would
    // keep the widget reachable from its view.
    view2131430582.setOnClickListener(null);
    view2131430582 = null;
    view2131427459.setOnClickListener(null);
    view2131427459 = null;
    view2131430003.setOnClickListener(null);
    view2131430003 = null;
    view2131430585.setOnClickListener(null);
    view2131430585 = null;
    view2131430586.setOnClickListener(null);
    view2131430586 = null;
    view2131430587.setOnClickListener(null);
    view2131430587 = null;
    view2131430588.setOnClickListener(null);
    view2131430588 = null;
    view2131430589.setOnClickListener(null);
    view2131430589 = null;
  }
}
