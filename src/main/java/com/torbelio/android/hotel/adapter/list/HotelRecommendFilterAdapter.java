/*
 * Binds a mixed list of hotel filter choices (districts, points of interest, star/price bands,
 * tags, and a fallback brand-chain type) into chip-style rows. getItemViewType maps each item's
 * class to one of five type ids, and each provider reports that same id from viewType(). Every
 * provider inflates the same chip layout. Each convert fills the main label desTv, decides whether
 * the second label desTv2 shows and what it says, then paints the chip from the bean's
 * isSelected() flag.
 */
package com.torbelio.android.hotel.adapter.list;

import android.graphics.Color;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelFilters;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

import java.util.ArrayList;
import java.util.List;

public class HotelRecommendFilterAdapter extends BaseMultipleRvAdapter<Object, BaseViewHolder> {

    /**
     * Type ids returned both by getItemViewType and by each provider's viewType(). An id must be
     * unique per provider and the same on both sides, or a bean is bound by a provider built for
     * another class.
     */
    public static final int TYPE_POI         = 0;
    public static final int TYPE_STAR        = 1;
    public static final int TYPE_BRAND_CHAIN = 2;
    public static final int TYPE_DISTRICT    = 3;
    public static final int TYPE_TAG         = 4;

    /**
     * Text color for both labels on a selected chip. Unselected chips read their label colors from
     * resources inside convert instead.
     */
    private int selectedColor   = Color.WHITE;
    private int unSelectedColor = Color.parseColor("#CC000000");

    public HotelRecommendFilterAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(Object o) {
        int index;
        // Classes are tested in this order. Any object that is not one of these four bean classes
        // falls to TYPE_BRAND_CHAIN, whose provider is typed for HotelFilters.TagBean.
        if (o instanceof HotelFilters.District.DistrictBean) {
            index = TYPE_DISTRICT;
        } else if (o instanceof HotelFilters.PoisBean) {
            index = TYPE_POI;
        } else if (o instanceof HotelFilters.StarPricesBean) {
            index = TYPE_STAR;
        } else if (o instanceof HotelFilterTag.DataListBean.TagListBean) {
            index = TYPE_TAG;
        } else {
            index = TYPE_BRAND_CHAIN;
        }
        return index;
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // There is one provider per type id. The list order does not follow the id values; each
        // provider carries its own id in viewType().
        List<BaseItemProvider> list = new ArrayList<>();
        list.add(new PoiViewHolder());
        list.add(new DistrictViewHolder());
        list.add(new StarPriceViewHolder());
        list.add(new BrandChainViewHolder());
        list.add(new TagViewHolder());
        return list;
    }


    /**
     * Tag chips never show a second line. desTv2 is always hidden, though its color is still set
     * with the chip state.
     */
    class TagViewHolder extends BaseItemProvider<HotelFilterTag.DataListBean.TagListBean, BaseViewHolder> {
        @Override
        public int layout() {
            return R.layout.qh_item_hotel_recommend_filter_tag;
        }

        @Override
        public void convert(BaseViewHolder holder, HotelFilterTag.DataListBean.TagListBean t, int adapterPosition) {
            holder.setText(R.id.desTv, t.getName());
            holder.setGone(R.id.desTv2, false);
            // A selected chip gets the purple gradient and white text on both labels. Otherwise it
            // gets the f5 rounded background, with desTv at black_trans80 and desTv2 at
            // black_trans60. Both branches set background and both colors, so a recycled holder
            // keeps nothing of the previous item's look.
            if (t.isSelected()) {
                holder.setBackgroundRes(R.id.container, R.drawable.shape_bg_rectangle_gradient_purple_corner);
                holder.setTextColor(R.id.desTv, selectedColor);
                holder.setTextColor(R.id.desTv2, selectedColor);
            } else {
                holder.setBackgroundRes(R.id.container, R.drawable.qh_shape_bg_corner_round_f5);
                holder.setTextColor(R.id.desTv, holder.itemView.getResources().getColor(R.color.black_trans80));
                holder.setTextColor(R.id.desTv2, holder.itemView.getResources().getColor(R.color.black_trans60));
            }
        }

        @Override
        public int viewType() {
            return TYPE_TAG;
        }
    }

    class PoiViewHolder extends BaseItemProvider<HotelFilters.PoisBean, BaseViewHolder> {
        @Override
        public int layout() {
            return R.layout.qh_item_hotel_recommend_filter_tag;
        }

        @Override
        public void convert(BaseViewHolder holder, HotelFilters.PoisBean t, int adapterPosition) {
            holder.setText(R.id.desTv, t.getName());
            // With no order percent, desTv2 is hidden; otherwise "选择" is appended, so "35%" shows
            // as "35%选择". The else branch also calls setGone, so a holder hidden earlier is
            // shown again for this item.
            if (TextUtil.isEmpty(t.getOrder_percent())) {
                holder.setGone(R.id.desTv2, false);
            } else {
                holder.setGone(R.id.desTv2, true);
                holder.setText(R.id.desTv2, t.getOrder_percent() + "选择");
            }
            if (t.isSelected()) {
                holder.setBackgroundRes(R.id.container, R.drawable.shape_bg_rectangle_gradient_purple_corner);
                holder.setTextColor(R.id.desTv, selectedColor);
                holder.setTextColor(R.id.desTv2, selectedColor);
            } else {
                holder.setBackgroundRes(R.id.container, R.drawable.qh_shape_bg_corner_round_f5);
                holder.setTextColor(R.id.desTv, holder.itemView.getResources().getColor(R.color.black_trans80));
                holder.setTextColor(R.id.desTv2, holder.itemView.getResources().getColor(R.color.black_trans60));
            }
        }

        @Override
        public int viewType() {
            return TYPE_POI;
        }
    }


    /**
     * Works like the POI chip but reads getPercent(), so a percent of 15% shows as 15%选择.
     */
    class DistrictViewHolder extends BaseItemProvider<HotelFilters.District.DistrictBean, BaseViewHolder> {
        @Override
        public int layout() {
            return R.layout.qh_item_hotel_recommend_filter_tag;
        }

        @Override
        public void convert(BaseViewHolder holder, HotelFilters.District.DistrictBean t, int adapterPosition) {
            holder.setText(R.id.desTv, t.getName());
            // TextUtil.isEmpty decides the second line. With an empty percent, desTv2 is hidden
            // through both setVisible and setGone.
            if (TextUtil.isEmpty(t.getPercent())) {
                holder.setVisible(R.id.desTv2, false);
                holder.setGone(R.id.desTv2, false);
            } else {
                holder.setVisible(R.id.desTv2, true);
                holder.setText(R.id.desTv2, t.getPercent() + "选择");
            }
            if (t.isSelected()) {
                holder.setBackgroundRes(R.id.container, R.drawable.shape_bg_rectangle_gradient_purple_corner);
                holder.setTextColor(R.id.desTv, selectedColor);
                holder.setTextColor(R.id.desTv2, selectedColor);
            } else {
                holder.setBackgroundRes(R.id.container, R.drawable.qh_shape_bg_corner_round_f5);
                holder.setTextColor(R.id.desTv, holder.itemView.getResources().getColor(R.color.black_trans80));
                holder.setTextColor(R.id.desTv2, holder.itemView.getResources().getColor(R.color.black_trans60));
            }
        }

        @Override
        public int viewType() {
            return TYPE_DISTRICT;
        }
    }


    /**
     * Star/price chips show the lower bound of the band's price range as a starting price.
     */
    class StarPriceViewHolder extends BaseItemProvider<HotelFilters.StarPricesBean, BaseViewHolder> {
        @Override
        public int layout() {
            return R.layout.qh_item_hotel_recommend_filter_tag;
        }

        @Override
        public void convert(BaseViewHolder holder, HotelFilters.StarPricesBean t, int adapterPosition) {

            holder.setText(R.id.desTv, t.getName());
            // price_range is read as low-high. "300-500" splits to ["300","500"] and shows ¥300起,
            // while "" and "-500" give an empty first part and hide desTv2. "-" splits to an empty
            // array, which the length check catches before pricesRange[0] is read.
            String[] pricesRange = t.getPrice_range().split("-");
            if (pricesRange.length > 0 && TextUtil.isNotEmpty(pricesRange[0])) {
                holder.setGone(R.id.desTv2, true);
                holder.setText(R.id.desTv2, "¥" + pricesRange[0] + "起");
            } else {
                holder.setGone(R.id.desTv2, false);
            }
            if (t.isSelected()) {
                holder.setBackgroundRes(R.id.container, R.drawable.shape_bg_rectangle_gradient_purple_corner);
                holder.setTextColor(R.id.desTv, selectedColor);
                holder.setTextColor(R.id.desTv2, selectedColor);
            } else {
                holder.setBackgroundRes(R.id.container, R.drawable.qh_shape_bg_corner_round_f5);
                holder.setTextColor(R.id.desTv, holder.itemView.getResources().getColor(R.color.black_trans80));
                holder.setTextColor(R.id.desTv2, holder.itemView.getResources().getColor(R.color.black_trans60));
            }
        }

        @Override
        public int viewType() {
            return TYPE_STAR;
        }
    }

    /**
     * Binds every item that getItemViewType does not recognise. Only the name shows, and desTv2 is
     * always hidden.
     */
    class BrandChainViewHolder extends BaseItemProvider<HotelFilters.TagBean, BaseViewHolder> {
        @Override
        public int layout() {
            return R.layout.qh_item_hotel_recommend_filter_tag;
        }

        @Override
        public void convert(BaseViewHolder holder, HotelFilters.TagBean t, int adapterPosition) {

            holder.setText(R.id.desTv, t.getName());
            holder.setGone(R.id.desTv2, false);


            if (t.isSelected()) {
                holder.setBackgroundRes(R.id.container, R.drawable.shape_bg_rectangle_gradient_purple_corner);
                holder.setTextColor(R.id.desTv, selectedColor);
                holder.setTextColor(R.id.desTv2, selectedColor);
            } else {
                holder.setBackgroundRes(R.id.container, R.drawable.qh_shape_bg_corner_round_f5);
                holder.setTextColor(R.id.desTv, holder.itemView.getResources().getColor(R.color.black_trans80));
                holder.setTextColor(R.id.desTv2, holder.itemView.getResources().getColor(R.color.black_trans60));
            }
        }

        @Override
        public int viewType() {
            return TYPE_BRAND_CHAIN;
        }
    }
}
