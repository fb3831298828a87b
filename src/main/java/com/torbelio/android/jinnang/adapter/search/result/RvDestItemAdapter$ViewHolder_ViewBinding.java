/*
 * Connects RvDestItemAdapter.ViewHolder to its layout: the constructor finds four views in the
 * item view by id and stores them in the holder's fields, and unbind() nulls those fields and
 * drops the holder reference.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class RvDestItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvDestItemAdapter.ViewHolder target;

  public RvDestItemAdapter$ViewHolder_ViewBinding(RvDestItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted field name goes into that error message.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlChildDestination, "field 'rlItem'", RelativeLayout.class);
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvSubDestName, "field 'tvName'", QaTextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", QaTextView.class);
  }

  @Override
  public void unbind() {
    RvDestItemAdapter.ViewHolder target = this.target;
    // A second unbind() fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.fivPic = null;
    target.tvName = null;
    target.tvEnName = null;
  }
}
