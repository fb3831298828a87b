/*
 * Overlay controller for a player view that shows or hides the play icon, spinner, voice toggle,
 * fullscreen button and thumbnail for each state callback from BaseControllerView. Mute is stored
 * by UgcManagerHandler in one of two settings, chosen by whether the host activity is
 * MainActivity. asyncPlayerAndDrawableMute reads that setting, swaps the icon only when it
 * changes, and applies it to the video view. The time text shows the remaining time during
 * playback and the stored duration otherwise. A tap starts playback, logs an analytics event and
 * may once show a mobile-data toast.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.util.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.bean.post.UgcMediaClickEventInfo;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.lib.mediaplayer.utils.CommonUtil;
import com.torbelio.lib.mediaplayer.video.base.BaseControllerView;
import com.torbelio.lib.mediaplayer.video.base.ControlMedia;

public class MyVideoController extends BaseControllerView {
    public static final String TAG = "MyVideoController";
    private FrescoImageView mIvPlay;
    private FrescoImageView mIvThumb;//缩略图
    private FrescoImageView mIvFullScreen;
    private FrescoImageView mIvVoice;
    private ProgressBar mProgressBar;
    private TextView mTvTime;

    private ConstraintLayout mClVoice;
    private String mDuration;
    /**
     * Used only in log messages.
     */
    private int mCurrentPosition;
    private QaConfirmDialog mConfirmDialog;
    private UgcMediaClickEventInfo mEventInfo;
    private OnDoubleClickListener mLisn;
    /**
     * Last icon resource set on mIvVoice. It starts at 0, so the first sync always sets an icon;
     * later syncs skip reloading an unchanged one.
     */
    private int mCurrentVoiceDrawable;

    public MyVideoController(Context context, ControlMedia media) {
        super(context, media);
        mEventInfo = new UgcMediaClickEventInfo();
    }

    public void setCurrentPosition(int position) {
        this.mCurrentPosition = position;
    }

    @Override
    protected View initContentView(Context context) {
        // The layout must contain all these ids, because several later methods use mTvTime and
        // other fields without null checks.
        View view = inflateView(R.layout.view_ugc_detail_video_controller);
        mIvPlay = view.findViewById(R.id.ivPlay);
        mIvFullScreen = view.findViewById(R.id.ivFullScreen);
        mProgressBar = view.findViewById(R.id.progressBar);
        mTvTime = view.findViewById(R.id.tvTime);
        mClVoice = view.findViewById(R.id.clVoice);
        mIvVoice = view.findViewById(R.id.ivVoice);
        mIvThumb = view.findViewById(R.id.ivThumb);
        mIvPlay.setImageURI(R.drawable.ic_ugc_video_play);
        mIvFullScreen.setImageURI(R.drawable.ic_ugc_video_fullscreen);
        // Syncs once at creation so the icon and the player match the stored setting before any
        // state callback.
        asyncPlayerAndDrawableMute();
        mClVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored setting and stores its inverse; setMute then resyncs the icon
                // and the player.
                boolean currentMute = isMute();
                LogMgr.w("mute_log", "currentMute_onClick = " + currentMute);
                setMute(!currentMute);
            }
        });
        return view;
    }


    private void asyncPlayerAndDrawableMute() {
        final boolean isMute = isMute();
        if (isMute) {
            if (mCurrentVoiceDrawable != R.drawable.ic_video_ugc_voice_mute) {
                mIvVoice.setImageURI(R.drawable.ic_video_ugc_voice_mute);
                mCurrentVoiceDrawable = R.drawable.ic_video_ugc_voice_mute;
            }
        } else {
            if (mCurrentVoiceDrawable != R.drawable.ic_video_ugc_voice) {
                mIvVoice.setImageURI(R.drawable.ic_video_ugc_voice);
                mCurrentVoiceDrawable = R.drawable.ic_video_ugc_voice;
            }
        }
        // Without a video view only the icon is updated.
        if (getVideoView() != null) {
            getVideoView().setMute(isMute);
        }
    }

    private boolean isMute() {
        // Under MainActivity the follow-video setting is used; any other host uses the general
        // video setting.
        return isMainActivity() ? UgcManagerHandler.isFollowVideoMute() : UgcManagerHandler.isVideoMute();
    }


    private boolean isMainActivity() {
        // Resolves mContext to its activity through CommonUtil before the type check.
        return CommonUtil.getActivityContext(mContext) instanceof MainActivity;
    }

    /**
     * Writes to the same setting that isMute reads, so the sync that follows sees the new value.
     */
    private void setMute(boolean isMute) {
        if (isMainActivity()) {
            UgcManagerHandler.setFollowVideoMute(isMute);
        } else {
            UgcManagerHandler.saveVideoMute(isMute);
        }
        asyncPlayerAndDrawableMute();
    }


    public View getIvFullScreen() {
        return mIvFullScreen;
    }

    public void setThumbUrl(String url) {
        if (mIvThumb != null) {
            mIvThumb.setImageURI(url);
        }
    }

    /**
     * 设置时长
     */
    public void setDuration(final String duration) {
        // Kept so the normal, reset and complete states can restore the full duration text after
        // the countdown.
        mDuration = duration;
        if (mTvTime != null) {
            mTvTime.setText(duration);
        }
    }

    /**
     * Stored for onLogEvent, which sends these values on the next tap.
     */
    public void setEventInfo(String position, String postId, String recoId) {
        mEventInfo.position = position;
        mEventInfo.postId = postId;
        mEventInfo.recoId = recoId;
    }

    public void onLogEvent() {
        if (mEventInfo != null) {
            // Sends event "contentClickPlayVideo" with postid, pos and reco_id taken from the last
            // setEventInfo call.
            QyerAgent.onQyEvent("contentClickPlayVideo", new QyerAgent.QyEvent("postid", mEventInfo.postId), new QyerAgent.QyEvent("pos", mEventInfo
                    .position), new QyerAgent.QyEvent("reco_id", mEventInfo.recoId));
        }
    }

    @Override
    protected int getThumbId() {
        // Gives the base class 0 for the thumbnail and seek bar ids; this controller shows and
        // hides its own thumbnail through mIvThumb.
        return 0;
    }

    @Override
    protected int getSeekBarId() {
        return 0;
    }

    @Override
    public void changeUiToNormal() {
        // Normal shows the thumbnail again, restores the duration text and resyncs mute.
        LogMgr.w(TAG, "changeUiToNormal, position = " + mCurrentPosition);
        ViewUtil.goneView(mProgressBar);
        ViewUtil.showView(mIvPlay);
        ViewUtil.showView(mClVoice);
        ViewUtil.showView(mIvFullScreen);
        ViewUtil.showView(mIvThumb);
        mTvTime.setText(mDuration);
        asyncPlayerAndDrawableMute();
    }

    @Override
    public void changeUiToPreparingShow() {
        // Preparing and buffering swap the play icon for the spinner and leave the thumbnail as it
        // is.
        LogMgr.w(TAG, "changeUiToPreparingShow, position = " + mCurrentPosition);
        ViewUtil.showView(mProgressBar);
        ViewUtil.goneView(mIvPlay);
        ViewUtil.showView(mClVoice);
        ViewUtil.showView(mIvFullScreen);
    }

    @Override
    public void changeUiToPlayingShow() {
        LogMgr.w(TAG, "changeUiToPlayingShow, position = " + mCurrentPosition);
        ViewUtil.goneView(mProgressBar);
        ViewUtil.goneView(mIvPlay);
        ViewUtil.showView(mClVoice);
        ViewUtil.showView(mIvFullScreen);
        asyncPlayerAndDrawableMute();
    }

    @Override
    public void changeUiToPauseShow() {
        LogMgr.w(TAG, "changeUiToPauseShow, position = " + mCurrentPosition);
        ViewUtil.goneView(mProgressBar);
        ViewUtil.showView(mIvPlay);
        ViewUtil.showView(mClVoice);
        ViewUtil.showView(mIvFullScreen);
        asyncPlayerAndDrawableMute();
    }

    @Override
    public void changeUiToError() {
        // Like normal, but the time text and the mute sync are left untouched.
        LogMgr.w(TAG, "changeUiToError, position = " + mCurrentPosition);
        ViewUtil.goneView(mProgressBar);
        ViewUtil.showView(mIvPlay);
        ViewUtil.showView(mClVoice);
        ViewUtil.showView(mIvFullScreen);
        ViewUtil.showView(mIvThumb);
    }

    @Override
    public void changeUiToCompleteShow() {
        LogMgr.w(TAG, "changeUiToCompleteShow, position = " + mCurrentPosition);
        ViewUtil.goneView(mProgressBar);
        ViewUtil.showView(mIvPlay);
        ViewUtil.showView(mClVoice);
        ViewUtil.showView(mIvFullScreen);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        LogMgr.w(TAG, "changeUiToPlayingBufferingShow, position = " + mCurrentPosition);
        ViewUtil.showView(mProgressBar);
        ViewUtil.goneView(mIvPlay);
        ViewUtil.showView(mClVoice);
        ViewUtil.showView(mIvFullScreen);
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mTvTime != null) {
            // Counts down: the value passed is total minus current, so a total of 90 and a current
            // of 30 pass 60 to stringForTimeSecond.
            mTvTime.setText(CommonUtil.stringForTimeSecond(totalTime - currentTime));
        }
    }

    @Override
    public void resetProgressAndTime() {
        mTvTime.setText(mDuration);
    }

    @Override
    public void completeProgress() {
        mTvTime.setText(mDuration);
    }

    /**
     * Left empty, so controls are never hidden here.
     */
    @Override
    public void hide(int changeToControlState) {
    }

    @Override
    public void onDoubleClickUiToggle(int state) {
        if (mLisn != null) {
            mLisn.onDoubleClick();
        }
    }

    @Override
    public void onClickUiToggle(int state) {
        // For any state other than 2, off Wi-Fi and with the shared flag still set, the notice is
        // shown. Playback is requested either way.
        if (state != 2) {
            if (!DeviceUtil.isWifiNetWork() && UgcManagerHandler.needShowNotWifiDialog) {
                showWifiNoticeDialog();
            }
        }
        // Playback start and the analytics event both need an attached video view.
        if (getVideoView() != null) {
            getVideoView().onStartClick();
            onLogEvent();
        }
    }

    @Override
    public void onSurfaceUpdate(Surface surface) {
        super.onSurfaceUpdate(surface);
        // Posted on mIvThumb with a 10 ms delay, so the thumbnail is hidden on the UI thread after
        // the surface update.
        mIvThumb.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtil.goneView(mIvThumb);
            }
        }, 10);
    }

    /**
     * Shows a toast, not a dialog, and clears the static flag, so later taps in any controller
     * skip it until the flag is set again.
     */
    private void showWifiNoticeDialog() {
        ToastUtil.showToast("流量播放中，可以去设置关闭哦");
        UgcManagerHandler.needShowNotWifiDialog = false;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.mLisn = listener;

    }

    /**
     * Called from onDoubleClickUiToggle when a listener is set.
     */
    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
