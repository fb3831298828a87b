/*
 * Binds CouponInfo items into list rows, marking the row whose id equals the last selected id and
 * greying rows when the coupon type is 2 or the item is expired. Rows with rule detail show an
 * expandable description whose expanded state is kept per position in one SparseBooleanArray
 * shared by every holder. notifyDataSetChanged clears that array, so descriptions reset after a
 * data change. Clicks on the content area go through the base adapter's item-click callback with
 * the holder's position.
 */
package com.torbelio.android.order.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.bean.coupon.CouponInfo;
import com.torbelio.android.order.view.ExpandableTextView;
import com.torbelio.order.R;

public class CouponListAdapter extends ExLvAdapter<CouponListAdapter.CouponViewHolder, CouponInfo> {

    /**
     * Kept non-null through filterNull. With the default empty id, only an item whose id is also
     * empty shows as selected.
     */
    private              String             mLastSelectedId = "";
    /**
     * Only the value 2 matters: it draws every row in the used style whatever each item's expiry.
     */
    private              int                mCouponType;
    /**
     * Expanded or collapsed flag keyed by list position, passed to ExpandableTextView.setText.
     */
    private final        SparseBooleanArray mCollapsedStatus =  new SparseBooleanArray();

    public void setLastSelectedId(String lastSelectedId) {
        mLastSelectedId = TextUtil.filterNull(lastSelectedId);
    }

    public void setCouponType(int couponType) {
        mCouponType = couponType;
    }




    class CouponViewHolder extends ExLvViewHolder<CouponInfo> {

        /**
         * A field initializer runs right after the super constructor returns, so itemView is
         * already available here, as in the constructor body.
         */
        private View viewLine = itemView.findViewById(R.id.vLine);
        private TextView tvCouponValue;
        private TextView tvCouponName;
        private TextView tvCouponDuration;
        private TextView tvCouponRule;
        private ExpandableTextView expandableTextView;
        private LinearLayout llCouponDesc;
        private LinearLayout llCouponItem;
        private ImageView ivSelected;
        private ImageView ivCouponType;

        public CouponViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
            super(parent, layoutResId);

            tvCouponValue = ((TextView) itemView.findViewById(R.id.tvCouponValue));
            tvCouponName = (TextView) itemView.findViewById(R.id.tvCouponName);
            tvCouponDuration = (TextView) itemView.findViewById(R.id.tvCouponDuration);
            tvCouponRule = (TextView) itemView.findViewById(R.id.tvCouponRule);
            expandableTextView = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            llCouponDesc = (LinearLayout) itemView.findViewById(R.id.llCoupunDesc);
            llCouponItem = (LinearLayout) itemView.findViewById(R.id.llCouponItem);
            ivSelected = (ImageView) itemView.findViewById(R.id.ivCouponSelected);
            ivCouponType = (ImageView) itemView.findViewById(R.id.ivCouponType);

            // A tap anywhere on the description block is forwarded to the ExpandableTextView's own
            // click handling.
            llCouponDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandableTextView.onClick(v);
                }
            });

            // Item clicks come only from the content area; the description block handles its own
            // taps above.
            itemView.findViewById(R.id.llCouponContent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemClickListener(CouponViewHolder.this.getPosition(),v);
                }
            });
        }

        @Override
        public void invalidateItemView(int position, CouponInfo item) {
            // A null item leaves the row's views as they were last bound.
            if(item!=null){
                // Hidden first and shown again below only when rule detail exists.
                goneView(llCouponDesc);
                tvCouponValue.setText(item.getDiscount_txt());
                tvCouponName.setText(item.getTitle());
                setTvCouponDuration(tvCouponDuration,item.getAvailable_time());
                tvCouponRule.setText(item.getRule_name());
                if(!TextUtil.isEmpty(item.getRule_detail())){
                    // Passing the shared map and position lets the expanded state follow the
                    // position rather than the reused view.
                    expandableTextView.setText(item.getRule_detail(), mCollapsedStatus, this.getPosition());
                    showView(llCouponDesc);
                    showView(viewLine);
                }else{
                    goneView(viewLine);
                    goneView(llCouponDesc);
                }
                // Both branches set the icon and background, so a reused row never keeps the
                // previous selection look.
                if(item.getId().equals(String.valueOf(mLastSelectedId))){
                    showView(ivSelected);
                    llCouponItem.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.qyorder_shape_bg_coupon_selected));
                }else{
                    goneView(ivSelected);
                    llCouponItem.setBackgroundColor(itemView.getResources().getColor(R.color.white_normal));
                }
                // Type 2 or an expired item gets the grey value color and the used header; every
                // other row gets the red color and the unused header.
                if(mCouponType == 2||item.isIs_expered()){
                    tvCouponValue.setTextColor(itemView.getResources().getColor(R.color.ql_gray_trans_40));
                    ivCouponType.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.qyorder_ic_coupon_item_used_header));
                }else{
                    tvCouponValue.setTextColor(itemView.getResources().getColor(R.color.ql_deal_price_red));
                    ivCouponType.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.qyorder_ic_coupon_item_unused_header));
                }
            }

        }



        /**
         * Strips trailing zeros after a decimal point, then a trailing dot: "12.50" becomes "12.5"
         * and "12.00" becomes "12". Text without a dot, or with the dot at index 0, is returned
         * unchanged.
         */
        private String filterCouponValue(String couponValue){
            if(couponValue.indexOf(".")>0) {
                couponValue = couponValue.replaceAll("0+?$", "");//去掉多余的0
                couponValue = couponValue.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
            return couponValue;
        }

        private void setTvCouponDuration(TextView tv, String couponDuration) {
            // 计算出tv可用宽度
            int width = DimenCons.SCREEN_WIDTH - DimenCons.DP_1 * 10 * 2 - DimenCons.DP_1 * 105 - DimenCons.DP_1 * 10;
            float tvWidth = tv.getPaint().measureText(couponDuration); // 当前宽度
            // Splits only text wider than that limit whose '至' is not its first character. A
            // newline is added after every '至', pushing the rest onto a new line.
            if (tvWidth  > width&&couponDuration.indexOf("至")>0) {
                couponDuration = couponDuration.replaceAll("至", "至\n"); // 截断有效期后换行
            }
            tv.setText(couponDuration);
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent,R.layout.qyorder_item_user_coupon_list);
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before notifying, so each row's description starts again from
        // ExpandableTextView's default state after new data arrives.
        mCollapsedStatus.clear();
        super.notifyDataSetChanged();
    }
}
