/*
 * Connects the favorite-item row holder to its photo, title and type text views by id in the
 * constructor, and nulls those three fields in unbind. A second unbind throws because the target
 * is already cleared.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserFavAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserFavAdapter.ViewHolder target;

  public UserFavAdapter$ViewHolder_ViewBinding(UserFavAdapter.ViewHolder target, View source) {
    this.target = target;

    // The photo view is looked up as a FrescoImageView, so the row layout must use that widget for
    // the fiv_photo id.
    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fiv_photo, "field 'fivPhoto'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
  }

  @Override
  public void unbind() {
    UserFavAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivPhoto = null;
    target.tvTitle = null;
    target.tvTypes = null;
  }
}
