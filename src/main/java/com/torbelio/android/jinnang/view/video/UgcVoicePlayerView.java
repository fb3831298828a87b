/*
 * A voice player view whose playback goes through UgcManagerHandler.getVoiceManager. After base
 * init it sets the controller, thumbnail and texture containers to wrap their content width and
 * hides the thumbnail and texture containers, so only the controller is visible. Switching to
 * normal, pause, playing or complete first starts a delayed transition on this view, so the layout
 * change is animated. Pause and resume act only when this view is the manager's listener, and a
 * resume also logs a "view_play" event.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.transition.TransitionManager;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.lib.mediaplayer.utils.CommonUtil;
import com.torbelio.lib.mediaplayer.video.SimpleMediaPlayerView;
import com.torbelio.lib.mediaplayer.video.base.Controller;
import com.torbelio.lib.mediaplayer.video.base.GSYVideoViewBridge;

public class UgcVoicePlayerView extends SimpleMediaPlayerView {

    public UgcVoicePlayerView(Context context) {
        super(context);
    }

    public UgcVoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UgcVoicePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The widths are changed on the existing layout params objects in place, without calling
        // setLayoutParams.
        mControllerViewContainer.getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
        mThumbImageViewContainer.getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
        mTextureViewContainer.getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
        ViewUtil.goneView(mThumbImageViewContainer);
        ViewUtil.goneView(mTextureViewContainer);
    }

    @Override
    public void setController(Controller controller) {
        // Replaces the base behavior: the controller's content view goes in at wrap-content width
        // and match-parent height, replacing any earlier child. A null controller or content view
        // leaves the container unchanged, though mController is still updated.
        mController = controller;
        View contentView = null;
        if (mController != null) {
            contentView = mController.getContentView();
        }
        if (mControllerViewContainer != null && contentView != null) {
            if (mControllerViewContainer.getChildCount() > 0) {
                mControllerViewContainer.removeAllViews();
            }
            mControllerViewContainer.addView(contentView, new ViewGroup.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return UgcManagerHandler.getVoiceManager();
    }

    @Override
    public String getDurationText() {
        return CommonUtil.stringForTimeSecond(super.getDuration());
    }

    @Override
    protected boolean isShowNetConfirm() {
        return false;
    }

    @Override
    protected void changeUiToNormal() {
        // beginDelayedTransition must run before the base class changes visibility, so those
        // changes are captured and animated. The same order holds in the three overrides below.
        TransitionManager.beginDelayedTransition(this);
        super.changeUiToNormal();
    }

    @Override
    protected void changeUiToPauseShow() {
        TransitionManager.beginDelayedTransition(this);
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToPlayingShow() {
        TransitionManager.beginDelayedTransition(this);
        super.changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToCompleteShow() {
        TransitionManager.beginDelayedTransition(this);
        super.changeUiToCompleteShow();
    }

    @Override
    public void onVideoResume() {
        // The no-argument resume goes straight to the base class, with no listener check and no
        // event.
        super.onVideoResume();
    }

    @Override
    public void onVideoPause() {
        if (getGSYVideoManager() != null && getGSYVideoManager().listener() == this) {
            super.onVideoPause();
        }
    }

    @Override
    public void onVideoResume(boolean seek) {
        // Only the current listener resumes, the seek argument is ignored, and "view_play" is
        // logged only in that case.
        if (getGSYVideoManager() != null && getGSYVideoManager().listener() == this) {
            super.onVideoResume(false);
            QyerAgent.onQyEvent("view_play");
        }
    }
}
