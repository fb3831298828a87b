/*
 * Lets the user choose a segment of a local video, preview it, cut it and compress it, then passes
 * the result to a publishing screen. An IjkExo2MediaPlayer renders into a TextureView. Under it
 * sit a horizontal thumbnail strip, filled by ExtractFrameWorkThread through MainHandler, and a
 * RangeSeekBar. Scrolling the strip shifts the time window by scrollPos, and the bar picks offsets
 * inside that window. leftProgress and rightProgress hold the chosen absolute range in
 * milliseconds, shared by playback looping, the position indicator and trimming. The next button
 * cuts the range, the cut file is compressed, and the compressed file is wrapped into a MediaModel
 * and sent on.
 */
package com.torbelio.android.jinnang.activity.editmedia.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.video_trim.utils.ExtractFrameWorkThread;
import com.android.library.video_trim.utils.ExtractVideoInfoUtil;
import com.android.library.video_trim.utils.FileUtil;
import com.android.library.video_trim.utils.UIUtils;
import com.android.library.video_trim.utils.VideoEditInfo;
import com.android.library.video_trim.utils.VideoUtil;
import com.android.library.video_trim.widget.RangeSeekBar;
import com.android.library.video_trim.widget.VideoThumbSpacingItemDecoration;
import com.rentalor.util.ToastUtil;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.selector.FinishEditMediaEvent;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherEditActivity;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.camera.framework.MediaEditor;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;
import com.torbelio.camera.framework.entity.SearchUgcItem;
import com.torbelio.camera.framework.entity.TextUtil;
import com.torbelio.lib.mediaplayer.listener.OnMediaEventListener;
import com.torbelio.lib.mediaplayer.media.IjkExo2MediaPlayer;
import com.torbelio.lib.mediaplayer.media.QyerMediaPlayer;
import com.torbelio.library.qycamera.base.widget.LoadingUtil;
import com.torbelio.richtext.RichItemBean;

import io.microshow.rxffmpeg.QyerCompress;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own next button, back button and video area; onClick
 * dispatches on the view id.
 */
public class TrimVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shortest range, in milliseconds, the RangeSeekBar lets the user select.
     */
    private static final long MIN_CUT_DURATION = 3000L;
    /**
     * Number of thumbnail slots that fit across the visible strip width; one slot is mMaxWidth /
     * 10 pixels wide.
     */
    private static final int MAX_COUNT_RANGE = 10;
    private static final String TAG = TrimVideoActivity.class.getSimpleName();
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Longest selectable range in milliseconds, read from the MediaEditor singleton's parameters
     * when the activity object is constructed.
     */
    private long MAX_CUT_DURATION = MediaEditor.getSingleInstance().getParam().getMAX_CUT_DURATION();
    /**
     * Static, so it is shared by every instance; init sets it to 56dp in pixels and it serves as
     * the strip's side inset and the indicator's left offset.
     */
    private static int MARGIN;
    RecyclerView mRecyclerView;
    TextureView mSurfaceView;
    View mViewTrimIndicator;
    ImageView mIvPosition;
    TextView mTvShootTip;
    LinearLayout mLlTrimContainer;
    private String mVideoPath;
    /**
     * Total video length in milliseconds, taken from the LocalMedia when one was passed, otherwise
     * from ExtractVideoInfoUtil.
     */
    private long duration;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private IjkExo2MediaPlayer mMediaPlayer;
    private TextView nextStep;
    private ImageView playButton;
    private ImageButton leftBack;
    /**
     * Absolute start of the selection in milliseconds (seek-bar minimum plus scrollPos); used for
     * seeking, looping and cutting.
     */
    private long leftProgress;
    /**
     * Absolute end of the selection in milliseconds (seek-bar maximum plus scrollPos).
     */
    private long rightProgress;
    /**
     * Millisecond offset of the visible window, derived from how far the thumbnail strip has
     * scrolled; 0 when the strip is at its start.
     */
    private long scrollPos = 0;
    /**
     * Scroll distance at the last handled scroll; smaller moves are ignored against the touch
     * slop.
     */
    private int lastScrollX;
    /**
     * True while the strip or a seek-bar thumb is being dragged; onCompletion skips the pause
     * while it is set.
     */
    private boolean isSeeking;
    private int mScaledTouchSlop;
    /**
     * Records whether the last onScrolled moved beyond the touch slop, so a scroll-state change
     * only pauses playback for real drags.
     */
    private boolean isOverScaledTouchSlop;
    /**
     * Video width and height as reported by the player once prepared; both stay 0 until then, and
     * formatWithAndHeight scales the output from them.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;
    private ValueAnimator animator;
    /**
     * Milliseconds per pixel of the whole thumbnail strip, used to turn a scroll distance into
     * scrollPos.
     */
    private float averageMsPx;//每px对应的毫秒数
    /**
     * Pixels per millisecond inside the visible window, used to place the moving position
     * indicator.
     */
    private float averagePxMs;
    private RangeSeekBar seekBar;
    /**
     * Screen width minus MARGIN on both sides, i.e. the width that shows one window of at most
     * MAX_CUT_DURATION.
     */
    private int mMaxWidth;
    LinearLayout seekBarLayout;
    /**
     * Directory for extracted thumbnails; onDestroy deletes it.
     */
    private String OutPutFileDirPath;
    private TrimVideoAdapter videoEditAdapter;
    private TextView topbarTitle;
    FrameLayout mRlVideo;
    /**
     * Encoding size for compression, computed by formatWithAndHeight and also stored in the
     * resulting LocalMedia.
     */
    private int outWidth;
    private int outHeight;
    private ExtractFrameWorkThread mExtractFrameWorkThread;

    /**
     * Passes a plain path under "video_path"; callers that put a LocalMedia under "media" instead
     * get its path and duration used.
     */
    public static void startActivity(Context context, String videoPath) {
        Intent intent = new Intent(context, TrimVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengAgent.onEvent(this, "postNewEditVideo");
        QyerAgent.onQyEvent("postNewEditVideo");
        // Registers for RxBus events so setFinishEditEvent can close this screen; onDestroy
        // unregisters.
        RxBus.getDefault().register(this);
        setContentView(R.layout.qy_activity_trim_video);
        QyerCompress.setDebug(true);
        // init must run before initView, because initView sizes the thumbnails from mMaxWidth and
        // initEditVideo reads duration and MARGIN.
        init();
        initView();
    }

    protected void init() {
        try {
            // Expects a LocalMedia under "media", or a plain path under "video_path". Any failure
            // here is only logged, which leaves the path and duration unset.
            LocalMedia localMedia = getIntent().getParcelableExtra("media");
            mVideoPath = localMedia != null ? localMedia.getPath() : getIntent().getStringExtra("video_path");
            MARGIN = UIUtils.dp2Px(56, this);

            mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
            // Reads the duration from the LocalMedia when present, to avoid probing the file
            // again.
            duration = localMedia != null ? localMedia.getDuration() : mExtractVideoInfoUtil.getVideoLength();
            mMaxWidth = UIUtils.getScreenWidth(this) - MARGIN * 2;
            mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initView() {
        mSurfaceView = findViewById(R.id.glsurfaceview);
        mTvShootTip = findViewById(R.id.video_shoot_tip);
        mRecyclerView = findViewById(R.id.video_thumb_listview);
        mIvPosition = findViewById(R.id.positionIcon);
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        mRlVideo = findViewById(R.id.layout_surface_view);
        playButton = findViewById(R.id.playButton);
        playButton.setBackgroundResource(R.drawable.ic_ugc_video_play);
        mLlTrimContainer = findViewById(R.id.ll_trim_container);
        nextStep = findViewById(R.id.nextStepButton);
        leftBack = findViewById(R.id.leftBack);
        topbarTitle = findViewById(R.id.topbarTitle);
        topbarTitle.setText(getString(R.string.add_vedio));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Each thumbnail is one tenth of the visible strip width.
        videoEditAdapter = new TrimVideoAdapter(this, mMaxWidth / MAX_COUNT_RANGE);
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        nextStep.setOnClickListener(this);
        mRlVideo.setOnClickListener(this);
        leftBack.setOnClickListener(this);
        // The player is only created once the texture surface exists, so mMediaPlayer stays null
        // until onSurfaceTextureAvailable.
        mSurfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                initMediaPlayer(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false means the TextureView does not release the SurfaceTexture
                // itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // Thumbnail extraction and seek-bar setup start here, independently of the player's
        // surface.
        initEditVideo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nextStepButton) {
            trimmerVideo();
        }
        // Checked with separate ifs rather than else-if; each id matches at most one branch.
        if (id == R.id.leftBack) {
            finish();

            overridePendingTransition(0, R.anim.a3);

        }
        if (id == R.id.layout_surface_view) {
            // Tapping the video toggles playback; this assumes the surface callback has already
            // created the player.
            if (mMediaPlayer.isPlaying()) {
                videoPause();
            } else {
                videoStart();
            }
        }
    }


    /**
     * Sizes the thumbnail strip and seek bar from the duration. Short videos (up to
     * MAX_CUT_DURATION) get 10 thumbnails that exactly fill mMaxWidth. Longer ones get duration /
     * MAX_CUT_DURATION * 10 thumbnails of the same slot width, so the strip is wider than the
     * window and scrolls. Example with mMaxWidth 900, MAX_CUT_DURATION 15000 and duration 30000:
     * surplus = 20, slot 90px, scrollX = 1800px, averageMsPx = 30000 / 1800 ≈ 16.67 ms/px,
     * rightProgress = 15000, averagePxMs = 900 / 15000 = 0.06 px/ms.
     */
    private void initEditVideo() {
        boolean isOverDuartion = false;
        long fFgoalDuration = duration;
        int scrollX = 0;
        int surplus = 0;
        if (fFgoalDuration <= MAX_CUT_DURATION) {
            surplus = MAX_COUNT_RANGE;
            scrollX = mMaxWidth;
        } else {
            // The float product is truncated to int, so a 22500ms video with a 15000ms limit gives
            // 15 thumbnails.
            surplus = (int) ((1.0f * fFgoalDuration / MAX_CUT_DURATION) * MAX_COUNT_RANGE);//不等宽
            int extraMaxWidth = mMaxWidth / MAX_COUNT_RANGE;
            scrollX = surplus * extraMaxWidth;
            isOverDuartion = true;
        }
        // The decoration receives MARGIN and the thumbnail count so the strip is inset by MARGIN.
        mRecyclerView.addItemDecoration(new VideoThumbSpacingItemDecoration(MARGIN, surplus));

        if (isOverDuartion) {


            // For long videos the bar spans only one window of MAX_CUT_DURATION; scrolling the
            // strip moves that window through the video.
            seekBar = new RangeSeekBar(this, 0l, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);


        } else {

            seekBar = new RangeSeekBar(this, 0l, fFgoalDuration);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(fFgoalDuration);

        }

        seekBar.setMin_cut_time(MIN_CUT_DURATION);//设置最小裁剪时间
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.addView(seekBar);


        LogMgr.d(TAG, "-------thumbnailsCount--->>>>" + surplus);
        LogMgr.d(TAG, "-------duration--->>>>" + duration);

        // Strip-wide ratio: total duration over the full strip width in pixels.
        averageMsPx = duration * 1.0f / scrollX * 1.0f;

        LogMgr.d(TAG, "-------rangeWidth--->>>>" + scrollX);
        LogMgr.d(TAG, "-------localMedia.getDuration()--->>>>" + duration);
        LogMgr.d(TAG, "-------averageMsPx--->>>>" + averageMsPx);

        OutPutFileDirPath = VideoUtil.getSaveEditThumbnailDir(this);

        int extraThumbNailWidth = mMaxWidth / MAX_COUNT_RANGE;
        int thumbnailHeight = UIUtils.dp2Px(62, this);

        // Extracts surplus frames between 0 and the full duration on a worker thread. Each frame
        // reaches the adapter through mUIHandler, so thumbnails appear one by one.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(
                extraThumbNailWidth, thumbnailHeight,
                mUIHandler,
                mVideoPath,
                OutPutFileDirPath,
                0, fFgoalDuration, surplus);
        mExtractFrameWorkThread.start();

        leftProgress = 0;
        // The initial selection is the whole first window, which is shown as whole seconds in the
        // tip text.
        rightProgress = isOverDuartion ? MAX_CUT_DURATION : fFgoalDuration;
        mTvShootTip.setText(getString(R.string.selected_time, rightProgress/1000+""));

        // Window ratio: the visible width over the selected span; it is computed once here, not
        // again when the range changes.
        averagePxMs = (mMaxWidth * 1.0f / (rightProgress - leftProgress));

        LogMgr.d(TAG, "------averagePxMs----:>>>>>" + averagePxMs);
    }


    /**
     * Builds the player on the given texture and requests async preparation. It then seeks to
     * leftProgress and starts playback and the polling loop right away. Exceptions from setup are
     * only logged, which leaves the player unprepared.
     */
    private void initMediaPlayer(SurfaceTexture surface) {
        mMediaPlayer = new IjkExo2MediaPlayer(this);
        try {
            mMediaPlayer.setDataSource(this, Uri.parse(mVideoPath));
            mMediaPlayer.setSurface(new Surface(surface));
            mMediaPlayer.setOnMediaEventListener(new OnMediaEventListener() {
                @Override
                public void onPrepared(QyerMediaPlayer qyerMediaPlayer) {

                    // Fits the TextureView inside mRlVideo while keeping the video's aspect ratio.
                    // Example: a 1920x1080 video (1.78) in a 1080x800 container (1.35) is wider,
                    // so it gets 1080 wide and 1080 / 1.78 ≈ 607 high.
                    ViewGroup.LayoutParams lp = mSurfaceView
                            .getLayoutParams();

                    int videoWidth = qyerMediaPlayer.getVideoWidth();
                    int videoHeight = qyerMediaPlayer.getVideoHeight();

                    float videoProportion = (float) videoWidth
                            / (float) videoHeight;

                    int screenWidth = mRlVideo.getWidth();
                    int screenHeight = mRlVideo.getHeight();
                    float screenProportion = (float) screenWidth
                            / (float) screenHeight;

                    if (videoProportion > screenProportion) {
                        lp.width = screenWidth;
                        lp.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        lp.width = (int) (videoProportion * (float) screenHeight);
                        lp.height = screenHeight;
                    }

                    mSurfaceView.setLayoutParams(lp);


                    // Kept for compression, which scales its output from these values.
                    mOriginalWidth = videoWidth;
                    mOriginalHeight = videoHeight;

                    LogMgr.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);

                }

                @Override
                public void onCompletion(QyerMediaPlayer qyerMediaPlayer) {
                    // Playback that reaches the end stops, unless a drag is in progress.
                    if (!isSeeking) {
                        videoPause();
                    }
                }

                @Override
                public boolean onError(QyerMediaPlayer qyerMediaPlayer, int i, int i1) {
                    return false;
                }

                @Override
                public boolean onInfo(QyerMediaPlayer qyerMediaPlayer, int i, int i1) {
                    return false;
                }

                @Override
                public void onVideoSizeChanged(QyerMediaPlayer qyerMediaPlayer, int i, int i1, int i2, int i3) {

                }
            });

            // Preparation is asynchronous; onPrepared later resizes the view and records the video
            // size.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.seekTo((int) leftProgress);
            videoStart();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a progress dialog, pauses playback, cuts the selected range, then hands the cut file
     * to compressVideo. Start and end are passed as whole seconds by integer division, so 9500ms
     * to 19500ms becomes 9 to 19.
     */
    private void trimmerVideo() {
        LoadingUtil.showWithPercent(this);

        videoPause();
       LogMgr.e(TAG,"trimVideo...startSecond:"+leftProgress+", endSecond:"+rightProgress);
        VideoUtil.cutVideo(mVideoPath, VideoUtil.getTrimmedVideoPath(this, "qyer/post/video/trimmedVideo", "trimmedVideo_"), leftProgress/1000, rightProgress/1000)
                .subscribe(new Observer<String>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   // The disposable goes into mDisposables so onDestroy can cancel
                                   // a running cut.
                                   subscribe(d);
                               }

                               @Override
                               public void onNext(String cutPath) {
                                   LogMgr.e(TAG,"cutVideo---onSuccess---" + cutPath);
                                   compressVideo(cutPath);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   LogMgr.e(TAG,"cutVideo---onError:" + e.toString());
                                   // On failure the dialog is hidden and a toast is shown; the
                                   // screen stays open so the user can retry.
                                   LoadingUtil.hide();
                                   ToastUtil.showToast("视频裁剪失败");
                               }

                               @Override
                               public void onComplete() {

                               }

                           }


                );
    }


    /**
     * 水平滑动了多少px
     */
    private int getScrollXDistance() {
        // Computes the strip's horizontal scroll from the first visible item: its index times its
        // width, minus its left edge. This assumes every item has the width of the first visible
        // one. Example: item 3 of 90px with left -20 gives 3 * 90 + 20 = 290. At the very start
        // the first item sits at its MARGIN inset, giving -MARGIN.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();

    }

    /**
     * Slides the position icon from the current playback point to the right edge of the selection,
     * in real time. Example with MARGIN 150, scrollPos 0, current 2000ms, rightProgress 15000ms
     * and 0.06 px/ms: it moves from 270px to 1050px over 13000ms.
     */
    private void anim() {
        LogMgr.d(TAG, "--anim--onProgressUpdate---->>>>>>>" + mMediaPlayer.getCurrentPosition());

        if (mIvPosition.getVisibility() == View.GONE) {
            mIvPosition.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvPosition.getLayoutParams();

        int start = (int) (MARGIN + (mMediaPlayer.getCurrentPosition() - scrollPos) * averagePxMs);
        int end = (int) (MARGIN + (rightProgress - scrollPos) * averagePxMs);
        // The animation lasts as many milliseconds as remain until rightProgress, so the icon
        // tracks playback with a linear interpolator.
        animator = ValueAnimator.ofInt(start, end).setDuration((rightProgress - scrollPos) - (mMediaPlayer.getCurrentPosition() - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.leftMargin = (int) valueAnimator.getAnimatedValue();
                mIvPosition.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Holds the activity through a WeakReference, so queued frame messages do not keep a destroyed
     * activity alive.
     */
    private static class MainHandler extends Handler {

        private final WeakReference<TrimVideoActivity> mActivity;

        MainHandler(TrimVideoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TrimVideoActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Only what 0 is handled: obj carries a VideoEditInfo that is appended to the
            // thumbnail adapter.
            if (msg.what == 0) {
                if (activity.videoEditAdapter != null) {
                    VideoEditInfo info = (VideoEditInfo) msg.obj;
                    activity.videoEditAdapter.addItemVideoInfo(info);

                }
            }
        }
    }


    /**
     * Keeps scrollPos and the absolute range in step with the thumbnail strip and seeks the player
     * to the new start while the strip is dragged.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogMgr.d(TAG, "-------newState:>>>>>" + newState);
            // Idle ends seeking; any other state marks seeking and pauses only if the last scroll
            // passed the touch slop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false;
            } else {
                isSeeking = true;
                if (isOverScaledTouchSlop)
                    videoPause();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Reset first; it is set again below only when the move is large enough to seek.
            isSeeking = false;
            int scrollX = getScrollXDistance();
            //达不到滾動的距離
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;

            LogMgr.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // -MARGIN means the strip is back at its start, so the window offset is 0 and the
            // range is just the bar's values.
            if (scrollX == -MARGIN) {
                scrollPos = 0;
                leftProgress = seekBar.getSelectedMinValue();
                rightProgress = seekBar.getSelectedMaxValue();
            } else {
                videoPause();
                isSeeking = true;
                // Converts pixels scrolled into a millisecond offset using the strip-wide ratio.
                // Example with MARGIN 150, scrollX 300 and 16.67 ms/px: scrollPos = 16.67 * 450 ≈
                // 7500ms.
                scrollPos = (long) (averageMsPx * (MARGIN + scrollX));
                LogMgr.d(TAG, "-------scrollPos:>>>>>" + scrollPos);
                // The bar's values are offsets inside the window; adding scrollPos makes them
                // absolute.
                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
                LogMgr.d(TAG, "-------leftProgress:>>>>>" + leftProgress);

                mMediaPlayer.seekTo((int) leftProgress);
            }
            lastScrollX = scrollX;
        }
    };
    /**
     * Declared as a field initializer, so it exists before onCreate and can be handed to the
     * extract thread in initEditVideo.
     */
    private final MainHandler mUIHandler = new MainHandler(this);




    /**
     * Drives the polling loop on the main thread; videoPause and onDestroy remove its callbacks.
     */
    private Handler handler = new Handler();

    //播放视频频率
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            videoProgressUpdate();
            handler.postDelayed(run, 100);
        }
    };


    //seekBar监听
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {

            LogMgr.d(TAG, "-----minValue----->>>>>>" + minValue);
            LogMgr.d(TAG, "-----maxValue----->>>>>>" + maxValue);
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            LogMgr.d(TAG, "-----leftProgress----->>>>>>" + leftProgress);
            LogMgr.d(TAG, "-----rightProgress----->>>>>>" + rightProgress);


            switch (action) {
                // Pressing a thumb pauses playback.
                case MotionEvent.ACTION_DOWN:
                    LogMgr.d(TAG, "-----ACTION_DOWN---->>>>>>");
                    isSeeking = false;
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogMgr.d(TAG, "-----ACTION_MOVE---->>>>>>");
                    isSeeking = true;
                    // While dragging, the player previews the frame under whichever thumb is
                    // moving.
                    mMediaPlayer.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress));
                    break;
                case MotionEvent.ACTION_UP:
                    LogMgr.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isSeeking = false;
                    // On release playback is positioned back at the selection start, and the tip
                    // shows the span in whole seconds: 10000ms shows 10.
                    mMediaPlayer.seekTo((int) leftProgress);

                    mTvShootTip.setText(getString(R.string.selected_time, (rightProgress - leftProgress) / 1000 + ""));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Stops playback and polling, shows the play button and hides and stops the position
     * indicator. Resetting isSeeking here also covers drags interrupted by a pause. Exceptions are
     * only logged.
     */
    private void videoPause() {
        try {
            isSeeking = false;
            playButton.setVisibility(View.VISIBLE);

            // The player may not exist yet if the surface has not appeared, for example when
            // onPause comes first.
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
                handler.removeCallbacks(run);
            }
            LogMgr.d(TAG, "----videoPause----->>>>>>>");
            if (mIvPosition.getVisibility() == View.VISIBLE) {
                mIvPosition.setVisibility(View.GONE);
            }
            mIvPosition.clearAnimation();
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts playback, restarts the indicator animation from the current position, and restarts
     * the polling loop. Removing pending callbacks before posting keeps a single loop running. A
     * missing player throws and is only logged.
     */
    private void videoStart() {
        try {
            LogMgr.d(TAG, "----videoStart----->>>>>>>");
            playButton.setVisibility(View.GONE);
            mMediaPlayer.start();
            mIvPosition.clearAnimation();

            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // Recomputed on each start because the current position and range may have changed
            // since the last run.
            anim();
            handler.removeCallbacks(run);
            handler.post(run);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果到了最右边重新回到最左边
     */
    private void videoProgressUpdate() {
        long position = mMediaPlayer.getCurrentPosition();
        LogMgr.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + position + "----right" + rightProgress);

        if (position >= rightProgress || position + 100 > duration) {
            mMediaPlayer.seekTo((int) leftProgress);
            videoPause();

            LogMgr.d(TAG, "----pause-cp---->>>>>>>" + position + "----right" + rightProgress);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and stops the polling loop.
        videoPause();
    }




    /**
     * Compresses the cut file on a new thread and delivers the output path on the main thread. The
     * result is a MediaModel with the video, its cover frame and any pending topics, sent to the
     * configured publish activity.
     */
    private void compressVideo(String path) {
        //视频压缩
        QyerCompress.exit();
        // The same call that names the cut file is used here with a different folder and prefix
        // for the compressed output.
        String destDir = VideoUtil.getTrimmedVideoPath(this, "qyer/post/video", "compress_");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // Output size is computed on the worker thread from the size recorded when the
                    // player was prepared.
                    formatWithAndHeight();
                    LogMgr.e(TAG, "mOriginalWidth:" + mOriginalWidth + "mOriginalHeight" + mOriginalHeight);
                    QyerCompress.compress(path, String.valueOf(outWidth), String.valueOf(outHeight), destDir, new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {


                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {
                            // Progress callbacks are moved to the UI thread before touching the
                            // loading dialog; a progress of 0 is skipped.
                            if (progress > 0) {
                                runOnUiThread(()->{
                                    LoadingUtil.updatePercent(progress);
                                    LogMgr.e("TRIM",progress+"");
                                });
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String message) {


                        }
                    });

                    // Success is judged by whether the output file exists after compress returns:
                    // it emits the path or a FileNotFoundException.
                    if (new File(destDir).exists()) {
                        emitter.onNext(destDir);
                    } else {
                        emitter.onError(new FileNotFoundException());
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   // Tracked so onDestroy can dispose the compression
                                   // subscription.
                                   subscribe(d);
                               }

                               @Override
                               public void onNext(String compressPath) {
                                   LogMgr.e(TAG, "compressVideo---onSuccess");
                                   Bitmap image = null;
                                   LocalMedia first = null;
                                   String firsrPath = "";
                                   try {
                                       // Grabs a frame of the compressed video, saves it as a JPEG
                                       // cover and wraps it as an image LocalMedia. Any failure is
                                       // only logged, leaving firsrPath empty and first null.
                                       mExtractVideoInfoUtil = new ExtractVideoInfoUtil(compressPath);
                                       image = mExtractVideoInfoUtil.extractFrame();
                                       firsrPath = FileUtil.saveBitmap(VideoUtil.getTrimmedVideoDir(
                                               TrimVideoActivity.this, "qyer/post/video"), image);
                                       first = new LocalMedia(firsrPath, 0, PictureMimeType.ofImage(), ".JPEG", image.getWidth(), image.getHeight());
                                       // The bitmap is recycled only after its width and height
                                       // have been read for the LocalMedia.
                                       if (image != null && !image.isRecycled()) {
                                           image.recycle();
                                       }
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }

                                   LoadingUtil.hide();

                                   Intent intent = new Intent();

                                   MediaModel mediaModel = new MediaModel();
                                   VideoModel videoModel = new VideoModel();
                                   // Pending topics from the MediaEditor singleton become
                                   // rich-text rules appended to the note, in list order, and are
                                   // also added as tags. The topic is then cleared so later edits
                                   // do not pick it up again.
                                   if (MediaEditor.getSingleInstance().getTopic() != null) {
                                       List<SearchUgcItem> searchUgcItems = MediaEditor.getSingleInstance().getTopic();
                                       for (SearchUgcItem searchUgcItem : searchUgcItems) {
                                           RichItemBean richItemBean = RichItemBean.createRichItem(searchUgcItem.getId(), searchUgcItem.getType(), searchUgcItem.getName());
                                           String richRule = richItemBean.getRichRuleFormat();
                                           if (TextUtil.isNotEmpty(mediaModel.getmNote())) {
                                               mediaModel.setmNote(mediaModel.getmNote() + richRule);
                                           } else {
                                               mediaModel.setmNote(richRule);
                                           }
                                       }
                                       if (mediaModel.getmTag() == null) {
                                           mediaModel.setmTag(new ArrayList<SearchUgcItem>());
                                       }
                                       mediaModel.getmTag().addAll(searchUgcItems);
                                       MediaEditor.getSingleInstance().setTopic(null);
                                   }
                                   mediaModel.setMeidaType(MediaModel.MEIDA_TYPE.VIDEO);

                                   // Stores the cut path, the compressed path, the cover path, the
                                   // selected span in milliseconds and the output size.
                                   videoModel.setVideo(new LocalMedia(path, compressPath, firsrPath, rightProgress - leftProgress, true, 2, outWidth, outHeight, "video/mp4"));
                                   videoModel.setFisrtFrame(first);
                                   mediaModel.setVideoModel(videoModel);
                                   intent.putExtra("localMedias", mediaModel);


                                   // Without a publish class nothing is started and the screen
                                   // just closes.
                                   if (MediaEditor.getSingleInstance().getPublishClass() != null) {
                                       intent.setClass(TrimVideoActivity.this, MediaEditor.getSingleInstance().getPublishClass());

                                       startActivity(intent);
                                       // For that target, a FinishEditMediaEvent is posted on
                                       // RxBus; every registered subscriber, including this
                                       // activity, receives it.
                                       if (MediaEditor.getSingleInstance().getPublishClass() == BiuTogetherEditActivity.class) {
                                           RxBus.getDefault().post(new FinishEditMediaEvent());
                                       }
                                   }
                                   finish();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   LogMgr.e(TAG, "compressVideo---onError:" + e.toString());
                                   // On failure the dialog is hidden and a toast is shown; the
                                   // screen stays open.
                                   LoadingUtil.hide();
                                   ToastUtil.showToast("视频压缩失败");
                               }

                               @Override
                               public void onComplete() {

                               }

                           }

                );
    }



    /**
     * Limits the output to 1280 on the long side and 720 on the short side, keeping the aspect
     * ratio, then rounds each side down to even. Landscape 1920x1080 becomes 1280x720, portrait
     * 1080x1920 becomes 720x1280, and a square 1500x1500 becomes 1280x1280. An 853x480 video
     * becomes 852x480.
     */
    private void formatWithAndHeight() {
        outWidth = mOriginalWidth;
        outHeight = mOriginalHeight;
        if (mOriginalWidth > mOriginalHeight) {
            if (mOriginalWidth > 1280) {
                outWidth = 1280;
                outHeight = (int) (mOriginalHeight * (1280f / mOriginalWidth));
            }
            // A second step for wide-but-short cases: after the first step, the height still has
            // to fit within 720.
            if (outHeight > 720) {
                outWidth = (int) (outWidth * (720f / outHeight));
                outHeight = 720;
            }
        } else if (mOriginalWidth < mOriginalHeight) {
            if (mOriginalHeight > 1280) {
                outHeight = 1280;
                outWidth = (int) (mOriginalWidth * (1280f / mOriginalHeight));
            }
            if (outWidth > 720) {
                outHeight = (int) (outHeight * (720f / outWidth));
                outWidth = 720;
            }

        } else {
            if (mOriginalHeight > 1280) {
                outWidth = 1280;
                outHeight = 1280;
            }
        }

        // A zero side, for example when the player never reported a size, falls back to 720x1280.
        if (outHeight == 0 || outWidth == 0) {
            outWidth = 720;
            outHeight = 1280;
        }
        //h264 宽高不是2的倍数，就会无法编码
        if (outWidth % 2 != 0) {
            outWidth -= 1;
        }
        if (outHeight % 2 != 0) {
            outHeight -= 1;
        }
    }

    /**
     * Closes this screen whenever a FinishEditMediaEvent is posted on RxBus, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinishEditEvent(FinishEditMediaEvent event) {
        this.finish();
    }


    @Override
    protected void onDestroy() {
        // Teardown stops compression, the dialog, the animation, the player, the frame extractor,
        // both handlers and subscriptions. It then deletes the thumbnail directory.
        QyerCompress.exit();
        LoadingUtil.hide();
        if (animator != null)
            animator.cancel();
        if (mMediaPlayer != null) {
            // The listener is cleared before release so no callback reaches the destroyed
            // activity.
            mMediaPlayer.setOnMediaEventListener(null);
            mMediaPlayer.release();
        }
        if (mExtractVideoInfoUtil != null)
            mExtractVideoInfoUtil.release();
        if (mExtractFrameWorkThread != null)
            mExtractFrameWorkThread.stopExtract();
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        // Clearing queued messages stops late thumbnails from reaching the adapter after
        // destruction.
        mUIHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(OutPutFileDirPath))
            VideoUtil.deleteFile(new File(OutPutFileDirPath));
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }

        unsubscribe();
        super.onDestroy();
    }

    /**
     * Collects disposables from the cut and compress pipelines so unsubscribe can cancel them
     * together.
     */
    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }


    public void unsubscribe() {
        // After dispose, the composite stays disposed, and in RxJava anything added to it
        // afterwards is disposed right away.
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables.clear();
        }
    }
}
