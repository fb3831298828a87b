// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.video.widget.TextureVideoView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that looks up AdsVideoHolder's eight views in the item view when
 * constructed. It clears them in unbind, so the holder stops referencing the view hierarchy.
 */
public class HomeAdapter$AdsVideoHolder_ViewBinding implements Unbinder {
  private HomeAdapter.AdsVideoHolder target;

  @UiThread
  public HomeAdapter$AdsVideoHolder_ViewBinding(HomeAdapter.AdsVideoHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when its id is absent from
    // the inflated layout or holds a view of a different class. A layout change that drops one of
    // these ids therefore fails at bind time rather than later.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureVideoView.class);
    target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.img_voice_switch, "field 'voiceSwitch'", ImageView.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", FrescoImageView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tvColumn, "field 'tvColumn'", QaTextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", QaTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tvWiFiPreload = Utils.findRequiredViewAsType(source, R.id.WiFi_preload, "field 'tvWiFiPreload'", TextView.class);
    target.tvFlowAlert = Utils.findRequiredViewAsType(source, R.id.tvFlowAlert, "field 'tvFlowAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.AdsVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so a second unbind hits the check
    // above and throws instead of silently running twice.
    this.target = null;

    target.textureView = null;
    target.voiceSwitch = null;
    target.videoCover = null;
    target.tvColumn = null;
    target.tvSubject = null;
    target.tvTitle = null;
    target.tvWiFiPreload = null;
    target.tvFlowAlert = null;
  }
}
