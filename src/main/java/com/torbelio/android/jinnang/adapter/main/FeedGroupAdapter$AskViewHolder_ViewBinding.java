/*
 * Copies the views of one question row into the fields of an AskViewHolder by resource id, and
 * nulls them again in unbind. A second call to unbind throws IllegalStateException instead of
 * doing nothing.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class FeedGroupAdapter$AskViewHolder_ViewBinding implements Unbinder {
  private FeedGroupAdapter.AskViewHolder target;

  @UiThread
  public FeedGroupAdapter$AskViewHolder_ViewBinding(FeedGroupAdapter.AskViewHolder target,
      View source) {
    this.target = target;

    // The avatar field is named aivUserPhoto but is typed as a FrescoImageView. A view of another
    // class at this id throws here.
    target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.fiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The tv_time view becomes tvPublishTime. The adapter writes a formatted publish time into it.
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvPublishTime'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvArticleSubTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNum'", TextView.class);
    // split is a plain View with no type check, because the holder only hides it.
    target.split = Utils.findRequiredView(source, R.id.viewBottomSplit, "field 'split'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedGroupAdapter.AskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails at the null check.
    this.target = null;

    target.aivUserPhoto = null;
    target.tvUserName = null;
    target.tvPublishTime = null;
    target.tvArticleTitle = null;
    target.tvArticleSubTitle = null;
    target.tvNum = null;
    target.split = null;
  }
}
