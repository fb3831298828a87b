/*
 * Copies the views of one plain feed row into the fields of a FeedViewHolder by resource id, and
 * nulls them in unbind. A second unbind throws.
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

public class FeedGroupAdapter$FeedViewHolder_ViewBinding implements Unbinder {
  private FeedGroupAdapter.FeedViewHolder target;

  @UiThread
  public FeedGroupAdapter$FeedViewHolder_ViewBinding(FeedGroupAdapter.FeedViewHolder target,
      View source) {
    this.target = target;

    // The field name tvTitile is spelled as it stands in the holder. Its quoted form appears in
    // the error message if the view is missing.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fiv_feed_photo, "field 'fivPic'", FrescoImageView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitile'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubject'", TextView.class);
    // tvColumn is bound to the tv_tag view. The adapter writes the column name there.
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvColumn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.split = Utils.findRequiredView(source, R.id.viewBottomSplit, "field 'split'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedGroupAdapter.FeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind twice fails at the null check.
    this.target = null;

    target.fivPic = null;
    target.tvTitile = null;
    target.tvSubject = null;
    target.tvColumn = null;
    target.tvTime = null;
    target.split = null;
  }
}
