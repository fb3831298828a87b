/*
 * Binds one supplier offer row: name and icon, then either an activity badge image or a tag text,
 * then a price area. The price area's look depends on three things: whether the price is zero,
 * whether this supplier is the lowest, and whether it has sub-items. A zero price turns the row
 * into a full-room state with the price, arrow, collapse label and lowest marker hidden. Otherwise
 * the lowest supplier gets a highlighted background, a red name, white text and white arrows.
 * Suppliers with sub-items show a collapse label in place of the price while expanded.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.graphics.Color;
import android.widget.ImageView;

import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.PriceReplaceHtml;

import java.util.List;

public class HotelDetailSupplierProvider extends BaseItemProvider<Supplier, BaseViewHolder> {

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_detail_supplier;
    }

    @Override
    public void convert(BaseViewHolder helper, Supplier item, int position) {
        helper.setText(R.id.tvSupplierName, item.getSupplierName());
        FrescoImage ivSupplierImg = ((FrescoImage) helper.getView(R.id.ivSupplierImg));
        ivSupplierImg.setImageURI(item.getSupplierIconRes());
        ImageView ivArrow = ((ImageView) helper.getView(R.id.ivArrow));
        // Rotation is reset on every bind because a recycled view may still carry the -90 set
        // below for an earlier item.
        ivArrow.setRotation(0);
        // This white or gray icon is replaced further down when the supplier has sub-items and a
        // non-zero price.
        ivArrow.setImageResource(item.is_isLowest() ? R.drawable.ic_link_to_white : R.drawable.ic_link_to_gray);
        // The badge image and the tag text are mutually exclusive: the badge shows when
        // hasActivity is true, the tag otherwise.
        helper.setGone(R.id.fivPic, item.hasActivity());
        helper.setGone(R.id.tvPerDay, !item.hasActivity());
        if (item.hasActivity()) {
            // Only the first activity entry is loaded, with 14dp converted to pixels as the size
            // argument.
            ImageUtil.frescoWrapWidth(((SimpleDraweeView) helper.getView(R.id.fivPic)), item.getActivity().get(0), DensityUtil.dip2px(14));
        } else {
            // A coupon counts only when its coupon_id is non-empty; its text gets a
            // white-on-coupon background for the lowest supplier and a red style otherwise.
            if (item.getCoupon() != null && TextUtil.isNotEmpty(item.getCoupon().getCoupon_id())) {
                helper.setText(R.id.tvPerDay, item.getCoupon().getText());
                helper.setTextColor(R.id.tvPerDay, item.is_isLowest() ? Color.WHITE : helper.itemView.getResources().getColor(R.color.red_ff3e6a));
                helper.setBackgroundRes(R.id.tvPerDay, item.is_isLowest() ? R.drawable.bg_hotel_use_coupon : R.drawable.bg_hotel_use_coupon_red);
            } else {
                String text = helper.itemView.getResources().getString(R.string.with_tax);
                // The tag text and color also depend on sub-items. With no sub-items the text
                // becomes the book-and-tax string, colored black_trans50 unless the supplier is
                // the lowest (white). With sub-items it stays the with-tax string, colored black
                // unless the supplier is the lowest.
                text = CollectionUtil.isEmpty(item.get_subItems()) ? helper.itemView.getResources().getString(R.string.qh_book_and_tax) : text;
                int textColor = item.is_isLowest() ? Color.WHITE : CollectionUtil.isEmpty(item.get_subItems()) ? helper.itemView.getResources().getColor(R.color.black_trans50) : Color.BLACK;
                helper.setText(R.id.tvPerDay, text);
                helper.setTextColor(R.id.tvPerDay, textColor);
                // The transparent background clears any coupon background left from a previous
                // bind of this view.
                helper.setBackgroundColor(R.id.tvPerDay, Color.TRANSPARENT);
            }
        }

        // A zero price is treated as a full room.
        if (com.ixletro.utils.TextUtil.isZero(item.getPrice())) {
            helper.setVisible(R.id.ivLowest, false);
            helper.setVisible(R.id.llPrice, false);
            helper.setVisible(R.id.tvCollapse, false);
            helper.setVisible(R.id.ivArrow, false);
            helper.setVisible(R.id.tvFullRoom, true);
            helper.setTextColor(R.id.tvSupplierName, helper.itemView.getResources().getColor(R.color.black_212121));
            helper.itemView.setBackgroundResource(R.drawable.shape_rectangle_gray_with_stroke_corner8);
        } else {
            helper.setVisible(R.id.tvFullRoom, false);
            helper.setVisible(R.id.tvCollapse, false);
            helper.setVisible(R.id.llPrice, true);
            helper.setVisible(R.id.ivArrow, true);
            helper.setVisible(R.id.ivLowest, item.is_isLowest());
            helper.itemView.setBackgroundResource(item.is_isLowest() ? R.drawable.layer_list_bg_lowest_price_supplier : R.drawable.shape_rectangle_gray_with_stroke_corner8);
            helper.setTextColor(R.id.tvSupplierName, item.is_isLowest() ? helper.itemView.getResources().getColor(R.color.red_ff3e6a) : helper.itemView.getResources().getColor(R.color.black_212121));
            // The numeric price is turned into a string first, and the lowest flag selects its
            // styling.
            helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSSB(String.valueOf(item.getPrice()), item.is_isLowest()));

            if (CollectionUtil.isNotEmpty(item.get_subItems())) {
                // The new-page flag only turns the arrow sideways; its up or down image is still
                // chosen below.
                if (item.is_ratePlanNewPage()) {
                    ivArrow.setRotation(-90);
                }
                // Expanded rows swap the price block for the collapse label, and collapsed rows do
                // the reverse.
                helper.setVisible(R.id.llPrice, !item.isExpanded());
                helper.setVisible(R.id.tvCollapse, item.isExpanded());

                if (!item.is_isLowest()) {
                    helper.setTextColor(R.id.tvCollapse, helper.itemView.getResources().getColor(R.color.gray_050505_trans60));
                    ivArrow.setImageResource(item.isExpanded() ? R.drawable.ic_arrow_black_up_big : R.drawable.ic_arrow_black_down_big);
                } else {
                    helper.setTextColor(R.id.tvCollapse, Color.WHITE);
                    ivArrow.setImageResource(item.isExpanded() ? R.drawable.ic_white_arrow_up : R.drawable.ic_white_arrow_down);
                }
            }
        }
    }

    /**
     * Returns the day difference between the start and end millis of the first
     * HotelDetailSelectDateEntity in the list, or 1 when the list is empty or holds no such
     * entity.
     */
    private int hotelDays(List<Object> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            for (Object entity : list) {
                if (entity instanceof HotelDetailSelectDateEntity) {
                    HotelDetailSelectDateEntity selectDateEntity = (HotelDetailSelectDateEntity) entity;
                    return HotelJumpUtils.getDayDiff(selectDateEntity.getI_startDateInMillis(), selectDateEntity.getI_endDateInMillis());
                }
            }
        }
        return 1;
    }

}
