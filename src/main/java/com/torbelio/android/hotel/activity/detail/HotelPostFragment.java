/*
 * Shows a hotel's posts in a two-column staggered grid and pages through them over HTTP using the
 * base fragment's paging. The hotel id arrives in the arguments under "id" and is read in
 * initData. getRequest then uses it for every page, and getListInvalidateContent hands each
 * HotelPost response's list to the base class. The first time the fragment becomes visible, its
 * first load goes through launchSwipeRefresh or launchRefreshOnly; the boolean "data01" argument,
 * set only by newInstanceForSwipe, decides which. Tapping a post either removes it when it has no
 * id or opens its share url through the router.
 */
package com.torbelio.android.hotel.activity.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.GridItemDecoration;
import com.torbelio.android.hotel.adapter.post.HotelPostRvAdapter;
import com.torbelio.android.hotel.bean.post.HotelPost;
import com.torbelio.android.hotel.bean.post.PostBase;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.ViewUtil;

import java.util.List;

public class HotelPostFragment extends BaseHttpRvFragmentEx<HotelPost> {


    private String mHotelId = "";
    private HotelPostRvAdapter mAdapter;


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // If the arguments or the "data01" flag are missing, the first load falls back to
        // launchRefreshOnly.
        if (getArguments() != null && getArguments().getBoolean("data01")) {
            launchSwipeRefresh();
        } else {
            launchRefreshOnly();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mHotelId = TextUtil.filterNull(getArguments().getString("id"));
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is switched off even for the swipe variant, so the flag only affects how
        // the first load is launched.
        setSwipeRefreshEnable(false);

        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        getRecyclerView().addItemDecoration(new GridItemDecoration(5));

        mAdapter = new HotelPostRvAdapter(getActivity());
        // Whole-item clicks and child-view clicks go to the same handler, so a tap anywhere on a
        // card behaves the same.
        mAdapter.setOnItemClickListener((adapter, view, position, base) -> callRvAdapterItemClickListener(adapter, view, position, base));
        mAdapter.setOnItemChildClickListener((adapter, view, position, base) -> callRvAdapterItemClickListener(adapter, view, position, base));
        setAdapter(mAdapter);
    }


    @Override
    public void hideContent() {

    }

    private void callRvAdapterItemClickListener(BaseRvAdapter adapter, View v, int pos, PostBase bean) {
        if (bean != null) {
            // A post with an empty id is dropped from the adapter at its position and a toast is
            // shown; any other post opens its share url.
            if (TextUtils.isEmpty(bean.getId())) {
                adapter.remove(pos);
                ToastUtil.showToast("此Biu被关进小黑屋啦～");
            } else {
                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), bean.getShare_url());
            }
        }
    }

    @Override
    protected List<?> getListInvalidateContent(HotelPost hotelPost) {
        return hotelPost.getList();
    }

    @Override
    protected ObjectRequest<HotelPost> getRequest(int page, int perpage) {
        // getHotelPostForHotel takes the hotel id, the page size and then the page, which is the
        // reverse of this method's (page, perpage) order.
        return QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_POST, HotelPost.class, HotelHtpUtil.getHotelPostForHotel(mHotelId, perpage, page, true));
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        // Once loading more has finished, a common footer layout is appended below the list.
        addFooterView(ViewUtil.inflateLayout(getActivity(), R.layout.qh_view_common_footer));
    }

    /**
     * Sets only the "id" argument, so the first load goes through launchRefreshOnly.
     */
    public static HotelPostFragment newInstance(Context context, String hotelId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", hotelId);
        return (HotelPostFragment) Fragment.instantiate(context, HotelPostFragment.class.getName(), bundle);
    }

    /**
     * Adds "data01" = true to the same arguments, which makes the first load go through
     * launchSwipeRefresh.
     */
    public static HotelPostFragment newInstanceForSwipe(Context context, String hotelId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", hotelId);
        bundle.putBoolean("data01", true);
        return (HotelPostFragment) Fragment.instantiate(context, HotelPostFragment.class.getName(), bundle);
    }
}
