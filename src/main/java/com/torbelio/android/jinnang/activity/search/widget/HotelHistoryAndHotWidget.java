/*
 * Builds the hotel search panel with two chip sections: recent searches read from local storage
 * and hot hotel cities fetched over HTTP. The constructor starts the request, and its success
 * callback puts a synthetic entry first and hands the result to invalidateHotItem. onCreateView
 * fills the history section from QaShareUtil. Both sections are rebuilt by clearing their
 * AutoChangeLineViewGroup and inflating one chip per non-empty entry through getItemView. History
 * chips forward clicks to the SearchHotHistoryListener, hot chips open hotel screens directly, and
 * the clear button wipes both the chips and the stored history.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.hotel.activity.channel.MainHotelActivity;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.activity.search.SearchHotHotelListener;
import com.torbelio.android.jinnang.bean.search.BaseSearchItem;
import com.torbelio.android.jinnang.bean.search.HotRecommendItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 搜索 热搜搜索记录
 */
public class HotelHistoryAndHotWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent, QaDimenConstant {

    private LinearLayout                llSearchHistory;
    private AutoChangeLineViewGroup     historyDiv;
    private LinearLayout                llSearchHotHotel;
    private AutoChangeLineViewGroup     hotHotelDiv;
    private QaTextView                  tvClearHistory;
    private SearchHotHistoryListener    mListener;
    private SearchHotHotelListener      mHotelListener;
    /**
     * Width of one of three columns, computed in onCreateView; see the worked numbers there.
     */
    private int                         mItemWidth;
    private int                         ChinaHotelWidth;//国内酒店特卖item的宽度
    /**
     * Last successful hot-search result, with the synthetic first entry already inserted.
     */
    private BaseSearchItem searchResult = null;

    public SearchHotHotelListener getmHotelListener() {
        return mHotelListener;
    }

    public HotelHistoryAndHotWidget(Activity activity) {
        super(activity);
        // The hot-search request starts as soon as the widget is built, so results can arrive
        // before any listener is set.
        executeHotSearchRefresh();
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_search_hotel, null);
        // Screen width minus 2×9dp and 2×14dp, split three ways: on a 1080px screen at density 3
        // that is (1080 - 54 - 84) / 3 = 314px.
        mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(9) * 2 - DensityUtil.dip2px(14) * 2) / 3;
        // Three columns plus 24dp; with the numbers above this is 942 + 72 = 1014px.
        ChinaHotelWidth = mItemWidth * 3 + DensityUtil.dip2px(24);
        llSearchHistory = (LinearLayout) view.findViewById(R.id.llSearchHistory);
        historyDiv = (AutoChangeLineViewGroup) view.findViewById(R.id.historyDiv);
        llSearchHotHotel = (LinearLayout) view.findViewById(R.id.llSearchHotHotel);
        hotHotelDiv = (AutoChangeLineViewGroup) view.findViewById(R.id.hotHotelDiv);
        tvClearHistory = (QaTextView) view.findViewById(R.id.tvClearHistory);
        tvClearHistory.setOnClickListener(this);
        // History is read from local storage each time the view is created.
        invalidateHistoryItem(QaShareUtil.getGlobalSearchHotelHistoryData(getActivity()));
        return view;
    }

    public void executeHotSearchRefresh() {
        ObjectRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_HOT_HISTORY,
                BaseSearchItem.class, SearchHttpUtil.getHotHistoryParams("hotel_city"));
        // A fixed cache key lets a cached copy of the hot list be served and then refreshed from
        // the network.
        request.setCacheKey("URL_GET_SEARCH_HOTEL_HOT_HISTORY");
        JoyHttp.getLauncher().launchCacheAndRefresh(request)
                .subscribe(new Action1<BaseSearchItem>() {
					@Override
					public void call(BaseSearchItem baseSearchItem) {
                        List<HotRecommendItem> recommendItems = baseSearchItem.getHotel_city();
                        // A missing or empty server list becomes a new mutable list so the
                        // synthetic entry can still be inserted; after a success the hot list is
                        // therefore never empty.
                        if(CollectionUtil.isEmpty(recommendItems)){
                            recommendItems = new ArrayList<>();
                        }
                        // A made-up entry is always placed first. The click handler recognises it
                        // only by this exact city_name, so changing the text breaks the link to
                        // the hotel channel (MainHotelActivity).
                        HotRecommendItem mTrues = new HotRecommendItem();
                        mTrues.setKeyword("国内");
                        mTrues.setCity_name("国内酒店特卖");
                        recommendItems.add(0,mTrues);
                        baseSearchItem.setHotel_city(recommendItems);
						searchResult = baseSearchItem;
                        invalidateHotItem(baseSearchItem);
					}
				}, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Rebuilds the history chips from scratch: a null or empty list hides the section, blank
     * strings are skipped, and duplicates are kept as they are.
     */
    public void invalidateHistoryItem(List<String> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(llSearchHistory);
            ViewUtil.showView(historyDiv);
            historyDiv.removeAllViews();
            for (String item : data) {
                if (TextUtil.isNotEmpty(item)) {
                    historyDiv.addView(createSubItemView(item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                            .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llSearchHistory);
            // The null check covers a call made before the view has been bound.
            if(historyDiv != null){
                historyDiv.removeAllViews();
            }
        }
    }

    /**
     * The hot section is shown whenever the item list is non-null, even if it is empty, and a chip
     * is added only for items with a non-empty city name; a null result hides the section.
     */
    public void invalidateHotItem(BaseSearchItem data) {

        if(data != null){
            if (data.getHotel_city()!= null) {
                ViewUtil.showView(llSearchHotHotel);
                ViewUtil.showView(hotHotelDiv);
                hotHotelDiv.removeAllViews();
            } else {
                ViewUtil.goneView(llSearchHotHotel);
                ViewUtil.goneView(hotHotelDiv);
                hotHotelDiv.removeAllViews();
            }

            if (data != null && data.getHotel_city() != null && CollectionUtil.isNotEmpty(data.getHotel_city())) {
                for (HotRecommendItem item : data.getHotel_city()) {
                    if (item != null && TextUtil.isNotEmpty(item.getCity_name())) {
                        hotHotelDiv.addView(createHotelSubItemView(item), new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }

            }
        }else {
            ViewUtil.goneView(llSearchHotHotel);
            if(hotHotelDiv != null){
                hotHotelDiv.removeAllViews();
            }

        }

    }

    private View createSubItemView(final String data) {
        View view = getItemView(data);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The tag is set only when a listener exists, just before the keyword is
                    // forwarded.
                    v.setTag(data);
                    mListener.onClickHotHistoryItem(data);
                }
            }
        });
        return view;
    }

    private View createHotelSubItemView(final HotRecommendItem data) {
        View view = getItemView(data.getCity_name());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The synthetic entry is matched by its exact city name and opens the hotel
                // channel; this check does not return, so the url branch below still runs for the
                // same item.
                if (data != null && TextUtil.isNotEmpty(data.getCity_name())) {
                    if(data.getCity_name().equals("国内酒店特卖")){
                        MainHotelActivity.startActivity(getActivity());
                    }
                }
                // Items with a url open the booking page with their url and city id; the mark only
                // chooses which analytics event is sent first, and any other mark sends none.
                if (TextUtil.isNotEmpty(data.getUrl())) {
                    if(TextUtil.isNotEmpty(data.getMark())){
                        if(data.getMark().equals("热门")){
                            UmengAgent.onEvent(getActivity(),"home_serch_hothotel");
                        }else if(data.getMark().equals("专属")){
                            UmengAgent.onEvent(getActivity(),"home_serch_keyhotel");
                        }
                    }
					BookingHotelActivity.startActivity(getActivity(), data.getUrl(), data.getCity_id());
				}
            }
        });
        return view;
    }

    private View getItemView(String data) {
        // Inflated without a parent so the caller's WRAP_CONTENT params apply; long text is cut to
        // one line with an ellipsis.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView itemTv = (TextView) view.findViewById(R.id.tvSubItem);
        itemTv.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);

        itemTv.setPadding(DensityUtil.dip2px(20), DensityUtil.dip2px(5), DensityUtil.dip2px(20), DensityUtil
                .dip2px(5));
        itemTv.setSingleLine(true);
        itemTv.setEllipsize(TextUtils.TruncateAt.END);
        itemTv.setText(data);
        return view;
    }

    /**
     * Setting a non-null listener immediately asks it to refresh hot searches; passing null only
     * clears it.
     */
    public void setListener(SearchHotHistoryListener listener) {
        mListener = listener;
        if (mListener != null) {
            mListener.executeHotSearchRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClearHistory:
                // The on-screen chips and the stored history are cleared together so a recreated
                // view does not bring them back.
                ViewUtil.goneView(llSearchHistory);
                historyDiv.removeAllViews();
                QaShareUtil.clearGlobalSearchHotelHistoryData(getActivity());
                break;
            default:
                break;
        }

    }

}
