/*
 * Binds the row holder of the nested destination list to its RelativeLayout container, a picture
 * and two name text views, and clears those references in unbind, which throws if called again.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchAllTipsAdapter$RvDestItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAllTipsAdapter.RvDestItemAdapter.ViewHolder target;

  @UiThread
  public SearchAllTipsAdapter$RvDestItemAdapter$ViewHolder_ViewBinding(
      SearchAllTipsAdapter.RvDestItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The container field rlItem reads id rlChildDestination and tvName reads tvSubDestName; these
    // id-to-field pairs appear only here, so a layout rename must be mirrored in these calls.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlChildDestination, "field 'rlItem'", RelativeLayout.class);
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    // Both name views are cast to QaTextView, so the row layout must use that widget, or a
    // subclass, for these ids; a plain TextView fails the cast with IllegalStateException.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvSubDestName, "field 'tvName'", QaTextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllTipsAdapter.RvDestItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.fivPic = null;
    target.tvName = null;
    target.tvEnName = null;
  }
}
