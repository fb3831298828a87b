/*
 * Lays out filter cities as grid cards whose image and cover are sized from the screen width, so
 * that spanCount cards fit across one row. The constructor works out the card size once. Each bind
 * applies that size to the cover and the image, loads the city's cover URI and fills the two text
 * views. A tap anywhere on the card is forwarded with the row position.
 */
package com.torbelio.android.jinnang.adapter.deal.filter;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.filter.DealFilterCity;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;

public class DealFilterGridAdapter extends ExAdapter<DealFilterCity> {

    private int ITEM_HOT_ITEM_DES_HEIGHT = 0;
    private int ITEM_HOT_ITEM_DES_WIDTH  = 0;

    /**
     * Card width is the screen width minus 10dp on each side and 10dp between each pair of the
     * spanCount columns, split evenly, and the height keeps a 1.58 width-to-height ratio. Example:
     * a 1080px screen where 10dp is 30px, with spanCount 2, gives (1080 - 60 - 30) / 2 = 495px
     * wide and (int)(495 / 1.58) = 313px high.
     */
    public DealFilterGridAdapter(int spanCount) {
        ITEM_HOT_ITEM_DES_WIDTH = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2 - DensityUtil.dip2px(10) * (spanCount -
                1)) / spanCount;
        ITEM_HOT_ITEM_DES_HEIGHT = (int) (ITEM_HOT_ITEM_DES_WIDTH / 1.58);
    }

    @Override
    protected ExViewHolder getViewHolder(final int postion) {
        return new MyHolder();
    }

    class MyHolder extends ExViewHolderBase {

        private SimpleDraweeView mSdvIcon;
        private QaBoldTextView   mTvName;
        private QaTextView       mTvPrice;
        private View             mViewCover;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hot_wifi_grid;
        }

        @Override
        public void initConvertView(final View convertView) {
            mSdvIcon = (SimpleDraweeView) convertView.findViewById(R.id.sdvAreaIcon);
            mTvName = (QaBoldTextView) convertView.findViewById(R.id.tvName);
            mTvPrice = (QaTextView) convertView.findViewById(R.id.tvPrice);
            mViewCover = convertView.findViewById(R.id.viewCover);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            DealFilterCity city = getItem(mPosition);
            if (city != null) {
                // The sizes come from the constructor, so every card in one adapter shares the
                // same dimensions whatever the image source is.
                mViewCover.getLayoutParams().height = ITEM_HOT_ITEM_DES_HEIGHT;
                mSdvIcon.getLayoutParams().width = ITEM_HOT_ITEM_DES_WIDTH;
                mSdvIcon.getLayoutParams().height = ITEM_HOT_ITEM_DES_HEIGHT;
                mSdvIcon.setImageURI(city.getCover());

                // The view with id tvPrice is given getEnname(), and tvName is given getName().
                mTvPrice.setText(city.getEnname());

                mTvName.setText(city.getName());
            }
        }
    }
}
