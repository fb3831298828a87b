/*
 * Binds each NewPoiList.EntryEntity to a row of the item_new_dest_poilist layout through a view
 * holder that the ExAdapter base creates per row. initConvertView looks up the child views once.
 * It routes taps on the plan icon, the first-deal strip and the whole row, and long presses on the
 * row, to the adapter's item-view callbacks with the holder's current mPosition.
 * invalidateConvertView then reads the item at mPosition and fills names, counts, rating, icon
 * state, deal and price level. Every optional part is set in both of its branches, so a reused row
 * does not carry over visibility or text from the item it showed before.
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
import com.torbelio.android.jinnang.activity.dest.NewPoiList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

public class NewPoiListAdapter extends ExAdapter<NewPoiList.EntryEntity> {

    /**
     * Pixel sizes computed from 100dp and 86dp, set each time a row view is initialised.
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
        private ImageView mIvPlanto;
        private TextView mTvGrade;
        private TextView mTvRank;
        private LinearLayout llDealDiv1;
        private View vDivider0;
        private View vDividerH;
        private TextView div1DealTitle;
        private TextView div1DealPrice;
        private TextView tvPriceLevel;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_new_dest_poilist;
        }

        @Override
        public void initConvertView(View convertView) {
            mIvPhoto = convertView.findViewById(R.id.ivPhoto);
            mTvPoiDistance = convertView.findViewById(R.id.tvPoiDistance);
            mTvName = convertView.findViewById(R.id.tvName);
            mTvCatename = convertView.findViewById(R.id.tvCatename);
            mTvBeenStr = convertView.findViewById(R.id.tvBeenStr);
            mRvMark = convertView.findViewById(R.id.rvRemarkRating);
            mTvRecommend = convertView.findViewById(R.id.tvRecommend);
            mIvPlanto = convertView.findViewById(R.id.ivWanto);
            mTvGrade = convertView.findViewById(R.id.tvGrade);
            mTvRank = convertView.findViewById(R.id.tvRank);
            llDealDiv1 = convertView.findViewById(R.id.llDealDiv1);
            vDivider0 = convertView.findViewById(R.id.vDivider0);
            vDividerH=convertView.findViewById(R.id.vDividerH);
            // The deal title and price are taken by child index rather than id, so the llDealDiv1
            // layout must keep the title as its second child and the price as its third, or these
            // casts fail or bind the wrong views.
            div1DealTitle = (TextView) llDealDiv1.getChildAt(1);
            div1DealPrice = (TextView) llDealDiv1.getChildAt(2);
            tvPriceLevel=convertView.findViewById(R.id.tvPriceLevel);
            width = DensityUtil.dip2px(100);
            height = DensityUtil.dip2px(86);
            // Each listener reads mPosition when the tap happens, not when it is created, so it
            // stays correct after the holder is rebound to another position.
            mIvPlanto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });

            llDealDiv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    callbackOnItemViewLongClickListener(mPosition, view);
                    // Returning true marks the long press as consumed, so a normal click is not
                    // reported for the same gesture.
                    return true;
                }
            });
        }

        @Override
        public void invalidateConvertView() {

            NewPoiList.EntryEntity item = getItem(mPosition);
            mIvPhoto.setImageURIInAdapter(item.getPhoto());

            // Falls back to the English name when the Chinese name is empty.
            mTvName.setText(TextUtil.isNotEmpty(item.getChinesename()) ? item.getChinesename() : item.getEnglishname());
            mTvCatename.setText(item.getCatename());

            // The count arrives as a string. A whole number such as "12" is formatted through
            // fmt_been_count with 12. Any text that Integer.valueOf rejects, including null or
            // "1.2k", lands in the catch and is shown unchanged.
            try {
                int beenCount = Integer.valueOf(item.getBeennumber());
                mTvBeenStr.setText(mTvBeenStr.getResources().getString(R.string.fmt_been_count, beenCount));
            } catch (NumberFormatException e) {
                mTvBeenStr.setText(item.getBeennumber());
            }

            mTvPoiDistance.setText(item.getDistance());
            mTvGrade.setText(item.getGrade());
            // The rank and its horizontal divider are shown or hidden together. A rank that is
            // empty or only whitespace hides both.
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

            // The bar is hidden only for an empty grade, with no trimming. Otherwise the grade is
            // parsed as a float with 0 as the fallback and then truncated. For example, "4.7"
            // gives rating 4, and a non-numeric grade gives 0.
            if (TextUtil.isEmpty(item.getGrade())) {
                ViewUtil.hideView(mRvMark);
            } else {
                ViewUtil.showView(mRvMark);
                mRvMark.setRating((int) NumberUtil.parseFloat(item.getGrade(), 0));
            }

            // planto has three states: -1 removes the icon from the layout, 1 shows it selected,
            // and any other value shows it unselected.
            if (item.getPlanto() == -1) {
                ViewUtil.goneView(mIvPlanto);
            } else if (item.getPlanto() == 1){
                mIvPlanto.setSelected(true);
                ViewUtil.showView(mIvPlanto);
            } else {
                mIvPlanto.setSelected(false);
                ViewUtil.showView(mIvPlanto);
            }

            // Only the first discount is shown. When CollectionUtil.isEmpty reports the list
            // empty, the strip and its divider are both removed.
            ArrayList<NewPoiList.EntryEntity.DiscountsEntity> discounts = item.getDiscounts();
            if (CollectionUtil.isEmpty(discounts)) {
                ViewUtil.goneView(llDealDiv1);
                ViewUtil.goneView(vDivider0);
            } else {
                ViewUtil.showView(llDealDiv1);
                ViewUtil.showView(vDivider0);
                div1DealTitle.setText(discounts.get(0).getTitle());
                div1DealPrice.setText(QaTextUtil.getPriceSpaned(discounts.get(0).getPrice(), R.color.ql_deal_price_red));
            }

            // setText resets the label before appending, so rebinding never stacks symbols from
            // the previous item. For example, a level of 3 gives " | ¥ ¥ ¥ ", and 0 or a negative
            // level removes the view.
            if (item.getPrice_level()>0) {
                ViewUtil.showView(tvPriceLevel);
                tvPriceLevel.setText(" | ");
                for (int i = 0; i < item.getPrice_level(); i++) {
                    tvPriceLevel.append("¥ ");
                }
            } else {
                ViewUtil.goneView(tvPriceLevel);
            }
        }
    }

}
