/*
 * Shows a paged list of comments for one hotel, whose id comes from the launching intent. The base
 * list frame drives paging. Each page request is built from the frame's start index and page limit
 * plus the hotel id, and the comment list from each response is handed back to the frame. Tapping
 * a comment opens its author's profile. Tapping a photo opens a full-screen viewer over that
 * comment's photos.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelCommentListAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentItem;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentList;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.UploadView;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentListActivity extends QaHttpFrameXlvActivity<HotelCommentList> {

    HotelCommentListAdapter mAdapter;

    String                  mHotelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // The first request reads mHotelId, so it relies on initData having already filled it from
        // the intent.
        launchRefreshOnly();
    }

    @Override
    protected Request<HotelCommentList> getRequest() {
        // The initial load uses the frame's first-page values, so it shares one request shape with
        // every later page.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<HotelCommentList> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // Page size and start index are sent as strings; for example, a limit of 10 at start 0
        // becomes "10" and "0". If the HOTEL_ID extra was absent, mHotelId is null and goes into
        // the parameters as is.
        return QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_COMMENT_LIST, HotelCommentList.class,
                HotelHtpUtil.getHotelCommentInforParams(mHotelId, "" + pageLimit, "" + nextPageStartIndex), HotelHtpUtil.getBaseHeader());
    }

    @Override
    protected void initData() {
        // This key must match the one written by startActivityById.
        mHotelId = getIntent().getStringExtra("HOTEL_ID");
        mAdapter = new HotelCommentListAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                startUserDetailActivity(position);
            }
        });
        mAdapter.setOnPhotoItemOnClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onPhotoClick(ArrayList<String> photos, int position) {
                // The viewer receives the whole photo list and opens at the tapped index.
                QaListPhotoViewActivity.startListPhotoViewActivity(HotelCommentListActivity.this, photos, position);
            }

            @Override
            public void onAddClick() {

            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("全部点评");
    }

    @Override
    protected void initContentView() {
        getListView().setAdapter(mAdapter);
    }

    @Override
    protected List<?> getListOnInvalidateContent(HotelCommentList result) {
        // Only the comment list is passed on; the frame uses it to decide what to show for this
        // page.
        return result.getList();
    }

    private void startUserDetailActivity(int position) {
        // The adapter may return null for the position, so the profile is opened only for a real
        // item; the numeric uid is turned into a string by concatenation.
        HotelCommentItem hotelCommentItem = mAdapter.getItem(position);
        if (hotelCommentItem != null) {
            UserProfileActivity.startActivity(this, hotelCommentItem.getUid() + "");
        }
    }

    /**
     * Launches this screen for one hotel, storing the id under the same key that initData reads.
     */
    public static void startActivityById(Activity act, String hotelId) {
        Intent intent = new Intent(act, HotelCommentListActivity.class);
        intent.putExtra("HOTEL_ID", hotelId);
        act.startActivity(intent);
    }
}
