/*
 * Builds the body of a point-of-interest detail screen. setCollectData flattens the collected
 * comments, travel notes, answers and nearby hotels, sights and food into one list of section
 * titles, items and "see more" rows, and always ends it with an error-correction footer.
 * getItemViewType maps each entry's class to a view type, and onCreateViewHolder creates the
 * matching holder and hands it the activity and the PoiDetail stored by setCollectData. The
 * see-more and footer click handlers read that PoiDetail, so setCollectData must run before any
 * row is bound. Before the hotels are added, the cheapest, best-graded and nearest hotel are
 * tagged by parsing their price, grade and distance strings.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.view.JTextView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.dest.NewPoiListActivity;
import com.torbelio.android.jinnang.activity.dest.PoiCategory;
import com.torbelio.android.jinnang.activity.dest.PoiCommentActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.webview.DestErrCorrectWebActivity;
import com.torbelio.android.jinnang.adapter.dest.holder.PoiDetailArticleViewHolder;
import com.torbelio.android.jinnang.adapter.dest.holder.PoiDetailAskViewHolder;
import com.torbelio.android.jinnang.adapter.dest.holder.PoiDetailCommentViewHolder;
import com.torbelio.android.jinnang.adapter.dest.holder.PoiDetailHotelViewHolder;
import com.torbelio.android.jinnang.adapter.dest.holder.PoiDetailPoiViewHolder;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiInfoCollect;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailAdapter extends ExRvAdapter<ExRvViewHolder<Object>, Object> {

    private static final int TYPE_ERROR_CORRECTION = 8;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_ARTICLE = 2;
    private static final int TYPE_ASK = 3;
    private static final int TYPE_HOTEL = 4;
    private static final int TYPE_POI = 5;
    private static final int TYPE_FOOD = 6;
    private static final int TYPE_SEE_MORE = 7;
    /**
     * Adapter position where the entries after the comment, travel-note and answer sections begin.
     * It keeps 2 until setCollectData recomputes it.
     */
    private int mNearByPosition = 2;
    private Activity mActivity;
    /**
     * One pool instance is handed to every PoiDetailPoiViewHolder, for both the sight and the food
     * rows.
     */
    private RecyclerView.RecycledViewPool mRecyclerPool;
    /**
     * Set by setCollectData and read by holders and click handlers; null until then.
     */
    private PoiDetail mPoiDetail;


    public int getNearByPosition() {
        return mNearByPosition;
    }

    public PoiDetailAdapter(Activity activity) {
        this.mActivity = activity;
        this.mRecyclerPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Replaces the whole list. Each section is added only when its source list is non-empty, in
     * the form title string, items, then a StringSeeMoreItem whose type code (1 to 6) tells
     * SeeMoreViewHolder where to navigate.
     */
    public void setCollectData(PoiInfoCollect poiInfoCollect,PoiDetail poiDetail) {

        // The count starts after the headers because positions include them. For example, with 1
        // header and 2 comments kept, this gives 1 + 2 + 1 + 1 = 5 before the travel notes.
        mNearByPosition = getHeadersCount();
        // Stored before setData so that holders created during the refresh receive this detail.
        this.mPoiDetail=poiDetail;
        List<Object> dataList = new ArrayList<>();
        if (poiInfoCollect.getComment() != null && CollectionUtil.isNotEmpty(poiInfoCollect.getComment().getOthercomment())) {
            // The comment list is passed to resizeCollecion with a limit of 2, and the position
            // count below uses its size after that call.
            CollectionUtil.resizeCollecion(poiInfoCollect.getComment().getOthercomment(), 2);
            dataList.add("点评");
            dataList.addAll(poiInfoCollect.getComment().getOthercomment());
            dataList.add(new StringSeeMoreItem(mActivity.getResources().getString(R.string.fmt_check_all_comment_count, poiInfoCollect.getComment().getTotal()), 1));
            mNearByPosition += CollectionUtil.size(poiInfoCollect.getComment().getOthercomment()) + 1 + 1;
        }

        // Travel notes need at least two entries to form a section; a single entry is dropped.
        if (poiInfoCollect.getThread() != null && CollectionUtil.isNotEmpty(poiInfoCollect.getThread().getEntry()) && CollectionUtil.size(poiInfoCollect.getThread().getEntry()) > 1) {
            CollectionUtil.resizeCollecion(poiInfoCollect.getThread().getEntry(), 2);
            dataList.add("相关游记");
            dataList.addAll(poiInfoCollect.getThread().getEntry());
            dataList.add(new StringSeeMoreItem("搜索更多相关游记", 2));
            mNearByPosition += CollectionUtil.size(poiInfoCollect.getThread().getEntry()) + 1 + 1;
        }

        if (poiInfoCollect.getAsk() != null && CollectionUtil.isNotEmpty(poiInfoCollect.getAsk().getList())) {
            dataList.add("相关回答");
            dataList.addAll(poiInfoCollect.getAsk().getList());
            dataList.add(new StringSeeMoreItem("查看更多回答", 3));
            // Answers are added without any size limit, and each one still counts toward the
            // nearby position.
            mNearByPosition += CollectionUtil.size(poiInfoCollect.getAsk().getList()) + 1 + 1;
        }
        if (poiInfoCollect.getHotel() != null && CollectionUtil.isNotEmpty(poiInfoCollect.getHotel().getList())) {
            dataList.add("附近住宿推荐");
            // Tags must be set before the hotel block is added, so that the hotel holder sees them
            // on its first bind.
            setPoiHotelDataTags(poiInfoCollect.getHotel());
            // Hotels, sights and food are each added as one block object rather than per item, so
            // each section is title, block, see-more: three rows. These sections do not advance
            // mNearByPosition.
            dataList.add(poiInfoCollect.getHotel());
            dataList.add(new StringSeeMoreItem("查看更多附近住宿", 4));
        }
        if (poiInfoCollect.getPoi() != null && CollectionUtil.isNotEmpty(poiInfoCollect.getPoi().getList())) {
            dataList.add("附近景点");
            dataList.add(poiInfoCollect.getPoi());
            dataList.add(new StringSeeMoreItem("查看更多附近景点", 5));
        }
        if (poiInfoCollect.getFood() != null && CollectionUtil.isNotEmpty(poiInfoCollect.getFood().getList())) {
            dataList.add("附近美食");
            dataList.add(poiInfoCollect.getFood());
            dataList.add(new StringSeeMoreItem("查看更多附近美食", 6));
        }
        // Type 8 makes getItemViewType return the footer view type rather than the see-more type.
        dataList.add(new StringSeeMoreItem("私信纠错", 8));
        setData(dataList);
    }

    @Override
    public int getItemViewType(int position) {
        // Bare strings are always section titles. The check order matters only for entries of more
        // than one of these classes; anything unmatched falls through to the base type.
        if (getItem(position) instanceof String) {
            return TYPE_TITLE;
        } else if (getItem(position) instanceof BbsPhotoArticleItem) {
            return TYPE_ARTICLE;
        } else if (getItem(position) instanceof StringSeeMoreItem) {
            return ((StringSeeMoreItem) getItem(position)).getType()==8?TYPE_ERROR_CORRECTION:TYPE_SEE_MORE;
        } else if (getItem(position) instanceof ASKItem) {
            return TYPE_ASK;
        } else if (getItem(position) instanceof PoiInfoCollect.PoiHotel) {
            return TYPE_HOTEL;
        } else if (getItem(position) instanceof PoiInfoCollect.Poi) {
            return TYPE_POI;
        } else if (getItem(position) instanceof PoiInfoCollect.PoiFood) {
            return TYPE_FOOD;
        } else if (getItem(position) instanceof PoiCommentItem) {
            return TYPE_COMMENT;
        }
        return super.getItemViewType(position);
    }

    /**
     * Label plus type code for a clickable row: 1 comments, 2 travel notes, 3 answers, 4 hotels, 5
     * sights, 6 food, 8 error-correction footer.
     */
    class StringSeeMoreItem {

        public StringSeeMoreItem(String value,int type) {
            this.value = value;
            this.type=type;
        }

        private String value;
        private int type;

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }
    }

    @Override
    public ExRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExRvViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new TitleViewHolder(inflateLayout(parent, R.layout.item_poi_detail_title));
                break;
            case TYPE_COMMENT:
                holder = new PoiDetailCommentViewHolder(inflateLayout(parent, R.layout.item_poi_detail_comment), mActivity, this,mPoiDetail);
                break;
            case TYPE_ARTICLE:
                holder = new PoiDetailArticleViewHolder(inflateLayout(parent, R.layout.item_poi_detail_article), mActivity,mPoiDetail);
                break;
            case TYPE_ASK:
                holder = new PoiDetailAskViewHolder(inflateLayout(parent, R.layout.item_poi_detail_ask), mActivity,mPoiDetail);
                break;
            case TYPE_HOTEL:
                holder = new PoiDetailHotelViewHolder(inflateLayout(parent, R.layout.item_poi_detail_hotel), mActivity);
                break;
            case TYPE_POI:
                // Sights and food share the same holder class and layout and differ only in their
                // data block.
                holder = new PoiDetailPoiViewHolder(inflateLayout(parent, R.layout.item_poi_detail_hotel), mActivity, mRecyclerPool);
                break;
            case TYPE_FOOD:
                holder = new PoiDetailPoiViewHolder(inflateLayout(parent, R.layout.item_poi_detail_hotel), mActivity, mRecyclerPool);
                break;
            case TYPE_SEE_MORE:
                holder = new SeeMoreViewHolder(inflateLayout(parent, R.layout.item_poi_detail_see_more));
                break;
            case TYPE_ERROR_CORRECTION:
                holder = new ErrorCorrectionViewHolder(inflateLayout(parent,R.layout.view_dest_poi_detail_recycler_footer));
                break;
        }
        return holder;
    }

    /**
     * Footer whose click opens a correction web page built from mPoiDetail's id. Its content is
     * static, so binding does nothing.
     */
    class ErrorCorrectionViewHolder extends ExRvViewHolder<StringSeeMoreItem> {

        public ErrorCorrectionViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tvErrorCorrect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DestErrCorrectWebActivity.startActivity(mActivity,"https://m.travel-guide.example/place/poi/"+mPoiDetail.getId()+"/contrib/edit/");
                }
            });
        }

        @Override
        public void invalidateItemView(int position, StringSeeMoreItem data) {

        }
    }

    class TitleViewHolder extends ExRvViewHolder<String> {

        JTextView mTvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
        }

        @Override
        public void invalidateItemView(int position, String data) {
            mTvTitle.setText(data);
        }
    }

    class SeeMoreViewHolder extends ExRvViewHolder<StringSeeMoreItem> {

        TextView mTvSeeMore;
        StringSeeMoreItem mMoreItem;

        /**
         * The listener is attached once per holder and reads mMoreItem when clicked, so a recycled
         * holder acts on the row it currently shows.
         */
        public SeeMoreViewHolder(View itemView) {
            super(itemView);
            mTvSeeMore = itemView.findViewById(R.id.tvSeeMore);
            mTvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMoreItem != null)
                        switch (mMoreItem.getType()) {
                            case 1:
                                UmengAgent.onEvent(mActivity,"place_poi_allReview");
                                PoiCommentActivity.startActivity(mActivity,String.valueOf(mPoiDetail.getId()),mPoiDetail.getPhoto(),mPoiDetail.getChinesename(),mPoiDetail.getEnglishname());
                                break;
                            case 2:
                                // Types 2 and 3 open the same search screen with selector 1 or 2,
                                // keyed by the POI's Chinese name.
                                QyerSearchActivity.startActivitySelectAndRefresh(mActivity,1,mPoiDetail.getChinesename());
                                break;
                            case 3:
                                QyerSearchActivity.startActivitySelectAndRefresh(mActivity,2,mPoiDetail.getChinesename());
                                break;
                            case 4:
                                BookingHotelActivity.startActivityByKeywords(mActivity, mPoiDetail.getCity_name(), "app_android_place_poi_hotel_nearbymore");
                                break;
                            case 5:
                                // Types 5 and 6 open the city's POI list filtered to the sight or
                                // the food category.
                                NewPoiListActivity.startActivityForCity(mActivity,mPoiDetail.getCity_id(),PoiCategory.VIEW.id,mPoiDetail.getCity_name());
                                break;
                            case 6:
                                NewPoiListActivity.startActivityForCity(mActivity,mPoiDetail.getCity_id(),PoiCategory.FOOD.id,mPoiDetail.getCity_name());
                                break;

                        }
                }
            });
        }

        @Override
        public void invalidateItemView(int position, StringSeeMoreItem data) {
            mMoreItem = data;
            mTvSeeMore.setText(data.getValue());
        }
    }

    /**
     * Makes one pass over the hotels, keeping a running best price, grade and distance, each
     * seeded from the first non-empty value. An index is recorded whenever an item equals the
     * current best, so ties go to the later item. The tags are applied in the order cheaper,
     * better, nearer, so a hotel that wins more than once keeps the last tag written.
     */
    private void setPoiHotelDataTags(PoiInfoCollect.PoiHotel hotel) {

        String lowPrice = "";
        String heighGrade = "";
        String nearestDistance = "";
        int lowPricePoi = -1;
        int heighGradePoi = -1;
        int nearestDistancePoi = -1;

        for (int i = 0; i < CollectionUtil.size(hotel.getList()); i++) {
            HotelSubItem item = hotel.getList().get(i);
            if (TextUtil.isEmpty(lowPrice)) {
                lowPrice = item.getPrice();
            } else {
                lowPrice = comparePrice(lowPrice, item.getPrice());
            }
            if (TextUtil.isEmpty(heighGrade)) {
                heighGrade = item.getGrade();
            } else {
                heighGrade = compareScore(heighGrade, item.getGrade());
            }

            if (TextUtil.isEmpty(nearestDistance)) {
                nearestDistance = item.getDistance();
            } else {
                nearestDistance = compareDistance(nearestDistance, item.getDistance());
            }

            // This runs after the update, so an item that just became the best records its own
            // index.
            if (item.getPrice().equals(lowPrice)) {
                lowPricePoi = i;
            }

            if (item.getGrade().equals(heighGrade)) {
                heighGradePoi = i;
            }

            if (item.getDistance().equals(nearestDistance)) {
                nearestDistancePoi = i;
            }
        }

        if (lowPricePoi != -1) {
            hotel.getList().get(lowPricePoi).setPoiTag("更惠");
        }
        if (heighGradePoi != -1) {
            hotel.getList().get(heighGradePoi).setPoiTag("更好");
        }
        if (nearestDistancePoi != -1) {
            hotel.getList().get(nearestDistancePoi).setPoiTag("更近");
        }
    }


    private String compareDistance(String compare1, String compare2) {
        // Keeps the first value unless the second is strictly nearer. For example, "1.2km" (1200)
        // against "800m" (800) returns "800m".
        return getFloatDistanceFromString(compare1) > getFloatDistanceFromString(compare2) ? compare2 : compare1;
    }

    private String compareScore(String compare1, String compare2) {
        // Keeps the first grade unless the second is strictly higher. Unparsable grades count as
        // 0.
        return getFloatFromString(compare1) < getFloatFromString(compare2) ? compare2 : compare1;
    }

    private String comparePrice(String compare1, String compare2) {
        // On a tie the first price wins. Non-numeric prices count as 0, so they rank as the
        // cheapest.
        return getIntFromString(compare1) <= getIntFromString(compare2) ? compare1 : compare2;
    }


    private float getFloatDistanceFromString(String orignValue) {
        String value = new String(orignValue);
        float result = 0.0f;
        try {
            // "km" has to be tested before "m", because a km value also ends with "m". A value
            // with neither suffix, or one that fails to parse, yields 0, which ranks as the
            // nearest.
            if (value.endsWith("km")) {
                value = value.replace("km", "").trim();
                result = Float.parseFloat(value) * 1000f;
            } else if (value.endsWith("m")) {
                value = value.replace("m", "").trim();
                result = Float.parseFloat(value);
            }
        } catch (Exception e) {
            result = 0.0f;
        }

        return result;
    }


    private int getIntFromString(String orignValue) {
        int result = 0;
        // Empty or non-numeric text gives 0. The catch also maps values too large for an int to 0.
        if (TextUtil.isNotEmpty(orignValue) && TextUtil.isNumber(orignValue)) {
            try {
                result = Integer.valueOf(orignValue);
            } catch (Exception e) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Returns 0 for any text Float.parseFloat rejects, and prints the trace only in debug builds.
     */
    private float getFloatFromString(String source) {

        float valueFloat = 0;
        try {
            valueFloat = Float.parseFloat(source);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return valueFloat;
    }
}
