/*
 * Holds the together post's images plus a trailing add tile, drawing each view type with its own
 * provider. setMedia keeps a reference to the MediaModel and rebuilds the adapter data from its
 * images. onItemMove keeps that model's image order in step with drag reordering.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.android.jinnang.adapter.post.PostNoteAddImageProvider;
import com.torbelio.android.jinnang.adapter.post.PostNoteImageProvider;
import com.torbelio.android.jinnang.adapter.post.PostNoteRvAdapter;
import com.torbelio.camera.framework.base.MediaModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 结伴biu的配图：已选图片（类型1，可拖动排序）和末尾的加号（类型2，最多9张）。
 */
public class BiuTogetherAddImageAdapter extends BaseMultipleRvAdapter<Object, BaseViewHolder> {

    private static final int MAX_IMAGES = 9;
    /**
     * The same model the caller passed in; drags reorder its image list in place.
     */
    private MediaModel mMediaModel;

    public BiuTogetherAddImageAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(Object bean) {
        // Any item that is not a LocalMedia, such as the AddImageObject, is drawn as the add tile.
        return bean instanceof LocalMedia ? PostNoteRvAdapter.TYPE_IMAGE : PostNoteRvAdapter.TYPE_ADD_IMAGE;
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new PostNoteImageProvider());
        providers.add(new PostNoteAddImageProvider());
        return providers;
    }

    public void setMedia(MediaModel mediaModel) {
        mMediaModel = mediaModel;
        List<Object> data = new ArrayList<>();
        if (mediaModel != null && mediaModel.getImages() != null) {
            data.addAll(mediaModel.getImages());
        }
        // For example, 8 images give 9 items with the add tile last, 9 images give 9 items and no
        // add tile, and a null model gives just the add tile.
        if (data.size() < MAX_IMAGES) {
            data.add(new PostNoteRvAdapter.AddImageObject());
        }
        setData(data);
    }

    /**
     * 拖动排序，同时调整媒体里的图片顺序
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (mMediaModel != null && mMediaModel.getImages() != null) {
            List<LocalMedia> images = mMediaModel.getImages();
            // Positions at or past images.size(), where the add tile sits, have no image to swap,
            // so the model is left alone.
            if (fromPosition < images.size() && toPosition < images.size()) {
                Collections.swap(images, fromPosition, toPosition);
            }
        }
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
