/*
 * Shows the detail page of one place: a web view plus a native footer bar, an ask widget and a
 * "more" popup. onCreate registers a login broadcast receiver and then fetches the place detail.
 * On success, mPoiDetail is stored, its page URL gets analytics parameters, and that URL is loaded
 * into the web view while the footer is shown. Link taps inside the page go through onOverrideUrl,
 * which maps each URL type to a native screen. Footer and popup taps go through onClick. Most
 * handlers read mPoiDetail, which stays null until the first successful fetch.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.ObjectResponse;
import com.ixletro.http.volley.ReqFactory;
import com.ixletro.utils.ViewUtil;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.ixletro.webview.view.NavigationBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.NearPoiMapActivity;
import com.torbelio.android.jinnang.activity.hotel.CityHotelListActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.DestErrCorrectWebActivity;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.window.pop.PoiDetailMorePopWindow;
import com.torbelio.android.lib.util.RaAnalysis;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.smtt.sdk.WebView;

/**
 * Acts as its own click listener for the footer buttons and for the popup's error-report items, so
 * onClick tells them apart by view id.
 */
public class PoiDetailWebActivity extends BaseWebX5Activity implements HttpApi, View.OnClickListener, UmengEvent {

    /**
     * Built in initContentView and shown from the title's "more" button, but only once the detail
     * exists; it is dismissed whenever the layout is refreshed.
     */
    private PoiDetailMorePopWindow mMorePopWindow;
    private PoiDetailAskWidget  mAskWidget;
    /**
     * The current user's own comment, taken from the first entry of the detail's "my comment"
     * list; null means the user has not commented yet.
     */
    private PoiCommentItem      mUserComment;

    /**
     * Null until the first successful fetch; doOnRetry uses this to choose between refetching and
     * the base retry.
     */
    private PoiDetail    mPoiDetail;
    private String       mPoiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the fetch means a login broadcast that arrives while the screen is
        // open triggers a fresh fetch, which can pick up the user's own comment.
        registerReceiver();
        executeDataRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name together with the place id each time the screen comes back to
        // the foreground.
        RaAnalysis.getInstance().trigger(getClass().getSimpleName(), mPoiId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver is never left registered after
        // the activity is gone.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏时，再次调整内容
        switchContentViewByOrientation();
    }

    @Override
    protected void initData() {
        // "poiId" is the key used for every request and for the screens opened from here; URL and
        // title come from the launching intent.
        mUrl = getIntent().getStringExtra("KEY_URL");
        mTitle = getIntent().getCharSequenceExtra("KEY_TITLE");
        mPoiId = getIntent().getStringExtra("poiId");
    }

	@Override
	protected void onTitleMoreClick() {
		// Both checks are needed: the popup is built with the content view, and the detail arrives
		// later over the network.
		if(mPoiDetail != null && mMorePopWindow != null){
			mMorePopWindow.show(mPoiDetail, getToolbar());
		}
	}

    @Override
    protected void initContentView() {
        super.initContentView();
        // The ask widget is added on top of the base content view, and it is refreshed through
        // switchContentViewByOrientation.
        mAskWidget = new PoiDetailAskWidget(this);
        getContentParent().addView(mAskWidget.getContentView());

        mMorePopWindow = new PoiDetailMorePopWindow(this);
        mMorePopWindow.setOnViewClickListener(this);
    }

    @Override
    protected NavigationBar initNavigationBar() {
        NavigationBar navBar = (NavigationBar) inflateLayout(R.layout.view_dest_poi_detail_footer);
        navBar.findViewById(R.id.llUploadPhotoDiv).setOnClickListener(this);
        navBar.findViewById(R.id.llCommentOnDiv).setOnClickListener(this);
        // The footer stays hidden until refreshTitleAndContentViews shows it after a successful
        // fetch, so its buttons cannot act before mPoiDetail is set.
        ViewUtil.hideView(navBar);
        return navBar;
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        // A save link only counts the event and shows a toast here, and it is reported as handled
        // like every other URL.
        if (url.contains("poiDetailSave")) {
            UmengAgent.onEvent(this, "place_poi_like");//Umeng统计
            showToast(R.string.toast_collect_already);
        } else {
            // The URL type chooses the target screen; types with no case of their own, including
            // unknown ones, fall to the generic URL router in default.
            switch (ActivityUrlUtil.getHttpUrlType(url)) {
                case 2:
                    UmengAgent.onEvent(this, "place_poi_nearby");//Umeng统计
                    ActivityUrlUtil.startActivityByHttpUrl(this, url);
                    break;
                case 11://跳转到商品列表
                    UmengAgent.onEvent(this, "place_poi_product");//Umeng统计
                    ActivityUrlUtil.startActivityByHttpUrl(this, url);
                    break;
                case 19://酒店列表
                    UmengAgent.onEvent(this, "place_poi_hotel");//Umeng统计
                    // Needs mPoiDetail loaded, since the hotel list opens for the place's city id
                    // and name rather than for the tapped URL.
                    CityHotelListActivity.startActivity(this, mPoiDetail.getCity_id(), mPoiDetail.getCity_name(),
                                                        "app_android_city_search");
                    break;
                case 28://酒店评论列表
                    UmengAgent.onEvent(this, "place_poi_hotel");//Umeng统计
                    ActivityUrlUtil.startActivityByHttpUrl(this, url);
                    break;
                case 30://查看地图
                    startPoiMapWithSinglePoi();
                    break;
                case 31://相册碼查看所有图片
                    callbackPhotoCoverOnClick();
                    break;
                case 32://查看所有评论
                    callbackCommentCountOnClick();
                    break;
                case 33://更多景点
                    UmengAgent.onEvent(this, "place_poi_attrList");//Umeng统计
                    // The three "more" cases differ only in the category id passed; each opens the
                    // list for the place's city.
                    NewPoiListActivity.startActivityForCity(this, mPoiDetail.getCity_id(), PoiCategory.VIEW.id,
                                                            mPoiDetail.getCity_name());
                    break;
                case 34://更多美食
                    UmengAgent.onEvent(this, "place_poi_foodList");//Umeng统计
                    NewPoiListActivity.startActivityForCity(this, mPoiDetail.getCity_id(), PoiCategory.FOOD.id,
                                                            mPoiDetail.getCity_name());
                    break;
                case 35://更多购物
                    UmengAgent.onEvent(this, "place_poi_shoppingList");//Umeng统计
                    NewPoiListActivity.startActivityForCity(this, mPoiDetail.getCity_id(), PoiCategory.SHOPPING.id,
                                                            mPoiDetail.getCity_name());
                    break;
                case 36://纠错
                    // Error correction opens a dedicated web screen with the tapped URL itself.
                    DestErrCorrectWebActivity.startActivity(this, url);

                    break;
                default:
                    ActivityUrlUtil.startActivityByHttpUrl(this, url);
                    break;
            }
        }
        // Every intercepted URL ends up here, so this method reports each one as handled after the
        // branch above has acted on it.
        return true;
    }

    @Override
    protected void doOnRetry() {
        // If the detail never loaded, retry repeats the whole fetch; otherwise the base class's
        // own retry handles it.
        if (mPoiDetail == null) {
            executeDataRefresh();
        } else {
            super.doOnRetry();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // http数据获取
    ///////////////////////////////////////////////////////////////////////////

    private void executeDataRefresh() {
        // Clears any earlier error tip before the loading state shows, so a retry or a login
        // refresh starts from a clean screen.
        hideTipView();
        showLoading();

        // A POST carrying the place id and the optional "pushUrl" extra from the launching intent;
        // launchRefreshOnly sends it through the shared launcher.
        ObjectRequest<PoiDetail> objReq = ReqFactory.newPost("https://open.travel.example/app/footprint/poi_detail", PoiDetail.class,
                                                             DestPoiHtpUtil.getDetailParams(mPoiId, getIntent().getStringExtra("pushUrl")));

        objReq.setResponseListener(new ObjectResponse<PoiDetail>() {

            @Override
            public void onSuccess(Object tag, PoiDetail data) {
                mPoiDetail = data;
                //设置统计相关参数
                mPoiDetail.setH5url(QaUrlUtil.configUrlWithRaParams(mPoiDetail.getH5url()));

                refreshTitleAndContentViews();
                switchContentViewByOrientation();

                // Only the first "my comment" entry is kept; when the list is empty, mUserComment
                // stays as it was.
                if (!CollectionUtil.isEmpty(mPoiDetail.getComment_list().getMycomment())) {
                    mUserComment = data.getComment_list().getMycomment().get(0);
                }
            }

            @Override
            public void onError(Object tag, String errMsg) {
                // On failure mPoiDetail keeps its previous value, so a screen that never loaded
                // stays in the state that makes doOnRetry refetch.
                hideLoading();
                showErrorTip();
            }
        });

        JoyHttp.getLauncher().launchRefreshOnly(objReq);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 页面显示
    ///////////////////////////////////////////////////////////////////////////

    //根据横竖屏切换内容
    private void switchContentViewByOrientation() {
        // Any open popup is closed first, since it was placed for the old layout.
        if(mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }

        // This can run from a configuration change before the fetch finishes, and then it passes a
        // null detail to the widget.
        mAskWidget.invalidate(mPoiDetail, getToolbar());
    }

    //刷新标题及WebView显示。
    private void refreshTitleAndContentViews() {
        setTitle(mPoiDetail.getFirstname());
        getPresenter().load(mPoiDetail.getH5url());
        showView(mNavBar);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Footer ids open the upload and comment flows; the two error ids come from the popup and
        // send a report straight away.
        if (R.id.llUploadPhotoDiv == view.getId()) {
            callbackUploadPhotoOnClick();
        } else if (R.id.llCommentOnDiv == view.getId()) {
            callbackCommentOnOnClick();
        } else if(R.id.tvErrDestClose == view.getId()){
            // The type string is sent as-is in the report: "1" for a closed place, "2" for a
            // duplicate.
            callbackDestErrCorrect("1");//关闭
        } else if(R.id.tvErrDestRepeat == view.getId()){
            callbackDestErrCorrect("2");//重复
        }
    }

    private void callbackDestErrCorrect(String type){
        showLoading();
        // A GET carrying the user token, place id and report type; success only shows a
        // confirmation dialog, and the detail is not changed.
        ObjectRequest<Object> objReq = ReqFactory.newGet("https://open.travel.example/app/place/contribsuggest", Object.class,
                                                         DestPoiHtpUtil.getContribSuggestParams(QaApplication.getUserManager().getUserToken(), mPoiId, type));
        objReq.setResponseListener(new ObjectResponse<Object>() {

            @Override
            public void onSuccess(Object tag, Object data) {
                hideLoading();
                QaDialogUtil.getAlertDialog(PoiDetailWebActivity.this, R.string.toast_dest_contrib_success).show();
            }

            @Override
            public void onError(Object tag, String errMsg) {
                hideLoading();
                // The server's message is shown when there is one, for example a reason for
                // refusing the report; otherwise a generic network-failure toast is shown.
                if(TextUtil.isNotEmpty(errMsg)){
                    showToast(errMsg);
                }else{
                    showToast(R.string.toast_common_network_failed_try);
                }
            }

        });
        JoyHttp.getLauncher().launchRefreshOnly(objReq);
    }

    private void callbackUploadPhotoOnClick() {
        // A logged-out user is sent to login instead; the login broadcast then refetches the
        // detail here.
        if (QaApplication.getUserManager().isLogin()) {
            UmengAgent.onEvent(this, "place_poi_uploadPic");//Umeng统计
            PoiPhotoUploadActivity.startActivity(this, mPoiId, mPoiDetail.getPhoto(),
                                                 mPoiDetail.getChinesename(), mPoiDetail.getEnglishname());
        } else {
            LoginActivity.startActivity(this);
        }
    }

    private void callbackCommentOnOnClick() {
        if (QaApplication.getUserManager().isLogin()) {
            UmengAgent.onEvent(this, "place_poi_writeReview");//Umeng统计
            //写点评
            processCommentOn();
        } else {
            LoginActivity.startActivity(this);
        }
    }

    private void processCommentOn() {
        // With no own comment, the editor opens blank: empty id and text, 0 stars and null photos.
        // Otherwise it is pre-filled with the existing comment so the user can edit it.
        if (mUserComment == null) {
            CommentEditActivity.startActivity(PoiDetailWebActivity.this,
                                              mPoiId,
                                              "",
                                              "",
                                              0,
                                              mPoiDetail.getPhoto(),
                                              mPoiDetail.getChinesename(),
                                              mPoiDetail.getEnglishname(),
                                              null);
        } else {
            CommentEditActivity.startActivity(PoiDetailWebActivity.this,
                                              mPoiId,
                                              mUserComment.getComment_id(),
                                              mUserComment.getContent(),
                                              mUserComment.getStar(),
                                              mPoiDetail.getPhoto(),
                                              mPoiDetail.getChinesename(),
                                              mPoiDetail.getEnglishname(),
                                              mUserComment.getPhotos());
        }
    }

    private void callbackPhotoCoverOnClick() {
        // The photo count is checked before network state, so a place with no photos always shows
        // the "no photo" toast, even while offline.
        if (mPoiDetail.getImg_count() == 0) {
            showToast(R.string.toast_no_photo);
        } else if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            UmengAgent.onEvent(this, "place_poi_pic");//Umeng统计
            PoiPhotoAllActivity.startActivity(this, mPoiId, mPoiDetail.getChinesename(),
                                              mPoiDetail.getEnglishname(), mPoiDetail.getImg_count());
        }
    }

    private void callbackCommentCountOnClick() {
        UmengAgent.onEvent(this, "place_poi_allReview");//Umeng统计
        PoiCommentActivity.startActivity(this, mPoiId, mPoiDetail.getPhoto(),
                                         mPoiDetail.getChinesename(), mPoiDetail.getEnglishname());
    }

    //查看地图
    private void startPoiMapWithSinglePoi() {
        // Unlike most handlers, this one checks for null, so tapping the map link before the
        // detail loads does nothing.
        if (mPoiDetail != null) {
            UmengAgent.onEvent(this, "place_poi_map");//Umeng统计
            NearPoiMapActivity.startActivityByPoi(this, mPoiDetail);
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // 接受广播
    ///////////////////////////////////////////////////////////////////////////

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only the login action is listened for; the same string is checked again in
        // onReceiveBroadcast.
        filter.addAction("android.intent.qa.action.login");
        registerReceiver(mReceiver, filter);
    }

    private void onReceiveBroadcast(Intent intent) {
        // Skips the refetch when the activity is already closing, because a request started then
        // would update a screen that is going away.
        if (isFinishing()) {return;}

        if (intent != null && intent.getAction().equals("android.intent.qa.action.login")) {
            executeDataRefresh();
        }
    }

    /**
     * This is a field initializer, so the receiver already exists when onCreate registers it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

}
