/*
 * Gives a single callback the clicked controller view itself.
 */
package com.torbelio.lib.mediaplayer.listener;

import android.view.View;

/**
 * 控制器上的控件被点击。
 */
public interface OnControllerClickListener {

    void onControllerClick(View v);
}
