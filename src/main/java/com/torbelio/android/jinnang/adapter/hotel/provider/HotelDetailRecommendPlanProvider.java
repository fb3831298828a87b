/*
 * Binds a recommended room row: cover image, room name and a summary of the room's first rate
 * plan. The plan's info list is written by setSpannableText and its policy list by setPolicyText,
 * which keeps at most two lines. The price uses the night count from hotelDays, which reads the
 * date-selection entity in the adapter's data. Unlike the rate plan row, empty lists here clear
 * the text instead of hiding the view.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.graphics.Color;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class HotelDetailRecommendPlanProvider extends BaseItemProvider<HotelDetailRoomBean, BaseViewHolder> {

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
        FrescoImageView ivPic = helper.getView(R.id.fivPic);
        // An empty cover falls back to the default room drawable and shows tvNoPic; both branches
        // set both views, so a recycled holder never keeps the previous room's picture state.
        if (TextUtil.isNotEmpty(item.getCover())) {
            ivPic.setImageURI(item.getCover());
            helper.setVisible(R.id.tvNoPic, false);
        } else {
            ivPic.setImageURI(R.drawable.bg_default_room_cover);
            helper.setVisible(R.id.tvNoPic, true);
        }

        helper.setText(R.id.tvTitle, item.getName());

        // When the room has no rate plans, the info, policy and price views are cleared, so a
        // recycled holder does not keep what it last showed.
        if (CollectionUtil.isNotEmpty(item.getRatePlan())) {
            // Only the first rate plan is shown; any later plans in the list are not read here.
            HotelDetailRatePlan ratePlan = item.getRatePlan().get(0);
            TextView tvInfoList = helper.getView(R.id.tvInfoList);
            setSpannableText(tvInfoList, ratePlan.getInfo_list());

            TextView tvPolicyList = helper.getView(R.id.tvPolicyList);
            setPolicyText(tvPolicyList, ratePlan.getPolicy_list());

            helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSSB(ratePlan.getPrice(), hotelDays(helper.getAdapter().getData()), false));
        } else {
            helper.setText(R.id.tvInfoList, "");
            helper.setText(R.id.tvPolicyList, "");
            helper.setText(R.id.tvPrice, "");
        }
        // The book button is registered in both branches, so it stays clickable even when there is
        // no plan to price.
        helper.addOnClickListener(R.id.llBookBtn);
    }

    /**
     * The first HotelDetailSelectDateEntity in the adapter list decides the nights; without one,
     * or with an empty list, the count is 1.
     */
    private int hotelDays(List data) {
        int days = 1;
        if (CollectionUtil.isNotEmpty(data)) {
            for (Object object1 : data) {
                if (object1 instanceof HotelDetailSelectDateEntity) {
                    HotelDetailSelectDateEntity selectDateEntity = ((HotelDetailSelectDateEntity) object1);
                    days = HotelJumpUtils.getDayDiff(selectDateEntity.getI_startDateInMillis(), selectDateEntity.getI_endDateInMillis());
                    break;
                }
            }
        }
        return days;
    }

    private void setSpannableText(TextView tvView, List<HotelDetailRatePlan.InfoEntity> infoEntityList) {
        if (CollectionUtil.isNotEmpty(infoEntityList)) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
            for (HotelDetailRatePlan.InfoEntity infoEntity : infoEntityList) {
                builder.append(infoEntity.getText());
                try {
                    // Color strings that Color.parseColor cannot read make it throw
                    // IllegalArgumentException, and the entry is then drawn in black_212121.
                    builder.setForegroundColor(Color.parseColor(infoEntity.getColor()));
                } catch (IllegalArgumentException e) {
                    builder.setForegroundColor(tvView.getContext().getResources().getColor(R.color.black_212121));
                }
                if (infoEntity.isBold()) {
                    builder.setBold();
                }

                // Entries are separated by spaces and end with one; unlike the rate plan row, no
                // arrow icon is added.
                builder.append(" ");
            }
            tvView.setText(builder.create());
        } else {
            // Clearing instead of hiding leaves the view's visibility as it was while removing
            // stale text from a recycled holder.
            tvView.setText("");
        }
    }

    private void setPolicyText(TextView tvView, List<HotelDetailRatePlan.InfoEntity> infoEntityList) {
        if (CollectionUtil.isNotEmpty(infoEntityList)) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();

            // Caps the policy text at two entries: three entries P1, P2 and P3 give count 2 and
            // the text "P1\nP2", while one entry gives just "P1".
            int count = Math.min(2, CollectionUtil.size(infoEntityList));
            for (int i = 0; i < count; i++) {
                HotelDetailRatePlan.InfoEntity infoEntity = infoEntityList.get(i);

                builder.append(infoEntity.getText());
                try {
                    builder.setForegroundColor(Color.parseColor(infoEntity.getColor()));
                } catch (IllegalArgumentException e) {
                    builder.setForegroundColor(tvView.getContext().getResources().getColor(R.color.black_212121));
                }
                if (infoEntity.isBold()) {
                    builder.setBold();
                }

                // A newline goes between entries but not after the last one, so the text never
                // ends with an empty line.
                if (i != count - 1) {
                    builder.append("\n");
                }

            }
            tvView.setText(builder.create());
        } else {
            tvView.setText("");
        }
    }
}
