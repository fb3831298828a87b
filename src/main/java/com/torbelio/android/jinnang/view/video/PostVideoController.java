/*
 * Minimal full-screen controller with only a play icon, a loading spinner and a close button. The
 * caller attaches handling to the close button through getIvClose. The spinner shows while
 * preparing or buffering, and the play icon shows in the normal, paused, error and complete
 * states. Neither shows while playing. A tap runs the base handling and then asks the video view
 * to start. Progress, time, hide and double-tap callbacks do nothing.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.lib.mediaplayer.video.base.BaseControllerView;
import com.torbelio.lib.mediaplayer.video.base.ControlMedia;

public class PostVideoController extends BaseControllerView {
    private FrescoImageView mIvPlay;
    private ProgressBar mProgressBar;
    private ImageView mIvClose;

    public PostVideoController(Context context, ControlMedia media) {
        super(context, media);
    }


    @Override
    protected View initContentView(Context context) {
        View view = inflateView(R.layout.view_post_note_full_video_controller);
        mIvPlay = view.findViewById(R.id.ivPlay);
        mIvClose = view.findViewById(R.id.ivClose);
        mProgressBar = view.findViewById(R.id.progressBar);
        mIvPlay.setImageURI(R.drawable.ic_ugc_video_play);
        // mIvClose is a plain ImageView, so its icon is set as a background resource.
        mIvClose.setBackgroundResource(R.drawable.ic_album_left_close);
        return view;
    }

    @Override
    protected int getThumbId() {
        // Gives the base class 0 for the thumbnail and seek bar ids; this layout's only views are
        // the play icon, spinner and close button.
        return 0;
    }

    @Override
    protected int getSeekBarId() {
        return 0;
    }

    /**
     * No click listener is set here; the caller attaches close handling.
     */
    public ImageView getIvClose() {
        return mIvClose;
    }


    @Override
    public void changeUiToNormal() {
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);
    }

    @Override
    public void changeUiToPreparingShow() {
        ViewUtil.goneView(mIvPlay);
        ViewUtil.showView(mProgressBar);
    }

    @Override
    public void changeUiToPlayingShow() {
        ViewUtil.goneView(mIvPlay);
        ViewUtil.goneView(mProgressBar);
    }

    @Override
    public void changeUiToPauseShow() {
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);
    }

    @Override
    public void changeUiToError() {
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);

    }

    @Override
    public void changeUiToCompleteShow() {
        ViewUtil.showView(mIvPlay);
        ViewUtil.goneView(mProgressBar);

    }

    @Override
    public void onClickUiToggle(int state) {
        // Unlike MyVideoController, the base tap handling runs before onStartClick, which is
        // skipped when no video view is attached.
        super.onClickUiToggle(state);
        if (getVideoView() != null) {
            getVideoView().onStartClick();
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        ViewUtil.goneView(mIvPlay);
        ViewUtil.showView(mProgressBar);
    }


    @Override
    public void hide(int changeToControlState) {
    }

    @Override
    public void onDoubleClickUiToggle(int state) {

    }

    @Override
    public void resetProgressAndTime() {

    }

    @Override
    public void completeProgress() {

    }


    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {

    }
}
