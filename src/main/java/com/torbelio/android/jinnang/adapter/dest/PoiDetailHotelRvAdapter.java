/*
 * Binds hotel entries to item_poi_detail_hotel_rv. A full bind goes through convert and shows the
 * cover, the name, the distance to the first nearby point and the listed price. A bind that
 * carries payloads also runs the base bind first and then overwrites the price. The new price
 * comes from the first entry of getDynamicSuppliersWithoutFull, or the room_full text is shown
 * instead. Either way the price view is shown.
 */
package com.torbelio.android.jinnang.adapter.dest;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class PoiDetailHotelRvAdapter extends BaseRvAdapter<HotelSubItem, BaseViewHolder> {

    public PoiDetailHotelRvAdapter() {
        super(R.layout.item_poi_detail_hotel_rv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload list marks a partial refresh. The supplier price is shown when it is
        // above 0. Otherwise room_full is shown, unlike convert, which hides the view for a price
        // that is not positive.
        if (CollectionUtil.isNotEmpty(payloads)) {
            HotelSubItem hotelSubItem = getData().get(position);
            if (CollectionUtil.isNotEmpty(hotelSubItem.getDynamicSuppliersWithoutFull()) && hotelSubItem.getDynamicSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0) {
                holder.setText(R.id.tvPrice, String.valueOf(hotelSubItem.getDynamicSuppliersWithoutFull().get(0).getPrice()));
            } else {
                holder.setText(R.id.tvPrice, holder.itemView.getContext().getString(R.string.room_full));
            }
            ViewUtil.showView(holder.getView(R.id.tvPrice));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelSubItem item) {
        // A null item returns early, leaving the views with whatever they showed last.
        if (item == null) {
            return;
        }

        FrescoImageView desIv = helper.getView(R.id.sdvCover);
        // Requests the cover image at 156x115dp.
        desIv.resize(item.getPic(), DensityUtil.dip2px(156), DensityUtil.dip2px(115));
        helper.setText(R.id.tvTitle, item.getName());
        // A distance is shown only if the first nearby point exists and has a non-empty distance.
        // Its Chinese name is preferred, with the English name used when the Chinese one is empty.
        // Otherwise both texts are cleared, so a recycled view does not keep a stale point.
        if (CollectionUtil.isNotEmpty(item.getPois()) && item.getPois().get(0) != null && TextUtil.isNotEmpty(item.getPois().get(0).getDistance())){
            HotelSubItem.PoisBean poisBean = item.getPois().get(0);
            helper.setText(R.id.tvPoi, BaseApplication.getAppString(R.string.away_from, TextUtil.isEmpty(poisBean.getPoi_cnname()) ? poisBean.getPoi_enname() : poisBean.getPoi_cnname()));
            helper.setText(R.id.tvDistance, poisBean.getDistance());
        }else{
            helper.setText(R.id.tvPoi, "");
            helper.setText(R.id.tvDistance, "");
        }
        // The price is shown only when it is numeric and above zero. For example, "388" is shown,
        // while "0", an empty string or text that isNumeric rejects hides the view.
        if (TextUtil.isNotEmpty(item.getPrice()) && TextUtil.isNumeric(item.getPrice()) && Integer.parseInt(item.getPrice()) > 0) {
            helper.setText(R.id.tvPrice, item.getPrice());
            ViewUtil.showView(helper.getView(R.id.tvPrice));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvPrice));
        }
    }
}
