// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a topic card in the topic sub-list: image, block title, subtitle, the more text and the
 * item layout.
 */
public class MainBbsHomePageAdapter$RvTopicSubItemAdpater$TopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind.
   */
  private MainBbsHomePageAdapter.RvTopicSubItemAdpater.TopicViewHolder target;

  @UiThread
  public MainBbsHomePageAdapter$RvTopicSubItemAdpater$TopicViewHolder_ViewBinding(MainBbsHomePageAdapter.RvTopicSubItemAdpater.TopicViewHolder target,
      View source) {
    this.target = target;

    target.fivTopic = Utils.findRequiredViewAsType(source, R.id.fiv_topic, "field 'fivTopic'", FrescoImageView.class);
    // The id tv_topic_title goes to tvBlockTitle and tv_topic_subtitle to tvTitle, so the field
    // names do not follow the ids.
    target.tvBlockTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvBlockTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_subtitle, "field 'tvTitle'", TextView.class);
    // Every lookup is required and throws on a missing id or a view of another type, naming the
    // field.
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMoreTitle'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.RvTopicSubItemAdpater.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the check above.
    this.target = null;

    target.fivTopic = null;
    target.tvBlockTitle = null;
    target.tvTitle = null;
    target.tvMoreTitle = null;
    target.rlItem = null;
  }
}
