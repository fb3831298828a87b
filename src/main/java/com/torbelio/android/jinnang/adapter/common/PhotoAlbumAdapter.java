/*
 * Lists photo albums in item_public_photo_album rows, each with a cover image, the album name and
 * a photo count. DataHolder finds its views and sets the 60dp cover size once in initConvertView,
 * then refills them for each position in invalidateConvertView.
 */
package com.torbelio.android.jinnang.adapter.common;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.common.PhotoSystemAlbum;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 照片专辑分类
 *
 */
public class PhotoAlbumAdapter extends ExAdapter<PhotoSystemAlbum> {

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new DataHolder();
    }


    private class DataHolder extends ExViewHolderBase {

        private FrescoImageView mAivPhoto;
        private TextView mTvName,mTvNum;
        private int size;

        @Override
        public void initConvertView(View parent) {
            mAivPhoto = (FrescoImageView) parent.findViewById(R.id.photoalbum_item_image);
            mTvName = (TextView) parent.findViewById(R.id.photoalbum_item_name);
            mTvNum = (TextView) parent.findViewById(R.id.photoalbum_item_number);
            // Cover edge in pixels for 60dp, kept per holder and used as both the width and the
            // height of the image request.
            size = DensityUtil.dip2px(60);
        }

        @Override
        public void invalidateConvertView() {
            final PhotoSystemAlbum bean = getItem(mPosition);
            // The first image's id is made a string by concatenation with "", because resize takes
            // the image reference as a string.
            mAivPhoto.resize(""+ bean.getFirstBitmapId(), size, size);
            mTvName.setText(bean.getName());
            // The count is formatted into the photo_count string resource, using the text view's
            // own resources.
            mTvNum.setText(mTvNum.getResources().getString(R.string.photo_count,bean.getCount()));


        }


        @Override
        public int getConvertViewRid() {
            return R.layout.item_public_photo_album;
        }
    }

}
