/*
 * Fills the five view fields of SplashVideoFragment2 by looking up their ids under a given root
 * view, and sets them back to null on unbind.
 */
package com.torbelio.android.jinnang.activity.launcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class SplashVideoFragment2_ViewBinding implements Unbinder {
  private SplashVideoFragment2 target;

  @UiThread
  public SplashVideoFragment2_ViewBinding(SplashVideoFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type; the quoted field name
    // goes into that error message.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.ll_description = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'll_description'", LinearLayout.class);
    target.mTvVideoAuthor = Utils.findRequiredViewAsType(source, R.id.video_author, "field 'mTvVideoAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashVideoFragment2 target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated call hits the
    // check above.
    this.target = null;

    target.textureView = null;
    target.mBtnEnter = null;
    target.mTvSkip = null;
    target.ll_description = null;
    target.mTvVideoAuthor = null;
  }
}
