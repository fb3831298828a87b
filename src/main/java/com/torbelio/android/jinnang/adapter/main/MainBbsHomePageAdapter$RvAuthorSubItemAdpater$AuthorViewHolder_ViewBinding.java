// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an author card in the author sub-list: photo, name, description, thread and like counts,
 * the follow status icon and the whole item layout.
 */
public class MainBbsHomePageAdapter$RvAuthorSubItemAdpater$AuthorViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind; null afterwards.
   */
  private MainBbsHomePageAdapter.RvAuthorSubItemAdpater.AuthorViewHolder target;

  @UiThread
  public MainBbsHomePageAdapter$RvAuthorSubItemAdpater$AuthorViewHolder_ViewBinding(MainBbsHomePageAdapter.RvAuthorSubItemAdpater.AuthorViewHolder target,
      View source) {
    // No click listeners are attached here, so unbind has nothing to detach and only nulls fields.
    this.target = target;

    // Every lookup is required: a layout that lacks any of these ids, or has one as another view
    // type, makes construction throw and leaves the binding unusable.
    target.fivAuthorUserPhoto = Utils.findRequiredViewAsType(source, R.id.fivAuthorUserPhoto, "field 'fivAuthorUserPhoto'", FrescoImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvThreadNum = Utils.findRequiredViewAsType(source, R.id.tvThreadNum, "field 'tvThreadNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    // The field name and the view id differ; the description string carries the field name, so an
    // error reports ivAdd.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'ivAdd'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.RvAuthorSubItemAdpater.AuthorViewHolder target = this.target;
    // Throws on the second call, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivAuthorUserPhoto = null;
    target.tvAuthorName = null;
    target.tvDesc = null;
    target.tvThreadNum = null;
    target.tvLikeNum = null;
    target.ivAdd = null;
    target.rlItem = null;
  }
}
