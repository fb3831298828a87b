/*
 * Binds the FrescoImageView of UPloadPhotoViewHolder through Butter Knife. The constructor finds
 * the image view by id inside the item view and stores it on the holder, and unbind clears both
 * that field and this binding's reference to the holder.
 */
package com.torbelio.android.jinnang.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UploadView$UploadPhotoViewAdapter$UPloadPhotoViewHolder_ViewBinding implements Unbinder {
  private UploadView.UploadPhotoViewAdapter.UPloadPhotoViewHolder target;

  public UploadView$UploadPhotoViewAdapter$UPloadPhotoViewHolder_ViewBinding(UploadView.UploadPhotoViewAdapter.UPloadPhotoViewHolder target,
      View source) {
    this.target = target;

    target.frescoImageView = Utils.findRequiredViewAsType(source, R.id.fresco_image_view, "field 'frescoImageView'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    UploadView.UploadPhotoViewAdapter.UPloadPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind throw instead of running
    // again.
    this.target = null;

    target.frescoImageView = null;
  }
}
