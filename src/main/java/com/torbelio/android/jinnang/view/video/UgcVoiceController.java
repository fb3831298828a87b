/*
 * A compact controller for voice clips. It inflates its layout and maps each playback-state hook
 * to showing the play icon, the loading spinner or an animated wave, and it shows the remaining
 * time while playing. A tap starts playback through the attached player, logs a
 * "contentClickPlayVoice" event with the post data from setEventInfo, and notifies
 * UgcManagerHandler. After a tap, the next switch to playing checks the music stream volume and
 * shows a toast when it is zero.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcMediaClickEventInfo;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.lib.mediaplayer.utils.CommonUtil;
import com.torbelio.lib.mediaplayer.video.base.BaseControllerView;
import com.torbelio.lib.mediaplayer.video.base.ControlMedia;

import java.lang.reflect.Field;

public class UgcVoiceController extends BaseControllerView {

    private FrescoImageView     mIvPlay;
    private TextView            mTvTime;
    private VoiceWaveViewTest   mWaveView;
    private ProgressBar         mProgressBar;
    private RelativeLayout      mRlPlayStatusIcons;

    /**
     * Created here and never reassigned, so the null check in the click listener always passes.
     * Until setEventInfo is called, events carry the bean's default field values.
     */
    private UgcMediaClickEventInfo mEventInfo = new UgcMediaClickEventInfo();

    /**
     * Set by a tap and cleared only in changeUiToPauseShow. A resume that does not come from a tap
     * therefore skips the volume check.
     */
    private boolean showVoiceToast;

    /**
     * Kept so normal, reset and complete can put back the total duration after setProgressAndTime
     * has replaced the text with the remaining time.
     */
    private String              mVoiceDuration;

    public UgcVoiceController(Context context, ControlMedia controlMedia) {
        super(context, controlMedia);
    }

    @Override
    protected View initContentView(Context context) {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied at this
        // point.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_ugc_detail_voice_controller, null);

        mIvPlay = (FrescoImageView) view.findViewById(R.id.ivPlay);
        mTvTime = (TextView) view.findViewById(R.id.tvTime);
        mWaveView = (VoiceWaveViewTest) view.findViewById(R.id.waveView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mRlPlayStatusIcons = (RelativeLayout) view.findViewById(R.id.rlPlayStatus);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no player view, a tap only notifies UgcManagerHandler: nothing plays and no
                // event is logged.
                if (getVideoView() != null) {
                    showVoiceToast = true;
                    getVideoView().onStartClick();

                    if (mEventInfo != null) {
                        QyerAgent.onQyEvent("contentClickPlayVoice",
                                new QyerAgent.QyEvent("postid", mEventInfo.postId),
                                new QyerAgent.QyEvent("pos", mEventInfo.position),
                                new QyerAgent.QyEvent("reco_id", mEventInfo.recoId));
                    }
                }
                UgcManagerHandler.onVoiceClick();
            }
        });
        return view;
    }

    /**
     * The tap toggle, double-tap toggle and hide hooks are left empty, so the base controller's
     * toggle and hide behavior never runs here.
     */
    @Override
    public void onClickUiToggle(int from) {
        // 不处理这个
    }

    @Override
    public void onDoubleClickUiToggle(int from) {
        // 不处理这个
    }

    @Override
    public void hide(int from) {
        // 不处理这个
    }

    @Override
    protected int getThumbId() {
        // The layout has no thumbnail or seek bar, so both id hooks return 0.
        return 0;
    }

    @Override
    protected int getSeekBarId() {
        return 0;
    }

    private void showVoiceToast() {

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // A null AudioManager or a volume above zero skips the toast entirely.
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            trySetToastImg();
        }
    }

    private void trySetToastImg() {
        try {
            // 通过反射获取com.joy.utils.ToastUtil的sToast字段
            Class toastUtilClass = Class.forName("com.ixletro.utils.ToastUtil");

            // The static sToast field is read by reflection; the argument to get is ignored for
            // static fields. If the class or field is missing, or sToast is null so getView
            // throws, the catch still shows the plain text toast.
            Field field = toastUtilClass.getDeclaredField("sToast");
            field.setAccessible(true);
            Toast toast = (Toast) field.get(toastUtilClass);
            if (toast.getView() instanceof TextView) {
                TextView viewById = (TextView) toast.getView();
                // Puts a mute icon on the right of the toast text with 1dp padding.
                viewById.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getDrawable(R.drawable.ic_video_ugc_voice_mute), null);
                viewById.setCompoundDrawablePadding(DensityUtil.dip2px(1));

                // The icon is removed when the view leaves its window, so a toast view reused for
                // a later message does not keep it.
                MyWindowAttachListener listener = new MyWindowAttachListener(viewById);
                viewById.getViewTreeObserver().addOnWindowAttachListener(listener);
            }

            ToastUtil.showToast("请调大音量后播放");
        } catch (Exception e) {
            e.printStackTrace();
            // 出错走默认弹窗
            ToastUtil.showToast("请调大音量后播放");
        }
    }

    class MyWindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
        TextView textView;

        MyWindowAttachListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onWindowAttached() {

        }

        @Override
        public void onWindowDetached() {
            // Clears the icon and padding, then unregisters itself so each listener cleans up
            // once.
            if (textView != null) {
                textView.setCompoundDrawables(null, null, null, null);
                textView.setCompoundDrawablePadding(0);
                textView.getViewTreeObserver().removeOnWindowAttachListener(this);
            }
        }
    }

    public void setEventInfo(String pos, String postId, String recoId) {
        mEventInfo.position = pos;
        mEventInfo.postId= postId;
        mEventInfo.recoId= recoId;
    }


    public void setDuration(String duration) {
        mVoiceDuration = duration;
        if (mTvTime != null) {
            mTvTime.setText(duration);
        }
    }

    @Override
    public void changeUiToNormal() {
        // Normal, pause, error and complete share one layout: the icon row with the play button
        // shown, and the spinner and wave hidden.
        ViewUtil.goneView(mWaveView);
        ViewUtil.showView(mRlPlayStatusIcons);
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);
        mWaveView.stopWaveAnim();

        // Normal also puts back the total duration text.
        mTvTime.setText(mVoiceDuration);
    }

    @Override
    public void changeUiToPreparingShow() {

        // Preparing keeps the icon row but swaps the play button for the spinner.
        ViewUtil.goneView(mWaveView);
        ViewUtil.showView(mRlPlayStatusIcons);
        ViewUtil.goneView(mIvPlay);
        ViewUtil.showView(mProgressBar);
    }

    @Override
    public void changeUiToPlayingShow() {

        // The volume check runs before the layout switch.
        if (showVoiceToast) {
            showVoiceToast();
        }

        // Playing hides the whole icon row, spinner included, and shows only the animated wave.
        ViewUtil.goneView(mRlPlayStatusIcons);
        ViewUtil.showView(mWaveView);

        mWaveView.startWaveAnimAuto();
    }

    @Override
    public void changeUiToPauseShow() {

        ViewUtil.goneView(mWaveView);
        ViewUtil.showView(mRlPlayStatusIcons);
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);
        mWaveView.stopWaveAnim();

        showVoiceToast = false;
    }

    @Override
    public void changeUiToError() {
        ViewUtil.goneView(mWaveView);
        ViewUtil.showView(mRlPlayStatusIcons);
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {

    }

    @Override
    public void changeUiToCompleteShow() {
        ViewUtil.goneView(mWaveView);
        ViewUtil.showView(mRlPlayStatusIcons);
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);
        mWaveView.stopWaveAnim();
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // Shows the remaining time. For example, totalTime 30 and currentTime 12 display
        // stringForTimeSecond(18). The progress arguments are ignored.
        if (mTvTime != null)
            mTvTime.setText(CommonUtil.stringForTimeSecond(totalTime - currentTime));
    }

    @Override
    public void resetProgressAndTime() {
        // Reset and completion both show the text from setDuration, which is null if setDuration
        // was never called.
        if (mTvTime != null)
            mTvTime.setText(mVoiceDuration);
    }

    @Override
    public void completeProgress() {
        if (mTvTime != null)
            mTvTime.setText(mVoiceDuration);
    }

}
