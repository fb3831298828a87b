/*
 * Builds the list the hotel search screen shows before any search: a location header, the recent
 * searches stored in CommonMMKV, and hot cities loaded over HTTP, all in a three-column grid.
 * Tapping a recent search, a hot city or the located city puts a HotelSearchRecommend under
 * "hotelBean" with RESULT_OK and finishes the host activity. setListDest relies on the adapter
 * that initContentView creates, because it adds the header to that adapter and starts the hot-city
 * request that fills it. invalidateHotItem puts the recent-search block at the front of the data
 * whenever that block exists, and the clear action relies on this when it removes items from the
 * front.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.adapter.search.HotelSearchRvAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchCity;
import com.torbelio.android.jinnang.bean.hotel.SearchHotelTitle;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.lib.QyerErrorAction;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

public class SearchHotelHistoryWidget extends ExLayoutWidget {

    private RecyclerView recyclerView;
    private HotelSearchRvAdapter mAdapter;
    private SearchHotHistoryListener mListener;
    /**
     * Scope from the host activity. Only 0 and 1 let the header return a result and let the clear
     * action find stored searches.
     */
    private int type;
    /**
     * City found by locating, either the cached one or the one the server returned for the
     * coordinates. While it is null or has no name, tapping the header starts locating instead of
     * returning a result.
     */
    private MarketSearchCity mDepartureCity;
    private Activity activity;
    private HotelSearchRecommend hotelSearchRecommendParam;
    private TextView tvLocationInfo;

    /**
     * The activity is kept for permission requests and for finishing after the header is tapped.
     */
    public SearchHotelHistoryWidget(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Stores the scope and recommendation before adding the header and starting the hot-city
     * request, because the header's click handler reads the scope and the request reads the
     * recommendation.
     */
    public void setListDest(int type, HotelSearchRecommend hotelSearchRecommendParam) {
        this.type = type;
        this.hotelSearchRecommendParam = hotelSearchRecommendParam;
        addHeadView();
        executeHotSearchRefresh();
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Inflated without a parent, then set up by initContentView, which creates the adapter the
        // rest of the widget uses.
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_search_hotel_history, null);
        initContentView(activity, contentView);
        return contentView;
    }

    /**
     * Set once the location header is added. It moves the start of the removal range in the clear
     * action by one adapter position.
     */
    boolean isAddLocation;

    private void initContentView(Activity activity, View rootView) {
        mAdapter = new HotelSearchRvAdapter(getActivity());
        recyclerView = rootView.findViewById(R.id.rvHotel);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyItemDecoration(DimenCons.DP_10, DimenCons.DP_10, DimenCons.DP_10));
        recyclerView.setAdapter(mAdapter);
        // View type 2 takes one of the three spans, so those cells sit three to a row. Every other
        // type, including ones not listed, fills the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                // header, loading and footer views take the full row
                if (type == 273 ||
                        type == 819 ||
                        type == 546) {
                    return 3;
                } else if (type == 2) {
                    return 1;
                }
                return 3;
            }
        });
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int position, @Nullable ISearchHotelItem iSearchHotelItem) {
                // Type 4 items are already HotelSearchRecommend objects and are returned as they
                // are, without being saved again. Type 2 hot cities are turned into a
                // recommendation with the city id, name, country id and "1", plus the description.
                // That recommendation is saved as a recent search before it is returned.
                if (iSearchHotelItem != null && iSearchHotelItem.getItemIType() == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("hotelBean", (HotelSearchRecommend) iSearchHotelItem);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else if (iSearchHotelItem != null && iSearchHotelItem.getItemIType() == 2) {
                    HotelSearchCity hotelSearchCity = (HotelSearchCity) iSearchHotelItem;
                    HotelSearchRecommend hotelSearchRecommend = new HotelSearchRecommend(hotelSearchCity.getCity_id(),
                            hotelSearchCity.getName(), hotelSearchCity.getCountry_id(), "1");
                    hotelSearchRecommend.setDesc(hotelSearchCity.getDesc());
                    CommonMMKV.getInstance(getActivity()).saveLatelyHotelSearch(hotelSearchRecommend);
                    Intent intent = new Intent();
                    intent.putExtra("hotelBean", hotelSearchRecommend);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<ISearchHotelItem>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View v, int position, @Nullable ISearchHotelItem iSearchHotelItem) {
                if (iSearchHotelItem != null && iSearchHotelItem.getItemIType() == 3) {
                    if (v.getId() == R.id.tvHotAction) {
                        // For any scope other than 0 or 1, the key stays empty and the list stays
                        // null, so nothing is cleared.
                        String key = "";
                        List<HotelSearchRecommend> destList = null;
                        if (0 == type || 1 == type) {
                            key = CommonMMKV.KEY_LATELY_HOTEL_SEARCH;
                            destList = CommonMMKV.getInstance(getActivity()).getSearchHotelListData(key, true);
                        }
                        if (CollectionUtil.isNotEmpty(destList)) {
                            // remove the title item and the recent search items
                            List<ISearchHotelItem> iTravelerDestList = mAdapter.getData();
                            // Removes destList.size() + 1 items from the front of the adapter
                            // data: the title plus each stored search. For example, two stored
                            // searches remove 3 items. This matches the layout only while the
                            // stored list is unchanged since invalidateHotItem built it.
                            Iterator iterator = iTravelerDestList.iterator();
                            for (int i = 0; i < destList.size() + 1; i++) {
                                if (iterator.hasNext()) {
                                    iterator.next();
                                    iterator.remove();
                                }
                            }
                            // Adapter positions start after the header when one is present. With a
                            // header and two stored searches, positions 1 to 3 are reported as
                            // removed.
                            mAdapter.notifyItemRangeRemoved(isAddLocation ? 1 : 0, destList.size() + 1);

                            mAdapter.notifyDataSetChanged();
                            // The stored searches are deleted after the list is updated, so the
                            // next invalidateHotItem builds no recent block.
                            CommonMMKV.getInstance(getActivity()).deleteLatelyHotelSearch(key);
                        }
                    }
                }

            }
        });
    }

    private void addHeadView() {
        // The header row is full width and 40dp high.
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
        View inflate = ViewUtil.inflateLayout(R.layout.view_location_item);
        tvLocationInfo = inflate.findViewById(R.id.tvCityName);
        tvLocationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A located city is returned straight away. For any scope other than 0 or 1, the
                // activity finishes without setting a result.
                if (mDepartureCity != null && TextUtil.isNotEmpty(mDepartureCity.getName())) {
                    if (0 == type || 1 == type) {
                        Intent intent = new Intent();
                        intent.putExtra("hotelBean", new HotelSearchRecommend(mDepartureCity.getId(), mDepartureCity.getName(), mDepartureCity.getCountry_id(), "1"));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    activity.finish();
                } else {
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    // If fine location is already granted, locating starts at once. Otherwise both
                    // coarse and fine permissions are requested, and locating starts only if the
                    // request reports success; if it does not, a toast shows instead.
                    if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        tvLocationInfo.setText("正在定位....");
                        getLocationCity();
                    } else {
                        new RxPermissions(getActivity())
                                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            //  权限申请成功
                                            tvLocationInfo.setText("正在定位....");
                                            getLocationCity();
                                        } else {
                                            // 权限申请失败
                                            ToastUtil.showToast(R.string.toast_locate_no_permissions);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                }
            }
        });
        inflate.setLayoutParams(textViewParams);
        mAdapter.addHeaderView(inflate);
        isAddLocation = true;
        // If the permission was granted earlier, the header starts locating as soon as it is
        // added. Otherwise it waits for a tap.
        if (new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            tvLocationInfo.setText("正在定位....");
            getLocationCity();
        } else {
            tvLocationInfo.setText("点击获取当前位置");
        }
    }

    private void getLocationCity() {
        // Asks for a single location fix. launchMarketCityInfo saves the city it resolves, so
        // later calls here use that cached city and do not send the coordinates again.
        QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {
            @Override
            public void onLocationSuccess(BDLocation location) {
                // use the cached city if there is one, otherwise look it up by coordinates
                MarketSearchCity cachedLocateCity = LocationUtil.getInstance(BaseApplication.getContext()).getCachedLocateCity();
                if (cachedLocateCity != null) {
                    mDepartureCity = cachedLocateCity;
                    tvLocationInfo.setText(cachedLocateCity.getName() + "市附近");
                } else {
                    launchMarketCityInfo(location.getLatitude(), location.getLongitude());
                }
            }

            @Override
            public void onLocationFailed(int code) {
                tvLocationInfo.setText("定位失败，请稍后再试");
            }
        });
    }

    /**
     * Sends the coordinates as "lat" and "lng" strings along with the base parameters, and reads
     * the reply as a MarketSearchCity.
     */
    void launchMarketCityInfo(double lat, double lon) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lon));
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tvLocationInfo.setText("正在定位....");
                    }
                }).subscribe(new Action1<MarketSearchCity>() {
            @Override
            public void call(MarketSearchCity marketSearchCity) {
                // Only a city with a name is saved as the cached city.
                LogMgr.d("searchLocation", "launchCityFlightInfo success " + (marketSearchCity != null ? marketSearchCity.getName() : null));
                if (marketSearchCity != null && TextUtil.isNotEmpty(marketSearchCity.getName())) {
                    LocationUtil.getInstance(getActivity()).saveLocateCity(marketSearchCity);
                    mDepartureCity = marketSearchCity;
                    tvLocationInfo.setText(marketSearchCity.getName() + "市附近");
                } else {
                    tvLocationInfo.setText("定位失败，请稍后再试");
                }
            }
        }, new JoyErrorAction() {
        });
    }

    public void executeHotSearchRefresh() {
        // Passes 30 and the country id of the recommendation to getHotCityParams. The country id
        // is an empty string when the activity received no recommendation.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_HOT_HOTEL_CONFIG, HotelSearchCity.class, HotelHtpUtil.getHotCityParams(30, hotelSearchRecommendParam == null ? "" : hotelSearchRecommendParam.getCountry_id()), SearchHttpUtil.getBaseParams());
        // Each result delivered, from cache or from the network, rebuilds the whole list. On an
        // error the list is rebuilt with no hot cities, so stored recent searches still appear.
        JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(datas -> {
            invalidateHotItem((List<HotelSearchCity>) datas);
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                invalidateHotItem(null);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                invalidateHotItem(null);
            }
        });
    }

    public void invalidateHotItem(List<HotelSearchCity> datas) {
        // Recent searches come first, then hot cities, each block with its own title and left out
        // when it is empty. For example, two stored searches and five cities give 1 + 2 + 1 + 5 =
        // 9 items; with neither, the adapter gets an empty list.
        List<ISearchHotelItem> iSearchHotelItems = new ArrayList<>();
        List<HotelSearchRecommend> destList = CommonMMKV.getInstance(getActivity()).getSearchHotelListData(CommonMMKV.KEY_LATELY_HOTEL_SEARCH, true);
        if (CollectionUtil.isNotEmpty(destList)) {
            iSearchHotelItems.add(new SearchHotelTitle("最近搜索", "", 0));
            iSearchHotelItems.addAll(destList);
        }
        if (CollectionUtil.isNotEmpty(datas)) {
            iSearchHotelItems.add(new SearchHotelTitle("热门城市", "", 1));
            iSearchHotelItems.addAll(datas);
        }
        mAdapter.setData(iSearchHotelItems);
    }

    public void setListener(SearchHotHistoryListener listener) {
        // Setting a listener at once asks it to load hot content. Passing null only clears the
        // listener.
        mListener = listener;
        if (mListener != null) {
            mListener.executeHotSearchRefresh();
        }
    }

    /**
     * Spacing applies only to view type 2 items, which are the single-span cells of the grid.
     * Headers, titles and every other row get no offsets.
     */
    static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private final int mStartSpace;
        private final int mItemSpace;
        private final int mEndSpace;

        public MyItemDecoration(int space) {
            mStartSpace = space;
            mItemSpace = space;
            mEndSpace = space;
        }

        public MyItemDecoration(int startSpace, int itemSpace, int endSpace) {
            mStartSpace = startSpace;
            mItemSpace = itemSpace;
            mEndSpace = endSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            int itemViewType = adapter.getItemViewType(position);
            // Each cell gets 10dp above it. Column 0 gets 10dp on the left and 1dp on the right,
            // column 1 gets 10dp on both sides, and column 2 gets 1dp on the left and 10dp on the
            // right.
            if (itemViewType == 2) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int cloum = params.getSpanIndex();//该view 所在列：0,1,2
                outRect.top = DensityUtil.dip2px(10);
                outRect.bottom = 0;
                if (cloum == 0) {
                    outRect.left = DensityUtil.dip2px(10);
                    outRect.right = DensityUtil.dip2px(1);
                } else if (cloum == 1) {
                    outRect.left = DensityUtil.dip2px(10);
                    outRect.right = DensityUtil.dip2px(10);
                } else if (cloum == 2) {
                    outRect.left = DensityUtil.dip2px(1);
                    outRect.right = DensityUtil.dip2px(10);
                }
            }

        }
    }
}
