/*
 * Shows deals in a horizontal list with a limited-time discount countdown. onBindViewHolder
 * records each holder under its adapter position before delegating to the base class.
 * notifyCountDown walks those recorded holders so each one can update its countdown text in place
 * without a rebind. Each holder keeps the entity it last bound, and refreshCountDown recomputes
 * the remaining time from that entity and the server clock.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;

public class HorizontalDealCountDownAdapter extends ExRvAdapter<HorizontalDealCountDownAdapter.MyHolder, DealFilterList.ListEntity> {

    /**
     * This maps adapter position to the holder last bound there. A holder moved to another
     * position may also remain under its old key, but refreshing it always uses its own current
     * entity.
     */
    private SparseArray<HorizontalDealCountDownAdapter.MyHolder> mHolderArray = new SparseArray<>();

    @Override
    public HorizontalDealCountDownAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalDealCountDownAdapter.MyHolder(ViewUtil.inflateLayout(R.layout.item_horizontal_recyclerview_deal_count_down));
    }

    @Override
    public void onBindViewHolder(HorizontalDealCountDownAdapter.MyHolder holder, int position) {
        // The holder is recorded before delegating. If no holder is stored for the position it is
        // added, and if a different holder is stored it is replaced.
        HorizontalDealCountDownAdapter.MyHolder myHolder = mHolderArray.get(position);
        if (myHolder == null) {
            mHolderArray.put(position, holder);
        } else if (myHolder != holder) {
            mHolderArray.remove(position);
            mHolderArray.put(position, holder);
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Each recorded holder recomputes its own text, so calling this repeatedly keeps the visible
     * countdowns current.
     */
    public void notifyCountDown() {
        for (int i = 0; i < mHolderArray.size(); i++) {
            mHolderArray.valueAt(i).refreshCountDown();
        }
    }

    class MyHolder extends ExRvViewHolder<DealFilterList.ListEntity> {

        RelativeLayout rlItem;
        SimpleDraweeView sdvDealImg;
        TextView tvDiscount;
        QaTextView tvDealPrice, tvDealTitle;
        TextView tvCountDown;

        private DealFilterList.ListEntity mEntity;

        public MyHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rlItem);
            // The card is kept at least 160dp wide.
            rlItem.setMinimumWidth(DensityUtil.dip2px(160));
            sdvDealImg = (SimpleDraweeView) itemView.findViewById(R.id.sdvItemImage);
            tvDealTitle = (QaTextView) itemView.findViewById(R.id.tvItemName);
            tvDealPrice = (QaTextView) itemView.findViewById(R.id.tvPrice);
            tvDiscount = (TextView) itemView.findViewById(R.id.tvDiscount);
            tvCountDown = (TextView) itemView.findViewById(R.id.tvCountDown);
            bindOnClickListener(this);
        }


        @Override
        public void invalidateItemView(int itemPosition, DealFilterList.ListEntity data) {

            // A null entry hides the card and leaves mEntity unchanged.
            if (data == null) {
                ViewUtil.hideView(rlItem);
                return;
            }
            ViewUtil.showView(rlItem);
            FrescoUtil.resizeInAdapter(sdvDealImg, data.getPhoto(), DensityUtil.dip2px(150), DensityUtil.dip2px(96));
            tvDealTitle.setText(data.getTitle());
            String price = "";
            // A price that already has an em tag passes through. Otherwise it is wrapped, so "199"
            // becomes "<em>199</em>元起".
            if (data.getPrice().contains("<em>")) {
                price = data.getPrice();
            } else {
                price = "<em>" + data.getPrice() + "</em>元起";
            }
            tvDealPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(price));

            // The discount label shows only for a limited-time discount that has a non-empty
            // discount amount.
            if (data.isTempDiscount()) {
                if (!TextUtil.isEmpty(data.getTemp_discount_disprice())) {
                    tvDiscount.setText("限时立减" + data.getTemp_discount_disprice() + "元");
                    ViewUtil.showView(tvDiscount);
                } else {
                    ViewUtil.hideView(tvDiscount);
                }

                // The status string maps to an int: "1" gives 2 (counting to start), "2" gives 1
                // (counting to end), "3" gives 0 (ended), and anything else gives -1, which hides
                // the countdown.
                int status = -1;
                switch (data.getTemp_discount_status()) {
                    case "1": //距开始 //status-2
                        status = 2;
                        break;
                    case "2": //距结束 status - 1
                        status = 1;
                        break;
                    case "3": //已结束  status - 0
                        status = 0;
                        break;
                    default:
                        break;
                }

                switch (status) {
                    // When the discount has ended, the countdown is removed and the discount label
                    // is hidden as well.
                    case 0: // 已结束  status - 0
                        ViewUtil.goneView(tvCountDown);
                        ViewUtil.hideView(tvDiscount);
                        break;
                    case 1: // 距结束  status - 1
                        // The remaining time is end minus server time, scaled by 1000L into a
                        // long. For example, an end 90 ahead of the server time passes 90000 to
                        // translateTimeMills.
                        tvCountDown.setText("距结束" + TimeUtil.translateTimeMills((data.getTemp_discount_end() - ServerTimeUtil
                                .getInstance().getCurrentTime()) * 1000L));
                        tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable
                                .shape_rectangle_radius_ac_gradient_pink_2));
                        ViewUtil.showView(tvCountDown);
                        break;
                    case 2: // 距开始  status-2
                        tvCountDown.setText("距开始" + TimeUtil.translateTimeMills((data.getTemp_discount_start() - ServerTimeUtil
                                .getInstance().getCurrentTime()) * 1000L));
                        tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable
                                .shape_rectangle_radius_ac_gradient_pink_2));
                        ViewUtil.showView(tvCountDown);
                        break;
                    default:
                        ViewUtil.goneView(tvCountDown);
                        break;
                }
            } else {
                ViewUtil.goneView(tvCountDown);
                ViewUtil.hideView(tvDiscount);
            }
            // The entity is stored only on the non-null path, and refreshCountDown reads it later.
            mEntity = data;
        }


        /**
         * This does nothing without a stored entity or a temp discount. Unlike binding, the ended
         * case here only removes the countdown and leaves the discount label as it was.
         */
        public void refreshCountDown() {
            if (null != mEntity) {
                if (!mEntity.isTempDiscount()) {
                    return;
                }
                // This uses the same status mapping as binding, so refreshed text matches what the
                // bind showed.
                int status = -1;
                switch (mEntity.getTemp_discount_status()) {
                    case "1": //距开始 //status-2
                        status = 2;
                        break;
                    case "2": //距结束 status - 1
                        status = 1;
                        break;
                    case "3": //已结束  status - 0
                        status = 0;
                        break;
                    default:
                        break;
                }
                switch (status) {
                    case 0: // 已结束  status - 0
                        ViewUtil.goneView(tvCountDown);
                        break;
                    case 1: // 距结束  status - 1
                        tvCountDown.setText("距结束" + TimeUtil.translateTimeMills((mEntity.getTemp_discount_end() - ServerTimeUtil
                                .getInstance().getCurrentTime()) * 1000L));
                        tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable
                                .shape_rectangle_radius_ac_gradient_pink_2));
                        ViewUtil.showView(tvCountDown);
                        break;
                    case 2: // 距开始  status-2
                        tvCountDown.setText("距开始" + TimeUtil.translateTimeMills((mEntity.getTemp_discount_start() - ServerTimeUtil
                                .getInstance().getCurrentTime()) * 1000L));
                        tvCountDown.setBackgroundDrawable(QaApplication.getContext().getResources().getDrawable(R.drawable
                                .shape_rectangle_radius_ac_gradient_pink_2));
                        ViewUtil.showView(tvCountDown);
                        break;
                    default:
                        ViewUtil.goneView(tvCountDown);
                        break;

                }
            }
        }
    }
}
