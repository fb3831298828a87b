/*
 * Binds a list of FootprintPoi items to rows built from item_user_want_poilist. Each position gets
 * a WantListViewHolder: initConvertView looks up the child views once, and invalidateConvertView
 * fills them from the item at mPosition. A click on the been-to area passes the current position
 * and the clicked view to the adapter's item-view click callback. The page tag given to the
 * constructor only decides whether that area is shown.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FootprintPoi;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 收藏地点列表
 */
public class WantCityPoiListAdapter extends ExAdapter<FootprintPoi> {
    /**
     * Page tag fixed at construction; only the value "FROM_TA" changes anything here, hiding the
     * been-to area on every row.
     */
    private String mFromPage;

    public WantCityPoiListAdapter(String fromPage) {
        this.mFromPage = fromPage;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new WantListViewHolder();
    }

    private class WantListViewHolder extends ExViewHolderBase {
        private FrescoImageView mIvPhoto;
        private TextView        mTvName, mTvNameEn;
        private ImageView       mIvMguide;
        private RatingView      mRvMark;
        private TextView        mTvDealPrice, mTvBeenStr;

        private LinearLayout    mLlBeento;
        private ImageView       mIvBeento;
        private TextView        mTvBeento;
        /**
         * Thumbnail edge in pixels, taken from 100dp once per holder and used as both width and
         * height of the photo resize request.
         */
        private int             size;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_user_want_poilist;
        }

        @Override
        public void initConvertView(View convertView) {
            mIvPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
            mTvName = (TextView) convertView.findViewById(R.id.tvName);
            mTvNameEn = (TextView) convertView.findViewById(R.id.tvNameEn);
            mTvDealPrice = (TextView) convertView.findViewById(R.id.tvDealPrice);
            mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
            mRvMark = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
            mIvMguide = (ImageView) convertView.findViewById(R.id.ivIsMguide);

            mLlBeento = (LinearLayout) convertView.findViewById(R.id.llBeento);

            mIvBeento = (ImageView) convertView.findViewById(R.id.ivBeento);
            mTvBeento = (TextView) convertView.findViewById(R.id.tvBeento);

            size = DensityUtil.dip2px(100);

            // mPosition is read when the click happens, not when the listener is made, so a
            // recycled row reports the item it currently shows.
            mLlBeento.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            FootprintPoi poi = getItem(mPosition);
            mIvPhoto.resize(poi.getPhoto(), size, size);
            // An empty Chinese name falls back to the English name; the second line always shows
            // the English name, so in that case both lines show the same text.
            mTvName.setText(TextUtil.isEmpty(poi.getCnname()) ? poi.getEnname() : poi.getCnname());
            mTvNameEn.setText(poi.getEnname());
            // Only the first discount entry supplies the price; setting null when there are no
            // discounts clears a price left over from a recycled row.
            mTvDealPrice.setText(CollectionUtil.isEmpty(poi.getDiscount()) ? null : QaTextUtil.getPriceSpaned(poi.getDiscount().get(0).getPrice()));
            mTvBeenStr.setText(poi.getBeenstr());

            mIvMguide.setVisibility(poi.isHas_mguide() ? View.VISIBLE : View.GONE);

            mIvBeento.setSelected(poi.isBeento());
            mTvBeento.setText(poi.isBeento() ? R.string.been_already : R.string.been);

            // The ranking must be a numeric string when present: it is parsed as a float and
            // truncated, so "4.5" gives a rating of 4.
            if (TextUtil.isEmpty(poi.getRanking())) {
                ViewUtil.hideView(mRvMark);
            } else {
                ViewUtil.showView(mRvMark);
                mRvMark.setRating((int) Float.parseFloat(poi.getRanking()));
            }

            // Both branches are needed because rows are recycled; a row shown for another page
            // must have its been-to area shown again.
            if ("FROM_TA".equals(mFromPage)) {
                ViewUtil.hideView(mLlBeento);
            } else {
                ViewUtil.showView(mLlBeento);
            }
        }

    }

}
