/*
 * Connects the five view fields of the video-ad holder to views in the row layout, and clears them
 * on unbind, in the ButterKnife Unbinder form. The constructor fills the fields and unbind nulls
 * them. A second unbind throws because the binding remembers that it was already cleared.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.video.widget.TextureVideoView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainHomeAdsVideoProvider$AdsVideoViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled; it is set to null by unbind so clearing happens once.
     */
    private MainHomeAdsVideoProvider.AdsVideoViewHolder target;

    @UiThread
    public MainHomeAdsVideoProvider$AdsVideoViewHolder_ViewBinding(MainHomeAdsVideoProvider.AdsVideoViewHolder target,
                                                                   View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts the view. The quoted field
        // name appears in the error raised when the view is missing or has a different type.
        target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.img_voice_switch, "field 'voiceSwitch'", ImageView
                .class);
        target.tvWiFiPreload = Utils.findRequiredViewAsType(source, R.id.WiFi_preload, "field 'tvWiFiPreload'",
                TextView.class);
        target.tvFlowAlert = Utils.findRequiredViewAsType(source, R.id.tvFlowAlert, "field 'tvFlowAlert'", TextView
                .class);
        target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'",
                TextureVideoView.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'",
                FrescoImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeAdsVideoProvider.AdsVideoViewHolder target = this.target;
        // A repeated unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the view fields, so a later call sees no target even though
        // the local copy is still used below.
        this.target = null;

        target.voiceSwitch = null;
        target.tvWiFiPreload = null;
        target.tvFlowAlert = null;
        target.textureView = null;
        target.videoCover = null;
    }
}
