/*
 * Shows a list of discount deals and keeps their limited-time countdown labels ticking.
 * getViewHolder builds a fresh MyHolder for each position and records it in a position-keyed
 * SparseArray. Each holder binds its views once in initConvertView and fills them in
 * invalidateConvertView, which also caches the row's entity. notifyCountDown walks that array and
 * asks each holder to redraw only its countdown text from the cached entity, so a caller can tick
 * it periodically without rebinding rows. A holder refreshes nothing until invalidateConvertView
 * has run with a non-null item.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.order.utils.ServerTimeUtil;

public class DealDiscountAdapter extends ExAdapter<DealFilterList.ListEntity> {

    /**
     * Holders by list position, read by notifyCountDown. At most one holder is kept per position.
     */
    private SparseArray<MyHolder> mHolderArray = new SparseArray<>();

    @Override
    protected ExViewHolder getViewHolder(int position) {
        MyHolder holder = new MyHolder();
        //因为倒计时的问题,保存holder
        MyHolder oldHolder = mHolderArray.get(position);
        // When a holder already exists for the position, it is removed and the new one is put in
        // its place, so the latest holder for a position is the one that gets refreshed.
        if (null == oldHolder) {
            mHolderArray.put(position, holder);
        } else if (oldHolder != holder) {
            mHolderArray.remove(position);
            mHolderArray.put(position, holder);
        }
        return holder;
    }

    //刷新倒计时
    public void notifyCountDown() {
        // Iterates by index with valueAt, so holders are visited in ascending position order.
        for (int i = 0; i < mHolderArray.size(); i++) {
            mHolderArray.valueAt(i).refreshCountDown();
        }
    }

    class MyHolder extends ExViewHolderBase {

        @BindView(R.id.fiv_dealphoto)
        FrescoImageView fivDealphoto;
        @BindView(R.id.tv_dealtitle)
        TextView tvDealtitle;
        @BindView(R.id.tvCountDown)
        TextView tvCountDown;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.viewBottomSplit)
        View viewBottomSplit;

        /**
         * Entity last drawn by invalidateConvertView. refreshCountDown reads it instead of calling
         * getItem again.
         */
        private DealFilterList.ListEntity mEntity;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The listener reads mPosition when the click happens rather than when the listener is
            // attached.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            DealFilterList.ListEntity item = getItem(mPosition);
            // A null item returns early, leaving mEntity and the views as they were after the
            // previous bind.
            if (item == null) {
                return;
            }
            mEntity = item;

            fivDealphoto.resize(item.getPhoto(), DensityUtil.dip2px(100), DensityUtil.dip2px(86));
            tvDealtitle.setText(item.getTitle());
            // A price without the <em> tag is wrapped and given a suffix, e.g. "299" becomes
            // "<em>299</em>元起". A price that already contains <em> is passed through unchanged.
            String priceStr = item.getPrice().contains("<em>") ? item.getPrice() : "<em>" + item.getPrice() +
                    "</em>元起";
            tvPrice.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(priceStr, R.color.ql_deal_price_red, 18));
            if (item.isTempDiscount()) {
                tvDiscount.setText("限时立减" + item.getTemp_discount_disprice() + "元");
                ViewUtil.showView(tvDiscount);

                switch (item.getTemp_discount_status()) {
                    // 1 未开始、2 进行中、3 已结束
                    case "3":
                        tvCountDown.setText("已结束");
                        tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R
                                .drawable.shape_radius_corners_gray));
                        break;
                    case "1":
                        // The current server time is subtracted from the start time and the
                        // difference is multiplied by 1000 before formatting, e.g. start 1000 and
                        // now 940 give 60000 ms.
                        tvCountDown.setText("距开始" + TimeUtil.translateTimeMills((item.getTemp_discount_start() -
                                ServerTimeUtil.getInstance().getCurrentTime()) * 1000));
                        tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable.shape_round_corner_solid_price_red_t0_b2));
                        break;
                    case "2":
                        tvCountDown.setText("距结束" + TimeUtil.translateTimeMills((item.getTemp_discount_end() -
                                ServerTimeUtil.getInstance().getCurrentTime()) * 1000));
                        tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable.shape_round_corner_solid_price_red_t0_b2));
                        break;
                    default:
                        ViewUtil.goneView(tvCountDown);
                        break;
                }
                ViewUtil.showView(tvCountDown);
            } else {
                ViewUtil.goneView(tvDiscount);
                ViewUtil.goneView(tvCountDown);
            }
        }

        /**
         * Repeats the status switch from invalidateConvertView against the cached entity, so the
         * label text and background match a full rebind. Here the default case hides the label.
         */
        public void refreshCountDown() {
            if (null == mEntity) {
                return;
            }

            switch (mEntity.getTemp_discount_status()) {
                case "3":
                    tvCountDown.setText("已结束");
                    tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R
                            .drawable.shape_radius_corners_gray));
                    break;
                case "1":
                    tvCountDown.setText("距开始" + TimeUtil.translateTimeMills((mEntity.getTemp_discount_start() -
                            ServerTimeUtil.getInstance().getCurrentTime()) * 1000));
                    tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable.shape_round_corner_solid_price_red_t0_b2));
                    break;
                case "2":
                    tvCountDown.setText("距结束" + TimeUtil.translateTimeMills((mEntity.getTemp_discount_end() -
                            ServerTimeUtil.getInstance().getCurrentTime()) * 1000));
                    tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable.shape_round_corner_solid_price_red_t0_b2));
                    break;
                default:
                    ViewUtil.goneView(tvCountDown);
                    break;
            }
        }

        @Override
        public int getConvertViewRid() {
            // Layout inflated for each row. It must contain every id the binding looks up.
            return R.layout.item_deal_discount;
        }

    }

}
