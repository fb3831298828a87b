/*
 * Connects the four views of a sub-destination row in the search keyword card to the row holder's
 * fields, and clears them again on unbind. The constructor looks up each view by id in the row
 * view and throws if one is missing or has another type.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchKeywordWidget$RvDestItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private SearchKeywordWidget.RvDestItemAdpater.ViewHolder target;

  public SearchKeywordWidget$RvDestItemAdpater$ViewHolder_ViewBinding(
      SearchKeywordWidget.RvDestItemAdpater.ViewHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlChildDestination, "field 'rlItem'", RelativeLayout.class);
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvSubDestName, "field 'tvName'", QaTextView.class);
    target.tvBeenTo = Utils.findRequiredViewAsType(source, R.id.tvSubBeenTO, "field 'tvBeenTo'", QaTextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and cleared before the fields are nulled, so a second
    // call to unbind fails the null check.
    SearchKeywordWidget.RvDestItemAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.fivPic = null;
    target.tvName = null;
    target.tvBeenTo = null;
  }
}
