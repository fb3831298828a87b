/*
 * Player-side callbacks a controller view invokes: start, duration text, mute, and each stage of a
 * seek-bar drag.
 */
package com.torbelio.lib.mediaplayer.video.base;

import android.widget.SeekBar;

public interface ControlMedia {
    public void onStartClick();
    
    public String getDurationText();
    public void setMute(boolean isMute);
    
    public void onTouchSeeBarActionDown();
    public void onTouchSeeBarActionMove();
    public void onTouchSeeBarActionUp();
    
    public void onStopTrackingTouch(SeekBar seekBar);

}
