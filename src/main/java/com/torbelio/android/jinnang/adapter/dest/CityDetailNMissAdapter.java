/*
 * Lays out a flat list of place entries as rows of three cells, each with a square image, in a
 * list view. getCount reports the number of rows. Each row holder binds its left, middle and right
 * cells to flat indexes row*3, row*3+1 and row*3+2, and hides any cell past the end of the data.
 * Each cell keeps its flat index, so a tap reports the item rather than the row. The cover width
 * computed when the adapter is created sizes both the cell and its image.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/** 城市下分类的热门poi列表 */
public class CityDetailNMissAdapter extends ExAdapter<CityDetail.NotMissBean.PoisBean> {

    /**
     * One third of the screen width left after two 15dp outer margins and two 10dp gaps. For
     * example, a 1080px screen at density 3 gives (1080 - 90 - 60) / 3 = 310px.
     */
    private int mJnCoverWidth  = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2 - DensityUtil.dip2px(10) * 2) / 3;
    /**
     * Covers are square, so the height reuses the width.
     */
    private int mJnCoverHeight = mJnCoverWidth;

    @Override
    public int getCount() {
        // Ceiling division turns the item count into rows of three: 7 items give (7 + 2) / 3 = 3
        // rows, and an empty list gives 0 rather than a row of blank cells.
        return super.getCount() > 0 ? (super.getCount() + 3 - 1) / 3 : 0;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new MostPopularListViewHolder();
    }

    //--------------------------------MostPopularListViewHolder--------------------------------
    private class MostPopularListViewHolder extends ExViewHolderBase {
        private ChildSubHolder mRightHolder;
        private ChildSubHolder mMiddleHolder;
        private ChildSubHolder mLeftHolder;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_city_detail_popular_poi;
        }

        @Override
        public void initConvertView(View convertView) {
            mMiddleHolder = new ChildSubHolder(convertView.findViewById(R.id.rlDivMid));
            mLeftHolder = new ChildSubHolder(convertView.findViewById(R.id.rlDivLeft));
            mRightHolder = new ChildSubHolder(convertView.findViewById(R.id.rlDivRight));
        }

        @Override
        public void invalidateConvertView() {
            // Row 2 binds items 6, 7 and 8. With only 7 items, the middle and right cells find no
            // data and hide themselves.
            mLeftHolder.invalidateViews(mPosition * 3);
            mMiddleHolder.invalidateViews(mPosition * 3 + 1);
            mRightHolder.invalidateViews(mPosition * 3 + 2);
        }

    }

    //--------------------------------SubViewHolder----------------------------------------------
    private class ChildSubHolder {
        private FrescoImageView mIvPic;
        private TextView        mTvTitle;
        private RatingView      mRatingView;
        private TextView        mTvScore;
        private TextView        mTvProduct;
        private View            mRlRootDiv;
        private int             mTranslatePos;

        /**
         * Sets the cell and its image to the shared cover width so the three cells line up; the
         * layout params are changed in place before the first layout pass.
         */
        protected ChildSubHolder(View convertView) {
            mRlRootDiv = convertView;
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) mRlRootDiv.getLayoutParams();
            rllp.width = mJnCoverWidth;
            mRlRootDiv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the flat item index stored by the last invalidateViews call, not the
                    // row position.
                    callbackOnItemViewClickListener(mTranslatePos, v);
                }
            });

            mIvPic = (FrescoImageView) convertView.findViewById(R.id.fivPic);
            RelativeLayout.LayoutParams rllp1 = (RelativeLayout.LayoutParams) mIvPic.getLayoutParams();
            rllp1.width = mJnCoverWidth;
            rllp1.height = mJnCoverHeight;


            mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

            mRatingView = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
            mTvScore = (TextView) convertView.findViewById(R.id.tvScore);
            mTvProduct = (TextView) convertView.findViewById(R.id.tvProduct);
        }

        protected void invalidateViews(int itemPos) {

            // Stored before the bounds check, so a click always carries the index this cell was
            // last bound to.
            mTranslatePos = itemPos;
            CityDetail.NotMissBean.PoisBean data = null;
            // Guards against indexes past the end of a partial last row.
            if (itemPos < CollectionUtil.size(getData())) {
                data = getItem(itemPos);
            }

            if (data == null) {
                ViewUtil.hideView(mRlRootDiv);
            } else {
                // The unit suffix is appended only when the product type or the price is
                // non-empty, so an entry with neither gets no trailing text. The em tags mark the
                // price part for QaTextUtil to colour.
                String price = data.getProduct_type() + "<em>" + data.getPrice() + "</em>" +
                               ((TextUtil.isEmpty(data.getProduct_type()) && TextUtil.isEmpty(data.getPrice())) ? "" : "元起");
                SpannableString priceText = QaTextUtil.getEmPriceSpaned(price, R.color.qa_text_deal_price, 0);
                mIvPic.resize(data.getPhoto(), mJnCoverWidth, mJnCoverHeight);
                mTvTitle.setText(data.getName());
                // The grade string is parsed as a float and truncated to an int, so "4.6" shows
                // four stars while the score text still reads "4.6".
                mRatingView.setRating((int) NumberUtil.parseFloat(data.getGrade(), 0));
                mTvScore.setText(data.getGrade());
                mTvProduct.setText(priceText);

                // 价格文本已设置，但暂不显示
                ViewUtil.goneView(mTvProduct);

                // Shown again because a reused cell may have been hidden while it was bound to a
                // missing item.
                ViewUtil.showView(mRlRootDiv);
            }
        }
    }

}
