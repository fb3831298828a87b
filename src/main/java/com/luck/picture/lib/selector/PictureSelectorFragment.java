/*
 * Shows a media picker: a grid of device media sits under a screen-wide crop preview, and the user
 * picks items and crop ratios before the selection goes to the base fragment's onNext. Creation
 * inflates either an empty full-screen layout in camera mode or the picker layout. In the picker,
 * initView wires the views and asks for storage permissions. Once they are granted, readLocalMedia
 * loads folders into the grid adapter and previews the first image. Grid callbacks then drive the
 * preview, the ratio toggles and the counter text. config.defaultRatio, configOnlyOnce and
 * currentFirstMedia carry ratio state between clicks, so the first selected picture's crop ratio
 * decides how later pictures are previewed.
 */
package com.luck.picture.lib.selector;

import android.Manifest;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.decoration.LinearEdgeDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.tools.DialogUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ExifUtil;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.luck.picture.lib.widget.coordinate.CoordinatorLinearLayout;
import com.luck.picture.lib.widget.coordinate.CoordinatorRecyclerView;
import com.luck.picture.lib.widget.coordinate.HandleImageView;
import com.luck.picture.lib.widget.cropview.InstaCropperView;
import com.torbelio.library.qycamera.base.base.Controller;
import com.torbelio.library.qycamera.base.base.Guide;
import com.torbelio.library.qycamera.base.base.QyerAgent;
import com.torbelio.library.qycamera.base.base.UmengAgent;
import com.torbelio.library.qycamera.base.widget.LoadingUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * APP图片选择页面 包含图片的预览编辑
 */
public class PictureSelectorFragment extends PictureBaseFragment
        implements View.OnClickListener, PictureAlbumDirectoryForQyerAdapter.OnItemClickListener,
        PictureImageWithoutPreviewGridAdapter.OnPhotoSelectChangedListener {
    private static final int DISMISS_DIALOG = 1;
    private static final int SHOW_DIALOG = 0;
    private static final String TAG = PictureSelectorAndPreviewActivity.class.getSimpleName();
    private ImageView picture_left_back;
    private TextView picture_title, picture_tv_img_num, nextStepBtn;
    private ImageView pointTip;
    private RelativeLayout rl_picture_title;
    private LinearLayout ll_id_titleBar;
    private CoordinatorRecyclerView picture_recycler;
    private TextView tv_empty;
    private FolderPopForQyerWindow folderWindow;
    private LocalMediaLoader mediaLoader;
    /**
     * True until setConfigToAddMore copies the preview's ratio into config.defaultRatio. resetView
     * sets it back to true, so the next first-picture ratio can be captured again.
     */
    private boolean configOnlyOnce = true;
    private PictureImageWithoutPreviewGridAdapter adapter;
    /**
     * Media of the folder loaded by readLocalMedia. A load replaces it only when it returns at
     * least as many items as the list already holds. Folder switches in onItemClick do not touch
     * this field.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMediaFolder> foldersList = new ArrayList<>();
    private RxPermissions rxPermissions;
    private RequestOptions options;
    private SimpleTarget<File> target;
    private Animation animation = null;
    /**
     * Checked together with animation before the counter animation plays. changeImageNumber sets
     * it to false after each counter update.
     */
    private boolean anim_2 = false;
    private GridLayoutManager gridLayoutManager;
    private CoordinatorLinearLayout parentLayout;
    private FrameLayout recyclerViewContainer;
    private InstaCropperView previewImage;
    private TextView changeScale;
    private TextView changeOtherScale;
    private LinearLayout changeRatioTooltip;
    private FrameLayout previewImageContainer;
    private HandleImageView indicator;
    private View rootView;
    /**
     * Extra height in dp added below the square preview when setLayoutSize sizes the collapsible
     * top area.
     */
    private static final float TOP_REMAIN_HEIGHT = 48f;
    private int screenWidth;
    private int screenHeight;
    /**
     * The item that was first in the selection when its ratio was last applied. onPictureClick
     * compares it by reference to detect that the first selection has changed.
     */
    private LocalMedia currentFirstMedia;
    /**
     * Copy of config.intentFlag, taken in onCreateView before initView runs. It switches preview
     * sizing, recycler padding and ratio handling between its 0 and 1 cases.
     */
    private int flag;
    /**
     * Built in initHeaderPreviewView, so it stays null in camera mode and when config.mimeType is
     * 2. onClick checks it for null before hiding it.
     */
    private Controller changeRatioTooltipCtr;


    /**
     * Registers with RxBus once and then picks a layout. In camera mode it shows an empty
     * full-screen layout and asks for storage permissions, closing the activity if they are
     * refused. Otherwise it builds the picker through initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The isRegistered check keeps a recreated view from registering twice. onDestroyView
        // undoes the registration.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        rxPermissions = new RxPermissions(getActivity());
        // 相机直接返回
        if (config.camera) {
            // A non-null bundle means the fragment is being restored, so the permission prompt is
            // not repeated.
            if (null == savedInstanceState) {
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (!aBoolean) {
                                    ToastUtil.show(getString(R.string.picture_camera));
                                    closeActivity();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rootView = inflater.inflate(R.layout.picture_empty, container,
                    false);
        } else {
            rootView = inflater.inflate(R.layout.picture_selector_and_preview, container, false);
            // flag must be set before initView, because initHeaderPreviewView and setLayoutSize
            // both read it.
            flag = config.intentFlag;
            initView(savedInstanceState);
        }
        return rootView;
    }

    /**
     * Looks up every view and sizes the preview header unless config.mimeType is 2. It then wires
     * clicks and the folder popup, sets up the grid, and requests the permissions that start
     * readLocalMedia. Last, it creates the adapter with the restored selection.
     */
    private void initView(Bundle savedInstanceState) {
        parentLayout = (CoordinatorLinearLayout) rootView.findViewById(R.id.parentLayout);
        ll_id_titleBar = (LinearLayout) rootView.findViewById(R.id.id_titleBar);
        rl_picture_title = (RelativeLayout) rootView.findViewById(R.id.rl_picture_title);
        picture_left_back = (ImageView) rootView.findViewById(R.id.picture_left_back);
        picture_title = (TextView) rootView.findViewById(R.id.picture_title);
        pointTip = (ImageView) rootView.findViewById(R.id.pointTip);
        nextStepBtn = (TextView) rootView.findViewById(R.id.nextStepBtn);
        picture_tv_img_num = (TextView) rootView.findViewById(R.id.picture_tv_img_num);
        picture_recycler = (CoordinatorRecyclerView) rootView.findViewById(R.id.picture_recycler);
        tv_empty = (TextView) rootView.findViewById(R.id.tv_empty);
        recyclerViewContainer = (FrameLayout) rootView.findViewById(R.id.recyclerViewContainer);
        previewImage = (InstaCropperView) rootView.findViewById(R.id.previewImage);
        changeScale = (TextView) rootView.findViewById(R.id.changeScale);
        changeOtherScale = (TextView) rootView.findViewById(R.id.changeOtherScale);
        changeRatioTooltip = (LinearLayout) rootView.findViewById(R.id.changeRatioTooltip);
        previewImageContainer = (FrameLayout) rootView.findViewById(R.id.previewImageContainer);
        indicator = (HandleImageView) rootView.findViewById(R.id.indicator);
        // The indicator and, later, the recycler both report to parentLayout through
        // setCoordinatorListener.
        indicator.setCoordinatorListener(parentLayout);
        // With mimeType 2 the preview, the next button and the indicator are hidden. The ratio
        // toggles and the tooltip controller are never set up in that case.
        if (config.mimeType == 2) {
            previewImageContainer.setVisibility(View.GONE);
            nextStepBtn.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            initHeaderPreviewView();
            setLayoutSize();
            isNumComplete(numComplete);
        }
        picture_left_back.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        picture_tv_img_num.setOnClickListener(this);
        picture_title.setOnClickListener(this);
        String title = config.mimeType == PictureMimeType.ofVideo() ?
                getString(R.string.picture_all_video) : getString(R.string.picture_camera_roll);
        picture_title.setText(title);
        folderWindow = new FolderPopForQyerWindow(mContext, config.mimeType);
        folderWindow.setPictureTitleView(picture_title);
        folderWindow.setOnItemClickListener(this);
        picture_recycler.setHasFixedSize(true);
        // Keeps a 2dp gap between cells across config.imageSpanCount columns.
        picture_recycler.addItemDecoration(new GridSpacingItemDecoration(config.imageSpanCount,
                ScreenUtils.dip2px(getContext(), 2), false));
        picture_recycler.addItemDecoration(new LinearEdgeDecoration(0, 200, LinearLayoutManager.VERTICAL, false));
        gridLayoutManager = new GridLayoutManager(mContext, config.imageSpanCount);
        picture_recycler.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mediaLoader = new LocalMediaLoader(getActivity(), config.mimeType, config.isGif, config.isPanorama, config.videoMaxSecond, config.videoMinSecond);

        // readLocalMedia binds data only when adapter is non-null, and adapter is assigned near
        // the end of this method.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            readLocalMedia();
                        } else {
                            // A refused permission only shows a toast. No media is loaded, and the
                            // empty grid stays.
                            ToastManage.s(getContext(),getString(R.string.picture_jurisdiction));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        tv_empty.setText(config.mimeType == PictureMimeType.ofAudio() ?
                getString(R.string.picture_audio_empty)
                : getString(R.string.picture_empty));
        StringUtils.tempTextFont(tv_empty, config.mimeType);
        // A saved bundle takes priority. Without one, the stored list is read only when no
        // selection was passed in, so a selection handed over by the caller is kept.
        if (savedInstanceState != null
                || null == selectionMedias) {
            selectionMedias = PictureSelector.obtainSelectorList(savedInstanceState);
        }
        adapter = new PictureImageWithoutPreviewGridAdapter(getContext(), config);
        adapter.setOnPhotoSelectChangedListener(this);
        // Previously selected items are bound to the adapter before it is attached to the grid.
        adapter.bindSelectImages(selectionMedias);
        picture_recycler.setAdapter(adapter);
    }

    /**
     * Splits the screen into a collapsible top area (square preview plus 48dp) and a grid
     * container. Example on a 1080x1920 screen at density 3: topViewheight = 1080 + 144 = 1224,
     * the grid container gets 1920 - 1080 = 840 px, and parentLayout becomes 1920 + 1224 = 3144 px
     * tall.
     */
    private void setLayoutSize() {
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        screenHeight = ScreenUtils.getScreenHeight(mContext);
        int topViewheight = screenWidth + ScreenUtils.dip2px(mContext, TOP_REMAIN_HEIGHT);
        int remainHeight = ScreenUtils.dip2px(mContext, 48f);
        parentLayout.setTopViewParam(topViewheight, remainHeight, recyclerViewContainer);
        recyclerViewContainer.getLayoutParams().height = screenHeight - screenWidth;
        parentLayout.getLayoutParams().height = screenHeight + topViewheight;
        // Bottom padding of the grid is 60dp when flag is 1 and 100dp otherwise.
        if (flag == 1) {
            picture_recycler.setPadding(0, 0, 0, ScreenUtils.dip2px(getContext(), 60));
        } else {
            picture_recycler.setPadding(0, 0, 0, ScreenUtils.dip2px(getContext(), 100));
        }
        picture_recycler.setCoordinatorListener(parentLayout);
        // changeScale switches the first picture's crop. Selected means setRatios(1, 1, 1);
        // unselected passes 1, 0.75 and about 1.333.
        changeScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeScale.isSelected()) {
                    changeScale.setSelected(false);
                    previewImage.setRatios(1, 3 * 1.0f / 4, 4 * 1.0f / 3);
                } else {
                    changeScale.setSelected(true);
                    previewImage.setRatios(1, 1, 1);
                }
                // When several items are picked and the preview shows the first of them, every
                // selected item's saved state is cleared. makeOhterFullWithFirstFull then treats
                // each one as unsaved and defaults its toggle to selected.
                if (adapter.getSelectedImages().size() > 1) {
                    if (previewImage.getPath().equals(adapter.getSelectedImages().get(0).getPath()))
                        for (LocalMedia media : adapter.getSelectedImages()) {
                            media.setSaveState(false);
                        }
                }
            }
        });
        // changeOtherScale applies to a picture that is not first. It hides the tooltip, records
        // the choice on the previewed media through setChangeOtherRatio, and switches between the
        // same two ratio sets.
        changeOtherScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRatioTooltipCtr.hide();
                if (changeOtherScale.isSelected()) {
                    changeOtherScale.setSelected(false);
                    previewImage.getLocalMedia().setChangeOtherRatio(false);
                    previewImage.setRatios(1, 3 * 1.0f / 4, 4 * 1.0f / 3);
                } else {
                    changeOtherScale.setSelected(true);
                    previewImage.getLocalMedia().setChangeOtherRatio(true);
                    previewImage.setRatios(1, 1, 1);
                }
            }
        });
    }

    /**
     * Makes the preview container a screen-wide square and sizes the crop view inside it from flag
     * and config.defaultRatio. Then it builds the tooltip controller that the ratio handlers show
     * and hide.
     */
    private void initHeaderPreviewView() {
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        previewImageContainer.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext);
        previewImageContainer.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        // With flag 1 the ratio is fixed to config.defaultRatio. Only a ratio of exactly 1 shows
        // changeOtherScale; any other value hides both toggles.
        if (flag == 1) {
            if (config.defaultRatio == 1) {
                changeScale.setSelected(false);
                changeOtherScale.setSelected(true);
                changeOtherScale.setVisibility(View.VISIBLE);
                changeScale.setVisibility(View.GONE);
            } else {
                changeScale.setSelected(false);
                changeOtherScale.setSelected(false);
                changeOtherScale.setVisibility(View.GONE);
                changeScale.setVisibility(View.GONE);
            }
            previewImage.setRatios(config.defaultRatio, config.defaultRatio, config.defaultRatio);
            // Example on a 1080 px wide screen: a defaultRatio of 1.5 gives 1080x720, 0.75 gives
            // 810x1080, and 1 gives 1080x1080, so the longer side fills the square.
            if (config.defaultRatio > 1) {
                layoutParams.height = (int) (screenWidth / config.defaultRatio);
                layoutParams.width = screenWidth;
            } else {
                layoutParams.height = screenWidth;
                layoutParams.width = (int) (screenWidth * config.defaultRatio);
            }
        } else {
            // Otherwise the crop view starts as a full-width square with changeScale selected and
            // all ratios fixed at 1.
            changeScale.setSelected(true);
            changeScale.setVisibility(View.VISIBLE);
            layoutParams.height = ScreenUtils.getScreenWidth(getContext());
            layoutParams.width = ScreenUtils.getScreenWidth(getContext());

            previewImage.setRatios(1, 1, 1);
        }
        // The controller is labelled and bound to the changeRatioTooltip view. Its show and hide
        // calls come from the grid and ratio handlers below.
        changeRatioTooltipCtr = Guide.with(getActivity())
                .setLabel("changeRatioTooltipCtr")
                .setShowCounts(1)
                .setTooltipView(changeRatioTooltip)
                .build();

    }

    /**
     * When the counter is in completed mode, animation stays null. Otherwise the modal_in
     * animation is loaded, and changeImageNumber plays it on the counter badge.
     */
    private void isNumComplete(boolean isCompleted) {
        if (!isCompleted) {
            animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.modal_in);
        }
        animation = isCompleted ? null : AnimationUtils.loadAnimation(mContext, R.anim.modal_in);
    }

    /**
     * 读取本地资源
     */
    protected void readLocalMedia() {
        // Only the first folder is used at first. It is marked checked, and its media replace
        // images only when there are at least as many as already shown; the same check decides
        // whether the folder popup is rebound.
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                if (folders.size() > 0) {
                    foldersList = folders;
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> localImg = folder.getImages();
                    if (localImg.size() >= images.size()) {
                        images = localImg;
                        folderWindow.bindFolder(folders);
                    }
                }
                // Runs even when no folders come back. images then keeps its previous content, and
                // the empty text shows only if that content is empty.
                if (adapter != null) {
                    // Covers the case where folder.getImages() left images null, so the adapter
                    // always gets a list.
                    if (null == images) {
                        images = new ArrayList<>();
                    }
                    adapter.bindImagesData(images);
                    // 默认选择第一张照片
                    initFirstMedia(images);
                    tv_empty.setVisibility(images.size() > 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

    }

    /**
     * Previews and marks active the first entry whose picture type starts with "image", skipping
     * videos and other types. Example: the types [video/mp4, image/jpeg] pick index 1. If nothing
     * matches, the preview and the active cell stay unchanged.
     */
    private void initFirstMedia(List<LocalMedia> list) {
        for (int i = 0; i <= list.size() - 1; i++) {
            LogMgr.e(list.get(i).getPath());
            if (list.get(i).getPictureType().startsWith("image")) {
                previewImage.setImageUri(list.get(i));
                adapter.notifyActivedImage(i);
                break;
            }

        }
    }


    /**
     * Handles the back, title and next/counter clicks. The ids are tested with separate ifs, but a
     * view carries one id, so only one branch runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back first closes an open folder popup. Otherwise intentFlag 1 closes at once, and any
        // other value asks in a dialog: the first listener closes the activity, the second only
        // dismisses the dialog.
        if (id == R.id.picture_left_back) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                if (config.intentFlag == 1) {
                    closeActivity();
                } else {
                    DialogUtil.getExitPostBiuDialog(getContext(), new QaBaseDialog.OnViewClickListener() {
                        @Override
                        public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                            qaBaseDialog.dismiss();
                            closeActivity();
                        }
                    }, new QaBaseDialog.OnViewClickListener() {
                        @Override
                        public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                            qaBaseDialog.dismiss();
                        }
                    }).show();
                }

            }
        }
        if (id == R.id.picture_title) {
            if (changeRatioTooltipCtr != null) {
                changeRatioTooltipCtr.hide();
            }
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                // The folder list opens only after media has loaded. It receives the current
                // selection so it can refresh its checked marks.
                if (images != null && images.size() > 0) {
                    folderWindow.showAsDropDown(ll_id_titleBar);
                    // 更新资源数据
                    List<LocalMedia> selectedImages = adapter.getSelectedImages();
                    folderWindow.notifyDataCheckedStatus(selectedImages);
                }
            }
        }
        if (id == R.id.nextStepBtn || id == R.id.picture_tv_img_num) {
            // Drops fast repeat taps, so onNext is not started twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            List<LocalMedia> selectedImages = adapter.getSelectedImages();
            // With nothing selected, pictureType is empty, so eqImg is false and the minimum
            // message uses the video wording.
            LocalMedia image = selectedImages.size() > 0 ? selectedImages.get(0) : null;
            String pictureType = image != null ? image.getPictureType() : "";
            int size = selectedImages.size();
            boolean eqImg = pictureType.startsWith("image");
            // The minimum count applies only when config.minSelectNum is positive and
            // config.selectionMode is 2. Example: a minimum of 3 with 2 picked shows the toast and
            // returns before onNext.
            if (config.minSelectNum > 0 && config.selectionMode == 2) {
                if (size < config.minSelectNum) {
                    String str = eqImg ? getString(R.string.picture_min_img_num, "" + config.minSelectNum)
                            : getString(R.string.picture_min_video_num, "" + config.minSelectNum);
                    ToastUtil.show(str);
                    return;
                }
            }
            onNext(selectedImages);
        }
    }

    /**
     * Switching folders rebinds the grid and shows the camera cell only when config.isCamera is
     * set and StringUtils.isCamera accepts the folder name. It also previews the folder's first
     * image and closes the popup. images here is the parameter, so the field still holds the first
     * loaded folder.
     */
    @Override
    public void onItemClick(String folderName, List<LocalMedia> images) {
        boolean camera = StringUtils.isCamera(folderName);
        boolean isCameraFolder = config.isCamera ? camera : false;
        adapter.setShowCamera(isCameraFolder);
        picture_title.setText(folderName);
        adapter.bindImagesData(images);
        initFirstMedia(images);
        folderWindow.dismiss();
    }

    /**
     * Every selection change in the grid updates the next button and the counter badge.
     */
    @Override
    public void onChange(List<LocalMedia> selectImages) {
        changeImageNumber(selectImages);
    }


    /**
     * Videos skip the crop preview and open config.videoNextStepActivity with the media stored in
     * the bundle under the key "media".
     */
    @Override
    public void onVideoClick(LocalMedia media, int position) {
        LogMgr.e(TAG, media.getPath());
        Bundle bundle = new Bundle();
        bundle.putParcelable("media", media);
        startActivity(config.videoNextStepActivity, bundle);
    }

    /**
     * Scrolls the clicked cell to the top of the grid, then sets crop rules for one of three
     * cases. The cases are: nothing selected with flag 0, the first selected item clicked with
     * flag 0, or another item whose ratio follows the first item. It ends by previewing the media
     * and reading its GPS tags.
     */
    @Override
    public void onPictureClick(LocalMedia media, final int position) {
        changeRatioTooltipCtr.hide();
        // The scroll is posted after 600 ms when parentLayout.state is 1 and after 300 ms
        // otherwise. position is final so the delayed runnable can capture it.
        if (parentLayout.state == 1) {
            parentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }, 600);
        } else {
            parentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }, 300);
        }
        // With flag 1, an empty selection falls into the else branch, where the size check skips
        // every ratio change.
        if (adapter.getSelectedImages().isEmpty() && flag == 0) {// 第一张图也没有选择的情况下
            LogMgr.e("onPictureClick", "noPicture");
            resetView(media);
            changeOtherScale.setVisibility(View.GONE);
            changeScale.setVisibility(View.VISIBLE);
        } else {
            if (adapter.getSelectedImages().size() > 0) {// 第一张选择好的情况下
                // LocalMedia.equals decides whether the click hit the first selected item, which
                // is the one that sets the ratio for the rest.
                if (adapter.getSelectedImages().get(0).equals(media) && flag == 0) {// 选中第一张并且为CropImageview的情况
                    resetView(media);
                    currentFirstMedia = adapter.getSelectedImages().get(0);
                    // changeScale is selected only when config.defaultRatio is exactly 1, and the
                    // ratios set below follow that state.
                    changeScale.setSelected(config.defaultRatio != 1 ? false : true);// 改变次scale 把选中状态和真实ratio挂钩
                    if (changeScale.isSelected()) {
                        LogMgr.e("onPictureClick", "selectFirst-----放大");
                        UmengAgent.onEvent(getContext(), "postNewChangeSize1", "enlarge");
                        QyerAgent.onQyEvent("postNewChangeSize1", "clickvalue|enlarge");
                        previewImage.setRatios(1, 1, 1);
                    } else {
                        LogMgr.e("onPictureClick", "selectFirst-----缩小");
                        UmengAgent.onEvent(getContext(), "postNewChangeSize1", "reduce");
                        QyerAgent.onQyEvent("postNewChangeSize1", "clickvalue|reduce");
                        previewImage.setRatios(1, 3 * 1.0f / 4, 4 * 1.0f / 3);
                    }
                    changeOtherScale.setVisibility(View.GONE);
                    changeScale.setVisibility(View.VISIBLE);
                } else { //选好了第一张，去点其他的
                    // Captures the first picture's current ratio into config.defaultRatio once,
                    // before it is used below to style this picture.
                    setConfigToAddMore();
                    // Compares by reference. If the first selected item is not the remembered one,
                    // all saved states are cleared, defaultRatio goes back to 1, the view resets
                    // and the new first item is remembered. resetView also sets configOnlyOnce
                    // back to true.
                    if (currentFirstMedia != adapter.getSelectedImages().get(0) && flag == 0) {//说明又回去点了其他的，初始化状态
                        LogMgr.e("onPictureClick", "ohter-reset");
                        for (LocalMedia media1 : adapter.getSelectedImages()) {
                            media1.setSaveState(false);
                        }
                        config.defaultRatio = 1;
                        resetView(media);
                        currentFirstMedia = adapter.getSelectedImages().get(0);
                    }
                    // A ratio of exactly 1 lets this picture choose its own crop through
                    // changeOtherScale. Any other ratio makes it copy the first picture's crop
                    // frame.
                    if (config.defaultRatio == 1) {
                        LogMgr.e("onPictureClick", "selectOhter-----放大");
                        UmengAgent.onEvent(getContext(), "postNewChangeSize", "enlarge");
                        QyerAgent.onQyEvent("postNewChangeSize", "clickvalue|enlarge");
                        makeOhterFullWithFirstFull(media);
                    } else {
                        LogMgr.e("onPictureClick", "selectOhter-----缩小");
                        UmengAgent.onEvent(getContext(), "postNewChangeSize", "reduce");
                        QyerAgent.onQyEvent("postNewChangeSize", "clickvalue|reduce");
                        makeOtherRatiosWithFirstRatios();
                    }
                }
            }
        }
        previewImage.setImageUri(media);
        //解析存取内容和图片位置
        initLocation(media);
    }

    /**
     * Reads EXIF latitude and longitude from the media's URL and stores them as strings on the
     * media. setRequireOriginal asks MediaStore for the unredacted original so the location tags
     * stay readable. Any exception is printed, and the media keeps its previous values.
     */
    private void initLocation(LocalMedia media) {
        try {
            ExifInterface exifInterface = ExifUtil.getExifInterface(getActivity(), String.valueOf(MediaStore.setRequireOriginal(Uri.parse(media.getUrl()))));
            if (null != exifInterface) {
                float[] latLong = new float[2];
                boolean hasLatLong = exifInterface.getLatLong(latLong);
                // getLatLong fills the array as [latitude, longitude] and returns false when the
                // tags are absent, in which case nothing is written.
                if (hasLatLong) {
                    media.setLatitude(String.valueOf(latLong[0]));
                    media.setLongitude(String.valueOf(latLong[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses just this one item into config.compressSavePath while a loading indicator shows.
     * It then returns the compressed list through onResult; on failure it hides the indicator and
     * shows a toast.
     */
    @Override
    public void onPanoramaClick(LocalMedia media, int position) {
        Luban.with(mContext).loadLocalMedia(Collections.singletonList(media))
                .setTargetDir(config.compressSavePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LoadingUtil.show(mContext);
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> images) {
                        LoadingUtil.hide();
                        onResult((Serializable) images);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtil.hide();
                        ToastUtil.show("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Runs only with flag 0 and once per configOnlyOnce cycle. It freezes the first picture's
     * current crop ratio so later previews can copy it; resetView re-arms it.
     */
    private void setConfigToAddMore() {
        if (configOnlyOnce && flag == 0) {
            config.defaultRatio = previewImage.getRatios();
            configOnlyOnce = false;
        }
    }

    /**
     * A single-item selection stores the preview's current ratio into config.defaultRatio before
     * handing off. With several items, the ratio already captured by setConfigToAddMore is kept.
     */
    @Override
    protected void onNext(List<LocalMedia> images) {
        if (images.size() == 1) {
            config.defaultRatio = previewImage.getRatios();
        }
        super.onNext(images);
    }

    /**
     * Returns the crop view to a screen-wide square with all ratios fixed at 1. It selects
     * changeScale, hides changeOtherScale and re-arms setConfigToAddMore.
     */
    private void resetView(LocalMedia media) {
        LogMgr.e("reset");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
        previewImage.setRatios(1, 1, 1);
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth;
        layoutParams.gravity = Gravity.CENTER;
        changeScale.setSelected(true);
        changeOtherScale.setSelected(false);
        changeOtherScale.setVisibility(View.GONE);
        changeScale.setVisibility(View.VISIBLE);
        configOnlyOnce = true;
    }

    /**
     * Used when the first picture is square. It shows the tooltip and the changeOtherScale toggle,
     * restores the media's own choice if it has saved state, and defaults the toggle to selected
     * otherwise.
     */
    private void makeOhterFullWithFirstFull(LocalMedia media) {
        changeRatioTooltipCtr.show();
        previewImage.setRatios(1, 1, 1);
        if (media.isSaveState()) {
            changeOtherScale.setSelected(media.isChangeOtherRatio());
        } else {
            changeOtherScale.setSelected(true);
        }

        changeOtherScale.setVisibility(View.VISIBLE);
        changeScale.setVisibility(View.GONE);
    }

    /**
     * Sizes the crop view to the preview's visible rect and pins all three ratios to the current
     * ratio. Pictures after the first therefore get the same frame as the first, and both toggles
     * are hidden so that frame cannot be changed here.
     */
    private void makeOtherRatiosWithFirstRatios() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
        layoutParams.height = ((int) previewImage.visiableRectHeight);
        layoutParams.width = ((int) previewImage.visiableRectWidth);
        layoutParams.gravity = Gravity.CENTER;
        previewImage.setRatios(previewImage.getRatios(), previewImage.getRatios(), previewImage.getRatios());
        changeScale.setSelected(false);
        changeOtherScale.setSelected(false);
        changeOtherScale.setVisibility(View.GONE);
        changeScale.setVisibility(View.GONE);
    }

    /**
     * Enables next only when something is selected. In numComplete mode the next button shows the
     * count and the limit; otherwise the counter badge shows config.hasSelectedNum plus the count,
     * animated when an animation is loaded.
     */
    public void changeImageNumber(List<LocalMedia> selectImages) {
        String pictureType = selectImages.size() > 0 ? selectImages.get(0).getPictureType() : "";
        boolean enable = selectImages.size() != 0;
        if (enable) {
            nextStepBtn.setEnabled(true);
            if (numComplete) {
                LogMgr.e("config", config.hasSelectedNum + "---");
                // Example: hasSelectedNum 2, 3 picked and maxSelectNum 9 give 5 and 9. When
                // selectionMode is 1, the limit shown is 1.
                nextStepBtn.setText(getString(R.string.picture_done_front_num,
                        config.hasSelectedNum + selectImages.size(),
                        config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                if (!anim_2 && animation != null) {
                    picture_tv_img_num.startAnimation(animation);
                }
                picture_tv_img_num.setVisibility(View.VISIBLE);
                picture_tv_img_num.setText(getString(R.string.picture_select_num_format, config.hasSelectedNum + selectImages.size()));
                anim_2 = false;
            }

        } else {
            // An empty selection disables next and blanks the badge text, but leaves the badge
            // visible.
            nextStepBtn.setEnabled(false);
            picture_tv_img_num.setText("");
        }

    }

    /**
     * Unregisters from RxBus, clears the shared ImagesObservable media list, and cancels and drops
     * the counter animation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        ImagesObservable.getInstance().clearLocalMedia();
        if (null != animation) {
            animation.cancel();
            animation = null;
        }
    }

    /**
     * Saves the adapter's selection so initView can restore it through
     * PictureSelector.obtainSelectorList. In camera mode no adapter exists, so nothing is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != adapter) {
            PictureSelector.saveSelectorList(outState, adapter.getSelectedImages());
        }
    }

}
