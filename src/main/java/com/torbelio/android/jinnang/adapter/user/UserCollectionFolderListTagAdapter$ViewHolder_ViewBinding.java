/*
 * Fills the tag row holder's title and underline fields from the row view in the constructor, and
 * clears them again in unbind so the holder stops holding the views.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class UserCollectionFolderListTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCollectionFolderListTagAdapter.ViewHolder target;

  public UserCollectionFolderListTagAdapter$ViewHolder_ViewBinding(UserCollectionFolderListTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    UserCollectionFolderListTagAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vLine = null;
  }
}
