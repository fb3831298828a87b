/*
 * Shows the paged comment list of one hotel as a fragment. The hotel id comes from the "id"
 * argument, is read in initData and goes into every page request built by getRequest. The base
 * fragment runs the paging and uses getListInvalidateContent to take the items out of each
 * response. Loading starts only when the fragment is first visible, and pull-to-refresh is off.
 */
package com.torbelio.android.hotel.activity.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.adapter.detail.HotelCommentListAdapter;
import com.torbelio.android.hotel.bean.HotelCommentItem;
import com.torbelio.android.hotel.bean.HotelCommentList;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.List;

public class HotelCommentFragment extends BaseHttpRvFragmentEx<HotelCommentList> {

    private String mHotelId;
    private HotelCommentListAdapter mRvAdapter;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Fetching waits until the fragment is first visible, so a tab the user never opens makes
        // no request.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // filterNull replaces a missing id; with no arguments at all, mHotelId stays null.
            mHotelId = TextUtil.filterNull(getArguments().getString("id"));
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mRvAdapter = new HotelCommentListAdapter(getActivity());
        // Row clicks and child clicks share one handler, which acts only on the avatar view.
        mRvAdapter.setOnItemClickListener((adapter, view, position, item) -> callRvAdapterItemClickListener(adapter, view, position, item));
        mRvAdapter.setOnItemChildClickListener((adapter, view, position, item) -> callRvAdapterItemClickListener(adapter, view, position, item));

        getRecyclerView().setBackgroundResource(R.color.bg_f5f5f5);
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(4), DensityUtil.dip2px(18)));
        setAdapter(mRvAdapter);
        setSwipeRefreshEnable(false);
    }

    private void callRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, HotelCommentItem item) {

        if (item == null) {
            return;
        }
        // The avatar opens the commenter's profile through the router, with the uid converted to
        // Integer for the format.
        if (view.getId() == R.id.aivUserHead) {
            QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), String.format(HotelModuleConsts.HOTEL_FORMAT_USER_INFO, Integer.valueOf(item.getUid())));
        }
    }

    @Override
    protected List<?> getListInvalidateContent(HotelCommentList hotelCommentList) {
        return hotelCommentList.getList();
    }

    @Override
    protected ObjectRequest<HotelCommentList> getRequest(int pageIndex, int pageSize) {

        // Page size and index are sent as strings; note that size comes before index in the
        // parameter call.
        return QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_COMMENT_LIST, HotelCommentList.class,
                HotelHtpUtil.getHotelCommentInforParams(mHotelId, pageSize + "", pageIndex + ""));

    }

    /**
     * The id travels in the arguments bundle, so initData can read it again after the fragment is
     * recreated.
     */
    protected static Fragment newInstance(Context context, String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        return Fragment.instantiate(context, HotelCommentFragment.class.getName(), args);
    }
}
