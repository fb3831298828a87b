/*
 * Binds PhotoItem records into item_public_photo_item cells. onCreateViewHolder inflates a cell,
 * and DataHolder shows the photo from its path together with a selection mark driven by isSelect.
 */
package com.torbelio.android.jinnang.adapter.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.util.DeviceUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.common.PhotoItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 照片相册
 */
public class PhotoItemAdapter extends ExRvAdapter<PhotoItemAdapter.DataHolder, PhotoItem> {

    /**
     * Image request edge is one eighth of the screen width, for example 135px on a 1080px screen,
     * shared by all cells.
     */
    private static final int ITEM_SIZE = DeviceUtil.getScreenWidth()/8;

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataHolder(inflateLayout(parent, R.layout.item_public_photo_item));

    }

    class DataHolder extends ExRvViewHolder<PhotoItem> {
        private FrescoImageView mImageView;
        private ImageView mSelect;

        public DataHolder(View itemView) {
            super(itemView);
            mImageView = (FrescoImageView) findViewById(R.id.photo_img_view);
            mSelect = (ImageView) findViewById(R.id.photo_select);
            bindOnClickListener(this);

        }

        @Override
        public void invalidateItemView(int position, PhotoItem data) {
            // INVISIBLE rather than GONE keeps the mark's space in the layout, so toggling
            // selection doesn't shift the cell's other contents.
            mSelect.setVisibility(data.isSelect()?View.VISIBLE:View.INVISIBLE);
            mImageView.resize(data.getDir(),ITEM_SIZE,ITEM_SIZE);
        }
    }
}
