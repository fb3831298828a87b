/*
 * Binds one hotel search result into a list row: photo, names, score, star description, collected
 * and recent badges, nearby distance, a price block, and an expandable list of supplier prices.
 * convert fills the shared item layout from a HotelSubItem. fromType decides which recent badge
 * applies and whether the supplier section appears. For fromType 0 and 2, convert hands off to
 * refreshMoreView, which shows either a collapsed "see more" bar or one inflated row per supplier,
 * and each row opens that supplier's URL when tapped. The nested view holder repeats the
 * supplier-section logic so the section can be refreshed through the holder alone.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchHotelProvider extends BaseItemProvider<HotelSubItem, SearchHotelProvider.SearchHotelViewHolder> {

    private Activity mActivity;
    /**
     * Caller context: 1 marks the row whose id matches the stored latest hotel id as recent, and 2
     * marks rows carrying a save key as recent. 0 and 2 enable the supplier section, and any other
     * value removes it.
     */
    private int fromType;

    private static String hotKey = "!_tag#qyer@STAR";

    /**
     * Reported by viewType(); 13 unless the three-argument constructor supplies another type for
     * this same layout.
     */
    private int itemType = 13;

    public SearchHotelProvider(Activity mActivity, int type) {
        this.mActivity = mActivity;
        this.fromType = type;
    }

    public SearchHotelProvider(Activity mActivity, int type, int itemType) {
        this.mActivity = mActivity;
        this.fromType = type;
        this.itemType = itemType;
    }

    @Override
    public int viewType() {
        return itemType;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_common;
    }

    @Override
    public void convert(SearchHotelViewHolder helper, HotelSubItem data, int position) {
        // A null item returns before any view is touched, so the row keeps whatever it displayed
        // before.
        if (data == null) {
            return;
        }

        ((FrescoImageView) helper.getView(R.id.fivPhoto)).setImageURI(data.getPic());
        ((TextView) helper.getView(R.id.tvTitle)).setText(data.getName());
        ((TextView) helper.getView(R.id.tvEnname)).setText(data.getEn_name());
        ((TextView) helper.getView(R.id.tvScore)).setTypeface(QaFontsUtil.getInstance(helper.itemView.getContext()).getDinTypeface());
        // An unparsable or empty grade falls back to 0 and takes the else branch, as does "0". For
        // example, "4.6" shows the score with its star icon, while "" blanks the score and shows
        // placeholder text.
        if (NumberUtil.parseFloat(data.getGrade(), 0L) > 0) {
            ((TextView) helper.getView(R.id.tvScore)).setText(data.getGrade());
            ((TextView) helper.getView(R.id.tvScoreText)).setText(data.getGrade_text());
            helper.setVisible(R.id.ffStar, true);
            helper.setVisible(R.id.tvSplit, true);
        } else {
            ((TextView) helper.getView(R.id.tvScore)).setText("");
            ((TextView) helper.getView(R.id.tvScoreText)).setText("暂无评分");
            helper.getView(R.id.ffStar).setVisibility(View.GONE);
            helper.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
        }

        // This block runs after the score block and sets tvSplit again, so the star description
        // alone decides the final visibility of tvSplit.
        if (TextUtil.isNotEmpty(data.getStar())) {
            helper.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvStarText)).setText(data.getStarDes());
        } else {
            helper.getView(R.id.tvSplit).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tvStarText)).setText("");
        }

        if (data != null && TextUtil.isNotEmpty(data.getCollection_id())) {
            ViewUtil.showView(helper.getView(R.id.tvCollect));
        } else {
            ViewUtil.goneView(helper.getView(R.id.tvCollect));
        }

        // With fromType 2, the badge needs a non-empty save key; an empty key falls to the final
        // else because the fromType 1 test fails. With fromType 1, the stored latest hotel id is
        // compared to this item's id ignoring case.
        if (TextUtil.isNotEmpty(data.getSaveKey()) && this.fromType == 2) {
            ViewUtil.showView(helper.getView(R.id.tvRecently));
        } else if (this.fromType == 1) {
            if (TextUtil.isNotEmpty(CommonMMKV.getInstance(mActivity).getLatelyHotelId())
                    && CommonMMKV.getInstance(mActivity).getLatelyHotelId().equalsIgnoreCase(data.getId())) {
                ViewUtil.showView(helper.getView(R.id.tvRecently));
            } else {
                ViewUtil.goneView(helper.getView(R.id.tvRecently));
            }
        } else {
            ViewUtil.goneView(helper.getView(R.id.tvRecently));
        }

        // Only the first POI is used, and its distance text must be non-empty; an empty list or a
        // null first entry hides the area text and its divider.
        if (CollectionUtil.isNotEmpty(data.getPois()) && data.getPois().get(0) != null
                && TextUtil.isNotEmpty(data.getPois().get(0).getDistance_show())) {
            ((TextView) helper.getView(R.id.tvArea)).setText(data.getPois().get(0).getDistance_show());
            ViewUtil.showView(helper.getView(R.id.tvArea));
            ViewUtil.showView(helper.getView(R.id.tvAreaDivider));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvArea));
            ViewUtil.goneView(helper.getView(R.id.tvAreaDivider));
        }

        // The first supplier's price must be above zero for the priced layout; otherwise the price
        // views are hidden and the sold-out label appears.
        if (CollectionUtil.isNotEmpty(data.getSuppliersWithoutFull()) &&
                data.getSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0) {
            ViewUtil.showView(helper.getView(R.id.tvPrice));
            ViewUtil.hideView(helper.getView(R.id.tvSellOut));
            ViewUtil.showView(helper.getView(R.id.watchLowestPriceTv));
            ((TextView) helper.getView(R.id.tvPrice)).setText(HotelSubItem.getPriceSSB(String.valueOf(data
                    .getSuppliersWithoutFull().get(0).getPrice()), mActivity));

            // The struck-through old price comes from the last supplier. For example, supplier
            // prices 300 and 420 show 300 as the main price and "¥ 420" crossed out. setFlags
            // replaces all paint flags, which is why anti-aliasing is set together with
            // strike-through.
            if (TextUtil.isNotEmpty(data.getPriceSpread())) {
                ViewUtil.showView(helper.getView(R.id.tvOldPrice));
                ((TextView) helper.getView(R.id.tvOldPrice)).setText(String.format("¥ %s",
                        data.getSuppliersWithoutFull().get(data.getSuppliersWithoutFull().size() - 1).getPrice()));
                ((TextView) helper.getView(R.id.tvOldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                ViewUtil.hideView(helper.getView(R.id.tvOldPrice));
            }

            // The channel label names the first supplier, the same one whose price is shown above.
            ViewUtil.showView(helper.getView(R.id.tvFromChannel));
            ((TextView) helper.getView(R.id.tvFromChannel)).setText(String.format("%s含税价",
                    data.getSuppliersWithoutFull().get(0).getSupplierName()));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvPrice));
            ViewUtil.hideView(helper.getView(R.id.tvOldPrice));
            ViewUtil.hideView(helper.getView(R.id.tvFromChannel));
            ViewUtil.hideView(helper.getView(R.id.watchLowestPriceTv));
            ViewUtil.showView(helper.getView(R.id.tvSellOut));
        }
        // Clicks on these two children are registered on every bind and reported through the
        // adapter's child-click handling, not handled here.
        helper.addOnClickListener(R.id.watchLowestPriceTv);

        helper.addOnClickListener(R.id.seeMoreContainer);
        // The see-more bar can be tapped only after real-time prices have loaded; until then it
        // shows the loading text without its icon. refreshMoreView may still hide the bar
        // afterwards.
        if (fromType == 2 || fromType == 0) {
            if (data.hasLoadedRealTimePrice()) {
                helper.setText(R.id.seeMore, R.string.hotel_loaded_real_time_price);
                helper.getView(R.id.seeMoreContainer).setClickable(true);
                ViewUtil.showView(helper.getView(R.id.seeMoreIcon));
            } else {
                helper.getView(R.id.seeMoreContainer).setClickable(false);
                helper.setText(R.id.seeMore, R.string.hotel_loading_real_time_price);
                ViewUtil.goneView(helper.getView(R.id.seeMoreIcon));
            }

            refreshMoreView(helper, data);
        } else {
            // Other fromType values drop the whole supplier section and clear any rows left from
            // an earlier bind.
            ViewUtil.goneView(helper.getView(R.id.seeMoreContainer));
            ((LinearLayout) helper.getView(R.id.moreHotel)).removeAllViews();
            ViewUtil.goneView(helper.getView(R.id.moreHotel));
        }
    }

    /**
     * Chooses the supplier section's state from the item. Each branch clears moreHotel before
     * hiding it or refilling it, so a reused row never keeps rows from another hotel.
     */
    private void refreshMoreView(BaseViewHolder helper, HotelSubItem item) {
        if (CollectionUtil.isNotEmpty(item.getSuppliersWithoutFull())) {

            // Once prices are loaded, a single supplier is already fully shown in the price block,
            // so the bar is hidden. For example, one supplier collapses the section, while two
            // suppliers with isSeeMore false keep the bar visible.
            if (item.hasLoadedRealTimePrice() && CollectionUtil.size(item.getSuppliersWithoutFull()) < 2) {
                ViewUtil.goneView(helper.getView(R.id.seeMoreContainer));
                ((LinearLayout) helper.getView(R.id.moreHotel)).removeAllViews();
                ViewUtil.goneView(helper.getView(R.id.moreHotel));
                ViewUtil.showView(helper.getView(R.id.divider));
            } else if (item.isSeeMore()) {
                ViewUtil.goneView(helper.getView(R.id.seeMoreContainer));
                ViewUtil.showView(helper.getView(R.id.moreHotel));
                ViewUtil.goneView(helper.getView(R.id.divider));
                ((LinearLayout) helper.getView(R.id.moreHotel)).removeAllViews();

                // Expanded state: one row per supplier in list order, with the divider hidden
                // while the list is open.
                for (HotelSubItem.Supplier supplier : item.getSuppliersWithoutFull()) {
                    ((LinearLayout) helper.getView(R.id.moreHotel)).addView(getView(supplier));
                }
            } else {
                ViewUtil.showView(helper.getView(R.id.seeMoreContainer));
                ((LinearLayout) helper.getView(R.id.moreHotel)).removeAllViews();
                ViewUtil.goneView(helper.getView(R.id.moreHotel));
                ViewUtil.showView(helper.getView(R.id.divider));
            }
        } else {
            ViewUtil.goneView(helper.getView(R.id.seeMoreContainer));
            ((LinearLayout) helper.getView(R.id.moreHotel)).removeAllViews();
            ViewUtil.goneView(helper.getView(R.id.moreHotel));
            ViewUtil.showView(helper.getView(R.id.divider));
        }

    }

    /**
     * Inflates one supplier row with no parent, using the provider's mContext, and fills the icon,
     * name and price with the same typeface as the score. Tapping the row opens the supplier URL
     * through mActivity.
     */
    private View getView(final HotelSubItem.Supplier supplier) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hotel_list_more, null);
        TextView hotelName = (TextView) view.findViewById(R.id.hotelName);
        FrescoImageView hotelIcon = (FrescoImageView) view.findViewById(R.id.hotelIcon);
        TextView price = (TextView) view.findViewById(R.id.price);
        hotelIcon.setImageURI(supplier.getSupplierIconRes());
        hotelName.setText(supplier.getSupplierName());
        price.setTypeface(QaFontsUtil.getInstance(mContext).getDinTypeface());
        price.setText(supplier.getPrice());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUrlUtil2.startActivityByHttpUrl(mActivity, supplier.getUrl());
            }
        });
        return view;
    }

    /**
     * Holder that can rebuild the supplier section by itself, by looking up views on its own item
     * view instead of going through the provider.
     */
    public static class SearchHotelViewHolder extends BaseViewHolder {

        /**
         * Stays null when the one-argument constructor is used, and that null is what supplier row
         * clicks then pass on.
         */
        private Activity activity;

        public SearchHotelViewHolder(View view) {
            super(view);
        }

        public SearchHotelViewHolder(View view, Activity activity) {
            super(view);
            this.activity = activity;
        }

        /**
         * Same row building as the provider's getView, but the context comes from itemView and
         * clicks use the holder's activity.
         */
        private View getView(final HotelSubItem.Supplier supplier) {
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_hotel_list_more, null);
            FrescoImageView hotelIcon = (FrescoImageView) view.findViewById(R.id.hotelIcon);
            TextView hotelName = (TextView) view.findViewById(R.id.hotelName);
            TextView price = (TextView) view.findViewById(R.id.price);
            hotelIcon.setImageURI(supplier.getSupplierIconRes());
            hotelName.setText(supplier.getSupplierName());
            price.setTypeface(QaFontsUtil.getInstance(itemView.getContext()).getDinTypeface());
            price.setText(supplier.getPrice());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUrlUtil2.startActivityByHttpUrl(activity, supplier.getUrl());
                }
            });
            return view;
        }

        /**
         * Mirrors the provider's refreshMoreView branch for branch, so a caller can expand or
         * collapse one row without rebinding the whole item.
         */
        public void refreshMoreView(HotelSubItem item) {
            if (CollectionUtil.isNotEmpty(item.getSuppliersWithoutFull())) {

                if (item.hasLoadedRealTimePrice() && CollectionUtil.size(item.getSuppliersWithoutFull()) < 2) {
                    ViewUtil.goneView(getView(R.id.seeMoreContainer));
                    ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
                    ViewUtil.goneView(getView(R.id.moreHotel));
                    ViewUtil.showView(getView(R.id.divider));
                } else if (item.isSeeMore()) {
                    ViewUtil.goneView(getView(R.id.seeMoreContainer));
                    ViewUtil.showView(getView(R.id.moreHotel));
                    ViewUtil.goneView(getView(R.id.divider));
                    ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();

                    for (HotelSubItem.Supplier supplier : item.getSuppliersWithoutFull()) {
                        ((LinearLayout) getView(R.id.moreHotel)).addView(getView(supplier));
                    }
                } else {
                    ViewUtil.showView(getView(R.id.seeMoreContainer));
                    ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
                    ViewUtil.goneView(getView(R.id.moreHotel));
                    ViewUtil.showView(getView(R.id.divider));
                }
            } else {
                ViewUtil.goneView(getView(R.id.seeMoreContainer));
                ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
                ViewUtil.goneView(getView(R.id.moreHotel));
                ViewUtil.showView(getView(R.id.divider));
            }
        }
    }

}
