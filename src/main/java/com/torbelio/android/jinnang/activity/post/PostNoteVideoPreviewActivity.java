/*
 * Plays the video of a MediaModel passed in the intent and lets the user pick a new cover frame
 * for it. initData reads the model's compressed video path, initContentView sets up a looping
 * player with a close control and starts playback, and onPause, onResume and onDestroy keep the
 * player in step with the activity. When a result for request code 165 brings back a new model,
 * the activity finishes at once and finish() hands that model to its caller as RESULT_OK under
 * "localMedias". Closing without a new cover sets no result here.
 */
package com.torbelio.android.jinnang.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.video.PostVideoController;
import com.torbelio.camera.framework.MediaEditor;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.lib.mediaplayer.manager.GSYVideoManager;
import com.torbelio.lib.mediaplayer.video.SimpleMediaPlayerView;

public class PostNoteVideoPreviewActivity extends BaseUiActivity {

    /**
     * Stays null when the intent lacks the model, its video model or its video, and then nothing
     * is played.
     */
    private String mVideoPath;//经过压缩的视频路径
    private SimpleMediaPlayerView mVideoPlayer;
    private TextView mSelectCover;
    private MediaModel mMediaModel;

    /**
     * Set only by a successful cover result; finish() checks it to decide whether to return
     * mMediaModel to the caller.
     */
    private boolean changedVideoCover;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_video_preview);
    }

    /**
     * The caller gets the model back in its own onActivityResult under the same requestCode, with
     * extra "localMedias", only when the cover was changed.
     */
    public static void startActivityForResult(int requestCode, Activity context, MediaModel mediaModel) {
        Intent intent = new Intent();
        intent.putExtra("media", mediaModel);
        intent.setClass(context, PostNoteVideoPreviewActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only code 165 is handled; a missing "localMedias" model, a canceled result or null
            // data leaves the model as it was and keeps the screen open.
            if (requestCode == 165) {
                MediaModel mediaModel = data.getParcelableExtra("localMedias");
                if (mediaModel != null) {
                    changedVideoCover = true;
                    this.mMediaModel = mediaModel;
                    // Closing right away sends the new model back through the override of finish()
                    // below.
                    finish();
                }
            }
        }
    }

    @Override
    public void finish() {
        if (changedVideoCover) {
            Intent intent=new Intent();
            intent.putExtra("localMedias", mMediaModel);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mVideoPlayer is assigned in initContentView, so this relies on that setup having already
        // run.
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mMediaModel = getIntent().getParcelableExtra("media");
            // Each level of the chain is checked because any of them may be null, and the
            // compressed path is read only when all are present.
            if (mMediaModel != null && mMediaModel.getVideoModel() != null && mMediaModel.getVideoModel().getVideo()!=null) {
                mVideoPath = mMediaModel.getVideoModel().getVideo().getCompressPath();
            }
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setStatusBarColorResource(R.color.black);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mVideoPlayer = findViewById(R.id.videoView);
        mSelectCover = findViewById(R.id.tvSelectCover);
        // The controller's close icon goes through finish(), so closing this way still returns a
        // changed cover.
        PostVideoController controller=new PostVideoController(this,mVideoPlayer);
        controller.getIvClose().setOnClickListener(view -> {
            finish();
        });
        mVideoPlayer.setController(controller);
        mVideoPlayer.setMute(false);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setVideoFixSize(false);
        // initContentView starts playback only if initData has already filled mVideoPath; with an
        // empty path the player stays idle but the cover button still works.
        if (TextUtil.isNotEmpty(mVideoPath)) {
            mVideoPlayer.setUp(mVideoPath, true, null, null, "");
            mVideoPlayer.startPlayLogic();
        }
        // mMediaModel is passed to the frame picker as it stands, which can be null when the
        // intent carried no model.
        mSelectCover.setOnClickListener(view -> {
            //替换封面
            MediaEditor.getSingleInstance().setPublishClass(PostNoteActivity.class,null)
                    .externalVideoFrame(this, mMediaModel);
        });
    }
}
