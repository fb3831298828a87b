/*
 * A thin subclass that adds nothing: the constructor passes the context and item width straight to
 * the camera library's thumbnail adapter.
 */
package com.torbelio.android.jinnang.activity.editmedia.video;

import android.content.Context;

/**
 * The frame strip of the trim screen: the camera library's thumbnail adapter, under the name the
 * trim screen uses.
 */
public class TrimVideoAdapter extends com.torbelio.camera.framework.video.TrimVideoAdapter {

    public TrimVideoAdapter(Context context, int itemWidth) {
        super(context, itemWidth);
    }
}
