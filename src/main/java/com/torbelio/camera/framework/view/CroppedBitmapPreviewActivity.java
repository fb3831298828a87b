/*
 * Shows the chosen media for a post, either a swipeable image pager or a single panorama, beside a
 * voice-recording fragment, then hands the edited MediaModel to the publish screen. onCreate reads
 * the model from the intent or builds one from a preview list, shares it through MediaViewModel,
 * picks the layout by media type and adds RecordVoiceBSFragment into right_layout. From creation
 * to destruction the activity listens on RxBus: NextStepEvent restyles the next button and
 * FinishEditMediaEvent closes the screen. Next waits for the fragment's sourceReady callback,
 * merges pending topics, saves a panorama cover when needed and starts the publish class.
 */
package com.torbelio.camera.framework.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixletro.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.selector.FinishEditMediaEvent;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.FileUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.widget.cropview.CropLocalMediaAsycnTask;
import com.luck.picture.lib.widget.panorama.GyroscopeObserver;
import com.luck.picture.lib.widget.panorama.PanoramaView;
import com.torbelio.camera.framework.MediaEditor;
import com.torbelio.camera.framework.R;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.entity.SearchUgcItem;
import com.torbelio.camera.framework.entity.TextUtil;
import com.torbelio.camera.framework.widget.AdapteUtil;
import com.torbelio.richtext.RichItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit state is the base class's mediaModel field; images and position hold its image list and
 * start index.
 */
public class CroppedBitmapPreviewActivity extends BaseMediaEditActivity implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<LocalMedia> images = new ArrayList<>();
    private TextView topbarTitle;
    private ImageButton leftBack;
    private TextView nextStepBtn;
    /**
     * True only when the intent had no "localMedias" model, i.e. a fresh selection; it shows the
     * back button and enables next at start.
     */
    private boolean isShowLeftBack = true;
    private RecordVoiceBSFragment recordVoiceBSFragment;
    /**
     * The only request code onActivityResult acts on: an OK result with it reloads state from the
     * returned intent.
     */
    public static final int PUBLISH_REQUEST = 199;
    private PreviewViewPager viewPager;
    private SimpleFragmentAdapter adapter;
    private int position = 0;
    private PanoramaView panoramaView;
    private RxPermissions rxPermissions;
    private MediaViewModel mediaViewModel;
    private String directory_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdapteUtil.setCustomDensity(this, getApplication());
        // Must come before initData, which writes into mediaViewModel.mediaModelLiveData.
        mediaViewModel = ViewModelProviders.of(this).get(MediaViewModel.class);
        // Registered here and unregistered in onDestroy so NextStepEvent and FinishEditMediaEvent
        // reach the subscriber methods below.
        RxBus.getDefault().register(this);
        // Runs before the layout choice because the media type can be set to PANORAMA inside
        // initData.
        initData(getIntent());
        if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.PANORAMA) {
            setContentView(R.layout.activity_cropped_panorama_preview);
            initView();
            initPanorama();
        } else {
            setContentView(R.layout.activity_cropped_bitmap_preview);
            initView();
            initViewPageAdapterData();
        }
        // Added last, after either layout is set, because it goes into R.id.right_layout, which
        // both layouts need.
        initFragment();
    }

    /**
     * Two sources: a parcelled "localMedias" model (re-edit or return) whose images and position
     * are copied, or a new model built from "previewSelectList", "position" and "defaultRatio"
     * (default 0); either way the result is published to the LiveData.
     */
    private void initData(Intent intent) {
        directory_path = intent.getStringExtra("directory_path");
        mediaModel = intent.getParcelableExtra("localMedias");

        if (mediaModel != null) {
            // Cleared first so a second call from onActivityResult replaces the list instead of
            // appending to it.
            images.clear();
            if (mediaModel.getImages() != null) {
                images.addAll(mediaModel.getImages());
            }
            isShowLeftBack = false;
            position = mediaModel.getPostion();
        } else {
            mediaModel = new MediaModel();
            isShowLeftBack = true;
            images = (List<LocalMedia>) intent.getSerializableExtra("previewSelectList");
            position = intent.getIntExtra("position", 0);
            float defaultRatio = intent.getFloatExtra("defaultRatio", 0);
            mediaModel.setFisrtSelectedRatio(defaultRatio);
            mediaModel.setImages(images);
            mediaModel.setPostion(position);

            // Only the case of position 0 with a panorama first item switches type; position 2
            // with a panorama at index 0 keeps the new model's starting type.
            if (position == 0 && mediaModel.getImages().get(0).isPanorama()) {
                mediaModel.setMeidaType(MediaModel.MEIDA_TYPE.PANORAMA);
            }
        }

        // Called from onCreate and onActivityResult, both on the main thread, as setValue
        // requires.
        mediaViewModel.mediaModelLiveData.setValue(mediaModel);
    }

    /**
     * Binds the top bar: the title is the add_voice string and all three views route clicks to
     * onClick.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        topbarTitle = (TextView) findViewById(R.id.topbarTitle);
        leftBack = (ImageButton) findViewById(R.id.leftBack);
        nextStepBtn = (TextView) findViewById(R.id.nextStepButton);
        nextStepBtn.setOnClickListener(this);
        topbarTitle.setOnClickListener(this);
        topbarTitle.setText(getString(R.string.add_voice));
        leftBack.setOnClickListener(this);
        if (isShowLeftBack) {
            leftBack.setVisibility(View.VISIBLE);
            // A fresh selection enables next at once with event code 1; in the re-edit case the
            // button keeps its layout state until a NextStepEvent arrives.
            setNextStepBtn(new NextStepEvent(1));
        } else {
            leftBack.setVisibility(View.GONE);
        }
    }

    /**
     * Splits on postId: a non-empty id means an existing post, shown from its saved cover without
     * panorama mode; otherwise the compressed image loads in frame-select mode.
     */
    private void initPanorama() {
        panoramaView = findViewById(R.id.panoramaView);
        panoramaView.setVisibility(View.VISIBLE);
        // Makes the panorama area square, as tall as the screen is wide.
        panoramaView.getLayoutParams().height = ScreenUtils.getScreenWidth(this);
        //进行再编辑 进行封面的更改 无需与陀螺仪关联
        if (null != mediaModel.getPostId() && !mediaModel.getPostId().isEmpty()) {
            panoramaView.setEnablePanoramaMode(false);
            panoramaView.getPanoramaImageView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ToastUtil.show("\uf967\u80fd\u518d\u7f16\u8f91\u5168\u666f\u7167\u2f5a\u5566");
                    // Returning false leaves the touch unconsumed, so the image view's own
                    // handling still runs after the toast.
                    return false;
                }
            });
            //全景图在编辑的时候直接加载封面图 与陀螺仪解除关联
            Glide.with(this)
                    .asBitmap()
                    .load(mediaModel.getImages().get(0).getPanoramaCoverPath())
                    .into(new ImageViewTarget<Bitmap>(panoramaView.getPanoramaImageView()) {
                        @Override
                        protected void setResource(@Nullable Bitmap resource) {
                            // Glide can call setResource with null, for example when the target is
                            // cleared, so only a real bitmap is applied.
                            if (resource != null)
                                panoramaView.getPanoramaImageView().setImageBitmap(resource);
                        }
                    });
        } else {
            // Frame-select mode lets the user pick the cover framing; the progress restored below
            // is the value saved by the next button.
            panoramaView.setSelectPanoramaFrameMode(true);
            Glide.with(this)
                    .asBitmap()
                    .load(mediaModel.getImages().get(0).getCompressPath())
                    .into(new ImageViewTarget<Bitmap>(panoramaView.getPanoramaImageView()) {
                        @Override
                        protected void setResource(@Nullable Bitmap resource) {
                            if (resource != null) {
                                GyroscopeObserver gyroscopeObserver = new GyroscopeObserver();
                                panoramaView.getPanoramaImageView().setImageBitmap(resource);
                                panoramaView.getPanoramaImageView().setProgress(mediaModel.getImages().get(0).getPanoramaProgress());
                            }
                        }
                    });
        }
    }

    private void initViewPageAdapterData() {
        viewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        viewPager.setVisibility(View.VISIBLE);
        // The adapter pages over images; with setOffscreenPageLimit(2) up to two pages on each
        // side stay created.
        adapter = new SimpleFragmentAdapter(this, images);
        viewPager.setAdapter(adapter);
        // Selected after setAdapter, since before it there is no page to select.
        viewPager.setCurrentItem(position);
        topbarTitle.setText(getString(R.string.add_voice));
        viewPager.setPageMargin(10);
        viewPager.setPageTransformer(true, new BitmapTransformer());
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * commit is asynchronous, so the fragment is attached later; onClick reaches it through the
     * recordVoiceBSFragment field.
     */
    private void initFragment() {
        recordVoiceBSFragment = RecordVoiceBSFragment.instantiate(this);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.right_layout, recordVoiceBSFragment, "RecordVoiceBSFragment");
        fragmentTransaction.commit();
    }

    /**
     * Back goes to backEvent; next is debounced and continues only when the fragment reports
     * through sourceReady that the voice is ready.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftBack) {
            backEvent();
        }

        if (id == R.id.nextStepButton) {
            // Ignores a quick second tap so the publish screen is not started twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            recordVoiceBSFragment.getTotalVocice(new RecordVoiceBSFragment.MediaCallBack() {
                @Override
                public void sourceReady() {
                    // Topics waiting in the MediaEditor singleton are appended as rich text to the
                    // note and added to the tags, then cleared so they are not applied twice; note
                    // "Hi" with topics A and B becomes "Hi" plus A's format plus B's format.
                    if (MediaEditor.getSingleInstance().getTopic() != null) {
                        List<SearchUgcItem> topics = MediaEditor.getSingleInstance().getTopic();
                        for (SearchUgcItem ugc : topics) {
                            String format = RichItemBean.createRichItem(ugc.getId(), ugc.getType(), ugc.getName()).getRichRuleFormat();
                            if (TextUtil.isNotEmpty(mediaModel.getmNote())) {
                                mediaModel.setmNote(mediaModel.getmNote() + format);
                            } else {
                                mediaModel.setmNote(format);
                            }
                        }
                        // Created lazily so addAll never runs on a null list.
                        if (mediaModel.getmTag() == null) {
                            mediaModel.setmTag(new ArrayList<>());
                        }
                        mediaModel.getmTag().addAll(topics);
                        MediaEditor.getSingleInstance().setTopic(null);
                    }
                    try {
                        // Only a new panorama (no postId) gets a freshly rendered cover; a re-edit
                        // keeps the cover it loaded in initPanorama.
                        if (mediaModel.getMeidaType() == MediaModel.MEIDA_TYPE.PANORAMA && (null == mediaModel.getPostId() || mediaModel.getPostId().isEmpty())) {
                            mediaModel.setMeidaType(MediaModel.MEIDA_TYPE.PANORAMA);
                            // The cover is a snapshot of the image view as framed now; its path,
                            // size and the view progress are stored on the first image for the
                            // publish screen and for restoring the frame later.
                            Bitmap bitmapFromView = FileUtil.getBitmapFromView(panoramaView.getPanoramaImageView());
                            String coverImgPath = FileUtil.saveBitmap(CropLocalMediaAsycnTask.getImagePath(CroppedBitmapPreviewActivity.this, "qyer/post/pic/cache")
                                    , bitmapFromView);
                            mediaModel.getImages().get(0).setPanoramaCoverPath(coverImgPath);
                            mediaModel.getImages().get(0).setPanoramaCoverWidth(bitmapFromView.getWidth());
                            mediaModel.getImages().get(0).setPanoramaCoverHeight(bitmapFromView.getHeight());
                            mediaModel.getImages().get(0).setPanoramaProgress(panoramaView.getPanoramaImageView().getProgress());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Every registered FinishEditMediaEvent subscriber finishes, this activity
                    // included through setFinishEditEvent.
                    RxBus.getDefault().post(new FinishEditMediaEvent());
                    Intent intent = new Intent();
                    intent.putExtra("localMedias", mediaModel);
                    // The publish screen class comes from the MediaEditor singleton.
                    intent.setClass(CroppedBitmapPreviewActivity.this, MediaEditor.getSingleInstance().getPublishClass());
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * With back hidden (re-edit) the press is ignored. A new post (no postId, draftId 0, no
     * "localMedias" extra) with recorded voice segments and next enabled asks through
     * showSaveDialog; any other case just finishes.
     */
    private void backEvent() {
        //左返回键为GONE时拦截返回
        if (leftBack.getVisibility() == View.GONE) {
            return;
        }
        if ((TextUtil.isEmpty(mediaModel.getPostId()) && (mediaModel.getDraftId() == 0)
                && null == getIntent().getParcelableExtra("localMedias"))) {
            if (mediaModel.getVoiceSegments() != null && mediaModel.getVoiceSegments().size() > 0 && nextStepBtn.isEnabled())
                showSaveDialog();
            //下一步为灰色或还未录制声音时直接返回
            else
                finish();
        } else {
            finish();
        }
    }

    /**
     * Maps the event code: 0 gives a disabled "下一步", 1 an enabled "完成", any other value an enabled
     * "下一步"; delivered on the main thread so it can change the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNextStepBtn(NextStepEvent event) {
        if (event.getEnabled() == 0) {
            nextStepBtn.setText("下一步");
            nextStepBtn.setEnabled(false);
        } else if (event.getEnabled() == 1) {
            nextStepBtn.setText("完成");
            nextStepBtn.setEnabled(true);
        } else {
            nextStepBtn.setText("下一步");
            nextStepBtn.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen whenever a FinishEditMediaEvent is posted, including the one posted from
     * onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinishEditEvent(FinishEditMediaEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back button, so it is blocked when that
        // button is hidden.
        backEvent();
    }

    /**
     * OK with PUBLISH_REQUEST reloads the model and LiveData through initData without rebuilding
     * views; a cancelled result finishes the screen and other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PUBLISH_REQUEST:
                    initData(data);
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
