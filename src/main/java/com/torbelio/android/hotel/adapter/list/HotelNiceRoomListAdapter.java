/*
 * Binds the hotel cards of the nice-room list: photo, name, star text, price, score, discount and,
 * when dynamic supplier prices exist, a struck-through comparison price. Most views are set on
 * both branches of their condition, so recycled rows do not carry earlier values. The
 * dynamic-supplier block runs last and can override the price set from the item's own price.
 */
package com.torbelio.android.hotel.adapter.list;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.Supplier;

import java.util.List;

public class HotelNiceRoomListAdapter extends BaseRvAdapter<HotelSubItem, BaseViewHolder> {

    public HotelNiceRoomListAdapter() {
        super(R.layout.qh_view_hotel_nice_room_list_item);
    }

    @Override
    public void setData(List<HotelSubItem> mData) {
        super.setData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelSubItem item) {
        if (item == null) {
            return;
        }
        FrescoImage frescoImage = (FrescoImage) helper.getView(R.id.fivPhoto);
        // Sizes the image to 160×110 dp in pixels, e.g. 320×220 px at density 2.
        frescoImage.resize(item.getPic(), DensityUtil.dip2px(160), DensityUtil.dip2px(110));
        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvStarText, item.getStarDes());
        // The price shows only when it parses to a positive int. Empty text, "0", or text that
        // falls back to -1 hides tvPrice.
        if (TextUtil.isNotEmpty(item.getPrice()) && NumberUtil.parseInt(item.getPrice(), -1) > 0) {
            ((TextView) helper.getView(R.id.tvPrice)).setText(HotelSubItem.getPriceSSB(item.getPrice(), helper.itemView.getContext()));
            ViewUtil.showView(helper.getView(R.id.tvPrice));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvPrice));
        }
        ((TextView) helper.getView(R.id.tvScore)).setTypeface(Typeface.DEFAULT_BOLD);
        // A grade that doesn't parse falls back to 0 and takes the else branch, which shows the
        // fixed placeholder label and hides ffStar.
        if (NumberUtil.parseFloat(item.getGrade(), 0L) > 0) {
            ((TextView) helper.getView(R.id.tvScore)).setText(item.getGrade());
            ((TextView) helper.getView(R.id.tvScoreText)).setText(item.getGrade_text());
            helper.setVisible(R.id.ffStar, true);
        } else {
            ((TextView) helper.getView(R.id.tvScore)).setText("");
            ((TextView) helper.getView(R.id.tvScoreText)).setText("暂无评分");
            helper.getView(R.id.ffStar).setVisibility(View.GONE);
        }
        if (TextUtil.isNotEmpty(item.getDiscount())) {
            ((TextView) helper.getView(R.id.tvDiscount)).setText(item.getDiscount());
            ViewUtil.showView(helper.getView(R.id.tvDiscount));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvDiscount));
        }
        //如果有促销，显示
        if (CollectionUtil.isNotEmpty(item.getDynamicSuppliersWithoutFull()) &&
                item.getDynamicSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0) {
            // Only the first supplier's price is tested, and it must be positive. When it is, it
            // replaces the price set above and un-hides tvPrice, even if the item's own price had
            // hidden it.
            ViewUtil.showView(helper.getView(R.id.tvPrice));
            ViewUtil.hideView(helper.getView(R.id.tvSellOut));
            ((TextView) helper.getView(R.id.tvPrice)).setText(HotelSubItem.getPriceSSB(item.getDynamicSuppliersWithoutFull().get(0).getPrice() + "",
                    helper.itemView.getContext()));
            // Without dynamic suppliers the old-price view is hidden below, so it never keeps
            // its state from the last bind.
            TextView tvOldPrice = (TextView) helper.getView(R.id.tvOldPrice);
            // The spread string acts only as the switch for the old price; its text is never
            // displayed.
            if (com.ixletro.utils.TextUtil.isNotEmpty(item.getDynamicPriceSpread())) {
                ViewUtil.showView(helper.getView(R.id.tvOldPrice));
                if (com.ixletro.utils.TextUtil.isNotEmpty(item.getDynamicPriceSpread())) {
                    ViewUtil.showView(helper.getView(R.id.tvOldPrice));
                    // The old price is the last supplier's price, while the headline price is the
                    // first's. For example, suppliers at 300 and 420 show 300 and a struck "¥
                    // 420"; a single supplier shows the same number twice.
                    tvOldPrice.setText(String.format("¥ %s", item.getDynamicSuppliersWithoutFull().get(item.getDynamicSuppliersWithoutFull().size() - 1).getPrice()));
                    // setFlags replaces all paint flags, so only strike-through and anti-aliasing
                    // remain on.
                    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // Background, padding, size and color are forced, so the view looks like plain
                    // struck text whatever its layout styling.
                    tvOldPrice.setBackground(null);
                    tvOldPrice.setPadding(0, 0, 0, 0);
                    tvOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tvOldPrice.setTextColor(helper.itemView.getResources().getColor(R.color.black_trans40));
                }
            } else {
                ViewUtil.hideView(helper.getView(R.id.tvOldPrice));
            }
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvOldPrice));
        }
    }
}
