/*
 * Builds a player view from three stacked full-size layers (picture, cover, controls) and drives
 * one playback through the shared manager that getGSYVideoManager returns. setUp or setUpLazy
 * stores the address and resets the state; startPlayLogic, or a tap on the picture, claims the
 * manager as its listener, takes audio focus, adds a fresh TextureView and asks the manager to
 * prepare. The manager then calls back onPrepared, onInfo, onError and the completion methods.
 * Each of these moves mCurrentState through setStateAndUi, which updates the controller and starts
 * or stops the main-thread progress and hide timers. Manager calls guarded by
 * isCurrentMediaListener leave the manager alone once another view has taken it.
 */
package com.torbelio.lib.mediaplayer.video.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.torbelio.lib.mediaplayer.listener.GSYMediaPlayerListener;
import com.torbelio.lib.mediaplayer.listener.VideoAllCallBack;
import com.torbelio.lib.mediaplayer.utils.CommonUtil;

import java.io.File;
import java.util.Map;

/**
 * 播放视图的基础：画面（TextureView）、封面和控制器三层容器，播放状态，以及与视频管理器的交互。
 * 状态：0 普通，1 准备中，2 播放中，3 缓冲中，5 暂停，6 播完，7 出错（与控制器的 onClickUiToggle 一致）。
 */
public abstract class GSYVideoBaseFunctionView extends FrameLayout implements GSYMediaPlayerListener, ControlMedia,
        TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /**
     * Milliseconds between progress updates while playing or paused.
     */
    private static final int PROGRESS_INTERVAL = 300;

    protected FrameLayout mTextureViewContainer;
    protected FrameLayout mThumbImageViewContainer;
    protected FrameLayout mControllerViewContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;
    protected Controller mController;
    protected AudioManager mAudioManager;
    /**
     * Starts at -1 until setUp or release sets a real state; being below 1, it counts as not
     * playing in isInPlayingState.
     */
    protected int mCurrentState = -1;
    protected int mDoubleClickDuration = 250;
    protected boolean mHadPlay;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected Bitmap mFullPauseBitmap;
    protected int mRotate;
    protected boolean mShowPauseCover;
    protected int mDismissControlTime = 2500;
    protected boolean mNetChanged;
    protected String mNetSate = "NORMAL";
    /**
     * The state saved when buffering starts and restored when it ends; -1 means nothing is saved.
     */
    protected int mBackUpPlayingBufferState = -1;
    protected boolean mHadPrepared;
    /**
     * When false, onPrepared goes to the pause state instead of starting playback.
     */
    protected boolean mStartAfterPrepared = true;
    /**
     * Set by onVideoPause while preparing, so that onPrepared pauses once; onPrepared and
     * onVideoResume clear it.
     */
    protected boolean mPauseBeforePrepared;
    /**
     * When true, a full audio focus loss pauses the video; a transient loss pauses it whatever
     * this flag says.
     */
    protected boolean mReleaseWhenLossAudio = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mSetUpLazy;
    /**
     * setUpData sets this and mUrl to the same address; prepareVideo plays mUrl, while
     * VideoAllCallBack receives mOriginUrl.
     */
    protected String mOriginUrl;
    protected String mUrl;
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData;
    protected String mTitle;
    protected boolean mSoundTouch;
    protected float mSpeed = 1;
    protected boolean mLooping;
    protected boolean mVideoFixSize;
    protected boolean mHandleDoubleClick;
    protected long mSaveChangeViewTIme;
    /**
     * The position saved by onVideoPause, which onVideoResume(true) seeks back to; both completion
     * callbacks reset it to 0.
     */
    protected long mCurrentPosition;
    /**
     * Only a value above 0 makes onPrepared seek after starting, and it then becomes 0, so the
     * seek happens once.
     */
    protected long mSeekOnStart = -1;

    /**
     * Bound to the main looper, so both timer tasks run on the UI thread whichever thread starts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only in the playing or paused state, so any other state ends
            // the loop at its next run.
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                long position = getGSYVideoManager().getCurrentPosition();
                long duration = getDuration();
                // Example: position 45000 ms of duration 180000 ms gives 45000 * 100 / 180000 =
                // 25; a duration of 0 gives 0 instead of dividing by zero.
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                if (mController != null) {
                    mController.setProgressAndTime(progress, 0, (int) position, (int) duration);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            // The state is checked again when the task fires, so a pause during the countdown
            // keeps the controls shown.
            if (mController != null && mCurrentState == CURRENT_STATE_PLAYING) {
                mController.hide(0);
            }
        }
    };

    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS && mReleaseWhenLossAudio) {
                // A full loss pauses through post, which runs on the view's thread later; a
                // transient loss pauses at once.
                post(new Runnable() {
                    @Override
                    public void run() {
                        onVideoPause();
                    }
                });
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                onVideoPause();
            }
        }
    };

    /**
     * All three constructors end in init, so the layers exist however the view is created or
     * inflated.
     */
    public GSYVideoBaseFunctionView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoBaseFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoBaseFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mTextureViewContainer = new FrameLayout(context);
        mThumbImageViewContainer = new FrameLayout(context);
        mControllerViewContainer = new FrameLayout(context);
        // FrameLayout draws later children on top, so this order puts the controller above the
        // cover and the cover above the picture.
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mThumbImageViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mControllerViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A tap on the picture layer acts like the start button.
        mTextureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onStartClick();
            }
        });
    }

    /** 为这个视图播放的视频管理器 */
    public abstract GSYVideoViewBridge getGSYVideoManager();

    /**
     * setUp and setUpLazy differ only in the mSetUpLazy flag; both go through setUpData.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mSetUpLazy = false;
        return setUpData(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /** 只记下地址，开始播放时才交给管理器 */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mSetUpLazy = true;
        return setUpData(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    private boolean setUpData(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Returns false and keeps the running video when this view already plays the same address
        // through the manager; otherwise it stores the fields, and the normal state also stops the
        // progress timer.
        if (isCurrentMediaListener() && mCurrentState == CURRENT_STATE_PLAYING && url != null && url.equals(mUrl)) {
            return false;
        }
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Replaces any earlier controller view; a null controller, or one without a content view,
     * leaves the layer empty, and every changeUi helper then does nothing.
     */
    public void setController(Controller controller) {
        mController = controller;
        mControllerViewContainer.removeAllViews();
        if (controller != null && controller.getContentView() != null) {
            mControllerViewContainer.addView(controller.getContentView(),
                    new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public Controller getController() {
        return mController;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        // Without an address nothing happens.
        if (mUrl == null) {
            return;
        }
        GSYVideoViewBridge manager = getGSYVideoManager();
        // A view that still holds the manager gets onCompletion first, which resets it to normal
        // and removes its picture, before this view becomes the listener.
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        // The listener is set before prepare so that manager callbacks reach this view; leftovers
        // of the last run (saved buffering state, prepared flag) are cleared before the new one
        // starts.
        manager.setListener(this);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mBackUpPlayingBufferState = -1;
        mHadPrepared = false;
        addTextureView();
        manager.prepare(getContext(), mUrl, mLooping, mSpeed);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /**
     * A new TextureView is always created; its surface-available callback then hands the new
     * Surface to the manager.
     */
    protected void addTextureView() {
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * False when no manager exists, or when it reports to another view.
     */
    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager() != null && getGSYVideoManager().listener() == this;
    }

    protected Context getActivityContext() {
        return CommonUtil.getActivityContext(getContext());
    }

    /**
     * The state is stored first so the controller and the progress task see the new value. Playing
     * and pause start the progress timer, while normal, complete and error stop it. Preparing and
     * buffering leave the timer alone, and in buffering its next run stops the loop. Unknown
     * values are stored without any UI change.
     */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (mController != null) {
                    mController.completeProgress();
                }
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    /**
     * These changeUi helpers only forward to the controller and do nothing without one; subclasses
     * can override them.
     */
    protected void changeUiToNormal() {
        if (mController != null) {
            mController.changeUiToNormal();
        }
    }

    protected void changeUiToPreparingShow() {
        if (mController != null) {
            mController.changeUiToPreparingShow();
        }
    }

    protected void changeUiToPlayingShow() {
        if (mController != null) {
            mController.changeUiToPlayingShow();
        }
    }

    protected void changeUiToPlayingBufferingShow() {
        if (mController != null) {
            mController.changeUiToPlayingBufferingShow();
        }
    }

    protected void changeUiToPauseShow() {
        if (mController != null) {
            mController.changeUiToPauseShow();
        }
    }

    protected void changeUiToCompleteShow() {
        if (mController != null) {
            mController.changeUiToCompleteShow();
        }
    }

    protected void changeUiToError() {
        if (mController != null) {
            mController.changeUiToError();
        }
    }

    /**
     * Removing before posting keeps a single loop running; the post has no delay, so the bar
     * updates at once.
     */
    protected void startProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
    }

    /**
     * Each call restarts the countdown of mDismissControlTime ms, 2500 by default.
     */
    protected void startDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissControlTask);
        mHandler.postDelayed(mDismissControlTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissControlTask);
    }

    protected void releasePauseCover() {
        // The bitmap is recycled only while mShowPauseCover is set, but the reference is always
        // dropped.
        if (mFullPauseBitmap != null && !mFullPauseBitmap.isRecycled() && mShowPauseCover) {
            mFullPauseBitmap.recycle();
        }
        mFullPauseBitmap = null;
    }

    protected void releaseNetWorkState() {
        mNetChanged = false;
        mNetSate = "NORMAL";
    }

    /** 不是 Wi-Fi 时是否先询问再播放 */
    protected boolean isShowNetConfirm() {
        // Returns false here, so this view never asks before playing.
        return false;
    }

    /**
     * Read by the next prepareVideo; a video already running keeps its setting.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        // Stored for the next prepareVideo, which passes mSpeed to the manager; the running video
        // keeps its speed.
        mSpeed = speed;
        mSoundTouch = soundTouch;
    }

    public float getSpeed() {
        return mSpeed;
    }

    /** 为 true 时画面按视频的原始比例显示，否则铺满 */
    public void setVideoFixSize(boolean videoFixSize) {
        // Applied the next time onVideoSizeChanged runs.
        mVideoFixSize = videoFixSize;
    }

    public void setHandleDoubleClick(boolean doubleClick) {
        mHandleDoubleClick = doubleClick;
    }

    /** 双击画面 */
    protected void onDoubleClick() {
        if (mController != null) {
            // The controller receives the current state to decide what the double click does.
            mController.onDoubleClickUiToggle(mCurrentState);
        }
    }

    /** True while the media is being prepared, played, buffered or paused. */
    public boolean isInPlayingState() {
        // With the constants above, states 1, 2, 3 and 5 count; -1, 0, 6 and 7 don't.
        return mCurrentState >= CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getDuration() {
        // Returns 0 when the manager plays for another view.
        return isCurrentMediaListener() ? getGSYVideoManager().getDuration() : 0;
    }

    @Override
    public String getDurationText() {
        return CommonUtil.stringForTime(getDuration());
    }

    @Override
    public void setMute(boolean isMute) {
        getGSYVideoManager().setNeedMute(isMute);
    }

    @Override
    public void onStartClick() {
        // Playing pauses; paused resumes without seeking, because the player kept its position;
        // preparing and buffering ignore the tap; any other state (-1, normal, complete, error)
        // starts over through startPlayLogic.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    @Override
    public void onTouchSeeBarActionDown() {
        // Both timers stop while the finger is on the bar, so the progress task doesn't move the
        // thumb under it.
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onTouchSeeBarActionMove() {
        cancelProgressTimer();
    }

    @Override
    public void onTouchSeeBarActionUp() {
        // Releasing the bar only restarts the hide countdown; onStopTrackingTouch restarts the
        // progress timer.
        startDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            // Example: progress 30 of max 100 on a 200000 ms video gives 30 * 200000 / 100 = 60000
            // ms; Math.max keeps a max of 0 from dividing by zero.
            long time = seekBar.getProgress() * getDuration() / Math.max(1, seekBar.getMax());
            getGSYVideoManager().seekTo(time);
        }
        // The progress timer restarts even when no seek was made.
        startProgressTimer();
    }

    @Override
    public void onPrepared() {
        // A late callback is ignored unless the view is still preparing, for example after release
        // or another setUp.
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl);
        }
        // Pausing here skips start entirely and consumes the pause request, so the next resume
        // starts normally.
        if (!mStartAfterPrepared || mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        getGSYVideoManager().start();
        // The seek comes after start, and only once.
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        // mHadPlay must be set before buffering can be shown, since onInfo checks it.
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        startDismissControlViewTimer();
    }

    @Override
    public void onAutoCompletion() {
        // Unlike onCompletion, this keeps the picture and the manager, and only gives up audio
        // focus.
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    @Override
    public void onCompletion() {
        // Also sent when another view takes the manager in prepareVideo; removing the TextureView
        // takes the picture away from this view.
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        // The player is released only when it still plays for this view.
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // For what 701 the current state is saved, and buffering is shown only after a first play
        // and outside the preparing, normal and -1 states; for 702 the saved state comes back
        // under the same conditions, so buffering that began while paused returns to paused.
        if (what == 701) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == 702) {
            if (mBackUpPlayingBufferState != -1 && mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(mBackUpPlayingBufferState);
            }
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onVideoSizeChanged() {
        int width = getGSYVideoManager().getCurrentVideoWidth();
        int height = getGSYVideoManager().getCurrentVideoHeight();
        // Acts only with fix size on, a known video size and a laid-out view.
        if (mTextureView == null || width <= 0 || height <= 0 || !mVideoFixSize || getWidth() == 0) {
            return;
        }
        // Uses the smaller ratio, so the whole video fits and stays centred. Example: a 1080x1920
        // view and a 1920x1080 video give min(0.5625, 1.777) = 0.5625, so the picture is 1080x607.
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        ViewGroup.LayoutParams lp = mTextureView.getLayoutParams();
        lp.width = (int) (width * scale);
        lp.height = (int) (height * scale);
        ((LayoutParams) lp).gravity = android.view.Gravity.CENTER;
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void onVideoPause() {
        // While preparing, the flag asks onPrepared to pause instead of starting.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        // The position is saved before the pause; nothing changes if the manager isn't playing.
        if (getGSYVideoManager().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        // Cleared first, so a resume during preparing lets onPrepared start normally.
        mPauseBeforePrepared = false;
        // Acts only in the pause state: it seeks back when asked and the saved position is above
        // 0, then starts.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (seek && mCurrentPosition > 0) {
                getGSYVideoManager().seekTo(mCurrentPosition);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each new SurfaceTexture gets its own Surface, which goes to the manager only while this
        // view owns it, and to the controller in any case.
        mSurface = new Surface(surface);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(mSurface);
        }
        if (mController != null) {
            mController.onSurfaceUpdate(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Passes the stored Surface, not the SurfaceTexture; returning true lets the TextureView
        // release its SurfaceTexture.
        return onSurfaceDestroyed(mSurface);
    }

    /** 画面的 Surface 没有了：管理器不再向它输出 */
    public boolean onSurfaceDestroyed(Surface surface) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setDisplay(null);
        }
        if (surface != null) {
            surface.release();
        }
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** 停止播放并释放播放器 */
    public void release() {
        mSaveChangeViewTIme = 0;
        if (isCurrentMediaListener()) {
            // The listener is cleared before the release, so no manager callbacks come back to
            // this view.
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().releaseMediaPlayer();
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        if (mController != null) {
            mController.release();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
