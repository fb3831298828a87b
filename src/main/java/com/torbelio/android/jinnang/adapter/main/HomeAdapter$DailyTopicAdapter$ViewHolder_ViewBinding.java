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
 * Butter Knife binding for the daily topic sub-item holder. The constructor fetches the cover,
 * title and tag views by their daily_topic_subitem ids, and unbind releases them, once only.
 */
public class HomeAdapter$DailyTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.DailyTopicAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$DailyTopicAdapter$ViewHolder_ViewBinding(HomeAdapter.DailyTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws IllegalStateException here with the quoted field
    // name, so a layout lacking one of these ids fails as soon as the holder is created.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.daily_topic_subitem_cover, "field 'mCover'", FrescoImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.daily_topic_subitem_title, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.daily_topic_subitem_tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the first one cleared target.
    HomeAdapter.DailyTopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mTitle = null;
    target.mTag = null;
  }
}
