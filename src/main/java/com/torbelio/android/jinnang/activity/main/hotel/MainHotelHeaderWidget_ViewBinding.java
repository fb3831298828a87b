// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Binds a MainHotelHeaderWidget's view fields to views found under a source view, and routes
 * clicks on the hotel tabs and the search, date, number and coupon controls to the widget's
 * onTabClick or onViewClick. The constructor looks up each required view and, where the field's
 * type is narrower, casts it, so a missing id or a wrong type fails at bind time. Each clickable
 * view is also kept in its own field so that unbind can detach its listener. unbind works once: it
 * nulls every view field on the widget and clears every listener, and a second call throws
 * IllegalStateException.
 */
public class MainHotelHeaderWidget_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared, which unbind checks before doing
   * anything.
   */
  private MainHotelHeaderWidget target;

  /**
   * This field and the seven below hold the views given click listeners, some with no matching
   * widget field, so unbind can still reach them to remove their listeners.
   */
  private View view2131427459;

  private View view2131427460;

  private View view2131430003;

  private View view2131427457;

  private View view2131430662;

  private View view2131430663;

  private View view2131430664;

  private View view2131430665;

  /**
   * The description strings passed to each lookup name the field and method involved and appear in
   * the error raised when that id is missing from source.
   */
  @UiThread
  public MainHotelHeaderWidget_ViewBinding(final MainHotelHeaderWidget target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because the same found view serves both the field cast and
    // the listener.
    View view;
    // layoutHotel stays a plain View, so no cast is applied.
    target.layoutHotel = Utils.findRequiredView(source, R.id.layoutHotel, "field 'layoutHotel'");
    // A single lookup serves both the rlHotel field and its click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.rlHotel, "field 'rlHotel' and method 'onTabClick'");
    target.rlHotel = Utils.castView(view, R.id.rlHotel, "field 'rlHotel'", RelativeLayout.class);
    view2131427459 = view;
    // DebouncingOnClickListener is shared by every bound view here, so a quick second tap anywhere
    // in the header is dropped rather than firing a second handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one onTabClick handler can serve both the
        // hotel and the international hotel tab.
        target.onTabClick(p0);
      }
    });
    target.tvHotelLabel = Utils.findRequiredViewAsType(source, R.id.tvHotel, "field 'tvHotelLabel'", TextView.class);
    target.hotelUnderlineIndicator = Utils.findRequiredView(source, R.id.hotelIndicator, "field 'hotelUnderlineIndicator'");
    // Same pattern as the first tab: field, held view and listener all come from one lookup.
    view = Utils.findRequiredView(source, R.id.rlInternationHotel, "field 'rlInternationHotel' and method 'onTabClick'");
    target.rlInternationHotel = Utils.castView(view, R.id.rlInternationHotel, "field 'rlInternationHotel'", RelativeLayout.class);
    view2131427460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.tvInternationHotel = Utils.findRequiredViewAsType(source, R.id.tvInternationHotel, "field 'tvInternationHotel'", TextView.class);
    target.vInternationHotelIndicator = Utils.findRequiredView(source, R.id.vInternationHotelIndicator, "field 'vInternationHotelIndicator'");
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rlSelectDate, "field 'rlSelectDate'", RelativeLayout.class);
    // The tvSearchDeparture field is bound from R.id.tvDeparture; the view with id
    // R.id.tvSearchDeparture is a different one, bound below only for clicks.
    target.tvSearchDeparture = Utils.findRequiredViewAsType(source, R.id.tvDeparture, "field 'tvSearchDeparture'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    // The tvDays field is read from R.id.tvTime, so the field name and the layout id differ.
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvDays'", TextView.class);
    // The search action goes to onViewClick, the handler shared by all non-tab controls below.
    view = Utils.findRequiredView(source, R.id.tvSearchAction, "field 'tvSearchAction' and method 'onViewClick'");
    target.tvSearchAction = Utils.castView(view, R.id.tvSearchAction, "field 'tvSearchAction'", TextView.class);
    view2131430003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cornerLayout = Utils.findRequiredViewAsType(source, R.id.cornerLayout, "field 'cornerLayout'", CornerSelectedLinearLayout.class);
    // The guest-number container is both a field and a click target, cast to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.numberContainer, "field 'numberContainer' and method 'onViewClick'");
    target.numberContainer = Utils.castView(view, R.id.numberContainer, "field 'numberContainer'", ConstraintLayout.class);
    view2131427457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAdultsNumber = Utils.findRequiredViewAsType(source, R.id.tvAdultsNumber, "field 'tvAdultsNumber'", TextView.class);
    target.tvChildrenNumber = Utils.findRequiredViewAsType(source, R.id.tvChildrenNumber, "field 'tvChildrenNumber'", TextView.class);
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    // rlDeparture has no field on the widget; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rlDeparture, "method 'onViewClick'");
    view2131430662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTime, "method 'onViewClick'");
    view2131430663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is the R.id.tvSearchDeparture view, distinct from the tvSearchDeparture field bound
    // earlier.
    view = Utils.findRequiredView(source, R.id.tvSearchDeparture, "method 'onViewClick'");
    view2131430664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The coupon tips view is also click-only and reports through the same onViewClick.
    view = Utils.findRequiredView(source, R.id.tvCouponsTips, "method 'onViewClick'");
    view2131430665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHotelHeaderWidget target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, code in the widget that still reads these fields gets null.
    target.layoutHotel = null;
    target.rlHotel = null;
    target.tvHotelLabel = null;
    target.hotelUnderlineIndicator = null;
    target.rlInternationHotel = null;
    target.tvInternationHotel = null;
    target.vInternationHotelIndicator = null;
    target.rlSelectDate = null;
    target.tvSearchDeparture = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDays = null;
    target.tvSearchAction = null;
    target.cornerLayout = null;
    target.numberContainer = null;
    target.tvAdultsNumber = null;
    target.tvChildrenNumber = null;
    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;

    // Removing each listener drops the anonymous classes' reference to the widget before the held
    // view fields themselves are released.
    view2131427459.setOnClickListener(null);
    view2131427459 = null;
    view2131427460.setOnClickListener(null);
    view2131427460 = null;
    view2131430003.setOnClickListener(null);
    view2131430003 = null;
    view2131427457.setOnClickListener(null);
    view2131427457 = null;
    view2131430662.setOnClickListener(null);
    view2131430662 = null;
    view2131430663.setOnClickListener(null);
    view2131430663 = null;
    view2131430664.setOnClickListener(null);
    view2131430664 = null;
    view2131430665.setOnClickListener(null);
    view2131430665 = null;
  }
}
