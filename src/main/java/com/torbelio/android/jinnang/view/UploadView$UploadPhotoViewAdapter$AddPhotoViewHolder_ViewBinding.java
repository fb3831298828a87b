/*
 * Binds the add-photo ImageView of AddPhotoViewHolder through Butter Knife. The constructor finds
 * the view by id in the item view and stores it on the holder, and unbind clears both the holder's
 * field and the target reference.
 */
package com.torbelio.android.jinnang.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class UploadView$UploadPhotoViewAdapter$AddPhotoViewHolder_ViewBinding implements Unbinder {
  private UploadView.UploadPhotoViewAdapter.AddPhotoViewHolder target;

  public UploadView$UploadPhotoViewAdapter$AddPhotoViewHolder_ViewBinding(UploadView.UploadPhotoViewAdapter.AddPhotoViewHolder target,
      View source) {
    this.target = target;

    target.addPhotoItem = Utils.findRequiredViewAsType(source, R.id.add_photo_item, "field 'addPhotoItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadView.UploadPhotoViewAdapter.AddPhotoViewHolder target = this.target;
    // Unbind works once: clearing target first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhotoItem = null;
  }
}
