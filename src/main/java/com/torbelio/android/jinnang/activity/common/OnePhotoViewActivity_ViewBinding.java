// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rentalor.view.photoview.PhotoView;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's one PhotoView field to the view with id pvAvatar, and clears it again on
 * unbind.
 */
public class OnePhotoViewActivity_ViewBinding implements Unbinder {
  private OnePhotoViewActivity target;

  @UiThread
  public OnePhotoViewActivity_ViewBinding(OnePhotoViewActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // hold pvAvatar, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhotoViewActivity_ViewBinding(OnePhotoViewActivity target, View source) {
    this.target = target;

    target.mPvAvatar = Utils.findRequiredViewAsType(source, R.id.pvAvatar, "field 'mPvAvatar'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes a second unbind throw instead of passing silently.
    this.target = null;

    target.mPvAvatar = null;
  }
}
