/*
 * Binds one rate plan row: three styled text lists (info, policy and recommendations), a price for
 * the length of the stay, and a book button click target. setSpannableText builds each list from
 * entries that each have a colour and may be bold. hotelDays supplies the night count for the
 * price by finding the date-selection item elsewhere in the same adapter's data.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;

import java.util.List;

public class HotelDetailRatePlanProvider extends BaseItemProvider<HotelDetailRatePlan, BaseViewHolder> {

    @Override
    public int viewType() {
        return 17;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_rate_plan;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailRatePlan item, int position) {
        TextView tvInfoList = helper.getView(R.id.tvInfoList);
        setSpannableText(tvInfoList, item.getInfo_list());

        TextView tvPolicyList = helper.getView(R.id.tvPolicyList);
        setSpannableText(tvPolicyList, item.getPolicy_list());

        TextView tvRecommendList = helper.getView(R.id.tvRecommendList);
        setSpannableText(tvRecommendList, item.getRecommend_list());

        // The price depends on the nights of the selected dates, read from the adapter's list at
        // bind time, so a date change shows only after this row is bound again.
        helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSSB(item.getPrice(), hotelDays(helper.getAdapter().getData()), false));

        helper.addOnClickListener(R.id.llBookBtn);
    }

    /**
     * Scans the adapter's list on every bind and uses only the first HotelDetailSelectDateEntity
     * found; with no such entity or an empty list the count stays 1.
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
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot read, so such entries fall back to black_212121 and the bind
                    // continues.
                    builder.setForegroundColor(Color.parseColor(infoEntity.getColor()));
                } catch (IllegalArgumentException e) {
                    builder.setForegroundColor(tvView.getContext().getResources().getColor(R.color.black_212121));
                }
                if (infoEntity.isBold()) {
                    builder.setBold();
                }

                // Each entry is followed by a space, so entries A and B produce "A B ", each
                // keeping its own colour.
                builder.append(" ");
            }

            // Only the info list gets an extra space and the right-arrow icon; the policy and
            // recommendation lists end after their last space.
            if (tvView.getId() == R.id.tvInfoList) {
                builder.append(" ");
                builder.setResourceId(R.drawable.ic_arrow_black_right, 2);
            }
            tvView.setText(builder.create());
        }
        // An empty list hides the view but does not reset its text.
        tvView.setVisibility(CollectionUtil.isNotEmpty(infoEntityList) ? View.VISIBLE : View.GONE);
    }
}
