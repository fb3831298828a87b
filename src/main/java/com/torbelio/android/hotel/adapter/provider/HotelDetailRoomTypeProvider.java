/*
 * Binds one room-type row in a multi-type list: a cover image or placeholder, the room name, an
 * optional description, a styled price and an expand arrow. The owning adapter decides the price
 * and the night count when it implements IRatePlanTotalPrice. Otherwise the night count comes from
 * the first date-selection entity in the adapter's data, falling back to 1. getPriceSSB then
 * assembles the price text, adding a small gray prefix only for stays longer than one night.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.detail.IRatePlanTotalPrice;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.List;

public class HotelDetailRoomTypeProvider extends BaseItemProvider<HotelDetailRoomBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Type 15 tells this row apart from the other providers here, which use 4, 1 and 5.
        return 15;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_room_type;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailRoomBean data, int position) {
        FrescoImage fivPic = helper.getView(R.id.fivPic);
        // Without a cover URL the default room drawable is shown and the "no picture" label is
        // made visible; with one, that label is hidden again so a recycled row does not keep it.
        if (TextUtil.isNotEmpty(data.getCover())) {
            fivPic.setImageURI(data.getCover());
            helper.setVisible(R.id.tvNoPic, false);
        } else {
            fivPic.setImageURI(R.drawable.bg_default_room_cover);
            helper.setVisible(R.id.tvNoPic, true);
        }
        helper.setText(R.id.tvTitle, data.getName());
        helper.setText(R.id.tvDescription, data.getDetail_desc());
        // The description's visibility follows whether its text is non-empty.
        helper.setGone(R.id.tvDescription, TextUtil.isNotEmpty(data.getDetail_desc()));
        String price = data.getMin_price();
        // The price defaults to the per-night minimum and switches to the total only when the
        // adapter implements IRatePlanTotalPrice and needShowTotalPrice returns true.
        boolean isTotal = false;
        if (helper.getAdapter() instanceof IRatePlanTotalPrice) {
            if (((IRatePlanTotalPrice) helper.getAdapter()).needShowTotalPrice()) {
                price = data.getTotal_price();
                isTotal = true;
            }
        }
        // While the row is expanded, the price slot holds four spaces instead of the styled price,
        // and the arrow below flips to point up.
        helper.setText(R.id.tvPrice, data.isExpanded() ? "    " : getPriceSSB(price, hotelDays(helper), isTotal));
        // Both the picture and the placeholder label are registered as clickable children, so a
        // tap on either reaches the adapter's child-click handling.
        helper.addOnClickListener(R.id.fivPic);
        helper.addOnClickListener(R.id.tvNoPic);
        helper.setImageResource(R.id.ivArrow, data.isExpanded() ? R.drawable.ic_arrow_up_gray : R.drawable.ic_arrow_down_gray);
    }

    /**
     * An adapter implementing IRatePlanTotalPrice answers directly with getStayDays and gets no
     * fallback. Otherwise the first HotelDetailSelectDateEntity in the data supplies the day
     * difference of its start and end millis, and an empty list or no such entity yields 1.
     */
    private int hotelDays(BaseViewHolder helper) {
        if (helper.getAdapter() instanceof IRatePlanTotalPrice) {
            return ((IRatePlanTotalPrice) helper.getAdapter()).getStayDays();
        } else {
            List list = helper.getAdapter().getData();
            if (CollectionUtil.isNotEmpty(list)) {
                for (Object entity : list) {
                    if (entity instanceof HotelDetailSelectDateEntity) {
                        HotelDetailSelectDateEntity selectDateEntity = (HotelDetailSelectDateEntity) entity;
                        return HotelJumpUtils.getDayDiff(selectDateEntity.getI_startDateInMillis(), selectDateEntity.getI_endDateInMillis());
                    }
                }
            }
        }
        return 1;
    }

    /**
     * For price "520", 3 nights and totalPrice true this gives "3晚共 ¥520"; with totalPrice false
     * it gives "每晚 ¥520"; with 1 night it gives just "¥520". The prefix is size 10 and gray, "¥"
     * is size 14 and bold, and the amount is size 20 and bold.
     */
    public SpannableStringBuilder getPriceSSB(String price, int hotelDays, boolean totalPrice) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        if (hotelDays > 1) {
            builder.append(totalPrice ? hotelDays + "晚共 " : "每晚 ")
                    .setFontSize(10, true)
                    .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.gray_050505_trans40));
        }
        // The color is resolved once and used for both the currency sign and the amount.
        int color = BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a);
        return builder.append("¥")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(color)
                .append(price)
                .setFontSize(20, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setForegroundColor(color)
                .create();
    }
}
