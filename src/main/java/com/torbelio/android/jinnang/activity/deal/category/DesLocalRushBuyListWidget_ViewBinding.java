// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.deal.category;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rentalor.view.NoCacheListView;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three views of DesLocalRushBuyListWidget from a root that the caller supplies. There is no
 * window-based constructor, so the widget passes the view it holds.
 */
public class DesLocalRushBuyListWidget_ViewBinding implements Unbinder {
  private DesLocalRushBuyListWidget target;

  @UiThread
  public DesLocalRushBuyListWidget_ViewBinding(DesLocalRushBuyListWidget target, View source) {
    this.target = target;

    // A missing or mistyped view throws at once and names the field, so all three ids must exist
    // under source.
    target.mFlCountDownContainer = Utils.findRequiredViewAsType(source, R.id.flCountDownContainer, "field 'mFlCountDownContainer'", FrameLayout.class);
    target.mLvBuyList = Utils.findRequiredViewAsType(source, R.id.lvBuyList, "field 'mLvBuyList'", NoCacheListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesLocalRushBuyListWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws rather than clearing the fields twice.
    this.target = null;

    // Dropping these references stops the binding from keeping the widget's views reachable.
    target.mFlCountDownContainer = null;
    target.mLvBuyList = null;
    target.mTvTitle = null;
  }
}
