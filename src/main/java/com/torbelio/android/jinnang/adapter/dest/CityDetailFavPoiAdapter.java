/*
 * Lists footprint POIs one per row. Each row shows a photo, a name, a category, a been count, a
 * distance, a grade, a rank, a recommendation, a rating and at most the first discount deal. Each
 * holder finds its views once in initConvertView and refills them in invalidateConvertView for the
 * current position. Clicks and long clicks on the whole row go to the adapter's item callbacks
 * with that position. Optional parts are shown or hidden for each item, so a reused row does not
 * keep values from its previous item.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;
import com.torbelio.android.jinnang.bean.user.FootprintPoi;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

public class CityDetailFavPoiAdapter extends ExAdapter<FootprintPoi> {

    /**
     * Target photo size in pixels for resize, 100 by 86 dp. It is set in every holder's
     * initConvertView and shared by all holders through the adapter.
     */
    private int width;
    private int height;

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {
        private FrescoImageView mIvPhoto;
        private TextView mTvPoiDistance;
        private TextView mTvName;
        private TextView mTvCatename;
        private TextView mTvBeenStr;
        private RatingView mRvMark;
        private TextView mTvRecommend;
        private TextView mTvGrade;
        private ImageView mIvPlanto;
        private LinearLayout llDealDiv1;
        private TextView div1DealTitle;
        private TextView div1DealPrice;
        private TextView tvPriceLevel;

        private TextView mTvRank;
        private View vDividerH;
        private View vDivider0;

        @Override
        public void initConvertView(View convertView) {
            mIvPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
            mTvPoiDistance = (TextView) convertView.findViewById(R.id.tvPoiDistance);
            mTvName = (TextView) convertView.findViewById(R.id.tvName);
            mTvCatename = (TextView) convertView.findViewById(R.id.tvCatename);
            mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
            mRvMark = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
            mTvRecommend = (TextView) convertView.findViewById(R.id.tvRecommend);
            mIvPlanto = (ImageView) convertView.findViewById(R.id.ivWanto);
            mTvGrade = (TextView) convertView.findViewById(R.id.tvGrade);
            mTvRank = (TextView) convertView.findViewById(R.id.tvRank);
            llDealDiv1 = (LinearLayout) convertView.findViewById(R.id.llDealDiv1);
            vDivider0 = convertView.findViewById(R.id.vDivider0);
            vDividerH = convertView.findViewById(R.id.vDividerH);

            // The deal title and price are taken as children 1 and 2 of llDealDiv1. The layout
            // must keep TextViews at those indexes, or these casts fail.
            div1DealTitle = (TextView) llDealDiv1.getChildAt(1);
            div1DealPrice = (TextView) llDealDiv1.getChildAt(2);

            tvPriceLevel = (TextView) convertView.findViewById(R.id.tvPriceLevel);

            // This is recomputed on each holder's init and gives the same values every time.
            width = DensityUtil.dip2px(100f);
            height = DensityUtil.dip2px(86f);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            FootprintPoi item = getItem(mPosition);
            mIvPhoto.resize(item.getPhoto(), width, height);
            // Falls back to the English name when the Chinese name is empty.
            mTvName.setText(TextUtil.isNotEmpty(item.getCnname())? item.getCnname(): item.getEnname());
            mTvCatename.setText(item.getCate_info());
            // beenstr 为数字时按格式显示，否则原样显示
            try {
                // Integer.valueOf throws NumberFormatException on null or non-numeric text. "12"
                // gives the formatted count of 12, while any other text is shown as it is by the
                // catch branch.
                int been = Integer.valueOf(item.getBeenstr());
                mTvBeenStr.setText(mTvBeenStr.getResources().getString(R.string.fmt_been_count, been));
            } catch (NumberFormatException e) {
                mTvBeenStr.setText(item.getBeenstr());
            }
            mTvPoiDistance.setText(item.getDistance());
            mTvGrade.setText(item.getRanking());

            // isEmptyTrim treats a whitespace-only rank as empty. The rank and its divider
            // vDividerH are shown or hidden together.
            if (TextUtil.isEmptyTrim(item.getRank())) {
                ViewUtil.hideView(mTvRank);
                ViewUtil.hideView(vDividerH);
            } else {
                mTvRank.setText(item.getRank());
                ViewUtil.showView(mTvRank);
                ViewUtil.showView(vDividerH);
            }

            if (TextUtil.isEmptyTrim(item.getRecommend())) {
                ViewUtil.hideView(mTvRecommend);
            } else {
                mTvRecommend.setText(item.getRecommend());
                ViewUtil.showView(mTvRecommend);
            }
            // Ranking is used both as grade text and as the rating. It is parsed with 0L given as
            // the default, and the int cast truncates it, so "4.7" gives 4.
            if (TextUtil.isEmpty(item.getRanking())) {
                ViewUtil.hideView(mRvMark);
            } else {
                ViewUtil.showView(mRvMark);
                mRvMark.setRating((int) NumberUtil.parseFloat(item.getRanking(), 0L));
            }
            // The plan-to icon is always gone in this list, and so is tvPriceLevel below.
            ViewUtil.goneView(mIvPlanto);

            ArrayList<PoiDeal> dealList = item.getDiscount();
            // Only the first deal is shown. An empty list hides the deal block together with its
            // divider vDivider0.
            if (CollectionUtil.isEmpty(dealList)) {
                ViewUtil.goneView(llDealDiv1);
                ViewUtil.goneView(vDivider0);
            } else {
                ViewUtil.showView(llDealDiv1);
                ViewUtil.showView(vDivider0);
                div1DealTitle.setText(dealList.get(0).getTitle());
                // The first deal's price is rendered by QaTextUtil.getPriceSpaned with the
                // ql_deal_price_red color resource.
                div1DealPrice.setText(QaTextUtil.getPriceSpaned(dealList.get(0).getPrice(), R.color.ql_deal_price_red));
            }
            ViewUtil.goneView(tvPriceLevel);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_new_dest_poilist;
        }
    }
}
