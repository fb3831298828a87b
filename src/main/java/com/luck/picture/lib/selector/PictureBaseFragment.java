/*
 * Base fragment for picker screens. It restores or fetches the selection config, reads theme
 * attributes into fields, and offers startActivity helpers that ignore fast double clicks. onNext
 * merges earlier selections into the list and runs a crop task behind a loading indicator. On
 * success, onResult either returns the list to the calling activity or forwards it to
 * config.imageNextStepActivity. onDestroy cancels a crop task that is still pending.
 */
package com.luck.picture.lib.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.widget.cropview.CropLocalMediaAsycnTask;
import com.torbelio.library.qycamera.base.widget.LoadingUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureBaseFragment extends Fragment {
    public static final int EDIT_IMAGE = 166;
    protected Context mContext;
    protected PictureSelectionConfig config;
    protected int colorPrimary;
    protected int colorPrimaryDark;
    protected List<LocalMedia> selectionMedias;
    protected String originalPath, cameraPath, outputCameraPath;
    protected boolean openWhiteStatusBar;
    protected boolean numComplete;
    protected PictureDialog dialog, compressDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogMgr.e("---", "onCreate");
        // A restored fragment reads back the keys written in onSaveInstanceState. A fresh one
        // takes the shared instance from PictureSelectionConfig.getInstance().
        if (savedInstanceState != null) {
            config = savedInstanceState.getParcelable("PictureSelectorConfig");
            cameraPath = savedInstanceState.getString("CameraPath");
            originalPath = savedInstanceState.getString("OriginalPath");
        } else {
            config = PictureSelectionConfig.getInstance();
        }
        // The theme is applied to the host activity before super.onCreate, and initConfig runs
        // only after mContext is set because it resolves attributes through it.
        int themeId = config.themeStyleId;
        getActivity().setTheme(themeId);
        super.onCreate(savedInstanceState);
        mContext = getContext();
        initConfig();
    }

    /**
     * init config
     */
    private void initConfig() {
        // 初始化配置
        outputCameraPath = config.outputCameraPath;
        openWhiteStatusBar = AttrsUtils.getTypeValueBoolean(mContext, R.attr.picture_statusFontColor);
        numComplete = AttrsUtils.getTypeValueBoolean(mContext, R.attr.picture_style_numComplete);
        // This writes into the config object itself, so on a fresh start the change is seen by any
        // other holder of the shared instance.
        config.checkNumMode = AttrsUtils.getTypeValueBoolean(mContext, R.attr.picture_style_checkNumMode);
        colorPrimary = AttrsUtils.getTypeValueColor(mContext, R.attr.colorPrimary);
        colorPrimaryDark = AttrsUtils.getTypeValueColor(mContext, R.attr.colorPrimaryDark);
        selectionMedias = config.selectionMedias;
        // The empty fallback list is kept only in this field and is not written back to config.
        if (null == selectionMedias) {
            selectionMedias = new ArrayList<>();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CameraPath", cameraPath);
        outState.putString("OriginalPath", originalPath);
        outState.putParcelable("PictureSelectorConfig", config);
    }

    /**
     * 防止快速点击
     *
     * @param clazz
     * @param bundle
     */
    protected void startActivity(Class clazz, Bundle bundle) {
        // A tap that counts as a fast double click is dropped silently, and no activity starts.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(getContext(), clazz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 防止快速点击
     *
     * @param clazz
     * @param bundle
     * @param requestCode
     */
    protected void startActivity(Class clazz, Bundle bundle, int requestCode) {
        // Same guard as above, but the activity is started for a result with requestCode.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(getContext(), clazz);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 全部裁剪完成回调
     */
    protected void onNext(final List<LocalMedia> images) {
        // selectionMode 2 为多选
        if (config.camera && config.selectionMode == 2 && selectionMedias != null) {
            //多选时拍照可预览，需将之前选中的加入到模版中
            images.addAll(images.size() > 0 ? images.size() - 1 : 0, selectionMedias);
        }
        // By this point, in multi-select camera mode, images already holds the earlier selections,
        // inserted before the last item. With 3 images they go in at index 2, and with an empty
        // list at index 0. The loading indicator is hidden in both crop callbacks.
        LoadingUtil.show(getActivity());
        // The task is kept in a field so onDestroy can cancel it if the fragment goes away
        // mid-crop.
        cropLocalMediaAsycnTask = new CropLocalMediaAsycnTask(images, new CropLocalMediaAsycnTask.OnCropBitmapListener() {
            @Override
            public void onCropBitmapSuccess() {
                LoadingUtil.hide();
                // On success the same list object given to onNext is passed on as the result.
                onResult((Serializable) images);
            }

            @Override
            public void onCropBitmapFailed() {
                LoadingUtil.hide();
                // On failure only a toast is shown, and the screen stays open for another try.
                ToastUtil.show("图片裁剪失败");
            }
        }, config.compressSavePath);
        cropLocalMediaAsycnTask.execute();
    }

    private CropLocalMediaAsycnTask cropLocalMediaAsycnTask;

    public void onResult(Serializable images) {
        // If the fragment is no longer attached to an activity, the result is dropped.
        if (getActivity() == null) {
            return;
        }
        // With forResult, the list goes back to the caller under "previewSelectList" with
        // RESULT_OK, and the picker closes.
        if (config.forResult) {
            // Put the parcel of the selected image resources
            Intent intent = new Intent();
            intent.putExtra("previewSelectList", images);
            getActivity().setResult(Activity.RESULT_OK, intent);
            closeActivity();
        } else {
            // Forwarding selected media resources to the next link
            Intent intent = new Intent(getActivity(), config.imageNextStepActivity);
            intent.putExtra("previewSelectList", images);
            intent.putExtra("position", 0);
            intent.putExtra("defaultRatio", config.defaultRatio);
            startActivity(intent);

            getActivity().overridePendingTransition(R.anim.a5, 0);

            // Only in selector-only mode does the picker close after forwarding. In ALL mode it
            // stays underneath the next screen.
            if (config.intentFlag == IntentFlag.ONLY_SELECTOR) {
                closeActivity();
            }

        }
    }

    /**
     * The exit animation depends on config.camera: a fade in camera mode, otherwise the a3
     * animation.
     */
    protected void closeActivity() {
        getActivity().finish();
        if (config.camera) {
            getActivity().overridePendingTransition(0, R.anim.fade_out);
        } else {
            getActivity().overridePendingTransition(0, R.anim.a3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cropLocalMediaAsycnTask != null) {
            cropLocalMediaAsycnTask.cancel(true);
        }
    }
}
