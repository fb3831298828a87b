/*
 * Fluent builder that writes each option straight into the shared selection config and then
 * launches the picker screen. Creating a model resets that shared config. Options must therefore
 * be set after openGallery and before toNext or forResult. PictureBaseActivity reads the same
 * shared instance when it has no saved state.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.selector.PictureSelectorAndPreviewActivity;

/**
 * 填写一次选择流程的配置并打开选择页面。
 */
public class PictureSelectionModel {
    private final PictureSelectionConfig selectionConfig;
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        // getCleanInstance resets and returns the one shared config rather than a new object, so
        // creating a second model wipes the options written through the first.
        selectionConfig = PictureSelectionConfig.getCleanInstance();
        selectionConfig.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        selectionConfig.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        selectionConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        selectionConfig.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        selectionConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel imageNextStep(Class clazz) {
        selectionConfig.imageNextStepActivity = clazz;
        return this;
    }

    public PictureSelectionModel videoNextStep(Class clazz) {
        selectionConfig.videoNextStepActivity = clazz;
        return this;
    }

    public PictureSelectionModel publishClass(Class clazz) {
        selectionConfig.publishClass = clazz;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        selectionConfig.compressSavePath = path;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        selectionConfig.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel intentFlag(int flag) {
        selectionConfig.intentFlag = flag;
        return this;
    }

    public PictureSelectionModel isPanorama(boolean isPanorama) {
        selectionConfig.isPanorama = isPanorama;
        return this;
    }

    public PictureSelectionModel hasSeletedNum(int hasSelectedNum) {
        selectionConfig.hasSelectedNum = hasSelectedNum;
        return this;
    }

    /**
     * 已选第一张图的宽高比；大于 0 时后续图片沿用
     */
    public PictureSelectionModel firstSelectRatio(float ratio) {
        // Zero and negative values are ignored and leave the default of 1 set by reset; for
        // example, 0.75 is stored and -1 is not.
        if (ratio > 0) {
            selectionConfig.defaultRatio = ratio;
        }
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        selectionConfig.isCamera = isCamera;
        return this;
    }

    /**
     * 打开选择页面，选好后进入下一步页面
     */
    public void toNext() {
        // A negative request code makes start use startActivity, so no result is delivered back.
        selectionConfig.forResult = false;
        start(-1);
    }

    /**
     * 打开选择页面，选好后以 "previewSelectList" 返回给调用者
     */
    public void forResult(int requestCode) {
        selectionConfig.forResult = true;
        start(requestCode);
    }

    /**
     * Picks how to launch from the request code and whether a fragment host is still alive.
     */
    private void start(int requestCode) {
        Activity activity = selector.getActivity();
        // The host is held weakly; if it has been collected, nothing is launched and no error is
        // reported.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureSelectorAndPreviewActivity.class);
        Fragment fragment = selector.getFragment();
        // Fragment launch comes first so the result reaches the fragment's onActivityResult; for
        // example, forResult(5) from a fragment host calls fragment.startActivityForResult(intent,
        // 5).
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        // The enter animation is applied on the activity in every branch, even when a fragment
        // started the screen.
        activity.overridePendingTransition(R.anim.a5, 0);
    }
}
