/*
 * Builds the list shown under the search box: a location header row, then a recent-searches
 * section read from the local cache, then a hot-cities section loaded from the server, laid out in
 * a three-column grid. setListDest must be called after construction; it stores the type and
 * filter helper, adds the header and starts the hot-city request, whose success or failure both
 * rebuild the list through invalidateHotItem. Tapping a recent hotel, a hot city or the located
 * city puts a HotelSearchRecommend under "hotelBean", sets RESULT_OK and finishes the activity.
 * Locating first tries the cached city, then asks LocationUtil for a position and resolves it to a
 * city on the server. onDestroy unregisters the location listener.
 */
package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.location.BDLocation;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.adapter.search.HotelSearchRvAdapter;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.channel.MarketSearchCity;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.search.HotelSearchCity;
import com.torbelio.android.hotel.bean.search.SearchHotelTitle;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.LocationUtil;
import com.torbelio.android.hotel.utils.QyHotelMMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForSigned;

import rx.functions.Action0;
import rx.functions.Action1;

public class SearchHotelHistoryWidget extends ExLayoutWidget {
    /**
     * Created during onCreateView; addHeadView and invalidateHotItem both use it, so setListDest
     * must run after the view exists.
     */
    private HotelSearchRvAdapter mAdapter;
    private HotelListFilterActivity.HotelListIntentHelper paramsHelper;
    /**
     * Only values 0 and 1 let the header click return the located city and let the clear action
     * read the recent cache.
     */
    private int type;
    private Activity activity;
    private RecyclerView recyclerView;
    private LocationUtil locationUtil;
    private TextView tvLocationInfo;
    /**
     * Set from the cached city or the server lookup; once it holds a name, a header tap returns it
     * instead of starting a new lookup.
     */
    private MarketSearchCity mDepartureCity;
    /**
     * Set once addHeadView has added the header; it shifts the start of the removal range in the
     * clear action by one position.
     */
    boolean isAddLocation;

    public SearchHotelHistoryWidget(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setListDest(int type, HotelListFilterActivity.HotelListIntentHelper paramsHelper) {
        // Both fields are stored before the header and the request are created, because the header
        // click and the hot-city params read them.
        this.type = type;
        this.paramsHelper = paramsHelper;
        addHeadView();
        executeHotSearchRefresh();
    }

    @Override
    protected View onCreateView(Activity context, Object... args) {
        View contentView = context.getLayoutInflater().inflate(R.layout.qh_view_search_hotel_history, null);
        // Created here so that it already exists when getLocationCity or onDestroy use it.
        locationUtil = new LocationUtil(getActivity());
        initContentView(context, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationUtil != null) {
            locationUtil.removeQyerLocationListener(locationListener);
            locationUtil.release();
        }
    }

    private void initContentView(Activity context, View contentView) {
        mAdapter = new HotelSearchRvAdapter(getActivity(), HotelSearchRvAdapter.Type.HISTORY);
        recyclerView = contentView.findViewById(R.id.rvHotel);
        // Three spans; the span lookup below decides which items share a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(DimenCons.DP_10, DimenCons.DP_10, DimenCons.DP_10));
        recyclerView.setAdapter(mAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItemViewType(position);
                // 头部、尾部、加载视图占满整行，城市项占一列
                if (itemViewType == 273 || itemViewType == 819 || itemViewType == 546) {
                    return 3;
                } else if (itemViewType == 2) {
                    return 1;
                } else {
                    return 3;
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position,
                                    ISearchHotelItem data) {
                // A type 4 item is already a HotelSearchRecommend and is returned as it is; a type
                // 2 city is first converted and saved as a recent search, and any other type is
                // ignored.
                if (data != null && data.getItemIType() == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("hotelBean", (HotelSearchRecommend) data);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else if (data != null && data.getItemIType() == 2) {
                    HotelSearchCity hotelSearchCity = (HotelSearchCity) data;
                    // The final "1" and the argument order match the recommend that the location
                    // header builds.
                    HotelSearchRecommend hotWord = new HotelSearchRecommend(hotelSearchCity.getCity_id(), hotelSearchCity.getName(), hotelSearchCity.getHotelCityId(), hotelSearchCity.getCountry_id(), "1");
                    hotWord.setDesc(hotelSearchCity.getDesc());
                    QyHotelMMKV.getInstance(getActivity()).saveLatelyHotelSearch(hotWord);
                    Intent intent = new Intent();
                    intent.putExtra("hotelBean", hotWord);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<ISearchHotelItem>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, ISearchHotelItem data) {
                // Only the tvHotAction child of a type 3 item clears the recent searches.
                if (data != null && data.getItemIType() == 3 && view.getId() == R.id.tvHotAction) {
                    final String key;
                    List<HotelSearchRecommend> searchDataCache=null;
                    // For any type other than 0 or 1 the cache stays null, so the removal below is
                    // skipped and the empty key is never used.
                    if(type == 0 || type == 1) {
                        key = QyHotelMMKV.KEY_LATELY_HOTEL_SEARCH;
                         searchDataCache = QyHotelMMKV.getInstance(getActivity()).getSearchHotelListData(key, true);
                    }else {
                        key="";
                    }

                    if (CollectionUtil.isNotEmpty(searchDataCache)) {
                        // 移除“最近搜索”标题及其下的记录
                        Iterator<ISearchHotelItem> searchDataItr = mAdapter.getData().iterator();
                        // Removes size+1 items from the front of the data: the recent-searches
                        // title plus each record. For example, 4 cached records remove 5 items.
                        // This relies on invalidateHotItem putting that section first, and hasNext
                        // stops early if the list is shorter.
                        for (int i = 0; i < searchDataCache.size()+1; i++) {
                            if (searchDataItr.hasNext()) {
                                searchDataItr.next();
                                searchDataItr.remove();
                            }
                        }
                        // The removal is reported, then the whole list is redrawn, and the cache
                        // is deleted so later rebuilds leave the section out.
                        mAdapter.notifyItemRangeRemoved(isAddLocation?1:0, searchDataCache.size() + 1);
                        mAdapter.notifyDataSetChanged();
                        QyHotelMMKV.getInstance(getActivity()).deleteLatelyHotelSearch(key);
                    }
                }
            }
        });

    }

    private void addHeadView() {
        // The header row is full width and 40dp high.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
        View headerView = ViewUtil.inflateLayout(R.layout.qh_view_location_item);
        tvLocationInfo = headerView.findViewById(R.id.tvCityName);
        tvLocationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a named city known, types 0 and 1 return it as the result, while other
                // types close the screen without setting one; with no city known, the tap starts
                // locating.
                if (mDepartureCity != null && TextUtil.isNotEmpty(mDepartureCity.getName())) {
                    if (type == 0 || type == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("hotelBean", new HotelSearchRecommend(mDepartureCity.getId(), mDepartureCity.getName(), mDepartureCity.getHotelCityId(), mDepartureCity.getCountry_id(), "1"));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    activity.finish();
                } else {
                    getLocationCity();
                }

            }
        });
        headerView.setLayoutParams(layoutParams);
        mAdapter.addHeaderView(headerView);
        isAddLocation=true;
        // The location is fetched only when this header is tapped.
        tvLocationInfo.setText("点击获取当前位置");
    }

    @CheckForSigned
    private void getLocationCity() {
        // A cached named city skips locating altogether; for a cached name N the header reads
        // "N市附近".
        MarketSearchCity locateCity = QyHotelMMKV.getInstance(getActivity()).getCachedLocateCity();
        if (locateCity != null && TextUtil.isNotEmpty(locateCity.getName())) {
            mDepartureCity = locateCity;
            tvLocationInfo.setText(String.format("%s市附近", locateCity.getName()));
            return;
        }
        // The activity given to the constructor must be a FragmentActivity, or this cast throws.
        locationUtil.getLocationWithPermission((FragmentActivity) activity, locationListener);
    }

    /**
     * A success hands the coordinates to the server lookup; a failure and a start only update the
     * header text.
     */
    private LocationUtil.QyerLocationListener locationListener = new LocationUtil.QyerLocationListener() {
        @Override
        public void onLocationSuccess(BDLocation location) {
            launchMarketCityInfo(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onLocationFailed(int code) {
            tvLocationInfo.setText("定位失败，请检查相关权限");
        }

        @Override
        public void onLocationStart() {
            tvLocationInfo.setText("正在定位...");
        }
    };

    private void launchMarketCityInfo(double lat, double lng) {
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));

        // A GET request built from the default params plus lat and lng, parsed into a
        // MarketSearchCity.
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tvLocationInfo.setText("正在定位...");
                    }
                })
                .subscribe(new Action1<MarketSearchCity>() {
                    @Override
                    public void call(MarketSearchCity marketSearchCity) {
                        LogMgr.d("searchLocation", "launchCityFlightInfo success " + (marketSearchCity != null ? marketSearchCity.getName() : null));
                        // The result is cached as the located city before it is checked, and only
                        // a result with a name becomes mDepartureCity.
                        QyHotelMMKV.getInstance(getActivity()).saveLocateCity(marketSearchCity);
                        if (marketSearchCity != null && TextUtil.isNotEmpty(marketSearchCity.getName())) {
                            mDepartureCity = marketSearchCity;
                            tvLocationInfo.setText(String.format("%s市附近", marketSearchCity.getName()));
                        } else {
                            tvLocationInfo.setText("定位失败，请稍后再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        tvLocationInfo.setText("定位失败，请稍后再试");
                    }
                });
    }

    /**
     * 查询热门城市
     */
    public void executeHotSearchRefresh() {
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOT_HOTEL_CONFIG, HotelSearchCity.class, HotelHtpUtil.getHotCityParams(30, paramsHelper));
        // Every list delivered rebuilds the sections; errors rebuild with null, so the recent
        // searches still show when the hot-city load fails.
        JoyHttp.getLauncher().launchCacheAndRefresh(request)
                .subscribe(new Action1<List<HotelSearchCity>>() {
                    @Override
                    public void call(List<HotelSearchCity> data) {
                        invalidateHotItem(data);
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        invalidateHotItem(null);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        invalidateHotItem(null);
                    }
                });
    }

    /**
     * 展示最近搜索和热门城市
     */
    public void invalidateHotItem(List<HotelSearchCity> data) {
        // The order is the recent title (flag 0) and its records, then the hot title (flag 1) and
        // the cities, and an empty section is left out. For example, 2 recent records and no
        // cities give 3 items.
        final List<ISearchHotelItem> searchData = new ArrayList<>();
        List<HotelSearchRecommend> searchDataCache = QyHotelMMKV.getInstance(getActivity()).getSearchHotelListData(QyHotelMMKV.KEY_LATELY_HOTEL_SEARCH, true);
        if (CollectionUtil.isNotEmpty(searchDataCache)) {
            searchData.add(new SearchHotelTitle("最近搜索", "", 0));
            searchData.addAll(searchDataCache);
        }
        if (CollectionUtil.isNotEmpty(data)) {
            searchData.add(new SearchHotelTitle("热门城市", "", 1));
            searchData.addAll(data);
        }
        // Replaces only the data items; the location header was added separately through
        // addHeaderView.
        mAdapter.setData(searchData);
    }

    /**
     * Sets the spacing for city cells (view type 2) only: 10dp on top, 0 at the bottom, and
     * left/right of 10/1, 10/10 and 1/10 dp for columns 0, 1 and 2. Other types get no offsets
     * from it.
     */
    static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private final int mStartSpace;
        private final int mItemSpace;
        private final int mEndSpace;

        public MyItemDecoration(int mStartSpace) {
            this.mStartSpace = mStartSpace;
            this.mItemSpace = mStartSpace;
            this.mEndSpace = mStartSpace;
        }

        public MyItemDecoration(int mStartSpace, int mItemSpace, int mEndSpace) {
            this.mStartSpace = mStartSpace;
            this.mItemSpace = mItemSpace;
            this.mEndSpace = mEndSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            int childLayoutPosition = parent.getChildLayoutPosition(view);
            // Reads the adapter view type at the child's layout position, the same type 2 that the
            // span lookup checks.
            int itemViewType = adapter.getItemViewType(childLayoutPosition);
            if (itemViewType == 2) {//城市项按所在列设置间距
                int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                outRect.top = DensityUtil.dip2px(10);
                outRect.bottom = 0;

                if (spanIndex == 0) {
                    outRect.left = DensityUtil.dip2px(10);
                    outRect.right = DensityUtil.dip2px(1);
                } else if (spanIndex == 1) {
                    outRect.left = DensityUtil.dip2px(10);
                    outRect.right = DensityUtil.dip2px(10);
                } else if (spanIndex == 2) {
                    outRect.left = DensityUtil.dip2px(1);
                    outRect.right = DensityUtil.dip2px(10);
                }
            }
        }
    }

    public void setListener(SearchHotHistoryListener listener) {
        this.mListener = listener;
        // Storing a non-null listener at once calls its executeHotSearchRefresh; passing null only
        // clears the field.
        if (listener != null) {
            listener.executeHotSearchRefresh();
        }

    }

    private SearchHotHistoryListener mListener;
}
