/*
 * Contract for a video control overlay: the player pushes progress and time, the surface and
 * play-state changes into it, and it answers with its root view and a thumbnail view, switching
 * its look through the changeUiTo methods.
 */
package com.torbelio.lib.mediaplayer.video.base;

import android.view.Surface;
import android.view.View;

public interface Controller {
    
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime);
    
    public void resetProgressAndTime();
    
    public View getContentView();
    
    public View getThumbImageView();
    
    public void onSurfaceUpdate(Surface surface);
    
    public void hide(int delay);
    
    public void release();
    
    /**
     * 界面更新
     */
    public void onClickUiToggle(int state);
    
    /**
     * 双击界面
     */
    public void onDoubleClickUiToggle(int state);
    
    public void completeProgress();
    
    public void changeUiToNormal();

    public void changeUiToPreparingShow();

    public void changeUiToPlayingShow();

    public void changeUiToPauseShow();

    public void changeUiToError();

    public void changeUiToCompleteShow();

    public void changeUiToPlayingBufferingShow();
}
