/*
 * Lays out CityDetail.TravelNecessaryBean items two per list row. getCount reports rows, not
 * items, and each row holder owns a left and a right ChildSubHolder. These bind data indexes 2×row
 * and 2×row+1. A half whose index is past the data is hidden, which covers the empty right side of
 * the final row when the item count is odd. Each half reports clicks with its own data index, so
 * listeners receive item positions rather than row positions.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 城市详情-旅行必备，每行左右两项
 */
public class CityDetailDiscountAdapter extends ExAdapter<CityDetail.TravelNecessaryBean> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new LocalDealViewHolder();
    }

    @Override
    public int getCount() {
        // Rounds up when halving the item count: 5 items give (5+1)/2 = 3 rows, 4 give 2, and 0
        // give 0.
        return (super.getCount() + 1) / 2;
    }

    private class LocalDealViewHolder extends ExViewHolderBase {

        private ChildSubHolder mLeftHolder;
        private ChildSubHolder mRightHolder;

        @Override
        public void initConvertView(View convertView) {
            mLeftHolder = new ChildSubHolder(convertView.findViewById(R.id.rlDivLeft));
            mRightHolder = new ChildSubHolder(convertView.findViewById(R.id.rlDivRight));
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_city_detail_necessary;
        }

        @Override
        public void invalidateConvertView() {
            // Row 2, for example, binds items 4 and 5.
            mLeftHolder.invalidateViews(mPosition * 2);
            mRightHolder.invalidateViews(mPosition * 2 + 1);
        }
    }

    private class ChildSubHolder {

        /**
         * The data index last bound to this half. It is refreshed on every bind so that clicks
         * report the current item.
         */
        private int             mTranslatePos;
        private View            mRlRootDiv;
        private View            mRlPicDiv;
        private FrescoImageView mIvPic;
        private TextView        mTvTitle;
        private TextView        mTvPriceNum;

        public ChildSubHolder(View convertView) {
            this.mRlRootDiv = convertView;
            mRlRootDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item index, not the row index, to the shared click callback.
                    callbackOnItemViewClickListener(mTranslatePos, v);
                }
            });
            mRlPicDiv = convertView.findViewById(R.id.rlPicDiv);
            mIvPic = (FrescoImageView) convertView.findViewById(R.id.fivPic);
            mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            mTvPriceNum = (TextView) convertView.findViewById(R.id.mTvPriceNum);
        }

        protected void invalidateViews(int itemPos) {
            mTranslatePos = itemPos;
            // An index at or past the data size yields null, e.g. index 5 with 5 items. getItem
            // returning null is handled the same way.
            CityDetail.TravelNecessaryBean data = (itemPos < CollectionUtil.size(getData())) ? getItem(itemPos) : null;
            if (data == null) {
                ViewUtil.hideView(mRlRootDiv);
            } else {
                // An empty price gives an empty string. Otherwise the price is wrapped in em tags
                // so the span helper can colour it, followed by a unit suffix.
                String desc = TextUtil.isEmpty(data.getPrice()) ? "" : "<em>" + data.getPrice() + "</em>元起";
                SpannableString priceSpanned = QaTextUtil.getEmPriceSpaned(desc, R.color.qa_text_deal_price, 0);
                // Items 0 to 3 each get their own background. Item 4 and later fall back to the
                // default drawable.
                int colorResId = R.drawable.shape_bg_corner_left;
                if (itemPos == 0) {
                    colorResId = R.drawable.shape_bg_dest_corner_left_color_1;
                } else if (itemPos == 1) {
                    colorResId = R.drawable.shape_bg_dest_corner_left_color_2;
                } else if (itemPos == 2) {
                    colorResId = R.drawable.shape_bg_dest_corner_left_color_3;
                } else if (itemPos == 3) {
                    colorResId = R.drawable.shape_bg_dest_corner_left_color_4;
                }
                mRlPicDiv.setBackgroundResource(colorResId);

                mIvPic.setImageURI(data.getIcon());
                mTvTitle.setText(data.getName());
                mTvPriceNum.setText(priceSpanned);
                // Shown again explicitly, because a recycled half may have been hidden for a
                // missing item earlier.
                ViewUtil.showView(mRlRootDiv);
            }
        }
    }
}
