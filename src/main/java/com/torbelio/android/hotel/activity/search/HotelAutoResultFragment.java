/*
 * Shows hotel search suggestions for the typed keyword in a one-page list and turns a tap on a
 * suggestion into either a jump to a hotel's detail page or a result handed back to the host
 * activity. The type and the list-intent parameters arrive through the arguments bundle built by
 * newInstance and are read back in initData. The first request waits until the fragment is first
 * visible. Later keywords arrive through setSearchKey, which only triggers a new request once the
 * fragment is initialised and the key came from a hot item.
 */
package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.adapter.search.HotelSearchRvAdapter;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.search.HotelSearch;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.QyHotelMMKV;

import java.util.List;
import java.util.Map;

public class HotelAutoResultFragment extends BaseHttpRvFragmentEx<HotelSearch> implements SearchFragment {

    private HotelSearchRvAdapter              rvAdapter;
    private int                               type;
    private String                            key;
    private Activity                          mActivity;
    private HotelListFilterActivity.HotelListIntentHelper paramHelper;
    private boolean isInit;

    /**
     * The keys "type" and "paramHelper" must match the ones read in initData, or both fields keep
     * their defaults (type 0, paramHelper null).
     */
    public static HotelAutoResultFragment newInstance(int type,
            HotelListFilterActivity.HotelListIntentHelper paramHelper) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("paramHelper", paramHelper);

        HotelAutoResultFragment fragment = new HotelAutoResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading is deferred until first visibility, so a fragment created but never shown sends
        // no request.
        launchRefreshOnly();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
    }

    @Override
    protected void initData() {
        super.initData();
        // isInit gates refreshes in setSearchKey, so keys set before this point are only stored
        // for the first request.
        isInit = true;
        mActivity = getActivity();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            paramHelper = getArguments().getParcelable("paramHelper");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(false);
        // With a limit of 20 and both swipe refresh and load-more off, one request yields at most
        // one page of suggestions.
        setPageLimit(20);
        // key may still be null here; setSearchKey later pushes the current keyword into the
        // adapter through setKeyword.
        setAdapter(rvAdapter = new HotelSearchRvAdapter(mActivity, HotelSearchRvAdapter.Type.AUTO,key));
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchHotelItem item) {
                if (item != null) {
                    // 仅recommend类型（4）的数据支持点击
                    if (item.getItemIType() == 4) {
                        HotelSearchRecommend searchRecommend = (HotelSearchRecommend) item;
                        // A direct jump needs paramHelper for the stay dates; without it the tap
                        // falls through to returning the suggestion to the caller.
                        if (searchRecommend.isHotel() && searchRecommend.isJumpToDetail()
                                && paramHelper != null) {//点击特殊的酒店，直接跳转到详情
                            HotelJumpUtils.goHotelDetail(getActivity(), searchRecommend.getHotel_id(), "",
                                    paramHelper.getCheckIn(),
                                    paramHelper.getCheckout(),
                                    paramHelper.getPeopleSelectModel() == null ? new PeopleSelectModel(2) : paramHelper.getPeopleSelectModel());
                            finish();
                        } else {
                            // The chosen suggestion is stored as a recent search before it is
                            // returned under the extra key "hotelBean" with RESULT_OK.
                            QyHotelMMKV.getInstance(getActivity()).saveLatelyHotelSearch(searchRecommend);
                            Intent intent = new Intent();
                            intent.putExtra("hotelBean", searchRecommend);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                }
            }
        });
    }

    @Override
    protected boolean invalidateContent(HotelSearch content) {
        // A null response is reported as not handled and is never passed to the base class.
        if (content != null) {
            boolean result = super.invalidateContent(content);
            // Load-more is switched off again after the base call, keeping the list to the single
            // page set up in initContentView.
            setLoadMoreEnable(false);
            return result;
        }

        return false;
    }

    @Override
    protected List<?> getListInvalidateContent(HotelSearch content) {
        // Types 0 and 1 both read the entry list; any other type yields null.
        switch (type) {
            case 0:
                return content.getEntry();
            case 1:
                return content.getEntry();
        }
        return null;
    }

    @Override
    protected ObjectRequest<HotelSearch> getRequest(int page, int limit) {
        String url = "";
        // Types 0 and 1 share the same auto-search endpoint.
        switch (type) {
            case 0:
            case 1:
                url = HotelApi.URL_GET_HOT_HOTEL_AUTO_SEARCH;
                break;
        }
        // The page number is not used; each request sends key, limit and type, plus a true flag
        // and the suggestion constant for types 0 and 1.
        return QyerReqFactory.newGet(url, HotelSearch.class, HotelHtpUtil.getHotleAutoParams(key, limit,
                type, type == 0 || type == 1,
                type == 0 || type == 1 ? HotelModuleConsts.HOTEL_SEARCH_SGGESTION : ""));
    }

    @Override
    public void setSearchKey(String key, boolean isHotItemClicked) {
        this.key = key;
        if (rvAdapter != null) {
            rvAdapter.setKeyword(this.key);
            // Without a hot-item click, only the keyword is stored and no request is made. For
            // example, setSearchKey("x", true) after init clears old rows and reloads with "x".
            if (isHotItemClicked && isInit) {
                if (rvAdapter.getRealItemCount() > 0) {
                    rvAdapter.clear();
                }
                launchRefreshOnly();
            }
        }
    }

}
