/*
 * Binds the user's coupon list: each row shows a coupon's value, title, validity period and rule,
 * with an expandable rule detail, a selected mark and colors set by coupon type and expiry. The
 * adapter holds three pieces of state that every view holder reads while binding: the id of the
 * selected coupon, the coupon type, and a position-keyed map of expanded rule texts. Callers set
 * the id and type before the list is refreshed. notifyDataSetChanged clears the expanded map, so
 * expansion does not carry over to new data.
 */
package com.torbelio.android.order.adapter.coupon;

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

/**
 * 用户优惠券
 */
public class CouponListAdapter extends ExLvAdapter<CouponListAdapter.CouponViewHolder, CouponInfo> {

    /**
     * Id of the coupon drawn as selected; the setter passes the value through TextUtil.filterNull
     * before storing it.
     */
    private String mLastSelectedId = "";
    /**
     * Compared with 2 while binding: in type 2 every row gets the gray value color and the used
     * header, whether or not the coupon itself has expired.
     */
    private int mCouponType;

    public void setLastSelectedId(String id) {
        this.mLastSelectedId = TextUtil.filterNull(id);
    }

    public void setCouponType(int type) {
        mCouponType = type;
    }

    /**
     * 用于保存展开状态：展开：position id 收起：id在数组中不存在
     */
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CouponViewHolder(inflateLayout(viewGroup, R.layout.qyorder_item_user_coupon_list));
    }

    /**
     * Each bind sets the visibility, background and color of every varying view, because a
     * recycled holder would otherwise keep the previous row's state.
     */
    class CouponViewHolder extends ExLvViewHolder<CouponInfo> {

        private View viewLine;
        private TextView tvCouponValue;
        private TextView tvCouponName;
        private TextView tvCouponDuration;
        private TextView tvCouponRule;
        private ExpandableTextView expandableTextView;
        private ImageView ivSelected;
        private ImageView ivCouponType;
        private LinearLayout llCouponItem;
        private LinearLayout llCouponDesc;

        public CouponViewHolder(View root) {
            super(root);
            viewLine = root.findViewById(R.id.vLine);
            tvCouponValue = (TextView) root.findViewById(R.id.tvCouponValue);
            tvCouponName = (TextView) root.findViewById(R.id.tvCouponName);
            tvCouponDuration = (TextView) root.findViewById(R.id.tvCouponDuration);
            tvCouponRule = (TextView) root.findViewById(R.id.tvCouponRule);
            expandableTextView = (ExpandableTextView) root.findViewById(R.id.expand_text_view);
            llCouponDesc = (LinearLayout) root.findViewById(R.id.llCoupunDesc);
            llCouponItem = (LinearLayout) root.findViewById(R.id.llCouponItem);
            ivSelected = (ImageView) root.findViewById(R.id.ivCouponSelected);
            ivCouponType = (ImageView) root.findViewById(R.id.ivCouponType);
            //点击描述区域空白处也能展开收起
            llCouponDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandableTextView.onClick(view);
                }
            });
            //增加点击事件
            bindOnClickListener(this, root.findViewById(R.id.llCouponContent));
        }

        @Override
        public void invalidateItemView(int position, CouponInfo item) {
            if (item == null) {
                return;
            }
            goneView(llCouponDesc);

            tvCouponValue.setText(item.getDiscount_txt());
            tvCouponName.setText(item.getTitle());
            setTvCouponDuration(tvCouponDuration, item.getAvailable_time());
            tvCouponRule.setText(item.getRule_name());
            if (!TextUtil.isEmpty(item.getRule_detail())) {
                // The expanded or collapsed state is read from and written to the adapter-wide map
                // under this holder's position, so it survives recycling until
                // notifyDataSetChanged clears it.
                expandableTextView.setText(item.getRule_detail(), mCollapsedStatus, getPosition());
                showView(llCouponDesc);
                showView(viewLine);
            } else {
                goneView(viewLine);
                goneView(llCouponDesc);
            }

            // The selected row gets the check mark and the selected-shape background; every other
            // row gets a plain white background, which also clears a selection left over from a
            // recycled row.
            if (item.getId().equals(String.valueOf(mLastSelectedId))) {
                showView(ivSelected);
                llCouponItem.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable
                        .qyorder_shape_bg_coupon_selected));
            } else {
                goneView(ivSelected);
                llCouponItem.setBackgroundColor(itemView.getResources().getColor(R.color.white_normal));
            }

            if (mCouponType == 2 || item.isIs_expered()) {
                tvCouponValue.setTextColor(itemView.getResources().getColor(R.color.ql_gray_trans_40));
                ivCouponType.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable
                        .qyorder_ic_coupon_item_used_header));
            } else {
                tvCouponValue.setTextColor(itemView.getResources().getColor(R.color.ql_deal_price_red));
                ivCouponType.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable
                        .qyorder_ic_coupon_item_unused_header));
            }
        }

        /**
         * 如果是非整数的情况，则去除不必要的0
         *
         * @param couponValue
         * @return
         */
        private String filterCouponValue(String couponValue) {
            // Only strings with a dot after the first character are trimmed: "12.50" becomes
            // "12.5", and "12.00" becomes "12." and then "12". "100" is returned unchanged because
            // it has no dot.
            if (couponValue.indexOf(".") > 0) {
                //去掉末尾的0
                couponValue = couponValue.replaceAll("0+?$", "");
                //如果最后一位是.则去掉
                couponValue = couponValue.replaceAll("[.]$", "");
            }
            return couponValue;
        }

        private void setTvCouponDuration(TextView tvDuration, String duration) {
            // Space left for the period text is the screen width minus 20, 105 and 10 DP_1 units.
            // With DP_1 of 3 on a 1080-wide screen that is 1080 - 60 - 315 - 30 = 675.
            int maxWidth = DimenCons.SCREEN_WIDTH - DimenCons.DP_1 * 10 * 2 - DimenCons.DP_1 * 105 - DimenCons.DP_1 * 10;
            float textWidth = tvDuration.getPaint().measureText(duration);

            // Only text wider than that is broken, and only when 至 occurs after the first
            // character; a line break is then put after every 至, so the end of the range drops to
            // a second line.
            if (textWidth > maxWidth) {
                if (duration.indexOf("至") > 0) {
                    duration = duration.replaceAll("至", "至\n");
                }
            }
            tvDuration.setText(duration);

        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Expanded states are keyed by position, so they are dropped whenever the data changes,
        // before the rows are rebound.
        mCollapsedStatus.clear();
        super.notifyDataSetChanged();
    }
}
