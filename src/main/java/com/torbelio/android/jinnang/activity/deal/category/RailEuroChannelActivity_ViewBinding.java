/*
 * Wires the rail channel activity's view fields to the views found by id under a source view,
 * routes taps on the more-icon view to the activity's gotoRailSearch, and undoes all of it in
 * unbind. The constructor must run after the activity's layout is set, because every lookup is
 * required, and unbind may run only once.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class RailEuroChannelActivity_ViewBinding implements Unbinder {
  private RailEuroChannelActivity target;

  /**
   * Kept so unbind can detach the click listener from the more-icon view, since that listener's
   * anonymous class holds the activity.
   */
  private View view7f090bb1;

  @UiThread
  public RailEuroChannelActivity_ViewBinding(RailEuroChannelActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RailEuroChannelActivity_ViewBinding(final RailEuroChannelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has another type. A layout change therefore fails here, at creation, rather than
    // later as a null field.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", FrescoImageView.class);
    target.mTvIconListName = Utils.findRequiredViewAsType(source, R.id.tvIconListName, "field 'mTvIconListName'", TextView.class);
    target.mTvIconListDesc = Utils.findRequiredViewAsType(source, R.id.tvIconListDesc, "field 'mTvIconListDesc'", TextView.class);
    target.mLlIconList = Utils.findRequiredViewAsType(source, R.id.llIconList, "field 'mLlIconList'", LinearLayout.class);
    target.mVgCountryIcons = Utils.findRequiredViewAsType(source, R.id.vgCountryIcons, "field 'mVgCountryIcons'", HomeAutoChangeLineViewGroup.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRlViewFlipper = Utils.findRequiredViewAsType(source, R.id.rlViewFlipper, "field 'mRlViewFlipper'", RelativeLayout.class);
    target.mTvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'mTvGuide'", TextView.class);
    target.mRvGuideList = Utils.findRequiredViewAsType(source, R.id.rvGuideList, "field 'mRvGuideList'", RecyclerView.class);
    target.mRlGuide = Utils.findRequiredViewAsType(source, R.id.rlGuide, "field 'mRlGuide'", RelativeLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvIconMore, "method 'gotoRailSearch'");
    view7f090bb1 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not start
    // the rail search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRailSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RailEuroChannelActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mTvIconListName = null;
    target.mTvIconListDesc = null;
    target.mLlIconList = null;
    target.mVgCountryIcons = null;
    target.mViewFlipper = null;
    target.mRlViewFlipper = null;
    target.mTvGuide = null;
    target.mRvGuideList = null;
    target.mRlGuide = null;
    target.mLlRoot = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    view7f090bb1.setOnClickListener(null);
    view7f090bb1 = null;
  }
}
