/*
 * Shows a room's details as a bottom sheet that slides up over the previous screen, and optionally
 * one rate plan's policies with a booking bar. startActivity passes the room under "data01" and
 * the plan under "data02", and initData reads them back. initContentView always builds the header
 * from the room. Only when a plan is present does it fill the list with the plan's policy details,
 * add a footer and pin the book widget to the bottom. The list is never fetched: getRequest
 * returns null, and swipe refresh and load more are disabled. Pressing book checks the network,
 * login and phone binding, then posts an order-confirm request built from the plan url's query
 * parameters and routes to a url carrying the returned confirm_id.
 */
package com.torbelio.android.hotel.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.LoadingUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.detail.widget.HotelRoomInfoHeaderWidget;
import com.torbelio.android.hotel.adapter.detail.HotelRoomInfoRvAdapter;
import com.torbelio.android.hotel.bean.hotel.HotelDetailOrderConfirm;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.widget.HotelBottomBookWidget;
import com.torbelio.android.order.view.ExBaseWidget;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

public class HotelRoomInfoActivity extends BaseHttpRvActivityEx<Object> implements ExBaseWidget.OnWidgetViewClickListener {

    private HotelDetailRoomBean mRoomBean;
    private HotelDetailRatePlan mPlanBean;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mRoomBean = getIntent().getParcelableExtra("data01");
            mPlanBean = getIntent().getParcelableExtra("data02");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // A click on the content parent itself calls finish(), which slides the sheet back down
        // before closing.
        getContentParent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pushes the list 139dp below the top, leaving that strip to the content parent, whose
        // clicks close the screen.
        getContentViewLp().topMargin = DensityUtil.dip2px(139);
        getContentView().setBackgroundResource(R.drawable.ex_shape_bg_top_corners_10);

        // Starts the parent one screen height down and animates it to 0 over 200 ms so the sheet
        // slides up; finish() plays the reverse.
        getContentParent().setTranslationY(DimenCons.SCREEN_HEIGHT);
        getContentParent().animate().translationY(0).setDuration(200).start();

        HotelRoomInfoRvAdapter mAdapter = new HotelRoomInfoRvAdapter();
        setAdapter(mAdapter);

        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);

        HotelRoomInfoHeaderWidget headerWidget = new HotelRoomInfoHeaderWidget(this);
        // Both values depend only on whether a plan was passed; with just a room, the header gets
        // false and a null bed type.
        boolean bookFlag = mPlanBean != null ? true : false;
        String bedType = mPlanBean != null ? mPlanBean.getBedtype() : null;
        headerWidget.invalidateContentView(mRoomBean, bookFlag, bedType);
        addHeaderView(headerWidget.getContentView());

        if (mPlanBean != null) {
            mAdapter.setData(mPlanBean.getPolicy_detail());
            //套餐数据
            addFooterView(LayoutInflater.from(this).inflate(R.layout.footer_hotel_room_info, null));

            HotelBottomBookWidget bottomBookWidget = new HotelBottomBookWidget(this);
            bottomBookWidget.invalidate(mPlanBean);
            bottomBookWidget.setOnWidgetViewClickListener(this);

            // The book widget is pinned to the bottom at WIDGET_HEIGHT.
            FrameLayout.LayoutParams bookWidgetlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, HotelBottomBookWidget.WIDGET_HEIGHT);
            bookWidgetlp.gravity = Gravity.BOTTOM;
            // The list's bottom margin grows by WIDGET_HEIGHT, the same height as the widget, so
            // the last rows are not hidden behind it.
            getContentViewLp().bottomMargin += HotelBottomBookWidget.WIDGET_HEIGHT;
            getContentParent().addView(bottomBookWidget.getContentView(), bookWidgetlp);

        }
        setFocusView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again on every resume so it goes back to the 1×1 view rather than to
        // another focusable child.
        mFocusView.requestFocus();
    }

    protected View mFocusView;

    //添加一个不可见的可获取焦点的View，用于抢占焦点
    private void setFocusView() {
        mFocusView = new View(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1, 1);
        lp.gravity = Gravity.CENTER;
        mFocusView.setFocusable(true);
        mFocusView.setFocusableInTouchMode(true);
        mFocusView.requestFocus();
        mContentParent.addView(mFocusView, lp);
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Only the book button is handled, and only when a plan exists; a plan is also the only
        // case in which the book widget is added.
        if (v.getId() == R.id.tvBookBtn && mPlanBean != null) {
            QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.HOTEL_DETAIL_RATEPLANORDER_CLICK);
            onBookBtnClick(mPlanBean);
        }
    }

    private void onBookBtnClick(final HotelDetailRatePlan planBean) {
        if (!isNetworkEnable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        final String url = planBean.getUrl();
        final Map<String, String> planMap = new HashMap<>();
        // Login is checked before phone binding. If either is missing, the matching flow starts
        // and no request is sent, and nothing here resumes the booking afterwards.
        if (!QyHotelConfig.getLoginService().isLogin()) {
            //未登录，进入登录流程
            QyHotelConfig.getLoginService().startLoginActivity(this);
        } else if (!QyHotelConfig.getLoginService().isBindPhone()) {
            QyHotelConfig.getLoginService().startBindPhoneDialog(this);
        } else {
            //调用下单接口获取confirmid，拼接到url后跳转
            Map<String, String> param = getOrderParams(url);

            // When the plan groups several rate plans, their ids are joined with commas into
            // "rateplanid", replacing any value taken from the url. Each id is also mapped to its
            // own url for the response; for example, ids A and B produce "A,B".
            if (param != null && CollectionUtil.isNotEmpty(planBean.getGroup_rate_plan())) {
                //传多个planid，以逗号分隔
                StringBuilder builder = new StringBuilder();
                int size = planBean.getGroup_rate_plan().size();
                for (int i = 0; i < size; i++) {
                    HotelDetailRatePlan.RateplanGroupItem value = planBean.getGroup_rate_plan().get(i);
                    builder.append(value.getRate_plan_id());
                    if (i != size - 1) {
                        builder.append(",");
                    }
                    planMap.put(value.getRate_plan_id(), value.getUrl());
                }
                param.put("rateplanid", builder.toString());
            }
            // param is null only when the plan url is empty, and in that case the router gets that
            // url directly.
            if (param != null) {
                LoadingUtil.show(this);
                QyerRequest request = QyerReqFactory.newPost(HotelApi.URL_HOTEL_ORDER_CONFIRM, HotelDetailOrderConfirm.class, param);
                // Binding to the DESTROY event stops the callbacks from running once the activity
                // is gone.
                JoyHttp.getLauncher().launchRefreshOnly(request)
                        .compose(this.<HotelDetailOrderConfirm>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<HotelDetailOrderConfirm>() {
                            @Override
                            public void call(HotelDetailOrderConfirm confirmBean) {
                                LoadingUtil.hide();
                                String tempUrl;
                                // If the response names no rate plan, the plan's own url is used;
                                // otherwise the url mapped to that id from the group is used.
                                if (TextUtil.isEmpty(confirmBean.getRateplanid())) {
                                    tempUrl = url;
                                } else {
                                    tempUrl = planMap.get(confirmBean.getRateplanid());
                                }
                                tempUrl = HotelHtpUtil.addParamToUrlString(tempUrl, "confirm_id", confirmBean.getConfirmid());
                                QyHotelConfig.getQyerRouter().goRouter4Common(HotelRoomInfoActivity.this, tempUrl);
                            }
                        }, new JoyErrorAction() {
                            @Override
                            public void call(Throwable e) {
                                LoadingUtil.hide();
                                // Failures the login service recognises are left to it; all other
                                // errors go through the default JoyErrorAction handling.
                                if (QyHotelConfig.getLoginService().handleFailedCode(e)) {

                                } else {
                                    super.call(e);
                                }
                            }

                            @Override
                            public void call(JoyError e) {
                                super.call(e);
                                // After the default handling, a toast shows the server's message,
                                // or the generic network-failure string when the message is empty.
                                showToast(TextUtil.isNotEmpty(e.getMessage()) ? e.getMessage() : getString(R.string.toast_common_network_failed_try));
                            }
                        });
            } else {
                //如果没有order参数，则直接跳转
                QyHotelConfig.getQyerRouter().goRouter4Common(this, url);
            }
        }
    }

    /**
     * 从url中抓取参数
     *
     * @param url
     */
    private Map<String, String> getOrderParams(String url) {
        // An empty url yields null, which makes onBookBtnClick skip the confirm request.
        if (TextUtil.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Starts from the default params plus the user token. Every query parameter of the url is
        // then copied over them, so a url parameter with the same name wins, and each value passes
        // through TextUtil.filterNull.
        Map<String, String> param = HotelHtpUtil.getDefaultParams();
        param.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        if (CollectionUtil.isNotEmpty(uri.getQueryParameterNames())) {
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                param.put(name, TextUtil.filterNull(uri.getQueryParameter(name)));
            }
        }
        return param;
    }

    @Override
    public void doOnRetry() {

    }

    @Override
    public void finish() {
        // The slide-down animation starts before super.finish(), and the exit transition is
        // replaced by the popup exit animation.
        getContentParent().animate().translationY(DimenCons.SCREEN_HEIGHT).setDuration(200).start();
        super.finish();
        overridePendingTransition(0, R.anim.qh_anim_popup_exit);
    }

    @Override
    protected ObjectRequest<Object> getRequest(int page, int perpage) {
        return null;
    }

    public static void startActivity(Activity activity, HotelDetailRoomBean roomBean, HotelDetailRatePlan planBean) {
        Intent intent = new Intent(activity, HotelRoomInfoActivity.class);
        intent.putExtra("data01", roomBean);
        intent.putExtra("data02", planBean);
        activity.startActivity(intent);
        // The caller's transition uses the popup enter animation and no exit animation, matching
        // the popup exit used in finish().
        activity.overridePendingTransition(R.anim.qh_anim_popup_enter, 0);
    }


}
