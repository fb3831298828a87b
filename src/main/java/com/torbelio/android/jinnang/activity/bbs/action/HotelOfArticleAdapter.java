/*
 * Builds a RecyclerView list from an article's hotels grouped by day: a title row for each day
 * that has hotels, followed by that day's hotel rows. While building the rows, the constructor
 * also collects each hotel's encoded collection URL and id, and adds each hotel to the caller's
 * map keyed by id. It also records whether every hotel already has a collection id, and picks a
 * cover picture. Rows are typed by class, and each type has its own provider that inflates and
 * fills it. A bind that carries payloads only refreshes a hotel's price.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelOfArticleAdapter extends BaseMultipleRvAdapter<Object, BaseViewHolder> {

    /**
     * Each hotel's URI-encoded collection URL, each followed by "||", including after the last
     * one.
     */
    private StringBuilder hotelUrls;
    /**
     * Each hotel id followed by a comma, so the text ends with a trailing comma.
     */
    private StringBuilder hotelIds;
    //酒店是否全收藏
    private boolean isAllCollect = true;
    private String cover = "";

    public HotelOfArticleAdapter(HotelOfAriticleModel data, Map<String, HotelSubItem> hotelSubItemMapMap) {
        // Runs before any data is set, so the providers are registered before setData or clear is
        // called.
        finishInitialize();
        List<Object> moreModels = new ArrayList<Object>();
        // On null or empty input hotelUrls and hotelIds stay empty, so getHotels and getHotelIds
        // then return "".
        hotelUrls = new StringBuilder();
        hotelIds = new StringBuilder();
        if (data == null || CollectionUtil.isEmpty(data.getList())) {
            clear();
            notifyDataSetChanged();
            return;
        }
        // Example: day A with hotels h1 and h2, day B with none, day C with h3 gives the rows
        // [title A, h1, h2, title C, h3]; day B gets no title row.
        for (int i = 0; i < data.getList().size(); i++) {
            HotelOfAriticleModel.HotelByDay hotelByDayItem = data.getList().get(i);
            String daySubString = hotelByDayItem.getDay();
            if (CollectionUtil.isNotEmpty(hotelByDayItem.getHotel_list())) {
                // This is overwritten for each day that has hotels, so it ends as the picture of
                // the first hotel of the last such day (h3 in the example above).
                cover = hotelByDayItem.getHotel_list().get(0).getPic();
                moreModels.add(new HotelOfArticleTitle(daySubString, hotelByDayItem.getLocation_str()));
                moreModels.addAll(hotelByDayItem.getHotel_list());
                for (int j = 0; j < hotelByDayItem.getHotel_list().size(); j++) {
                    HotelSubItem hotelSubItem = hotelByDayItem.getHotel_list().get(j);
                    // index the hotel items by id
                    hotelSubItemMapMap.put(hotelSubItem.getId(), hotelSubItem);
                    hotelUrls.append(Uri.encode(hotelSubItem.getCollection_url())).append("||");
                    hotelIds.append(hotelSubItem.getId()).append(",");
                    String collectionId = hotelSubItem.getCollection_id();
                    // One hotel whose collection id is empty or "0" makes this false; with no
                    // hotels at all it stays true.
                    if (TextUtil.isEmpty(collectionId) || collectionId.equals("0")) {
                        isAllCollect = false;
                    }
                }
            }
        }
        setData(moreModels);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A bind with payloads refreshes only the price of a hotel row after the full bind from
        // super; title rows and binds without payloads are left to super.
        if (CollectionUtil.isNotEmpty(payloads) && getItemViewType(getData().get(position)) == HotelOfArticleAdapter.TYPE_HOTEL) {
            // The cast holds because onCreateDefViewHolder creates a ViewHolder for every
            // TYPE_HOTEL row.
            ViewHolder holder1 = (ViewHolder) holder;
            HotelSubItem hotelSubItem = (HotelSubItem) getData().get(position);
            holder1.refreshPrice(hotelSubItem);
        }
    }

    public static final int TYPE_TITLE = 0; //标题
    public static final int TYPE_HOTEL = 1; //酒店条目

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only hotel rows use the local ViewHolder, so refreshPrice is available for them; other
        // types use the default holder.
        if (viewType == TYPE_HOTEL) {
            int layoutResId = getMultiTypeDelegate().getLayoutId(viewType);
            return new ViewHolder(inflateItemView(layoutResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected int getItemViewType(Object itemModel) {
        if (itemModel instanceof HotelOfArticleTitle) {
            return TYPE_TITLE;
        } else if (itemModel instanceof HotelSubItem) {
            return TYPE_HOTEL;
        }
        // Any other row class is treated as a title row.
        return TYPE_TITLE;
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> itemProviders = new ArrayList<BaseItemProvider>();
        // Providers are matched to rows by their viewType, TYPE_HOTEL and TYPE_TITLE.
        itemProviders.add(new HotelOfArticleViewHolder());
        itemProviders.add(new HotelOfArticleTitleViewHolder());
        return itemProviders;
    }

    public String getHotels() {
        return hotelUrls.toString();
    }

    public String getHotelIds() {
        return hotelIds.toString();
    }

    public boolean isAllCollect() {
        return isAllCollect;
    }

    public String getCover() {
        return cover;
    }

    /**
     * 每天的酒店
     */
    public class HotelOfArticleViewHolder extends BaseItemProvider<HotelSubItem, ViewHolder> {

        @BindView(R.id.hotelIv)
        FrescoImageView hotelIv;
        @BindView(R.id.hotelName)
        TextView hotelName;
        @BindView(R.id.hotelEnglishName)
        TextView hotelEnglishName;
        @BindView(R.id.hotelStar)
        TextView hotelStar;
        @BindView(R.id.hotelPrice)
        TextView hotelPrice;
        @BindView(R.id.hotelPriceTail)
        TextView hotelPriceTail;

        @Override
        public int layout() {
            return R.layout.item_hotel_of_article;
        }

        @Override
        public int viewType() {
            return TYPE_HOTEL;
        }

        @Override
        public void convert(ViewHolder helper, HotelSubItem item, int position) {
            ((FrescoImageView) helper.getView(R.id.hotelIv)).setImageURI(item.getPic());
            helper.setText(R.id.hotelName, item.getCn_name());
            helper.setText(R.id.hotelEnglishName, item.getEn_name());
            // The price is read as an integer; if it is empty or zero, both the price and its tail
            // are hidden.
            if (!TextUtil.isEmpty(item.getPrice()) && Integer.valueOf(item.getPrice()) != 0) {
                helper.setVisible(R.id.hotelPrice, true);
                helper.setVisible(R.id.hotelPriceTail, true);
                helper.setText(R.id.hotelPrice, item.getPrice());
            } else {
                helper.setVisible(R.id.hotelPrice, false);
                helper.setVisible(R.id.hotelPriceTail, false);
            }
            // The DIN typeface is set on every bind, including when the price is hidden.
            helper.setTypeface(R.id.hotelPrice, QaFontsUtil.getInstance(helper.itemView.getContext()).getDinTypeface());
            helper.setText(R.id.hotelStar, item.getStarDes());
        }
    }

    /**
     * 每天的标题ViewHolder
     */
    public class HotelOfArticleTitleViewHolder extends BaseItemProvider<HotelOfArticleTitle, BaseViewHolder> {

        @Override
        public int layout() {
            return R.layout.item_hotel_of_article_title;
        }

        @Override
        public int viewType() {
            return TYPE_TITLE;
        }

        @Override
        public void convert(BaseViewHolder helper, HotelOfArticleTitle item, int position) {
            // Shows the day text and the location text given to the title row by the adapter's
            // constructor.
            helper.setText(R.id.dayTv, item.getDay());
            helper.setText(R.id.loacationTv, item.getLocation());
        }
    }

    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void refreshPrice(HotelSubItem hotelSubItem) {
            // The first supplier's price wins when it is above zero; otherwise the plain price is
            // used. Example: supplier price 0 and price "350" shows 350; with no suppliers and
            // price "0", both views are hidden.
            if (CollectionUtil.isNotEmpty(hotelSubItem.getDynamicSuppliersWithoutFull())
                    && hotelSubItem.getDynamicSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0) {
                setVisible(R.id.hotelPrice, true);
                setVisible(R.id.hotelPriceTail, true);
                setText(R.id.hotelPrice, hotelSubItem.getDynamicSuppliersWithoutFull().get(0).getPrice());
            } else if (!TextUtil.isEmpty(hotelSubItem.getPrice()) && Integer.valueOf(hotelSubItem.getPrice()) != 0) {
                setVisible(R.id.hotelPrice, true);
                setVisible(R.id.hotelPriceTail, true);
                setText(R.id.hotelPrice, hotelSubItem.getPrice());
            } else {
                setVisible(R.id.hotelPrice, false);
                setVisible(R.id.hotelPriceTail, false);
            }
        }
    }
}
