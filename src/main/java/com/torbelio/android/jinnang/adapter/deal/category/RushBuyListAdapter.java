/*
 * Adapts DealRushBuyBean items into rows of item_local_rush_buy_list. Each row holder binds its
 * views with Butter Knife in initConvertView. It then fills them in invalidateConvertView from the
 * item at its current mPosition. Taps on the action button and on the row container both go to
 * callbackOnItemViewClickListener with that position, and the listener tells them apart by the
 * view passed. The item's status picks the button text, and for some statuses it also sets the
 * sold-progress bar and the count line.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyBean;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class RushBuyListAdapter extends ExAdapter<DealRushBuyBean> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // The position is ignored; every call builds a fresh holder.
        return new MyHolder();
    }

    class MyHolder extends ExViewHolderBase {

        @BindView(R.id.ivImg)
        FrescoImageView mIvImg;
        @BindView(R.id.tvTitle)
        TextView        mTvTitle;
        @BindView(R.id.tvPrice)
        TextView        mTvPrice;
        @BindView(R.id.tvCanSellCount)
        TextView        mTvCanSellCount;
        @BindView(R.id.pbSold)
        ProgressBar     mPbSold;
        @BindView(R.id.tvAction)
        TextView        mTvAction;
        @BindView(R.id.viewSplit)
        View            mViewSplit;
        @BindView(R.id.rlItem)
        RelativeLayout  mRlItem;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_local_rush_buy_list;
        }

        @Override
        public void initConvertView(View convertView) {
            // Must run before the listeners below are set, since the fields stay null until bound.
            ButterKnife.bind(this, convertView);

            mTvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read at click time, so a recycled holder reports the row it
                    // shows now.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            mRlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // When getItem yields null, nothing below runs and the row keeps whatever it showed
            // before.
            DealRushBuyBean mInfo = getItem(mPosition);
            if (mInfo != null) {
                // Requests the picture at 100 by 86 dp, converted to pixels for the current
                // density.
                mIvImg.resize(mInfo.getPic(), DensityUtil.dip2px(100), DensityUtil.dip2px(86));
                mTvTitle.setText(mInfo.getTitle());
                // Any failure while formatting the price leaves the price text empty instead of
                // propagating.
                try {
                    mTvPrice.setText(PriceReplaceHtml.getPriceSpaned(mInfo.getPrice()));
                } catch (Exception e) {
                    mTvPrice.setText("");
                }

                // Only the final row hides its divider, e.g. with 5 items the row at position 4.
                if (mPosition == getCount() - 1) {
                    ViewUtil.goneView(mViewSplit);
                } else {
                    ViewUtil.showView(mViewSplit);
                }

                // Status "3" only changes the button, while "2" and "1" also refresh progress and
                // count. The button is shown first, and the default case hides it again.
                ViewUtil.showView(mTvAction);
                // String.valueOf lets the cases match on text whatever type getStatus returns.
                switch (String.valueOf(mInfo.getStatus())) {
                    case "3"://马上抢
                        mTvAction.setText("马上抢");
                        mTvAction.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable.shape_rectangle_shape_red_conner));
                        break;
                    case "2":
                        mTvAction.setText("马上抢");
                        // Remaining percentage, truncated: 30 sold of 80 gives 30/80f*100 = 37.5,
                        // cast to 37, so progress is 63.
                        int progress = 100 - (int) (Integer.valueOf(mInfo.getSale_count()) / (Integer.valueOf(mInfo.getTotal_num()) * 1f) * 100);
                        mPbSold.setProgress(progress);
                        // Shows the unsold count, e.g. 80 total minus 30 sold gives 50.
                        mTvCanSellCount.setText("仅剩"+(Integer.valueOf(mInfo.getTotal_num()) - Integer.valueOf(mInfo.getSale_count()))+"件");
                        mTvAction.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable.shape_rectangle_shape_red_conner));
                        break;
                    case "1"://提醒我
                        mTvAction.setText("提醒我");

                        // Same remaining-percentage formula as status "2".
                        int pro = 100 - (int) (Integer.valueOf(mInfo.getSale_count()) / (Integer.valueOf(mInfo.getTotal_num()) * 1f) * 100);
                        mPbSold.setProgress(pro);
                        // Unlike status "2", this shows the total limit rather than what is left.
                        mTvCanSellCount.setText("限量"+mInfo.getTotal_num()+"件");

                        mTvAction.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable.shape_rectangle_shape_red_conner));
                        break;
                    default:
                        // The progress bar and count are not touched here or in case "3", so a
                        // recycled row keeps their last values.
                        ViewUtil.goneView(mTvAction);
                        break;
                }

            }
        }
    }

}
