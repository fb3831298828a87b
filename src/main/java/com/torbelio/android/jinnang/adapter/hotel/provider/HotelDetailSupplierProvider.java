/*
 * Binds one supplier offer row: name, icon, price for the stay, a tax line and, for suppliers with
 * sub-items, an expand or collapse state. Whether the supplier is the lowest offer sets the
 * colours, arrow icons, lowest badge and background. A zero price switches the row to a full-room
 * state that hides all pricing. The stay length comes from hotelDays, which reads the
 * date-selection entity in the adapter's data.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.graphics.Color;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class HotelDetailSupplierProvider extends BaseItemProvider<HotelSubItem.Supplier, BaseViewHolder> {

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_supplier;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelSubItem.Supplier item, int position) {
        helper.setText(R.id.tvSupplierName, item.getSupplierName());

        FrescoImageView sdvIcon = helper.getView(R.id.ivSupplierImg);
        sdvIcon.setImageURI(item.getSupplierIconRes());

        // This arrow is set first and is replaced further down when the supplier has sub-items.
        helper.setImageResource(R.id.ivArrow, item.is_isLowest() ? R.drawable.ic_link_to_white : R.drawable.ic_link_to_gray);

        String perDayPrice = helper.itemView.getResources().getString(R.string.with_tax);
        int tax = 0;
        // The tax breakdown is worked out only for suppliers without sub-items; the others keep
        // the plain with_tax label.
        if (CollectionUtil.isEmpty(item.get_subItems())) {
            try {
                tax = Integer.parseInt(item.getTax());
                // Gives the price before tax: price "500" with tax "50" gives 450, and
                // fmt_with_tax is filled with 450 and 50; a tax of 0 or less keeps the plain
                // label.
                int price = Integer.parseInt(item.getPrice()) - tax;
                if (tax > 0) {
                    perDayPrice = helper.itemView.getResources().getString(R.string.fmt_with_tax, price, tax);
                }
            } catch (NumberFormatException e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        helper.setText(R.id.tvPerDay, perDayPrice);
        // Colour order: white for the lowest offer, otherwise black_trans50 when a tax breakdown
        // applies, otherwise black.
        helper.setTextColor(R.id.tvPerDay, item.is_isLowest() ? Color.WHITE : (CollectionUtil.isEmpty(item.get_subItems()) && tax > 0 ? helper.itemView.getResources().getColor(R.color.black_trans50) : Color.BLACK));


        // For a zero price the row shows only the full-room label, with the name in black on the
        // plain grey background.
        if (TextUtil.isZero(item.getPrice())) {
            helper.setVisible(R.id.ivLowest, false);
            helper.setVisible(R.id.tvPrice, false);
            helper.setVisible(R.id.tvPerDay, false);
            helper.setVisible(R.id.tvCollapse, false);
            helper.setVisible(R.id.ivArrow, false);
            helper.setVisible(R.id.tvFullRoom, true);
            helper.setTextColor(R.id.tvSupplierName, helper.itemView.getResources().getColor(R.color.black_212121));
            helper.itemView.setBackgroundResource(R.drawable.shape_rectangle_gray_with_stroke_corner8);
        } else {
            // Each view changed in the zero-price branch is set again here, so a recycled holder
            // never keeps the other state.
            helper.setVisible(R.id.tvFullRoom, false);
            helper.setVisible(R.id.tvCollapse, false);
            helper.setVisible(R.id.tvPrice, true);
            helper.setVisible(R.id.tvPerDay, true);
            helper.setVisible(R.id.ivArrow, true);
            helper.setVisible(R.id.ivLowest, item.is_isLowest());
            helper.itemView.setBackgroundResource(item.is_isLowest() ? R.drawable.layer_list_bg_lowest_price_supplier : R.drawable.shape_rectangle_gray_with_stroke_corner8);

            helper.setTextColor(R.id.tvSupplierName, item.is_isLowest() ? helper.itemView.getResources().getColor(R.color.red_ff3e6a) :
                    helper.itemView.getResources().getColor(R.color.black_212121));
            // The lowest flag is passed into the price formatting, so the lowest offer's price is
            // styled differently from the others.
            helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSSB(String.valueOf(item.getPrice()), hotelDays(helper.getAdapter().getData()), item.is_isLowest()));
            // For expandable suppliers, expanding hides the price and tax and shows tvCollapse;
            // the collapse text and arrow are white on the lowest offer and dark otherwise.
            if (CollectionUtil.isNotEmpty(item.get_subItems())) {
                helper.setVisible(R.id.tvPrice, !item.isExpanded());
                helper.setVisible(R.id.tvPerDay, !item.isExpanded());
                helper.setVisible(R.id.tvCollapse, item.isExpanded());
                if (!item.is_isLowest()) {
                    helper.setTextColor(R.id.tvCollapse, helper.itemView.getResources().getColor(R.color.gray_050505_trans60));
                    helper.setImageResource(R.id.ivArrow, item.isExpanded() ? R.drawable.ic_arrow_black_up_big : R.drawable.ic_arrow_black_down_big);
                } else {
                    helper.setTextColor(R.id.tvCollapse, Color.WHITE);
                    helper.setImageResource(R.id.ivArrow, item.isExpanded() ? R.drawable.ic_white_arrow_up : R.drawable.ic_white_arrow_down);
                }
            }
        }
    }

    /**
     * The first HotelDetailSelectDateEntity in the adapter list sets the nights; without one, or
     * with an empty list, the count is 1.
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
}
