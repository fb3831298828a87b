// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.video.widget.TextureVideoView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for VideoViewHolder. The constructor fetches the video surface, its cover
 * image and four text views from the item view, and unbind clears them.
 */
public class HomeAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.VideoViewHolder target;

  @UiThread
  public HomeAdapter$VideoViewHolder_ViewBinding(HomeAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // The binding for AdsVideoHolder uses the same texture_view and video_cover ids, here assigned
    // to textureVideoView and videoCover. Each lookup throws IllegalStateException with the quoted
    // field name if the id is missing or of another class.
    target.textureVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureVideoView'", TextureVideoView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tvColumn, "field 'tvColumn'", QaTextView.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", FrescoImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", QaTextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tvTags'", QaTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind is single use; a second call finds target null and throws.
    this.target = null;

    // Dropping the surface and the other views lets the holder be kept without the old layout.
    target.textureVideoView = null;
    target.tvColumn = null;
    target.videoCover = null;
    target.tvSubject = null;
    target.tvTags = null;
    target.tvTitle = null;
  }
}
