/*
 * Hosts a hotel-booking web page in the X5 web activity and adds native entries for city hotel
 * recommendations, hotel questions and collecting the page. When the intent has no URL, onCreate
 * first asks the server for a booking URL by keyword and loads the first result; otherwise it
 * checks for recommendations at once. Each page start triggers a hotel-id lookup that shows or
 * hides the ask entry, while the recommendation response shows the recommend entry and sets the
 * city id and name its click uses. Collect taps from the nav bar or the share panel are delayed
 * through mHandler and sent by CollectUrlUtil, whose callback may save the stay dates. The static
 * launchers open pages through HotelJumpUtils or ActivityUrlUtil2.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.share.ShareItem;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.ixletro.webview.view.NavigationBar;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.CityHotelRecommendsActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelQuestionsListActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.common.CollectUrlBean;
import com.torbelio.android.jinnang.bean.hotel.HotelHasRecommend;
import com.torbelio.android.jinnang.bean.hotel.HotelId;
import com.torbelio.android.jinnang.bean.hotel.LocalCityHotelCalendar;
import com.torbelio.android.jinnang.bean.search.HotelInfoByKeyword;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.share.beanutil.Subject2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.QaTipView;
import com.torbelio.android.jinnang.window.dialog.HotelLoginDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class BookingHotelActivity extends BaseWebX5Activity {

    /**
     * Share-panel position that both updateCollectionViewState and onShareItemClick treat as the
     * collect entry; it has to match where getShareItems appends that item.
     */
    private final static int   KCollectionIndex = 8;

    /**
     * Bound to the looper of the thread that builds the activity (the main thread), and used only
     * to delay the collect request so that taps within 500 ms collapse into one.
     */
    private Handler   mHandler        = new Handler();
    private boolean   isCollected;
    private String    mCityId         = "";
    private String    mCityName       = "";
    private String    mHotelId        = "";
    private String    mHotelOrderId   = "";
    /**
     * Source tag sent with the keyword lookup and the hotel-id lookup; read from the "from_key"
     * extra in initData and blank when absent.
     */
    private String    from_key        = "";

    /**
     * true-从deal进来，不显示小管家入口
     * */
    private boolean   mFromDeal       = false;
    /**
     * These two flags record which entry in the custom strip is visible, so the divider between
     * them can be shown or hidden.
     */
    private boolean   mHasQuestion    = false;
    private boolean   mHasRecommend   = false;
    /**
     * Stays true until the first onPageFinished, so the order id is filled into the booking form
     * on the first loaded page only.
     */
    private boolean   isFirstLoad     = true;
    private View      mVCustomEntryDiv;
    private View      mVLine;
    private View      mIvButler;
    private View      mVRecommend;
    private View      mVAskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no URL in the intent the page has to be found by keyword first, and the recommend
        // check then runs from that response; with a URL the check runs at once.
        if (TextUtil.isEmpty(getInitialUrl())) {
            getLatelySearchHotel(getIntent().getStringExtra("keywords"));
        } else {
            executeGetHasRecommend();
        }
    }

    public void getLatelySearchHotel(String keywords) {
        // The source sent is "app_android_city_search" whenever from_key is empty.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_BOOKING_URL_BY_KEYWORD, HotelInfoByKeyword.class,
                HotelHtpUtil.getBookingHotelByKeyWordParams(TextUtil.isNotEmpty(from_key) ? from_key : "app_android_city_search",
                        keywords), HotelHtpUtil.getBaseHeader());
        // The loading indicator is shown on subscribe and hidden on both the success path and the
        // Throwable path.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading();
            }
        }).subscribe(new Action1<List<HotelInfoByKeyword>>() {
            @Override
            public void call(List<HotelInfoByKeyword> baseHotelInfos) {
                hideLoading();
                // Only the first result is used: its city id seeds mCityId for the recommend
                // request and its booking URL is loaded. A null or empty list hides the loading
                // view and loads nothing, with no message.
                if (baseHotelInfos != null && CollectionUtil.isNotEmpty(baseHotelInfos)) {

                    mCityId = baseHotelInfos.get(0).getCity_id();
                    getPresenter().load(baseHotelInfos.get(0).getBooking_url());
                    // Runs here rather than in onCreate so the request carries the city id just
                    // taken from the result.
                    executeGetHasRecommend();
                }
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable throwable) {
                hideLoading();
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                // Cancelled requests end silently; any other error shows the helper's message as a
                // toast, but only when that message is non-empty.
                if (joyError.isCancelCaused()) {
                    return;
                }
                String errorType = ErrorHelper.getErrorType(BookingHotelActivity.this, joyError);
                if (com.rentalor.util.TextUtil.isNotEmpty(errorType)) {
                    ToastUtil.showToast(errorType);
                }
            }
        });
    }

    /**
     * The search is opened by HotelJumpUtils with the same keywords and source; context must be an
     * Activity, or the cast throws ClassCastException.
     */
    public static void startActivityByKeywords(Context context, String keywords, String from_key) {
        Intent intent = new Intent(context, BookingHotelActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("from_key", from_key);
        HotelJumpUtils.goSearchHotelByKeywords((Activity) context, from_key, keywords);
    }

    /**
     * Shorthand for the three-argument launcher with an empty city id.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, url, "");
    }

    /**
     * The page is opened by ActivityUrlUtil2 from the URL; as with the other launchers, context
     * must be an Activity because of the cast.
     */
    public static void startActivity(Context context, String url, String cityId) {
        Intent intent = new Intent(context, BookingHotelActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("cityId", cityId);
        ActivityUrlUtil2.startActivityByHttpUrl((Activity) context, url);
    }

    public static void startActivityFromCollect(Context context, String url, String collectId, boolean fromDeal) {
        Intent intent = new Intent(context, BookingHotelActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("collectId", collectId);
        intent.putExtra("fromDeal", fromDeal);
        ActivityUrlUtil2.startActivityByHttpUrl((Activity) context, url);
    }

    /**
     * The orderId extra is the value onPageFinished later types into the booking lookup form.
     */
    public static void startActivityFromHotelOrder(Context context, String url, String cityId, String hotelOrderId) {
        Intent intent = new Intent(context, BookingHotelActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("cityId", cityId);
        intent.putExtra("orderId", hotelOrderId);
        ActivityUrlUtil2.startActivityByHttpUrl((Activity) context, url);
    }


    /**
     * Cancel still opens the given intent without logging in, while confirm goes to LoginActivity
     * instead; each choice logs its own Umeng event before dismissing. The confirm path needs
     * context to be an Activity.
     */
    private static void showLoginDialog(final Context context, final Intent intent) {
        HotelLoginDialog loginDialog = new HotelLoginDialog(context);
        loginDialog.setContentText("登录穷游账号即可收藏酒店、管理订单、向住过的人提问，更有专属特权即将开启哦～");
        loginDialog.setCancleText("取消");
        loginDialog.setConfirmText("去登录");
        loginDialog.setListener(new HotelLoginDialog.onLoginBtnClickListener() {
            @Override
            public void onCancleListener(QaBaseDialog dialog) {

                UmengAgent.onEvent(context, "Hotellogin_cancel");
                dialog.dismiss();
                context.startActivity(intent);
            }

            @Override
            public void onConfirmListener(QaBaseDialog dialog) {
                UmengAgent.onEvent(context, "Hotellogin_go");
                dialog.dismiss();
                LoginActivity.startActivity((Activity) context);
            }
        });
        loginDialog.show();
    }

    /**
     * Does nothing; the header is the custom navigation bar built in initNavigationBar.
     */
    @Override
    protected void initTitleView() {

    }

    /**
     * Reads the intent extras before super.initData(). filterNull makes a missing cityId or
     * from_key non-null, while mHotelOrderId may stay null, which onPageFinished guards with
     * isNotEmpty. mCollectUrlUtil has to exist before any collect tap reaches mRunnable.
     */
    @Override
    protected void initData() {
        mCityId = TextUtil.filterNull(getIntent().getStringExtra("cityId"));

        final String collectId = getIntent().getStringExtra("collectId");
        mHotelOrderId = getIntent().getStringExtra("orderId");
        mFromDeal = getIntent().getBooleanExtra("fromDeal", false);
        from_key = TextUtil.filterNull(getIntent().getStringExtra("from_key"));

        isCollected = TextUtil.isNotEmpty(collectId);
        mCollectUrlUtil = new CollectUrlUtil();
        super.initData();

    }


    @Override
    protected void initContentView() {
        // The navigation bar comes from the super call and must exist before the entry strip is
        // inserted into it.
        super.initContentView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: mixed content compatibility mode
            ((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(2);
        }
        // The collect icon always starts in the not-collected look, whatever collectId was. The
        // recommend/ask strip is then inserted at index 3 of the bar's second child and starts
        // gone.
        updateCollectionViewState();
        ((LinearLayout) getNavigationBar().getChildAt(1)).addView(getRecommendEntryView(), 3);

        // ivNav2 is gone and takes no space, while ivNav3 is only made invisible and keeps its
        // space; invalidateQuestionEntry shows ivNav3 again when a hotel id is found.
        ViewUtil.goneView(getNavigationBar().findViewById(R.id.ivNav2));
        ViewUtil.hideView(getNavigationBar().findViewById(R.id.ivNav3));
    }

    @Override
    public NavigationBar initNavigationBar() {
        // Nav items by index: 0 goes back in the web history, 1 closes the activity, 2 goes
        // forward, 3 collects, 4 opens the share panel.
        NavigationBar navBar = (NavigationBar) LayoutInflater.inflate(this, R.layout.lib_view_web_navigation_bar_custom);
        navBar.getIvNav(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPresenter().goBack();
            }
        });
        navBar.getIvNav(1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navBar.getIvNav(2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getPresenter().goForward();
            }
        });
        navBar.getIvNav(3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onNavCustomItemClick((ImageView) v);
            }
        });
        navBar.getIvNav(4).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getUIDelegate().getJoyShare().show();
            }
        });

        return navBar;
    }

    /**
     * Logged-out users are sent to login instead, and the collect tap is not repeated after they
     * log in.
     */
    public void onNavCustomItemClick(ImageView iv) {
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(this);
        } else {
            UmengAgent.onEvent(this, "webveiw_booking_collect");
            onCollectClick();
        }
    }


    /**
     * Removing any pending run before posting means a burst of taps sends a single request, 500 ms
     * after the last tap.
     */
    private void onCollectClick() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 500);
    }

    @Override
    public List<ShareItem> getShareItems() {
        List<ShareItem> list = super.getShareItems();
        // Appended last in the list; its position has to equal KCollectionIndex.
        list.add(new ShareItem(R.drawable.ic_collection_disable, R.string.collect));
        return list;
    }

    /**
     * The nav icon and the share-panel entry both always get the not-collected image and label; a
     * successful collect is reported by a toast instead.
     */
    private void updateCollectionViewState() {
        getNavigationBar().getCustomItem().setImageResource(R.drawable.ic_nav_booking_collect);
        ShareItem item = getShareAdapter().getItem(KCollectionIndex);
        item.mIconResId = R.drawable.ic_collection_disable;
        item.mNameResId = R.string.collect;
        getShareAdapter().notifyItemChanged(KCollectionIndex);
    }

    @Override
    public boolean onShareItemClick(int position, View view, ShareItem item) {
        // Share targets with a default channel are shared through QaShareDialog using the page
        // title and URL, returning true. The collect position goes to login or the delayed collect
        // and still returns false.
        boolean handle = super.onShareItemClick(position, view, item);
        if (!handle && item.mDefault != null) {
            QaShareDialog.share(this, item.mDefault, new Subject2ShareInfo(initShareInfo()));
            return true;
        }
        if (position == KCollectionIndex) {
            if (QaApplication.getUserManager().isLoginOut()) {
                LoginActivity.startActivity(this);
            } else {
                UmengAgent.onEvent(this, "share_collect");
                onCollectClick();
            }
        }
        return false;
    }

    /**
     * The page title is used as both title and content of the share.
     */
    private BaseShare initShareInfo() {
        BaseShare baseShare = new BaseShare();
        baseShare.setTitle(getTitleText());
        baseShare.setUrl(getUrl());
        baseShare.setPhotoUrl("https://static.torbelio.com/images/common/icon/114-2.png");
        baseShare.setContent(getTitleText());
        return baseShare;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        super.onPageStarted(view, url, facIcon);
        hideQuestionEntry();
        executeGetHasQuestion(url, from_key);
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Fills the form only on the first loaded page, only on the booking management page and
        // only when an order id was passed; the id is written into the input by injected
        // JavaScript.
        if (isFirstLoad && url.contains("secure.booking.com/mybooking.zh-cn") && TextUtil.isNotEmpty(mHotelOrderId)) {
            // escape the order id so it stays inside the JS string literal
            String safeOrderId = mHotelOrderId.replace("\\", "\\\\").replace("'", "\\'");
            getPresenter().load("javascript: " + "(function() {document.getElementById('m_mybooking_bn_input').value= '" + safeOrderId + "';}) ();");
        }
        // Cleared after the first page of any kind, so a later visit to the booking page is not
        // filled again.
        this.isFirstLoad = false;
    }

    /**
     * The result drives invalidateQuestionEntry; a failed request is treated like a missing hotel
     * id, so the entry and ivNav3 are hidden.
     */
    private void executeGetHasQuestion(String url, String from_key) {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_ID, HotelId.class,
                HotelHtpUtil.getHotelIdParams(url, from_key), HotelHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelId>() {
            @Override
            public void call(HotelId hotelId) {
                invalidateQuestionEntry(hotelId);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                invalidateQuestionEntry(null);
            }
        });
    }

    /**
     * Sends the current getUrl() and mCityId; errors are ignored, leaving the entry state as it
     * was.
     */
    private void executeGetHasRecommend() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_HAS_RECOMMEND, HotelHasRecommend.class,
                HotelHtpUtil.getHotelHasRecommendParams(getUrl(), mCityId), MainHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelHasRecommend>() {
            @Override
            public void call(HotelHasRecommend hotelHasRecommend) {
                invalidateRecommendEntry(hotelHasRecommend);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Builds the strip once: weight 1 with wrap width lets it take the bar's leftover space. The
     * click handlers read mCityId, mCityName and mHotelId at click time, so they use whatever
     * later responses stored.
     */
    private View getRecommendEntryView() {
        mVCustomEntryDiv = inflateLayout(R.layout.view_web_booking_recommend_entry);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        mVCustomEntryDiv.setLayoutParams(layoutParams);
        mVLine = mVCustomEntryDiv.findViewById(R.id.vLine);
        mIvButler = mVCustomEntryDiv.findViewById(R.id.ivHotelButler);
        mVRecommend = mVCustomEntryDiv.findViewById(R.id.tvRecommend);
        mVRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityHotelRecommendsActivity.startActivity(BookingHotelActivity.this, mCityId, mCityName);
            }
        });
        mVAskView = mVCustomEntryDiv.findViewById(R.id.tvAsk);
        mVAskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengAgent.onEvent(BookingHotelActivity.this, "BookingWebView_QA");
                HotelQuestionsListActivity.startActivity(BookingHotelActivity.this, mHotelId, "");
            }
        });
        ViewUtil.goneView(mVCustomEntryDiv);
        return mVCustomEntryDiv;
    }


    /**
     * A null response changes nothing. A recommend city with an id replaces mCityId, and its name
     * prefers the Chinese name: cnname "" with enname "Paris" gives mCityName "Paris".
     */
    private void invalidateRecommendEntry(HotelHasRecommend hotelHasRecommend) {
        if (hotelHasRecommend == null) {
            return;
        }
        if (hotelHasRecommend.getRecommend_city() != null && TextUtil.isNotEmpty(hotelHasRecommend.getRecommend_city().getId())) {
            mCityId = hotelHasRecommend.getRecommend_city().getId();
            mCityName = TextUtil.isEmpty(hotelHasRecommend.getRecommend_city().getCnname()) ?
                    hotelHasRecommend.getRecommend_city().getEnname() : hotelHasRecommend.getRecommend_city().getCnname();
        }
        // The recommend entry shows only when the server reports one and the page was not opened
        // from a deal. The divider shows if the ask entry came first, and mHasQuestion is cleared
        // at that moment. The else branch hides the butler icon, recommend entry and divider but
        // leaves the strip container as it was.
        if (hotelHasRecommend.hasRecommend() && !mFromDeal) {
            mHasRecommend = true;
            if (mHasQuestion) {
                mHasQuestion = false;
                ViewUtil.showView(mVLine);
            } else {
                ViewUtil.goneView(mVLine);
            }
            ViewUtil.showView(mIvButler);
            ViewUtil.showView(mVRecommend);
            ViewUtil.showView(mVCustomEntryDiv);
        } else {
            ViewUtil.goneView(mIvButler);
            ViewUtil.goneView(mVRecommend);
            ViewUtil.goneView(mVLine);
        }
    }

    /**
     * A missing or empty id hides the ask entry and ivNav3. Otherwise the id is kept in mHotelId
     * for the ask click, and the divider, ask entry, strip and ivNav3 are all shown.
     */
    private void invalidateQuestionEntry(HotelId hotelId) {
        if (hotelId == null || TextUtil.isEmpty(hotelId.getId())) {
            hideQuestionEntry();
            ViewUtil.hideView(getNavigationBar().findViewById(R.id.ivNav3));
        } else {
            mHotelId = hotelId.getId();
            mHasQuestion = true;
            if (mHasRecommend) {
                ViewUtil.showView(mVLine);
            } else {
                ViewUtil.showView(mVLine);
            }
            ViewUtil.showView(mVAskView);
            ViewUtil.showView(mVCustomEntryDiv);
            ViewUtil.showView(getNavigationBar().findViewById(R.id.ivNav3));
        }

    }

    private void hideQuestionEntry() {
        ViewUtil.goneView(mVAskView);
        ViewUtil.goneView(mVLine);
        ViewUtil.hideView(getNavigationBar().findViewById(R.id.ivNav3));
    }

    /**
     * On success: a toast, a collect-update broadcast, and for type "1" with a city id and both
     * dates, the stay is saved to the common prefs as a city hotel calendar, with dates parsed as
     * yyyy-MM-dd. Failure does nothing.
     */
    private CollectUrlUtil.CollectAddCallback callback = new CollectUrlUtil.CollectAddCallback() {
        @Override
        public void onCollectSuccess(CollectUrlBean bean) {
            ToastUtil.showToast("已收藏到个人中心");
            QaIntentUtil.sendBookingHotelCollectUpdateBroadcast(BookingHotelActivity.this, true);
            if ("1".equals(bean.getType()) && TextUtil.isNotEmpty(bean.getCity_id()) && TextUtil.isNotEmpty(bean.getCheckin()) && TextUtil.isNotEmpty(bean.getCheckout())) {
                // The city name is picked by QaTextUtil.getLastName from the Chinese and English
                // names.
                LocalCityHotelCalendar localCityHotelCalendar = new LocalCityHotelCalendar(bean.getCity_id(), QaTextUtil.getLastName(bean.getCity_cnname(), bean.getCity_enname()),
                        QaTimeUtil.getFormatDateToCalendar(bean.getCheckin(), "yyyy-MM-dd"), QaTimeUtil.getFormatDateToCalendar(bean.getCheckout(), "yyyy-MM-dd"));
                QaApplication.getCommonPrefs().saveCityHotelCalendar(localCityHotelCalendar);
            }
        }

        @Override
        public void onCollectFailed() {

        }
    };

    private CollectUrlUtil mCollectUrlUtil;

    //发起收藏请求
    private Runnable                            mRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing itself drops any duplicate queued run; the request takes the page URL and
            // title as they are when it runs.
            mHandler.removeCallbacks(mRunnable);
            mCollectUrlUtil.exeAddCollectAction(getUrl(), getTitleText(), callback);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The tip view starts hidden with type 0 and is placed over the web container.
     */
    @Override
    public void addTipView(FrameLayout rlBaseWeb) {
        mTipView = new QaTipView(this);
        setTipType(0);
        hideView(mTipView);
        rlBaseWeb.addView(mTipView);
    }

    /**
     * Swaps in the error image before the base class shows the tip; showEmptyTip does the same
     * with the empty image.
     */
    @Override
    public void showErrorTip() {
        ((QaTipView) mTipView).setTipFaildView(R.drawable.ex_ic_public_errors);
        super.showErrorTip();
    }

    @Override
    public void showEmptyTip() {
        ((QaTipView) mTipView).setTipFaildView(R.drawable.ex_ic_public_disable);
        super.showEmptyTip();
    }

}
