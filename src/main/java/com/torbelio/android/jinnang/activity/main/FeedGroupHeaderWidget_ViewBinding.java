// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills FeedGroupHeaderWidget's picture, title and content fields from the source tree. Each
 * lookup throws if its id is missing or the view has a different type, so the layout must contain
 * all three views.
 */
public class FeedGroupHeaderWidget_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws instead of doing nothing.
   */
  private FeedGroupHeaderWidget target;

  @UiThread
  public FeedGroupHeaderWidget_ViewBinding(FeedGroupHeaderWidget target, View source) {
    this.target = target;

    target.mFivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'mFivPic'", FrescoImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedGroupHeaderWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is captured in a local first, so its fields can still be cleared after this field
    // is nulled.
    this.target = null;

    target.mFivPic = null;
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
