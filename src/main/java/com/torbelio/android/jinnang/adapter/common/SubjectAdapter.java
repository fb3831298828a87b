/*
 * Shows SubjectBean items as wide images in item_common_subject rows. SubjectHolder sizes its
 * image view once in initConvertView, then loads each bean's photo at that size in
 * invalidateConvertView.
 */
package com.torbelio.android.jinnang.adapter.common;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.common.SubjectBean;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

@Deprecated
public class SubjectAdapter extends ExAdapter<SubjectBean> implements QaDimenConstant {
    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new SubjectHolder();
    }

    private class SubjectHolder extends ExViewHolderBase {
        private int bigPicOfPixels;
        private FrescoImageView mImageView;
        /**
         * Zero means the size isn't computed yet; initConvertView fills both fields while they are
         * zero or less.
         */
        private int IMAGE_HEIGHT = 0;
        private int IMAGE_WIDTH = 0;

        @Override
        public void invalidateConvertView() {
            SubjectBean bean = getItem(mPosition);
            mImageView.resize(bean.getPhoto(), IMAGE_WIDTH, IMAGE_HEIGHT);
        }

        @Override
        public void initConvertView(View parent) {
            mImageView = (FrescoImageView) parent.findViewById(R.id.aivPhoto);
            if (IMAGE_WIDTH <= 0) {
                // The width is the screen width less 16dp, and the height keeps a 3:2 ratio:
                // 1032px wide gives (int) (1032 / 1.5f) = 688px tall.
                IMAGE_WIDTH = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16);
            }
            if (IMAGE_HEIGHT <= 0) {
                IMAGE_HEIGHT = (int) (IMAGE_WIDTH / 1.5f);
            }

            // Only the height is set on the layout params, so the view's width stays as the layout
            // defines it.
            mImageView.getLayoutParams().height = IMAGE_HEIGHT;
            bigPicOfPixels = IMAGE_WIDTH * IMAGE_HEIGHT;
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_common_subject;
        }
    }
}
