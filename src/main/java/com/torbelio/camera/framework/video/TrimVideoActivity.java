/*
 * Lets the user pick a time range of a local video, preview it, then cut and re-encode that range
 * and hand the result to a publishing screen. A horizontal thumbnail strip, filled by a background
 * frame-extraction thread through MainHandler, scrolls under a fixed-width RangeSeekBar. The
 * scroll offset and the thumb positions combine into leftProgress and rightProgress, which are
 * absolute millisecond bounds shared by seeking, playback looping, the moving position indicator
 * and trimming. Playback begins once the TextureView surface exists, and a 100 ms polling Runnable
 * stops it at the right bound. The next-step button cuts the range, compresses it on a new thread,
 * grabs a cover frame and starts the publish activity with a MediaModel.
 */
package com.torbelio.camera.framework.video;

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
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.selector.FinishEditMediaEvent;
import com.torbelio.camera.framework.MediaEditor;
import com.torbelio.camera.framework.R;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TrimVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = TrimVideoActivity.class.getSimpleName();
    RecyclerView mRecyclerView;
    ImageView mIvPosition;
    private TextView topbarTitle;
    private ImageButton leftBack;
    private TextView nextStep;
    private ImageView playButton;
    TextureView mSurfaceView;
    FrameLayout mRlVideo;
    private String mVideoPath;
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private IjkExo2MediaPlayer mMediaPlayer;
    private RangeSeekBar seekBar;
    private int mMaxWidth;
    LinearLayout seekBarLayout;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private TrimVideoAdapter videoEditAdapter;
    /**
     * Horizontal padding in pixels on each side of the strip, set from 56 dp in init. Because it
     * is static, each new instance overwrites the value that every instance reads.
     */
    private static int MARGIN;
    private int mOriginalWidth;
    private int mOriginalHeight;
    private int outWidth;
    private int outHeight;
    private long duration;
    private String OutPutFileDirPath;
    TextView mTvShootTip;
    /**
     * Start of the selection in ms from the beginning of the video, computed as the seek bar's min
     * value plus scrollPos; rightProgress is the matching end.
     */
    private long leftProgress;
    private long rightProgress;
    /**
     * Time in ms by which the thumbnail strip has been scrolled past its start. It is zero while
     * the strip sits at its initial -MARGIN offset.
     */
    private long scrollPos = 0;
    private ValueAnimator animator;
    private int mScaledTouchSlop;
    /**
     * Scroll distance recorded at the last handled scroll event, compared with the touch slop so
     * that tiny moves are ignored.
     */
    private int lastScrollX;
    /**
     * True while the user drags the strip or a thumb. onCompletion skips pausing while it is set,
     * and videoPause clears it.
     */
    private boolean isSeeking;
    private boolean isOverScaledTouchSlop;
    private float averageMsPx;//每px所占用的ms毫秒
    private float averagePxMs;//每毫秒所占的px
    LinearLayout mLlTrimContainer;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    private static final int MAX_COUNT_RANGE = 10;  //seekBar的区域内一共有多少张图片
    private static final long MIN_CUT_DURATION = 3000L;// 最小剪辑时间3s


    /**
     * Read once from the editor singleton when the activity is constructed. It caps the seek bar
     * range, and with it the span of time the strip shows at once.
     */
    private long MAX_CUT_DURATION = MediaEditor.getSingleInstance().getParam().getMAX_CUT_DURATION();//视频最多剪切多长时间

    View mViewTrimIndicator;
    /**
     * 滑动的监听事件
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSeeking = false;
            // Measured against the strip's natural start. The value is -MARGIN when untouched,
            // because the leading item decoration adds MARGIN of space before the first thumbnail.
            int scrollX = getScrollXDistance();
            //达不到滑动的距离
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            //初始状态，默认时左侧有MARGIN宽的空白
            LogMgr.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // Back at the start means no time offset, so the bounds equal the raw thumb values.
            if (scrollX == -MARGIN) {
                scrollPos = 0;
                leftProgress = seekBar.getSelectedMinValue();
                rightProgress = seekBar.getSelectedMaxValue();
            } else {
                videoPause();
                isSeeking = true;
                // MARGIN is added back so the untouched strip maps to 0 ms. Example: with
                // averageMsPx about 20.27, scrolling 200 px from the start gives scrollX = -MARGIN
                // + 200 and a scrollPos of about 4054 ms.
                scrollPos = (long) (averageMsPx * (MARGIN + scrollX));
                LogMgr.d(TAG, "-------scrollPos:>>>>>" + scrollPos);

                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
                LogMgr.d(TAG, "-------leftProgress:>>>>>" + leftProgress);
                // Shows the frame at the new start of the selection while the user scrolls.
                mMediaPlayer.seekTo((int) leftProgress);
            }
            // This is only updated once the slop is crossed, so slow drags accumulate distance
            // until they pass it.
            lastScrollX = scrollX;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogMgr.d(TAG, "-------newState:>>>>>" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false;
            } else {
                isSeeking = true;
                if (isOverScaledTouchSlop) {
                    videoPause();
                }
            }
        }
    };
    /**
     * Receives thumbnails from the extraction thread; it is created with the instance so it exists
     * before initEditVideo starts that thread.
     */
    private final MainHandler mUIHandler = new MainHandler(this);
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                                boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            LogMgr.d(TAG, "-----minValue----->>>>>>" + minValue);
            LogMgr.d(TAG, "-----maxValue----->>>>>>" + maxValue);
            // Thumb values are relative to the visible window, so adding scrollPos makes them
            // absolute. Example: min 0, max 12000 and scrollPos 3000 give a selection of 3000 to
            // 15000 ms.
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            LogMgr.d(TAG, "-----leftProgress----->>>>>>" + leftProgress);
            LogMgr.d(TAG, "-----rightProgress----->>>>>>" + rightProgress);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    LogMgr.d(TAG, "-----ACTION_DOWN---->>>>>>");
                    isSeeking = false;
                    videoPause();
                    break;
                // Seeks to the start and shows the selected length in whole seconds. For example,
                // 3000 to 15999 ms shows 12.
                case MotionEvent.ACTION_UP:
                    LogMgr.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isSeeking = false;
                    mMediaPlayer.seekTo((int) leftProgress);
                    mTvShootTip.setText(getString(R.string.selected_time, (rightProgress - leftProgress) / 1000 + ""));
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogMgr.d(TAG, "-----ACTION_MOVE---->>>>>>");
                    isSeeking = true;
                    // Previews the frame under whichever thumb is being dragged.
                    mMediaPlayer.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ?
                            leftProgress : rightProgress));
                    break;
                default:
                    break;
            }
        }
    };
    private Handler handler = new Handler();
    /**
     * Reposts itself every 100 ms until removed from handler, checking on each tick whether
     * playback passed the selection end.
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {

            videoProgressUpdate();
            handler.postDelayed(run, 100);
        }
    };

    /**
     * Passes only a path. init also accepts a LocalMedia under "media" and prefers it when
     * present.
     */
    public static void startActivity(Context context, String videoPath) {
        Intent intent = new Intent(context, TrimVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getDefault().register(this);
        setContentView(R.layout.activity_trim_video);
        QyerCompress.setDebug(true);
        init();
        initView();
    }

    protected void init() {
        LocalMedia localMedia = getIntent().getParcelableExtra("media");
        // A LocalMedia supplies both the path and the duration. Otherwise the duration is read
        // from the file through ExtractVideoInfoUtil.
        mVideoPath = localMedia != null ? localMedia.getPath() : getIntent().getStringExtra("video_path");
        MARGIN = UIUtils.dp2Px(56, this);
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
        duration = localMedia != null ? localMedia.getDuration() : mExtractVideoInfoUtil.getVideoLength();
        // Width the seek bar covers. Example: with a 1080 px screen and MARGIN of 168 px,
        // mMaxWidth is 744.
        mMaxWidth = UIUtils.getScreenWidth(this) - MARGIN * 2;
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    protected void initView() {
        mSurfaceView = findViewById(R.id.glsurfaceview);
        mTvShootTip = findViewById(R.id.video_shoot_tip);
        mRecyclerView = findViewById(R.id.video_thumb_listview);
        mIvPosition = findViewById(R.id.positionIcon);
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        mRlVideo = findViewById(R.id.layout_surface_view);
        playButton = findViewById(R.id.playButton);
        mLlTrimContainer = findViewById(R.id.ll_trim_container);
        nextStep = findViewById(R.id.nextStepButton);
        leftBack = findViewById(R.id.leftBack);
        topbarTitle = findViewById(R.id.topbarTitle);
        topbarTitle.setText(getString(R.string.add_vedio));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        // Each thumbnail is one tenth of mMaxWidth, using integer division, so ten thumbnails fill
        // the seek bar width.
        videoEditAdapter = new TrimVideoAdapter(this, mMaxWidth / MAX_COUNT_RANGE);
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        nextStep.setOnClickListener(this);
        mRlVideo.setOnClickListener(this);
        leftBack.setOnClickListener(this);
        //初始化MediaPlayer
        mSurfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // mMediaPlayer stays null until this fires, which is why videoPause and onResume
                // check it for null.
                initMediaPlayer(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        initEditVideo();
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but each id matches at most one branch.
        int id = view.getId();
        if (id == R.id.nextStepButton) {
            trimmerVideo();
        }

        if (id == R.id.leftBack) {
            finish();
            overridePendingTransition(0, R.anim.a3);
        }

        if (id == R.id.layout_surface_view) {
            // Tapping the video area toggles between playing and paused.
            if (mMediaPlayer.isPlaying()) {
                videoPause();
            } else {
                videoStart();
            }
        }
    }

    /**
     * Sizes the strip and seek bar from the duration, starts thumbnail extraction and sets the
     * pixel/ms conversion factors that the scroll listener and anim depend on.
     */
    private void initEditVideo() {

        boolean over_count = false;
        int rangeWidth;
        int count = MAX_COUNT_RANGE;//定义总区域内一共有多少张图片
        //如果选择的时长大于最大可裁剪时长，展示区域和缩略图个数按 时长/最大可裁剪时长 的比例放大
        if (duration > MAX_CUT_DURATION) {
            over_count = true;
            // Example: a 60000 ms video with MAX_CUT_DURATION 15000 gives count 40. The strip is
            // then four seek-bar widths long, and only a quarter of it is covered by the seek bar
            // at a time.
            count = (int) ((duration * 1.0f / (MAX_CUT_DURATION * 1.0f)) * MAX_COUNT_RANGE);
            rangeWidth = mMaxWidth / MAX_COUNT_RANGE * count;
        } else {
            rangeWidth = mMaxWidth;
        }
        // Adds MARGIN of space around the strip ends, which is the origin of the -MARGIN offset
        // used by the scroll listener.
        mRecyclerView.addItemDecoration(new VideoThumbSpacingItemDecoration(MARGIN, count));

        //判断是否超出最大时长
        if (over_count) {
            // The bar spans at most MAX_CUT_DURATION, so a longer video must be reached by
            // scrolling the strip; the initial selection is the whole bar.
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);//初始化裁剪起点
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);// 初始化裁剪终点
        } else {
            seekBar = new RangeSeekBar(this, 0L, duration);
            seekBar.setSelectedMinValue(0L);//初始化裁剪起点
            seekBar.setSelectedMaxValue(duration);// 初始化裁剪终点
        }
        // The thumbs cannot be brought closer than 3 seconds apart.
        seekBar.setMin_cut_time(MIN_CUT_DURATION);//设置最小裁剪时间
        seekBar.setNotifyWhileDragging(true);//如果为true，则拖动的时候更新界面
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.addView(seekBar);//裁剪左右拖动手柄显示

        LogMgr.d(TAG, "-------thumbnailsCount--->>>>" + count);
        LogMgr.d(TAG, "-------duration--->>>>" + duration);
        // Milliseconds per strip pixel. Example: 60000 ms over a rangeWidth of 74 * 40 = 2960 px
        // gives about 20.27 ms/px.
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f;
        LogMgr.d(TAG, "-------rangeWidth--->>>>" + rangeWidth);
        LogMgr.d(TAG, "-------localMedia.getDuration()--->>>>" + duration);


        LogMgr.d(TAG, "-------averageMsPx--->>>>" + averageMsPx);
        OutPutFileDirPath = VideoUtil.getSaveEditThumbnailDir(TrimVideoActivity.this);
        // Frames are extracted at the same width as adapter items, and at 62 dp tall.
        int extractW = (mMaxWidth / MAX_COUNT_RANGE);
        int extractH = UIUtils.dp2Px(62, this);
        // Extracts count frames from 0 to duration into OutPutFileDirPath. Each frame arrives on
        // mUIHandler as a message with what 0.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(
                extractW, extractH, mUIHandler,
                mVideoPath, OutPutFileDirPath, 0,
                duration, count);
        mExtractFrameWorkThread.start();
        leftProgress = 0;
        rightProgress = over_count ? MAX_CUT_DURATION : duration;
        mTvShootTip.setText(getString(R.string.selected_time, rightProgress / 1000 + ""));
        // Pixels per millisecond across the seek bar. Example: 744 px over a 15000 ms selection
        // gives 0.0496, which is what anim uses to place the indicator.
        averagePxMs = (mMaxWidth * 1.0f / (rightProgress - leftProgress));
        LogMgr.d(TAG, "------averagePxMs----:>>>>>" + averagePxMs);
    }

    /**
     * Builds the player on the TextureView's surface, sizes the view once the video is prepared
     * and starts playback.
     */
    private void initMediaPlayer(SurfaceTexture surface) {
        mMediaPlayer = new IjkExo2MediaPlayer(this);
        try {
            mMediaPlayer.setDataSource(this, Uri.parse(mVideoPath));
            mMediaPlayer.setSurface(new Surface(surface));
            mMediaPlayer.setOnMediaEventListener(new OnMediaEventListener() {
                @Override
                public void onVideoSizeChanged(QyerMediaPlayer mp, int width, int height, int sarNum,
                                               int sarDen) {
                }

                @Override
                public boolean onInfo(QyerMediaPlayer mp, int what, int extra) {
                    return false;
                }

                @Override
                public boolean onError(QyerMediaPlayer mp, int what, int extra) {
                    return false;
                }

                @Override
                public void onPrepared(QyerMediaPlayer qyerMediaPlayer) {
                    ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();

                    int videoWidth = qyerMediaPlayer.getVideoWidth();
                    int videoHeight = qyerMediaPlayer.getVideoHeight();

                    // Fits the video inside the container. Example: a 1920x1080 video (ratio 1.78)
                    // in a 1080x1200 container (ratio 0.9) gets 1080x607.
                    float viewRatio = (float) videoWidth / videoHeight;
                    int rl_video_w = mRlVideo.getWidth();
                    int rl_video_h = mRlVideo.getHeight();
                    float floatExtraPoint = rl_video_w / (float) rl_video_h;
                    if (viewRatio > floatExtraPoint) {
                        lp.width = rl_video_w;
                        lp.height = (int) (rl_video_w / viewRatio);
                    } else {
                        lp.width = (int) (rl_video_h * viewRatio);
                        lp.height = rl_video_h;
                    }
                    mSurfaceView.setLayoutParams(lp);
                    // Stored so that compressVideo can tell landscape from portrait.
                    mOriginalWidth = videoWidth;
                    mOriginalHeight = videoHeight;
                    LogMgr.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
                }

                @Override
                public void onCompletion(QyerMediaPlayer mp) {
                    // Reaching the end pauses only when the user is not seeking, so scrubbing is
                    // not interrupted.
                    if (!isSeeking) {
                        videoPause();
                    }
                }
            });
            mMediaPlayer.prepareAsync();
            videoStart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the selection to a new file and chains into compressVideo on success. A failure hides
     * the loading dialog and shows a toast.
     */
    private void trimmerVideo() {
        LoadingUtil.showWithPercent(this);
        videoPause();
        LogMgr.e(TAG,
                "trimVideo...startSecond:" + leftProgress + ", endSecond:" + rightProgress);

        //截取视频
        VideoUtil
                .cutVideo(mVideoPath,
                        VideoUtil.getTrimmedVideoPath(this, "qyer/post/video/trimmedVideo",
                                "trimmedVideo_"),
                        leftProgress / 1000, rightProgress / 1000).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription in mDisposables so onDestroy can dispose it.
                subscribe(d);
            }

            @Override
            public void onNext(String path) {
                LogMgr.e(TAG, "cutVideo---onSuccess---" + path);
                compressVideo(path);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogMgr.e(TAG, "cutVideo---onError:" + e.toString());
                LoadingUtil.hide();
                ToastUtil.showToast("视频裁剪失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Converts the first visible item's index and left edge into a total scroll distance. It
     * relies on at least one laid-out child and on all items sharing that child's width.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        // Example: position 3, itemWidth 74 and left -20 give 242. Position 0 with left at MARGIN
        // gives -MARGIN.
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    /**
     * Animates the position indicator from the current playback point to the selection end at
     * constant speed, so it reaches the end when playback does.
     */
    private void anim() {
        LogMgr.d(TAG, "--anim--onProgressUpdate---->>>>>>>" + mMediaPlayer.getCurrentPosition());
        if (mIvPosition.getVisibility() == View.GONE) {
            mIvPosition.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mIvPosition.getLayoutParams();

        // Times are shifted by scrollPos into the visible window, then scaled to pixels. Example:
        // scrollPos 3000, position 5000 and averagePxMs 0.0496 put it at MARGIN + 99.
        int start = (int) (MARGIN + (mMediaPlayer.getCurrentPosition() - scrollPos) * averagePxMs);
        int end = (int) (MARGIN + (rightProgress - scrollPos) * averagePxMs);

        animator = ValueAnimator.ofInt(start, end)
                .setDuration(rightProgress - scrollPos - (mMediaPlayer.getCurrentPosition() - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.leftMargin = (int) animation.getAnimatedValue();
                mIvPosition.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * Re-encodes the cut file to fixed dimensions on a new thread, then on the main thread builds
     * the models and opens the publish screen.
     */
    private void compressVideo(String srcPath) {
        String destDirPath = VideoUtil
                .getTrimmedVideoPath(this, "qyer/post/video", "compress_");
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {

                outWidth = 0;
                outHeight = 0;
                // Wider-than-tall input gets 1280x720. Any other input, including square, gets
                // 720x1280.
                if (mOriginalWidth > mOriginalHeight) {
                    outWidth = 1280;
                    outHeight = 720;
                } else {
                    outWidth = 720;
                    outHeight = 1280;
                }


                LogMgr.e(TAG, "mOriginalWidth:" + mOriginalWidth + "mOriginalHeight" +
                        mOriginalHeight);
                QyerCompress
                        .compress(srcPath, String.valueOf(outWidth), String.valueOf(outHeight),
                                destDirPath, new RxFFmpegInvoke.IFFmpegListener() {
                                    @Override
                                    public void onFinish() {

                                    }

                                    @Override
                                    public void onProgress(int progress, long progressTime) {
                                        if (progress > 0) {
                                            LoadingUtil.updatePercent(progress);
                                            LogMgr.e("TRIM", progress + "");
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onError(String message) {
                                        LogMgr.e(TAG, message);
                                        emitter.onError(new Exception(message));
                                    }
                                });
                // Emits the output path after compress returns; encoder errors reach the observer
                // through the listener's emitter.onError.
                emitter.onNext(destDirPath);

            } catch (Exception e) {
                emitter.onError(e);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscribe(d);
            }

            @Override
            public void onNext(String path) {
                LogMgr.e(TAG, "compressVideo---onSuccess");
                // The cover frame is taken from the compressed output, not the source.
                mExtractVideoInfoUtil = new ExtractVideoInfoUtil(path);
                Bitmap bitmap = mExtractVideoInfoUtil.extractFrame();

                String bitmapPath =
                        FileUtil.saveBitmap(VideoUtil.getTrimmedVideoDir(TrimVideoActivity.this, "qyer/post/video"),
                                bitmap);

                // The cover's size is read here, before the bitmap is recycled below.
                LocalMedia firstLocalMedia = new LocalMedia(bitmapPath, 0, PictureMimeType.ofImage(), ".JPEG"
                        , bitmap != null ? bitmap.getWidth() : 0, bitmap != null ? bitmap.getHeight() : 0);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                LoadingUtil.hide();

                Intent intent = new Intent();
                MediaModel mediaModel = new MediaModel();
                VideoModel videoModel = new VideoModel();

                // Pending topics are turned into rich-text markers appended to the note and copied
                // into the tag list, then cleared on the singleton so a later edit does not pick
                // them up again.
                if (MediaEditor.getSingleInstance().getTopic() != null) {
                    List<SearchUgcItem> topic = MediaEditor.getSingleInstance().getTopic();

                    for (SearchUgcItem item : topic) {
                        RichItemBean createRichItem = RichItemBean.createRichItem(item.getId(), item.getType(),
                                item.getName());
                        String richRuleFormat = createRichItem.getRichRuleFormat();
                        if (TextUtil.isNotEmpty(mediaModel.getmNote())) {
                            mediaModel.setmNote(mediaModel.getmNote() + richRuleFormat);
                        } else {
                            mediaModel.setmNote(richRuleFormat);
                        }
                    }
                    if (mediaModel.getmTag() == null) {
                        mediaModel.setmTag(new ArrayList<>());
                    }
                    mediaModel.getmTag().addAll(topic);
                    MediaEditor.getSingleInstance().setTopic(null);
                }
                mediaModel.setMeidaType(MediaModel.MEIDA_TYPE.VIDEO);
                // Carries both the uncompressed cut path and the compressed path, the cover, the
                // selected length in ms and the output dimensions.
                videoModel.setVideo(
                        new LocalMedia(srcPath,
                                path
                                , bitmapPath, rightProgress - leftProgress,
                                true, 2, outWidth, outHeight, "video/mp4"));

                videoModel.setFisrtFrame(firstLocalMedia);
                mediaModel.setVideoModel(videoModel);
                intent.putExtra("localMedias", mediaModel);
                intent.setClass(TrimVideoActivity.this,
                        MediaEditor.getSingleInstance().getPublishClass());
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogMgr.e(TAG, "compressVideo---onError:" + e.toString());
                LoadingUtil.hide();
                ToastUtil.showToast("视频压缩失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts playback and restarts both the indicator animation and the polling Runnable. Removing
     * run before posting it keeps only one polling loop alive.
     */
    private void videoStart() {
        try {
            LogMgr.d(TAG, "----videoStart----->>>>>>>");
            playButton.setVisibility(View.GONE);
            mMediaPlayer.start();
            mIvPosition.clearAnimation();
            if (null != animator && animator.isRunning()) {
                animator.cancel();
            }
            anim();
            handler.removeCallbacks(run);
            handler.post(run);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called every 100 ms while playing. It loops the preview back to the selection start and
     * pauses at the end.
     */
    private void videoProgressUpdate() {
        long currentPosition = mMediaPlayer.getCurrentPosition();
        LogMgr.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + currentPosition +
                "----right" + rightProgress);
        //这里应该是100或者500
        if (currentPosition >= rightProgress || 100 + currentPosition > duration) {
            mMediaPlayer.seekTo((int)leftProgress);
            videoPause();
            LogMgr.d(TAG, "----pause-cp---->>>>>>>" + currentPosition +
                    "----right" + rightProgress);
        }
    }

    /**
     * Shows the play button, stops polling and hides and cancels the indicator. Exceptions are
     * swallowed so it can run from any callback.
     */
    private void videoPause() {

        try {
            isSeeking = false;
            playButton.setVisibility(View.VISIBLE);
            // onPause can arrive before the surface has created the player.
            if (null != mMediaPlayer) {
                mMediaPlayer.pause();
                handler.removeCallbacks(run);
            }
            LogMgr.d(TAG, "----videoPause----->>>>>>>");
            if (mIvPosition.getVisibility() == View.VISIBLE) {
                mIvPosition.setVisibility(View.GONE);
            }
            mIvPosition.clearAnimation();
            if (null != animator && animator.isRunning()) {
                animator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On return, the preview shows the selection start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mMediaPlayer) {
            mMediaPlayer.seekTo((int)leftProgress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    /**
     * Closes this screen when the event bus reports that editing finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinishEditEvent(FinishEditMediaEvent event) {
        finish();
    }


    /**
     * Collects subscriptions so unsubscribe can end all of them at once.
     */
    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void unsubscribe() {
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables.clear();

        }
    }

    /**
     * Stops compression, releases the player and frame tools, drops pending handler messages,
     * deletes the extracted thumbnails, unregisters from the bus and disposes subscriptions.
     */
    @Override
    protected void onDestroy() {
        QyerCompress.exit();
        LoadingUtil.hide();
        if (null != animator) {
            animator.cancel();
        }
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
        }
        if (null != mExtractVideoInfoUtil) {
            mExtractVideoInfoUtil.release();
        }
        if (null != mExtractFrameWorkThread) {
            mExtractFrameWorkThread.stopExtract();
        }
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mUIHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(OutPutFileDirPath)) {
            VideoUtil.deleteFile(new File(OutPutFileDirPath));
        }
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        unsubscribe();
        super.onDestroy();
    }

    /**
     * Holds the activity weakly so that queued thumbnail messages do not keep a destroyed activity
     * alive.
     */
    private static class MainHandler extends Handler {

        private final WeakReference<TrimVideoActivity> mActivity;


        MainHandler(TrimVideoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TrimVideoActivity activity = mActivity.get();
            if (null != activity) {
                // Messages with what 0 carry one extracted thumbnail, which is appended to the
                // adapter in arrival order.
                if (msg.what == 0) {
                    if (null != activity.videoEditAdapter) {
                        VideoEditInfo info = (VideoEditInfo) msg.obj;
                        activity.videoEditAdapter.addItemVideoInfo(info);
                    }
                }
            }
        }
    }
}
