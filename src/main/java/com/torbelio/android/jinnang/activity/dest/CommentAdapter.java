/*
 * Base list adapter for comment rows: subclasses supply the one holder used for every view type,
 * and can turn comment photos into URL lists and pass photo taps to a listener set from outside.
 */
package com.torbelio.android.jinnang.activity.dest;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.view.UploadView;

import java.util.ArrayList;

public abstract class CommentAdapter<T> extends ExAdapter<T> {

    private UploadView.OnItemClickListener lis;

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return getDataHolder();
    }

    protected abstract ExViewHolder getDataHolder();

    /**
     * Returns null, not an empty list, when there are no photos; otherwise the URLs keep the order
     * of the photos.
     */
    protected ArrayList<String> getPhotosUrl(ArrayList<PoiCommentPhoto> photos) {
        ArrayList<String> urls = null;
        if (!CollectionUtil.isEmpty(photos)) {
            urls = new ArrayList<>();
            for (PoiCommentPhoto url : photos) {
                urls.add(url.getUrl());
            }
        }
        return urls;
    }

    public void setOnPhotoItemOnClickListener(UploadView.OnItemClickListener lis) {
        this.lis = lis;
    }

    /**
     * Does nothing until setOnPhotoItemOnClickListener has been called with a listener.
     */
    protected void callbackOnPhotoItemViewClickListener(ArrayList<String> mPhotoUrls, int pos) {
        if (lis != null) {
            lis.onPhotoClick(mPhotoUrls, pos);
        }
    }
}
