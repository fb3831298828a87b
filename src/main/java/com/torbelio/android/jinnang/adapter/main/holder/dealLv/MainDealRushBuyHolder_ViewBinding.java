// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the deal rush-buy row's views into a MainDealRushBuyHolder. The constructor looks up five
 * views in the row by id and assigns them to the holder's fields, and unbind sets those fields
 * back to null. Each binding supports one unbind only.
 */
public class MainDealRushBuyHolder_ViewBinding implements Unbinder {
  private MainDealRushBuyHolder target;

  @UiThread
  public MainDealRushBuyHolder_ViewBinding(MainDealRushBuyHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is missing or the
    // view has another type, so a layout change fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tvDiscountTime, "field 'mTvDiscountTime'", TextView.class);
    target.mFlCountDownContainer = Utils.findRequiredViewAsType(source, R.id.flCountDownContainer, "field 'mFlCountDownContainer'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mIndicator'", IconPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDealRushBuyHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDiscountTime = null;
    target.mFlCountDownContainer = null;
    target.viewPager = null;
    target.mIndicator = null;
  }
}
