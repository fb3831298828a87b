/*
 * Shows one hotel room as a sheet over a dimmed backdrop, optionally with one rate plan's policy
 * list and a booking bar. startActivity passes the room and plan as parcelable extras. initData
 * reads them, and initContentView, which depends on them, builds the header, list, footer and bar.
 * Booking checks the network and login, then POSTs the plan URL's query parameters to the
 * order-confirm API. It then opens the plan URL with the returned confirm_id appended and closes
 * this screen.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.widget.HotelBottomBookWidget;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.hotel.detail.HotelRoomInfoRvAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailOrderConfirm;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Map;

import rx.functions.Action1;

public class HotelRoomInfoActivity extends BaseHttpRvActivityEx<Object> implements ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Room bean from the extra "data01".
     */
    private HotelDetailRoomBean mRoomBean;
    /**
     * Rate plan from "data02". It may be null; the policy list, footer and booking bar are then
     * left out.
     */
    private HotelDetailRatePlan mPlanBean;
    /**
     * Invisible 1x1 focusable view that takes focus away from the other views.
     */
    protected        View                mFocusView;


    @Override
    protected void initData() {
        if (getIntent() != null){
            // These keys must stay equal to those written in startActivity.
            mRoomBean = getIntent().getParcelableExtra("data01");
            mPlanBean = getIntent().getParcelableExtra("data02");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The content sits 139dp below the top, over a translucent dark backdrop. A tap on that
        // exposed parent area closes the screen.
        getContentParent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setBackgroundColor(Color.parseColor("#6D212121"));
        getContentViewLp().topMargin = DensityUtil.dip2px(139);
        getContentView().setBackgroundResource(R.drawable.shape_bg_top_corner);

        HotelRoomInfoRvAdapter infoRvAdapter = new HotelRoomInfoRvAdapter();
        setAdapter(infoRvAdapter);
        // All content comes from the extras, so refresh and paging are turned off.
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);

        //HeaderView
        HotelRoomInfoHeaderWidget headerWidget = new HotelRoomInfoHeaderWidget(this);
        // The second argument tells the header whether a rate plan is present.
        headerWidget.invalidateContentView(mRoomBean,mPlanBean != null);
        addHeaderView(headerWidget.getContentView());

        if (mPlanBean != null){
            infoRvAdapter.setData(mPlanBean.getPolicy_detail());
            View footerView = LayoutInflater.from(this).inflate(R.layout.footer_hotel_room_info,null);
            addFooterView(footerView);

            HotelBottomBookWidget hotelBookBtnWidget = new HotelBottomBookWidget(this);
            hotelBookBtnWidget.invalidate(mPlanBean);
            hotelBookBtnWidget.setOnWidgetViewClickListener(this);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, HotelBottomBookWidget.WIDGET_HEIGHT);
            flp.gravity = Gravity.BOTTOM;
            // The booking bar is overlaid at the bottom of the parent. Growing the bottom margin
            // by its height keeps the last list rows from being covered.
            getContentViewLp().bottomMargin += HotelBottomBookWidget.WIDGET_HEIGHT;
            getContentParent().addView(hotelBookBtnWidget.getContentView(),flp);
        }

        setFocusView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves focus back to the invisible view each time the screen resumes.
        mFocusView.requestFocus();
    }

    private void setFocusView(){
        mFocusView =  new View(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1, 1);
        lp.gravity = Gravity.CENTER;
        mFocusView.setFocusable(true);
        // Focusable in touch mode is needed for requestFocus to succeed when the device is used by
        // touch.
        mFocusView.setFocusableInTouchMode(true);
        mFocusView.requestFocus();
        mContentParent.addView(mFocusView, lp);
    }

    @Override
    public void onWidgetViewClick(View view) {
        // Only the book button is handled, and only when a rate plan exists.
        if (view.getId() == R.id.tvBookBtn && mPlanBean != null) {
            UmengAgent.onEvent(this, "hotelDetailRatePlanOrderClick");
            QyerAgent.onQyEvent("hotelDetailRatePlanOrderClick");
            onBookBtnClick(mPlanBean.getUrl());
        }
    }

    private void onBookBtnClick(final String ratePlanUrl) {
        if (!isNetworkEnable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        // A logged-out user is sent to login, and this screen stays open.
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(this);
        } else {
            Map<String, String> map = getOrderParams(ratePlanUrl);
            // The map is null only when the plan URL is empty. The else branch then opens that URL
            // directly.
            if (map!=null){
                LoadingUtil.show(this);
                QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_HOTEL_ORDER_CONFIRM,
                        HotelDetailOrderConfirm.class, map);
                // bindUntilEvent drops the response if the activity is destroyed before it
                // arrives.
                JoyHttp.getLauncher().launchRefreshOnly(request).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<HotelDetailOrderConfirm>() {
                            @Override
                            public void call(HotelDetailOrderConfirm hotelDetailOrderConfirm) {
                                LoadingUtil.hide();
                                String url;
                                // Example: "book?id=5" becomes "book?id=5&confirm_id=9", while
                                // "book" becomes "book?confirm_id=9".
                                if (ratePlanUrl.contains("?")){
                                    url = ratePlanUrl+"&confirm_id="+hotelDetailOrderConfirm.getConfirmid();
                                } else {
                                    url = ratePlanUrl+"?confirm_id="+hotelDetailOrderConfirm.getConfirmid();
                                }
                                ActivityUrlUtil2.startActivityByHttpUrl(HotelRoomInfoActivity.this,url);
                                finish();
                            }
                        }, new JoyErrorAction() {
                            @Override
                            public void call(Throwable throwable) {
                                LoadingUtil.hide();
                                super.call(throwable);
                            }

                            @Override
                            public void call(JoyError joyError) {
                                super.call(joyError);
                                // Shows the server's message, or a generic network-failure text
                                // when the message is empty.
                                showToast(TextUtil.isNotEmpty(joyError.getMessage()) ? joyError.getMessage() : getString(R.string.toast_common_network_failed_try));
                            }
                        });
            } else {
                ActivityUrlUtil2.startActivityByHttpUrl(this,ratePlanUrl);
                finish();
            }
        }
    }


    /**
     * Starts from the base params, adds the user token, then copies every query parameter of the
     * plan URL. URL keys overwrite base or token entries with the same name, and null values pass
     * through filterNull. Example: "book?hotel_id=7&room=2" adds hotel_id=7 and room=2.
     */
    private Map<String, String> getOrderParams(String ratePlanUrl) {
        if (TextUtil.isEmpty(ratePlanUrl)) {
            return null;
        }
        Uri uri = Uri.parse(ratePlanUrl);
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        if (CollectionUtil.isNotEmpty(uri.getQueryParameterNames())){
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, TextUtil.filterNull(uri.getQueryParameter(key)));
            }
        }
        return params;
    }

    @Override
    public void finish() {
        super.finish();
        // Slides the sheet down, the reverse of the slide-up used in startActivity.
        overridePendingTransition(0,R.anim.zslide_out_down);
    }

    /**
     * The plan may be null. In that case the screen shows only the room header.
     */
    public static void startActivity(Activity activity, HotelDetailRoomBean roomInfo,
                                     HotelDetailRatePlan ratePlanBean) {
        Intent intent = new Intent(activity,HotelRoomInfoActivity.class);
        intent.putExtra("data01",roomInfo);
        intent.putExtra("data02",ratePlanBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zslide_in_up,0);
    }

    @Override
    protected ObjectRequest<Object> getRequest(int page, int pageSize) {
        // No request is made, because the list is filled directly from the rate plan in
        // initContentView.
        return null;
    }

    @Override
    public void doOnRetry() {

    }
}
