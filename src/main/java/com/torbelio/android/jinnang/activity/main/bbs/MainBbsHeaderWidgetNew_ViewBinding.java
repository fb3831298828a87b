// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.bbs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MainBbsHeaderWidgetNew's banner pager, indicator, search text, banner frame and group
 * fields from the source tree. It also wires the search text's clicks to target.onClick. All five
 * lookups are required and throw on a missing id or a wrong type.
 */
public class MainBbsHeaderWidgetNew_ViewBinding implements Unbinder {
  private MainBbsHeaderWidgetNew target;

  /**
   * Holds the search view that received a click listener, so unbind can remove that listener.
   */
  private View view2131430253;

  @UiThread
  public MainBbsHeaderWidgetNew_ViewBinding(final MainBbsHeaderWidgetNew target, View source) {
    this.target = target;

    View view;
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    // The view is found once and then used twice: cast into tvSearch and given a listener. The
    // description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131430253 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'flBanner'", FrameLayout.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.vgBbs, "field 'viewGroup'", AutoChangeLineViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHeaderWidgetNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;
    target.tvSearch = null;
    target.flBanner = null;
    target.viewGroup = null;

    // Removes the listener so the search view no longer holds the anonymous listener, which
    // captures the target.
    view2131430253.setOnClickListener(null);
    view2131430253 = null;
  }
}
