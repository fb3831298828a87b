/*
 * Entry point that holds the host activity and optional fragment through weak references and hands
 * out a PictureSelectionModel. It also saves and restores a list of selected media in a Bundle
 * under its own key, separate from the result key.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择器入口：PictureSelector.create(activity).openGallery(type)...
 */
public final class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "previewSelectList";
    private static final String EXTRA_SELECT_LIST = "selectList";

    /**
     * Weak references let the host be collected while a model still exists; the getters then
     * return null and start launches nothing.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        // The activity is read once here; if the fragment is not attached yet it is null, and a
        // later start does nothing.
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public static void saveSelectorList(Bundle outState, List<LocalMedia> selectedImages) {
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type; each item is written through LocalMedia.writeToParcel.
        outState.putParcelableArrayList(EXTRA_SELECT_LIST, new ArrayList<>(selectedImages));
    }

    public static List<LocalMedia> obtainSelectorList(Bundle bundle) {
        List<LocalMedia> selectionMedias = null;
        if (bundle != null) {
            selectionMedias = bundle.getParcelableArrayList(EXTRA_SELECT_LIST);
        }
        // Never returns null: a null bundle or a missing key gives a new empty list.
        return selectionMedias != null ? selectionMedias : new ArrayList<LocalMedia>();
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
