/*
 * Adds nothing to PostVideoController: its constructor passes the context and the controlled media
 * straight on, and all behaviour comes from the parent.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;

import com.torbelio.lib.mediaplayer.video.base.ControlMedia;

/**
 * The controller of a post's video played full screen: the play icon, the progress spinner and
 * the close button of the full-screen post video controller.
 */
public class UgcFullVideoController extends PostVideoController {

    public UgcFullVideoController(Context context, ControlMedia media) {
        super(context, media);
    }
}
