/*
 * Shows one hotel's page from three separate network loads. The main detail comes through the base
 * class's frame refresh: getHttpParamsOnFrameExecute builds the request and invalidateContent
 * fills the header widget and the title. Room and comment lists run as their own HTTP tasks, with
 * ids 1 and 2, so each can be aborted and reloaded alone. The room list reloads after the date
 * picker returns request code 11, and when the room widget is clicked. Scrolling fades the title
 * bar against a cover height that is only known once the detail has loaded.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.view.ExScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentList;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailInfor;
import com.torbelio.android.jinnang.bean.hotel.HotelRoomInfor;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

/**
 * 酒店详情
 */
public class HotelDetailActivity extends QaHttpFrameVActivity<HotelDetailInfor> {

    private HotelDetailWidget  hotelDetail;
    private HotelRoomWidget    hotelRoom;
    private HotelCommentWidget hotelComment;
    private PoiDetail detail;
    private String             mHotelID;

    private CoverTitleWidget mTitleWidget;
    /**
     * Photo height from the detail widget, used as the scroll distance that maps to full title
     * opacity; it stays 0.0 until invalidateContent runs.
     */
    double mCoverHeight;
    private String mFromKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_hotel_infor);
        // getRoomList reads dates from hotelRoom, so that widget must already exist when this line
        // runs.
        getRoomList();
        getCommentList();
        executeFrameRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 11 carries the new stay dates; a missing extra
        // becomes 0.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            long mStart = data.getLongExtra("beginDate", 0);
            long mEnd = data.getLongExtra("endDate", 0);
            // 刷新时间控件
            hotelRoom.setCheckInAndCheckOut(mStart, mEnd);
            // 重新加载房间数据
            getRoomList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initData() {
        // Both keys must match the extras written by startActivityById.
        mHotelID = getIntent().getStringExtra("HOTEL_ID");
        mFromKey = getIntent().getStringExtra("FROM_KEY");
    }

    @Override
    protected void initTitleView() {
        mTitleWidget = new CoverTitleWidget(this, R.color.qa_bg_title_bar_main_hotel, addTitleMiddleTextViewMainStyle(""), addTitleMiddleTextViewSubStyle(""));
        addTitleLeftBackView();
        addTitleRightImageView(R.drawable.ic_map_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
    }

    @Override
    protected void initContentView() {
        ExScrollView contentview = (ExScrollView) findViewById(R.id.svhotelDetailContentDiv);
        contentview.setOnScrollChangedListener(new ExScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Scroll offset as a fraction of cover height, scaled to 0..255, e.g. t=150 with
                // height 300 gives 127; it is not clamped. With height still 0.0, the double
                // division gives Infinity, cast to Integer.MAX_VALUE, or NaN at t=0, cast to 0.
                mTitleWidget.exchangeAlpha((int) (t / mCoverHeight * 255));
            }
        });

        hotelDetail = new HotelDetailWidget(this, findViewById(R.id.ll_hoteldetail));

        hotelRoom = new HotelRoomWidget(this, findViewById(R.id.ll_roomlist));
        hotelRoom.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                getRoomList();
            }
        });

        hotelComment = new HotelCommentWidget(this, findViewById(R.id.ll_comment));
        hotelComment.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                getCommentList();
            }
        });
    }

    private void getRoomList() {
        // Aborting task 1 first keeps a slower reply for an earlier date range from overwriting
        // the newer one.
        abortHttpTask(1);
        showLoading();
        executeHttpTask(1, HotelHtpUtil.getHotelRoomInfor(mHotelID, hotelRoom.getStartStr(), hotelRoom.getEndStr(),mFromKey), new QyerJsonListener<List<HotelRoomInfor>>(HotelRoomInfor.class) {
            @Override
            public void onTaskResult(List<HotelRoomInfor> result) {
                hideLoading();
                // Walking backwards lets remove(i) shift only entries already checked. For [A
                // hidden, B shown, C hidden], C goes at i=2 and A at i=0, leaving [B].
                for (int i = result.size() - 1; i >= 0; i--) {
                    if (!result.get(i).isShow())
                        result.remove(i);
                }
                hotelRoom.setData(result);
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                hideLoading();
                // On failure the loading indicator still has to be hidden, or it would stay on
                // screen.
                hotelRoom.showErroView();
            }
        });
    }

    private void getCommentList() {
        abortHttpTask(2);
        // Uses its own task id 2, so comments load and abort separately from rooms; no loading
        // indicator is shown for this task.
        executeHttpTask(2, HotelHtpUtil.getHotelCommentInfor(mHotelID, "3", "1"), new QyerJsonListener<HotelCommentList>(HotelCommentList.class) {
            @Override
            public void onTaskResult(HotelCommentList result) {
                // An empty comment list hides the whole comment block instead of showing an empty
                // widget.
                if (CollectionUtil.isEmpty(result.getList()))
                    findViewById(R.id.ll_comment).setVisibility(View.GONE);
                else
                    hotelComment.setData(result);
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                hotelComment.showErroView();
            }
        });
    }

    public String getHotelID() {
        return mHotelID;
    }


    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(HotelHtpUtil.getHotelDetailInfor(mHotelID), HotelDetailInfor.class);
    }

    @Override
    protected boolean invalidateContent(HotelDetailInfor result) {
        // Returning false tells the base frame that no content was shown for a null result.
        if(result == null) return false;
            hotelDetail.setData(result);
            mTitleWidget.setText(result.getCnname(), result.getEnname());

            // The photo height is read only after setData, once the header holds the loaded
            // detail.
            mCoverHeight = hotelDetail.getPhotoHeight();

            detail = new PoiDetail();
            // parseInt throws if the hotel id extra is not a decimal integer.
            detail.setId(Integer.parseInt(mHotelID));
            detail.setLat(result.getLat()+"");
            detail.setLng(result.getLon()+"");
            detail.setEnglishname(result.getEnname());
            detail.setChinesename(result.getCnname());
            detail.setCateid(3);
            return true;
    }

    /**
     * Writes the two extras that initData reads back when the activity starts.
     */
    public static void startActivityById(Activity act, String id,String fromKey) {
        Intent intent = new Intent(act, HotelDetailActivity.class);
        intent.putExtra("HOTEL_ID",id);
        intent.putExtra("FROM_KEY",fromKey);
        act.startActivity(intent);
    }
}
