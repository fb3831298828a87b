/*
 * A video player view that sends playback to a manager chosen by UgcManagerHandler, default or not
 * according to useDefaultManager. Pause, resume and surface-destroy callbacks are ignored unless
 * this view is the manager's current listener. Turning double-click on installs a UgcClickHelper
 * on the texture container: single taps go to the container's click handling, and double taps show
 * a heart animation and then call onDoubleClick. cloneParams copies playback state between
 * instances for saveState and cloneState. setSurfaceToPlay reattaches this view to the manager and
 * starts or resumes playback.
 */
package com.torbelio.android.jinnang.view.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.torbelio.lib.mediaplayer.utils.CommonUtil;
import com.torbelio.lib.mediaplayer.video.SimpleMediaPlayerView;
import com.torbelio.lib.mediaplayer.video.base.GSYVideoViewBridge;

public class UgcMediaPlayerView extends SimpleMediaPlayerView {

    private UgcClickHelper mClickHelper;

    /**
     * Defaults to true. getGSYVideoManager and setMute pass it to UgcManagerHandler on every call,
     * so changing it while playing switches the manager that later calls reach.
     */
    private boolean useDefaultManager = true;

    public UgcMediaPlayerView(Context context) {
        super(context);
    }

    public UgcMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UgcMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置双击处理，为true时由UgcClickHelper处理单双击并显示双击动画，false时取消
     */
    @Override
    public void setHandleDoubleClick(boolean doubleClick) {
        super.setHandleDoubleClick(doubleClick);
        if (doubleClick) {
            mDoubleClickDuration = 0;
            // The helper is built only once, so calling again with true keeps the existing helper
            // and touch listener.
            if (mClickHelper == null) {
                initDoubleClickSettings();
            }
        } else {
            mDoubleClickDuration = 250;
            // Dropping the helper and the touch listener gives touch handling on the container
            // back to its default, and the base double-click duration goes back to 250.
            cancelDoubleClickSettings();
        }
    }

    /**
     * 设置使用默认的视频管理器
     */
    public void setUseDefaultManager(boolean useDefault) {
        useDefaultManager = useDefault;
    }

    /**
     * 初始双击相关设置
     */
    private void initDoubleClickSettings() {
        mClickHelper = new UgcClickHelper(getContext(), new UgcClickHelper.OnHandleClickListener() {
            @Override
            public void onSingleClick() {
                mTextureViewContainer.performClick();
            }

            @Override
            public void onDoubleClick(MotionEvent event) {

                Love.showLove(mTextureViewContainer, event);

                UgcMediaPlayerView.this.onDoubleClick();
            }
        });

        // The listener returns whatever the helper returns, so touches the helper consumes never
        // reach the container's normal click path. That is why single taps are replayed through
        // performClick from the helper callback.
        mTextureViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mClickHelper.onTouchEvent(event);
            }
        });
    }

    /**
     * 取消双击相关设置
     */
    private void cancelDoubleClickSettings() {
        mClickHelper = null;
        mTextureViewContainer.setOnTouchListener(null);
    }

    public boolean isUseDefaultManager() {
        return useDefaultManager;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return UgcManagerHandler.getUgcVideoManager(useDefaultManager);
    }

    @Override
    public void setMute(boolean mute) {
        UgcManagerHandler.getUgcVideoManager(useDefaultManager).setNeedMute(mute);
    }

    @Override
    public void onVideoPause() {
        // Only the view the manager reports as its listener passes the pause on to the base class,
        // so a view that has lost the manager leaves the other player's playback alone.
        if (getGSYVideoManager() != null && getGSYVideoManager().listener() == this) {
            super.onVideoPause();
        }
    }

    @Override
    public void onVideoResume(boolean seek) {
        if (getGSYVideoManager() != null && getGSYVideoManager().listener() == this) {
            // Same listener check as onVideoPause. The seek argument is ignored and false is
            // always passed.
            super.onVideoResume(false);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onStartClick() {
        super.onStartClick();
        UgcManagerHandler.onStartClick(this);
    }

    @Override
    public String getDurationText() {
        return CommonUtil.stringForTimeSecond(super.getDuration());
    }

    public void setSurfaceToPlay() {
        // This view registers as listener first, so the listener checks in onSurfaceDestroyed and
        // in pause and resume accept it. Below SDK N_MR1, or when no texture view exists yet, a
        // new texture view is added; otherwise the kept mSurface is handed to the manager
        // directly.
        getGSYVideoManager().setListener(this);
        if (mTextureView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            addTextureView();
        } else if (mSurface != null) {
            getGSYVideoManager().setDisplay(mSurface);
        }
        // When mCurrentState is 2 and the manager is not playing, the manager is started directly
        // and the progress timer restarted. Every other case goes through onStartClick, which also
        // notifies UgcManagerHandler.
        if (mCurrentState == 2 && !getGSYVideoManager().isPlaying()) {
            getGSYVideoManager().start();
            startProgressTimer();
        } else {
            onStartClick();
        }
        // Asks for transient audio focus on the music stream and keeps the screen on. The cast
        // needs getActivityContext to return an Activity. onCompletionWithoutManager undoes both.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        ((Activity) getActivityContext()).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void cloneParams(UgcMediaPlayerView from, UgcMediaPlayerView to) {
        to.useDefaultManager = from.useDefaultManager;
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mFullPauseBitmap = from.mFullPauseBitmap;
        to.mRotate = from.mRotate;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mNetChanged = from.mNetChanged;
        to.mNetSate = from.mNetSate;
        to.mBackUpPlayingBufferState = from.mBackUpPlayingBufferState;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        // setUp or setUpLazy runs after the plain fields are copied. For lazy setup, mUrl is
        // copied after the call so the source's value is kept. setStateAndUi comes last, so the UI
        // shows the copied state once setup is done.
        if (from.mSetUpLazy) {
            to.setUpLazy(from.mOriginUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle);
            to.mUrl = from.mUrl;
        } else {
            to.setUp(from.mOriginUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle);
        }
        to.setLooping(from.isLooping());
        to.setSpeed(from.getSpeed(), from.mSoundTouch);
        to.setStateAndUi(from.mCurrentState);
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // 当前播放器不是管理器的监听者时，忽略surface销毁
        if (getGSYVideoManager().listener() != this) {
            return true;
        }
        return super.onSurfaceDestroyed(surface);
    }

    /**
     * 保存当前状态到新的播放器
     */
    public UgcMediaPlayerView saveState() {
        // The new view uses this view's context and is not added to any layout; the caller must
        // attach it.
        UgcMediaPlayerView videoPlayer = new UgcMediaPlayerView(getContext());
        cloneParams(this, videoPlayer);
        return videoPlayer;
    }

    /**
     * 从旧播放器恢复状态
     */
    public void cloneState(UgcMediaPlayerView oldVideoPlayer) {
        cloneParams(oldVideoPlayer, this);
    }

    public void onCompletionWithoutManager() {

        // The manager's listeners are cleared only if this view holds them, so another player's
        // registration stays in place. The rest resets timers, the pause cover, positions, audio
        // focus, the screen-on flag and network state.
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        releasePauseCover();
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
        ((Activity) getActivityContext()).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();
    }

    /**
     * 移除TextureView容器中的子View
     */
    public void releaseTextureView() {
        // Removes whatever is in the texture container, such as a texture view added by
        // setSurfaceToPlay.
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
    }

    @Override
    protected boolean isShowNetConfirm() {
        return false;
    }
}
