/*
 * Binds each SearchHotelItem to one qh_item_city_detail_hotel row, showing a photo, name, star
 * text, an optional distance and an optional styled price. The distance and price views are hidden
 * whenever their values are missing, so a recycled row never keeps the previous item's values
 * there. getPriceSSB builds the price text that convert puts into the price view.
 */
package com.torbelio.android.hotel.adapter.channel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;

public class CityDetailHotelAdapter extends BaseRvAdapter<SearchHotelItem, BaseViewHolder> {

    public CityDetailHotelAdapter() {
        super(R.layout.qh_item_city_detail_hotel);
    }

    /**
     * Builds three spans in order: the currency sign at size 14, bold and red, then the price at
     * size 22, bold and red, then the suffix 起 at size 11 in translucent black. For example, "199"
     * becomes ¥199起. Both red spans read their colour through BaseApplication's context.
     */
    public SpannableStringBuilder getPriceSSB(String price, Context context) {
        return new SpannableStringUtils.Builder()
                .append("¥").setFontSize(14, true).setBold().setForegroundColor(BaseApplication.getContext().getResources()
                        .getColor(R.color.red_ff3e6a)).append(price).setFontSize(22, true).setTypeface(Typeface.DEFAULT_BOLD).setForegroundColor(BaseApplication.getContext().getResources()
                        .getColor(R.color.red_ff3e6a))
                .append("起").setFontSize(11, true).setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }




    @Override
    protected void convert(BaseViewHolder helper, SearchHotelItem item) {
        // A null item returns at once, so the holder keeps whatever it showed for its previous
        // item.
        if(item == null){
            return;
        }

        FrescoImage frescoImage = helper.getView(R.id.fivPhoto);
        // Requests the picture at 160×130 dp, converted to pixels.
        frescoImage.resize(item.getPic(), DensityUtil.dip2px(160),DensityUtil.dip2px(130));

        helper.setText(R.id.tvTitle,item.getName());

        helper.setText(R.id.tvStarText,item.getStarDes());

        // Shown only for a non-empty distance, prefixed with 相距; otherwise the view is hidden.
        if(TextUtil.isNotEmpty(item.getDistance())){
            helper.setText(R.id.tvArea,"相距"+item.getDistance());
            ViewUtil.showView(helper.getView(R.id.tvArea));
        }else{
            ViewUtil.hideView(helper.getView(R.id.tvArea));
        }

        // The price is shown only when it parses to an int above zero, with -1 as the parse
        // fallback. So "0" and a non-numeric string such as "abc" both hide the view.
        if(TextUtil.isNotEmpty(item.getPrice()) && NumberUtil.parseInt(item.getPrice(),-1)>0){
            ((TextView)helper.getView(R.id.tvPrice)).setText(getPriceSSB(item.getPrice(),helper.itemView.getContext()));
            ViewUtil.showView(helper.getView(R.id.tvPrice));
        }else{
            ViewUtil.hideView(helper.getView(R.id.tvPrice));
        }
    }


}
