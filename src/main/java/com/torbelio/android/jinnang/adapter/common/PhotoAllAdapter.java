/*
 * Lays out a flat list of photo paths as a grid of three per row. getCount reports rows instead of
 * photos, and each DataHolder owns three DataSubHolder cells that map row r to photo indexes 3r,
 * 3r+1 and 3r+2. Cells past the last photo are hidden. Each cell reports clicks with its photo
 * index rather than the row position.
 */
package com.torbelio.android.jinnang.adapter.common;

import android.view.View;
import android.widget.RelativeLayout;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * <p/>
 * 公共相册模块android
 */
public class PhotoAllAdapter extends ExAdapter<String> {

    /**
     * Square cell size: the screen width less 32dp, split into three. On a 1080px screen where
     * 32dp is 96px, this is (1080 - 96) / 3 = 328px.
     */
    private int mCoverWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(32)) / 3;

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new DataHolder();
    }

    @Override
    public int getCount() {
        // Ceiling division of photos by three: 7 photos give (7 + 3 - 1) / 3 = 3 rows, 6 give 2,
        // and an empty list gives 0.
        return super.getCount() > 0 ? (super.getCount() + 3 - 1) / 3 : 0;
    }

    /**
     * The real number of photos, since getCount is overridden to count rows.
     */
    public int getPhotoCount() {
        return super.getCount();
    }


    private class DataHolder extends ExViewHolderBase {

        private DataSubHolder mLeftHolder, mMiddleHolder, mRightHolder;

        @Override
        public void initConvertView(View parent) {
            mMiddleHolder = new DataSubHolder(parent.findViewById(R.id.rlDivMid));
            mLeftHolder = new DataSubHolder(parent.findViewById(R.id.rlDivLeft));
            mRightHolder = new DataSubHolder(parent.findViewById(R.id.rlDivRight));

        }

        @Override
        public void invalidateConvertView() {
            mLeftHolder.invalidateViews(mPosition * 3);
            mMiddleHolder.invalidateViews(mPosition * 3 + 1);
            mRightHolder.invalidateViews(mPosition * 3 + 2);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_common_photo_all;
        }
    }

    private class DataSubHolder {

        private FrescoImageView mAivCover;
        private View mRlDiv;
        private int mItemPosition;
        private int size;

        protected DataSubHolder(View parent) {
            mRlDiv = parent;
            mRlDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mItemPosition, view);
                }
            });
            mAivCover = (FrescoImageView) parent.findViewById(R.id.aivCover);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAivCover.getLayoutParams();
            lp.width = mCoverWidth;
            lp.height = mCoverWidth;
            size = mCoverWidth;
        }

        protected void invalidateViews(int position) {
            mItemPosition = position;
            String photoDir = null;
            // With 7 photos the last row maps to indexes 6, 7 and 8; indexes 7 and 8 fail this
            // check, so those cells hide.
            if (position < getPhotoCount()) {
                photoDir = getItem(position);
            }

            if (photoDir == null) {
                ViewUtil.hideView(mRlDiv);
                // Clearing the image drops the picture a reused cell showed before it was hidden.
                mAivCover.setImageDrawable(null);
            } else {
                ViewUtil.showView(mRlDiv);
                mAivCover.resize(photoDir, size, size);
            }

        }
    }
}
