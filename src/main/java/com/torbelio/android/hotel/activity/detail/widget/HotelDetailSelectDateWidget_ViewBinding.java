// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.hotel.activity.detail.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.torbelio.android.hotel.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up twelve views of a HotelDetailSelectDateWidget in the given view and stores them in its
 * fields, then sets them back to null on unbind.
 */
public class HotelDetailSelectDateWidget_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private HotelDetailSelectDateWidget target;

  /**
   * Each lookup fails at once if the id is missing from source or the view is not of the given
   * class; the quoted text names the field in that error.
   */
  @UiThread
  public HotelDetailSelectDateWidget_ViewBinding(HotelDetailSelectDateWidget target, View source) {
    this.target = target;

    target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.llSelectDate, "field 'llSelectDate'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.llCounts = Utils.findRequiredViewAsType(source, R.id.llCounts, "field 'llCounts'", LinearLayout.class);
    target.tvAdultCount = Utils.findRequiredViewAsType(source, R.id.tvAdultCount, "field 'tvAdultCount'", TextView.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tvChildCount, "field 'tvChildCount'", TextView.class);
    target.flTip = Utils.findRequiredViewAsType(source, R.id.flTip, "field 'flTip'", FrameLayout.class);
    target.llProgressDiv = Utils.findRequiredViewAsType(source, R.id.llProgressDiv, "field 'llProgressDiv'", LinearLayout.class);
    // The field loadingView is bound to the view with id lottieAnimationView, so the field name
    // and the id differ here.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'loadingView'", LottieAnimationView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.ivEmptyTip = Utils.findRequiredViewAsType(source, R.id.ivEmptyTip, "field 'ivEmptyTip'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelDetailSelectDateWidget target = this.target;
    // A second unbind finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call takes the branch
    // above.
    this.target = null;

    target.llSelectDate = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDays = null;
    target.llCounts = null;
    target.tvAdultCount = null;
    target.tvChildCount = null;
    target.flTip = null;
    target.llProgressDiv = null;
    target.loadingView = null;
    target.llContent = null;
    target.ivEmptyTip = null;
  }
}
