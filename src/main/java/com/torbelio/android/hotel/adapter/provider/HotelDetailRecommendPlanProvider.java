/*
 * Binds a room card that shows the room's cover, name and only the first of its rate plans. The
 * info list and a merged policy-plus-recommend list are built by addItemView, which shares the
 * mLines counter across both calls so the card counts at most four lines of entries. Price,
 * sold-out styling, coupon and activity image follow the same rules as the standalone rate-plan
 * row, except that a multi-night total carries no night count. A room without rate plans clears
 * the lists, price and coupon area.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ImageUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.detail.IRatePlanTotalPrice;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRecommendPlanProvider extends BaseItemProvider<HotelDetailRoomBean, BaseViewHolder> {
    /**
     * Set once at class initialization: characters of 12dp that fit beside 260dp of other content;
     * e.g. on a 1080 px screen where dip2px gives 780 px and 36 px, (1080 - 780) / 36 = 8 after
     * integer division.
     */
    private static final int infoListLineMaxCount = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(260)) / DensityUtil.dip2px(12);
    /**
     * Lines already used in the current card; convert resets it to 0 before building the lists,
     * and addItemView stops adding entries once it reaches 4.
     */
    private int              mLines;

    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_recommend_plan;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailRoomBean item, int position) {
        FrescoImage fivPic = helper.getView(R.id.fivPic);
        // Without a cover the default room drawable is shown and the tvNoPic label made visible;
        // with one, the label is made invisible, so a reused holder never keeps a stale label.
        if (TextUtil.isNotEmpty(item.getCover())) {
            fivPic.setImageURI(item.getCover());
            helper.setVisible(R.id.tvNoPic, false);
        } else {
            fivPic.setImageURI(R.drawable.bg_default_room_cover);
            helper.setVisible(R.id.tvNoPic, true);
        }
        helper.setText(R.id.tvTitle, item.getName());
        if (CollectionUtil.isNotEmpty(item.getRatePlan())) {
            HotelDetailRatePlan roomBean = item.getRatePlan().get(0);
            // The counter must be reset before the info list, otherwise lines counted for the
            // previously bound card would cut this card's entries short.
            mLines = 0;

            boolean hasOverflowInfo = configInfoList((LinearLayout) helper.getView(R.id.llInfoList), roomBean.getInfo_list());
            LinearLayout policyLayout = helper.getView(R.id.llPolicyList);
            List<HotelDetailRatePlan.InfoEntity> tempList = new ArrayList<>(roomBean.getPolicy_list());

            // When the info list overflowed into a vertical stack, recommend entries are left out
            // and only policy entries fill the second list; otherwise both go into llPolicyList in
            // that order.
            if (!hasOverflowInfo) {
                tempList.addAll(roomBean.getRecommend_list());
            }
            policyLayout.removeAllViews();
            addItemView(policyLayout, tempList);

            String price = roomBean.getPrice();
            boolean isTotalPrice = false;
            if (helper.getAdapter() instanceof IRatePlanTotalPrice && ((IRatePlanTotalPrice) helper.getAdapter()).needShowTotalPrice()) {
                price = roomBean.getTotal_price();
                isTotalPrice = true;
            }
            helper.setText(R.id.tvPrice, getPriceSSB(price, hotelDays(helper), isTotalPrice, roomBean.is_isNoRoom()));

            TextView tvTax = helper.getView(R.id.tvTax);
            if (roomBean.is_isNoRoom()) {
                tvTax.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qh_ic_gray_check_mark, 0, 0, 0);
                int grayColor = helper.itemView.getContext().getResources().getColor(R.color.qh_color_cccccc);
                tvTax.setTextColor(grayColor);
                helper.setBackgroundRes(R.id.tvBookBtn, R.drawable.shape_gray_top_round);
                helper.setText(R.id.tvBookBtn, R.string.room_full);
                helper.setBackgroundRes(R.id.tvOnlinePay, R.drawable.shape_rectangle_radius_stroke_gray_bottom_corner);
                helper.setTextColor(R.id.tvOnlinePay, grayColor);
            } else {
                tvTax.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qh_ic_blue_check_mark, 0, 0, 0);
                tvTax.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.gray_050505_trans60));
                helper.setBackgroundRes(R.id.tvBookBtn, R.drawable.shape_red_gradient_top_round);
                helper.setText(R.id.tvBookBtn, R.string.qh_book);
                helper.setBackgroundRes(R.id.tvOnlinePay, R.drawable.shape_rectangle_radius_stroke_red_bottom_corner);
                helper.setTextColor(R.id.tvOnlinePay, helper.itemView.getContext().getResources().getColor(R.color.red_ff3e6a));
            }

            // As in the rate-plan row, the activity image, here in fivIcon, takes the shared slot
            // ahead of the coupon text, and flDiv shows when either exists.
            boolean hasCoupon = roomBean.getCoupon() != null && TextUtil.isNotEmpty(roomBean.getCoupon().getCoupon_id());
            boolean hasActivity = TextUtil.isNotEmpty(roomBean.getFirstActivityImageUrl());
            helper.setGone(R.id.tvCoupon, hasCoupon);
            helper.setGone(R.id.fivIcon, hasActivity);
            helper.setGone(R.id.flDiv, hasActivity || hasCoupon);
            if (hasActivity) {
                helper.setGone(R.id.tvCoupon, false);
                ImageUtil.frescoWrapWidth((FrescoImage) helper.getView(R.id.fivIcon), roomBean.getFirstActivityImageUrl(), DensityUtil.dip2px(14));
            } else if (hasCoupon) {
                helper.setText(R.id.tvCoupon, roomBean.getCoupon().getText());
            }
        } else {
            ((LinearLayout) helper.getView(R.id.llInfoList)).removeAllViews();
            ((LinearLayout) helper.getView(R.id.llPolicyList)).removeAllViews();
            // Along with the two emptied lists, the price text is cleared and the coupon slot,
            // activity icon and divider hidden, so a recycled holder keeps nothing of its previous
            // room's plan.
            helper.setText(R.id.tvPrice, "");
            helper.setGone(R.id.tvCoupon, false);
            helper.setGone(R.id.fivIcon, false);
            helper.setGone(R.id.flDiv, false);
        }

        // The book and price areas are registered as clickable children whether or not a rate plan
        // exists.
        helper.addOnClickListener(R.id.llBookBtn);
        helper.addOnClickListener(R.id.llPrice);
    }

    /**
     * Empties the info layout and builds it; the returned flag tells convert whether the info text
     * overflowed one line.
     */
    private boolean configInfoList(LinearLayout layout, List<HotelDetailRatePlan.InfoEntity> list) {
        layout.removeAllViews();
        return addItemView(layout, list);
    }

    private boolean addItemView(LinearLayout layout, List<HotelDetailRatePlan.InfoEntity> list) {
        layout.removeAllViews();
        if (CollectionUtil.isNotEmpty(list)) {
            // tempLines remembers the lines used before this list, so a horizontal list counts as
            // exactly one line no matter how many entries it holds.
            int tempLines = mLines;
            int strWidth = 0;
            for (HotelDetailRatePlan.InfoEntity entity : list) {
                strWidth += entity.getText().length();
            }
            // Orientation is chosen before any entry is added, because the line counting below
            // depends on it; only llInfoList is switched, the policy list keeps the orientation
            // its layout gives it.
            if (layout.getId() == R.id.llInfoList) {
                layout.setOrientation(strWidth > infoListLineMaxCount ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            }

            LinearLayout.LayoutParams lpcr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpcr.topMargin = 0;
            for (int index = 0; index < list.size(); index++) {
                // Checked before each entry: e.g. a horizontal info list of five entries leaves
                // mLines at 1, then a vertical policy list adds one line per entry and stops after
                // three, at 4.
                if (mLines == 4) {
                    break;
                }
                HotelDetailRatePlan.InfoEntity entity = list.get(index);
                View view = LayoutInflater.inflate(layout.getContext(), R.layout.qh_item_hotel_rate_plan_info);
                FrescoImage imageView = view.findViewById(R.id.fivIcon);
                TextView textView = view.findViewById(R.id.tvInfo);
                imageView.setImageURI(entity.getIcon());
                textView.setText(entity.getText());
                textView.setTypeface(entity.isBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                textView.setTextColor(TextUtil.isNotEmpty(entity.getColor()) ? Color.parseColor(entity.getColor()) : layout.getContext().getResources().getColor(R.color.black_trans80));
                layout.addView(view, lpcr);
                lpcr.topMargin = DensityUtil.dip2px(3);
                if (layout.getOrientation() == LinearLayout.VERTICAL) {
                    mLines++;
                } else {
                    mLines = tempLines + 1;
                }
            }
            // The value is the summed text length of the list.
            return strWidth > infoListLineMaxCount;
        }
        // An empty list adds nothing, leaves mLines unchanged and reports no overflow.
        return false;
    }

    /**
     * 获取入住天数
     */
    private int hotelDays(BaseViewHolder helper) {
        // Uses the adapter's IRatePlanTotalPrice stay length when available, else the day
        // difference of the first HotelDetailSelectDateEntity in the adapter's data, else 1.
        if (helper.getAdapter() instanceof IRatePlanTotalPrice) {
            return ((IRatePlanTotalPrice) helper.getAdapter()).getStayDays();
        }
        List list = helper.getAdapter().getData();
        if (CollectionUtil.isNotEmpty(list)) {
            for (Object item : list) {
                if (item instanceof HotelDetailSelectDateEntity) {
                    HotelDetailSelectDateEntity dateEntity = (HotelDetailSelectDateEntity) item;
                    return HotelJumpUtils.getDayDiff(dateEntity.getI_startDateInMillis(), dateEntity.getI_endDateInMillis());
                }
            }
        }
        return 1;
    }

    /**
     * Unlike the rate-plan row, a multi-night total gets a bare "共 " prefix without the night
     * count, while a per-night price gets "每晚 "; single-night prices have no prefix, and sold-out
     * plans are drawn gray.
     */
    public SpannableStringBuilder getPriceSSB(String priceText, int days, boolean isTotalPrice, boolean isFull) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        if (days > 1) {
            String noteText;
            if (isTotalPrice) {
                noteText = "共 ";
            } else {
                noteText = "每晚 ";
            }
            builder.append(noteText)
                    .setFontSize(10, true)
                    .setForegroundColor(BaseApplication.getContext().getResources().getColor(isFull ? R.color.qh_color_cccccc : R.color.gray_050505_trans40));
        }
        int color = BaseApplication.getContext().getResources().getColor(isFull ? R.color.qh_color_cccccc : R.color.red_ff3e6a);
        return builder.append("¥")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(color)
                .append(priceText)
                .setFontSize(20, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setForegroundColor(color)
                .create();

    }

}
