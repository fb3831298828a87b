/*
 * Picks a cover frame for a video taken from the MediaModel passed in the intent. A worker thread
 * extracts FRAME_COUNT frames and reports each saved frame through frameHandler on the main
 * thread. The handler adds each frame to both the thumbnail strip and the SelectFrameView laid
 * over it. Pressing Next asks the select view for the chosen frame, stores it and its time on the
 * VideoModel, and opens the publish screen. onDestroy stops extraction, drops queued messages and
 * deletes the thumbnail folder, in that order.
 */
package com.torbelio.camera.framework.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.video_trim.utils.ExtractFrameWorkThread;
import com.android.library.video_trim.utils.UIUtils;
import com.android.library.video_trim.utils.VideoEditInfo;
import com.android.library.video_trim.utils.VideoUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.selector.FinishEditMediaEvent;
import com.torbelio.camera.framework.MediaEditor;
import com.torbelio.camera.framework.R;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;
import com.torbelio.camera.framework.view.BaseMediaEditActivity;
import com.torbelio.camera.framework.widget.SelectFrameView;

import java.io.File;

/**
 * 为已有的视频重选封面：从视频中抽出一排帧，拖动选框选一帧作封面，再交给发布页。
 */
public class VideoEditActivity extends BaseMediaEditActivity implements View.OnClickListener {
    /**
     * This is the number of frames extracted and also the divisor that sets the cell width.
     */
    private static final int FRAME_COUNT = 10;

    private ExtractFrameWorkThread extractFrameWorkThread;
    private SelectFrameView selectFrameView;
    private TrimVideoAdapter thumbAdapter;
    private String thumbnailDir;
    /**
     * The handler is bound to the main looper, so frames reported by the worker thread touch the
     * adapter and views only on the UI thread.
     */
    private final Handler frameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other message type is ignored, as is any message that arrives while
            // selectFrameView has not been created.
            if (msg.what == ExtractFrameWorkThread.MSG_SAVE_SUCCESS && selectFrameView != null) {
                VideoEditInfo info = (VideoEditInfo) msg.obj;
                thumbAdapter.addItemVideoInfo(info);
                selectFrameView.addItemVideoInfo(info);
            }
        }
    };

    /**
     * The extra key must match the one onCreate reads; R.anim.a5 is the enter animation, and 0
     * means the caller gets no exit animation.
     */
    public static void startActivity(Activity activity, MediaModel mediaModel) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("localMedias", mediaModel);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.a5, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        mediaModel = getIntent().getParcelableExtra("localMedias");
        // Without a video, the screen closes before any view or thread is set up, so onDestroy
        // finds extractFrameWorkThread and thumbnailDir still null.
        if (mediaModel == null || mediaModel.getVideoModel() == null || mediaModel.getVideoModel().getVideo() == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.topbarTitle)).setText(getString(R.string.add_vedio));
        findViewById(R.id.leftBack).setOnClickListener(this);
        findViewById(R.id.nextStepButton).setOnClickListener(this);

        int margin = UIUtils.dp2Px(16, this);
        // Ten cells share the screen width minus both margins, and the integer division drops the
        // remainder; with a 1080 px screen and a 48 px margin, (1080 - 96) / 10 gives 98 px.
        int itemWidth = (UIUtils.getScreenWidth(this) - margin * 2) / FRAME_COUNT;
        int itemHeight = UIUtils.dp2Px(62, this);
        RecyclerView thumbs = findViewById(R.id.video_thumb_listview);
        thumbs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbAdapter = new TrimVideoAdapter(this, itemWidth);
        thumbs.setAdapter(thumbAdapter);

        // The select view is sized itemWidth times FRAME_COUNT so that it covers exactly the strip
        // of cells beneath it.
        selectFrameView = new SelectFrameView(this, null, itemWidth, itemHeight);
        selectFrameView.setupWithPreview((ImageView) findViewById(R.id.previewImage));
        ((FrameLayout) findViewById(R.id.container)).addView(selectFrameView,
                new FrameLayout.LayoutParams(itemWidth * FRAME_COUNT, itemHeight));

        LocalMedia video = mediaModel.getVideoModel().getVideo();
        // The compressed file is used when one exists; otherwise the original path is used.
        String path = !TextUtils.isEmpty(video.getCompressPath()) ? video.getCompressPath() : video.getPath();
        thumbnailDir = VideoUtil.getSaveEditThumbnailDir(this);
        // Frames are taken between 0 and the full duration, FRAME_COUNT of them at cell size,
        // written into thumbnailDir and posted to frameHandler.
        extractFrameWorkThread = new ExtractFrameWorkThread(itemWidth, itemHeight, frameHandler, path, thumbnailDir,
                0, video.getDuration(), FRAME_COUNT);
        extractFrameWorkThread.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBack) {
            finish();
        } else if (id == R.id.nextStepButton) {
            // The chosen frame's file and its time arrive through the callback, and only then does
            // publishing start.
            selectFrameView.getFrame(new SelectFrameView.Callback() {
                @Override
                public void source(String path, long time) {
                    publish(path, time);
                }
            });
        }
    }

    private void publish(String framePath, long time) {
        // inJustDecodeBounds makes the decode read only the image size, without loading pixels;
        // outWidth and outHeight then become the LocalMedia dimensions.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(framePath, options);
        VideoModel videoModel = mediaModel.getVideoModel();
        videoModel.setFisrtFrame(new LocalMedia(framePath, 0, PictureMimeType.ofImage(), ".JPEG", options.outWidth, options.outHeight));
        videoModel.setFrameTime(time);
        // A FinishEditMediaEvent is posted before the publish class configured on MediaEditor is
        // opened with the updated model under the same extra key.
        RxBus.getDefault().post(new FinishEditMediaEvent());
        Intent intent = new Intent(this, MediaEditor.getSingleInstance().getPublishClass());
        intent.putExtra("localMedias", mediaModel);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (extractFrameWorkThread != null) {
            // The worker is stopped before the queued messages are removed, so no frame saved
            // afterwards reaches the adapters of a destroyed screen.
            extractFrameWorkThread.stopExtract();
        }
        frameHandler.removeCallbacksAndMessages(null);
        if (thumbnailDir != null) {
            VideoUtil.deleteFile(new File(thumbnailDir));
        }
        super.onDestroy();
    }
}
