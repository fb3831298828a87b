/*
 * Connects a plan row holder's three fields to views found by id in the row layout, and clears
 * them again on unbind.
 */
package com.torbelio.android.jinnang.adapter.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfilePlanRvAdapter$MyPlanViewHolder_ViewBinding implements Unbinder {
  private UserProfilePlanRvAdapter.MyPlanViewHolder target;

  public UserProfilePlanRvAdapter$MyPlanViewHolder_ViewBinding(UserProfilePlanRvAdapter.MyPlanViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, and its
    // message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.btvPlanTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.srtvPlanInfo, "field 'mTvTime'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.aivPlanImage, "field 'mIvPic'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    UserProfilePlanRvAdapter.MyPlanViewHolder target = this.target;
    // Unbind works only once. The target reference is dropped first, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIvPic = null;
  }
}
