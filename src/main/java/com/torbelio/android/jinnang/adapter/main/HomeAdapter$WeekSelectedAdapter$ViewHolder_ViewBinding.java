// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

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
 * Fills a week-selected sub-item holder's cover, title and tag views from source and empties them
 * again on unbind.
 */
public class HomeAdapter$WeekSelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private HomeAdapter.WeekSelectedAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$WeekSelectedAdapter$ViewHolder_ViewBinding(HomeAdapter.WeekSelectedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, so a
    // holder that gets past construction has all three fields set.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.week_selected_subitem_cover, "field 'mCover'", FrescoImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.week_selected_subitem_title, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.week_selected_subitem_tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.WeekSelectedAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly here instead of touching a holder that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mTitle = null;
    target.mTag = null;
  }
}
