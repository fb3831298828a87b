/*
 * Shows a paged list of travel-partner posts, filtered by destination (country or city) and
 * departure-time range, with a tips banner, a floating publish button and a "my posts" title
 * action. The base list activity calls getRequest for each page; each response updates the banner
 * and returns the items to show. The filter bar, banner and publish button are created once and
 * kept in fields. Filter options are fetched on the first filter tap and cached in mFilters. A tap
 * on either pop changes the country or city ids or the time range and reloads from the first page.
 * A login broadcast resumes a publish tap that had to wait for login.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.view.FloatingActionButtonBehavior;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.ask.BBSPartnerListAdapterEx;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;
import com.torbelio.android.jinnang.bean.bbs.partner.MainPartnerFetch;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerFilters;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.event.RfhEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.view.MainPartnerBannerWidget;
import com.torbelio.android.jinnang.view.PartnerFilterWidget;
import com.torbelio.android.jinnang.window.pop.FilterSinglePopWindow;
import com.torbelio.android.jinnang.window.pop.PartnerDestinationPopWindow;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Description :去哪约伴主列表
 */

public class PartnerMainActivity extends BaseHttpRvActivityEx<MainPartnerFetch> implements UmengEvent{

    /**
     * Values for mPopWindowType that select the time pop (single column) or the destination pop in
     * showSelectPop.
     */
    private final static int POP_TYPE_SINGLELINE = 0;//多行单列筛选pop
    private final static int POP_TYPE_DESTINATION = 1;//目的地筛选pop

    private String mPlaceId;
    private String mPlaceName;
    /**
     * Only "1" (country) and "2" (city) change the ids below; "0" or an empty value means no
     * destination filter.
     */
    private String mPlaceType;//0:无  1：国家  2：城市
    /**
     * Exactly one of mCountryId and mCityId holds the place id, or both are empty; both are sent
     * with every list request.
     */
    private String mCountryId = "";
    private String mCityId = "";
    /**
     * Departure range in milliseconds, taken from the chosen filter entry (seconds × 1000). A
     * start of 0 or less selects the unfiltered default list in getRequest.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * Pop type from the last filter-bar tap, kept so showSelectPop can open the right pop after an
     * async filter fetch.
     */
    private int mPopWindowType;
    /**
     * Set once the publish button has been added, so later list loads do not add another.
     */
    private boolean mFloatBtnIsShowOn = false;
    /**
     * Set when publish is tapped while logged out; the login broadcast then opens publishing and
     * clears it.
     */
    private boolean mLoginToPulish = false;
    /**
     * Goes false once the banner has been scrolled away; it is never set back, so later loads
     * neither rebuild nor refresh the banner.
     */
    private boolean mBannerWidgetVisible = true;
    /**
     * Guards the one-time shift of the list below the filter bar in getListInvalidateContent.
     */
    private boolean mIsAlreadyMeasure = false;
    //pop
    private FilterSinglePopWindow mTimePw;
    private PartnerDestinationPopWindow mDesPw;
    private PopupWindow mPwLoading;
    //view
    private PartnerFilterWidget header;
    private MainPartnerBannerWidget mBannerWidget;
    private View vSplit;
    //adapter
    private BBSPartnerListAdapterEx adapter;
    //entity
    private PartnerFilters mFilters;
    /**
     * Kept in a field so that dismissing the loading pop can abort this request.
     */
    private QyerRequest<PartnerFilters> mRequestFilterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RfhEvent posts reach onEventMainThread
        // only while this screen exists.
        EventBus.getDefault().register(this);
        setContentView(wrapCoordinatorLayoutSwipeRefresh());
        registerBroadcastReceiver();
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unRegisterBroadcastReceiver();
    }

    @Override
    protected void initData() {
        // getIntentString passes each extra through TextUtil.filterNull, so these calls run before
        // any null check. For example, placeType "2" and placeId "57" give mCityId "57" and leave
        // mCountryId as "".
        mPlaceId = getIntentString("placeId");
        mPlaceName = getIntentString("placeName");
        mPlaceType = getIntentString("placeType");
        if ("1".equals(mPlaceType)) {
            mCountryId = mPlaceId;
        } else if ("2".equals(mPlaceType)) {
            mCityId = mPlaceId;
        }

        adapter = new BBSPartnerListAdapterEx();
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<PartnerItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, PartnerItem item) {
                // The clicked row is read back from the adapter by position. Nothing happens if
                // that lookup returns null.
                PartnerItem partnerItem = (PartnerItem) adapter.getItem(position);
                if (partnerItem != null) {
                    // Opens the post detail from the item's appview URL and reports the
                    // "FriendsCardbody" event through UmengAgent.
                    ArticleDetailActivity.startActivityByPartner(PartnerMainActivity.this, partnerItem.getAppview_url());
                    UmengAgent.onEvent(PartnerMainActivity.this, "FriendsCardbody");
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.partner);
        addTitleBackView();
        addTitleRightView(getString(R.string.partner_my_publish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to their own post list, keyed by their uid. Others go to
                // login. Unlike the publish button, this path sets no flag, so nothing resumes
                // after login.
                if (QaApplication.getUserManager().isLogin()) {
                    User userSelf = QaApplication.getUserManager().getUser();
                    UserPartnerActivity.startActivityByUserSelf(PartnerMainActivity.this, userSelf.getUid());
                } else {
                    LoginActivity.startActivity(PartnerMainActivity.this);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        getRecyclerView().setBackgroundResource(R.color.white);
        setAdapter(adapter);
        // Page size for paging; getRequest receives it as pageSize.
        setPageLimit(15);
        initFilterBar();
        initSelectPopWindows();

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of all vertical scroll deltas since the listener was added: positive down,
            // negative up.
            private int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledDistance += dy;
                // The banner is dropped for good once the total scroll exceeds its height. For a
                // 300 px banner, scrolls of 200 and 150 give 350 > 300, so it is removed from the
                // list headers and hidden.
                if (mBannerWidget != null && mBannerWidgetVisible && scrolledDistance > mBannerWidget.getContentView().getHeight()) {
                    mBannerWidgetVisible = false;
                    removeHeaderView(mBannerWidget.getContentView());
                    ViewUtil.goneView(mBannerWidget.getContentView());
                }
            }
        });
    }

    @Override
    protected boolean invalidateContent(MainPartnerFetch result) {
        boolean invalidate = super.invalidateContent(result);
        // The publish button waits for the first handled response. After that, mFloatBtnIsShowOn
        // keeps this from running again.
        if (!mFloatBtnIsShowOn) {
            initFloatBtnPublish();
        }
        return invalidate;
    }

    @Override
    protected List<?> getListInvalidateContent(MainPartnerFetch result) {
        // The banner is built lazily, only for a response that has items, and refreshed with that
        // response's tips while it is still visible.
        if (mBannerWidgetVisible && result != null && CollectionUtil.isNotEmpty(result.getPartnerItems())) {
            if (mBannerWidget == null) {
                initBannerView();
            }
            mBannerWidget.invalidate(result.getPartnerTips());
        }

        // The filter bar is an overlay on the content parent, so the list must be pushed down by
        // its height once. The 50 ms delay lets the bar be measured first. The check runs again
        // inside in case the activity is finishing or its content view is gone.
        if (!mIsAlreadyMeasure && header != null && header.getContentView() != null) {
            header.getContentView().postDelayed(() -> {
                if (!isFinishing() && getContentView() != null) {
                    // Adds the bar's measured height to the margin already there. The flag stops a
                    // later load from adding it again.
                    getContentViewLp().topMargin += header.getContentView().getMeasuredHeight();
                    getContentView().requestLayout();
                    mIsAlreadyMeasure = true;
                }
            }, 50);
        }
        return result.getPartnerItems();
    }

    @Override
    protected ObjectRequest<MainPartnerFetch> getRequest(int page, int pageSize) {
        // Without a time range this uses the default list call. Otherwise it uses the search call
        // with the range converted back to seconds. Both ask the same fetch endpoint for the items
        // and the tips in one response.
        if (mStartTime <= 0) {
            return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MainPartnerFetch.class,
                    PartnerHtpUtil.fetchDefaultListAndBanner("qyer/company/default_list:partnerItems," +
                                    "qyer/config/get:partnerTips", mCountryId, mCityId, page, pageSize),
                    PartnerHtpUtil.getBaseHeader());
        } else {
            return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MainPartnerFetch.class,
                    PartnerHtpUtil.fetchSearchListAndBanner("qyer/company/search_list:partnerItems," +
                                    "qyer/config/get:partnerTips", "",
                            mStartTime / 1000, mEndTime / 1000, mCountryId,
                            mCityId, page, pageSize),
                    PartnerHtpUtil.getBaseHeader());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RfhEvent event) {
        if (event == null) {
            return;
        }

        // Only REF_USERPARTNER events refresh this list; every other RfhEvent type is ignored.
        if (event.getType() == RfhEvent.REF_USERPARTNER) {
            launchSwipeRefresh();
        }
    }


    private void initFilterBar() {
        // The bar's layout is inflated with no parent, so its size comes from the FrameLayout
        // params set below.
        PartnerFilterWidget header = new PartnerFilterWidget(this, View.inflate(this, R.layout.view_bbs_partner_filter, null));
        this.header = header;
        if (TextUtil.isNotEmpty(mPlaceName)) {
            header.setDestination(mPlaceName);
        }
        header.setOnFilterClickListner(new PartnerFilterWidget.OnFilterClickListner() {
            @Override
            public void onClickDestination() {
                UmengAgent.onEvent(PartnerMainActivity.this, "FriendsDestination");
                selectBarClick(POP_TYPE_DESTINATION);
            }

            @Override
            public void onClickTimes() {
                UmengAgent.onEvent(PartnerMainActivity.this, "FriendsLeavetime");
                selectBarClick(POP_TYPE_SINGLELINE);
            }
        });
        // Both filter pops and the loading pop drop down from this divider inside the bar.
        vSplit = header.getContentView().findViewById(R.id.vSplit);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        // The 56 dp top margin puts the bar below the title area within the content parent.
        lp.topMargin = DensityUtil.dip2px(56);
        getContentParent().addView(header.getContentView(), lp);

    }

    private void initBannerView() {
        mBannerWidget = new MainPartnerBannerWidget(this, View.inflate(this, R.layout.view_main_partner_banner, null));
        // Added as a list header, so the scroll listener can remove it once it has scrolled past.
        addHeaderView(mBannerWidget.getContentView());
    }

    private void initSelectPopWindows() {
        mDesPw = new PartnerDestinationPopWindow(this);
        mTimePw = new FilterSinglePopWindow(this);
        mDesPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
        mTimePw.setAnimationStyle(R.style.anim_pop_window_drop_down);

        mDesPw.setOnDataAttachListener(new PartnerDestinationPopWindow.OnDataAttachListener() {

            @Override
            public void onDataAttach(String selectPlace) {
                mDesPw.dismiss();
                // The pop is closed before the network check, so going offline only shows a toast
                // and leaves the current filter and list as they were.
                if (DeviceUtil.isNetworkEnable()) {
                    mPlaceType = mDesPw.getPlaceType();
                    mPlaceId = mDesPw.getPlaceID();
                    mPlaceName = mDesPw.getPlaceName();
                    header.setDestination(selectPlace);

                    // Both ids are cleared first, so a type other than "1" or "2" removes the
                    // destination filter.
                    mCountryId = "";
                    mCityId = "";
                    if ("1".equals(mDesPw.getPlaceType())) {
                        mCountryId = mDesPw.getPlaceID();
                        mCityId = "";
                    } else if ("2".equals(mDesPw.getPlaceType())) {
                        mCityId = mDesPw.getPlaceID();
                        mCountryId = "";
                    }
                    // A new filter reloads from the first page instead of adding to the pages
                    // already loaded.
                    launchRefreshOnly();
                } else {
                    showToast(R.string.toast_common_no_network);
                }
            }
        });

        mTimePw.setOnItemClickListener(new FilterSinglePopWindow.OnFilterItemClick() {
            @Override
            public void onItemClick(int position) {
                mTimePw.dismiss();
                if (DeviceUtil.isNetworkEnable()) {
                    // The position matches times_range because getTimeDescription keeps the list
                    // order. A start_time or end_time that cannot be parsed becomes 0, and a start
                    // of 0 sends getRequest back to the default list.
                    header.setDate(mFilters.getTimes_range().get(position).getDescription());
                    mStartTime = NumberUtil.parseLong(mFilters.getTimes_range().get(position).getStart_time(), 0) * 1000;
                    mEndTime = NumberUtil.parseLong(mFilters.getTimes_range().get(position).getEnd_time(), 0) * 1000;
                    launchRefreshOnly();
                } else {
                    showToast(R.string.toast_common_no_network);
                }
            }
        });
    }

    private void initFloatBtnPublish() {
        // invalidateContent can run after the activity starts finishing; adding views then would
        // be wasted.
        if (isFinishing()) return;

        FloatingActionButton floatingActionButton = (FloatingActionButton)
                View.inflate(this, R.layout.view_floating_button_layout, null);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QaApplication.getUserManager().isLogin()) {
                    startPulishActivity();
                    UmengAgent.onEvent(PartnerMainActivity.this, "FriendsCreatethread");
                } else {
                    // Remembered so the login broadcast receiver can open publishing once login
                    // succeeds.
                    PartnerMainActivity.this.mLoginToPulish = true;
                    LoginActivity.startActivity(PartnerMainActivity.this);
                }
            }
        });

        mFloatBtnIsShowOn = true;
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DensityUtil.dip2px(33);
        // Anchored to the list's bottom centre, lifted 33 dp, with a behavior attached through the
        // CoordinatorLayout params.
        lp.anchorGravity = Gravity.BOTTOM | Gravity.CENTER;
        lp.setAnchorId(R.id.root_recyclerview);
        lp.setBehavior(new FloatingActionButtonBehavior());
        getCoordinatorLayout().addView(floatingActionButton, lp);
    }

    /**********************************************以下是pop区域**********************************************/

    private void selectBarClick(int popWindowType) {
        // Saved before any async fetch, because showSelectPop reads it from the success callback.
        mPopWindowType = popWindowType;
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            // Filter options are fetched only once. After a success every tap reuses mFilters;
            // after a failure it stays null, so the next tap tries again.
            if (mFilters == null) {
                excuteGetFilters();
            } else {
                showSelectPop();
            }
        }
    }

    private void showSelectPop() {
        switch (mPopWindowType) {
            case POP_TYPE_SINGLELINE:
                mTimePw.setData(getTimeDescription(mFilters.getTimes_range()));
                mTimePw.showAsDropDown(vSplit);
                break;
            case POP_TYPE_DESTINATION:
                mDesPw.updateData(mFilters.getDestination());
                mDesPw.showAsDropDown(vSplit);
                break;

            default:
                break;
        }
    }

    private void excuteGetFilters() {
        mRequestFilterList = QyerReqFactory.newGet(PartnerHtpUtil.URL_BBS_PARTNER_FILTER_LIST,
                PartnerFilters.class, PartnerHtpUtil.getFilterListParams(), PartnerHtpUtil.getBaseHeader());
        // The loading pop shows when the request is subscribed and is hidden on success or on a
        // Throwable. The JoyError override only defers to the base action.
        JoyHttp.getLauncher().launchRefreshOnly(mRequestFilterList).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoadingPop();
            }
        }).subscribe(new Action1<PartnerFilters>() {
            @Override
            public void call(PartnerFilters object) {
                hideLoadingPop();
                mFilters = object;
                // Opens the pop for the most recent tap, which may differ from the tap that
                // started the fetch.
                showSelectPop();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                hideLoadingPop();
            }
        });

    }

    private void initLoadingPopup() {
        View view = getLayoutInflater().inflate(R.layout.view_deal_pop_loading, null);
        // Screen-wide and 45 dp tall, dropping down from the same divider as the filter pops.
        mPwLoading = new PopupWindow(view, DeviceUtil.getScreenWidth(), DensityUtil.dip2px(45));
        mPwLoading.setFocusable(true);
        // Focusable and outside-touchable, so a tap outside dismisses it. The dismiss listener
        // then aborts the filter request, which cancels the fetch.
        mPwLoading.setOutsideTouchable(true);
        mPwLoading.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                JoyHttp.abort(mRequestFilterList);
            }
        });
    }

    private void showLoadingPop() {
        if (mPwLoading == null) {
            initLoadingPopup();
        }
        mPwLoading.showAsDropDown(vSplit);
    }

    private void hideLoadingPop() {
        if (mPwLoading != null) {
            mPwLoading.dismiss();
        }
    }

    private void startPulishActivity() {
        // A null type never gets here, because getIntentString and the pop supply the values. "0",
        // an empty value, "1" and "2" all open the publish screen with false as the second
        // argument; the other types match none of the branches and open nothing.
        if ("0".equals(mPlaceType) || TextUtil.isEmpty(mPlaceType)) {
            PartnerPublishActivity.startActivity(PartnerMainActivity.this, false);
        } else if ("1".equals(mPlaceType)) {//目的地是国家
            ArrayList<CityDetail> list = new ArrayList<>();
            CityDetail temp = new CityDetail(mPlaceId, mPlaceName, "", 3);
            list.add(temp);
            PartnerPublishActivity.startActivity(PartnerMainActivity.this, false);
        } else if ("2".equals(mPlaceType)) {//目的地是城市
            ArrayList<CityDetail> list = new ArrayList<>();
            CityDetail temp = new CityDetail(mPlaceId, mPlaceName, "", 2);
            list.add(temp);
            PartnerPublishActivity.startActivity(PartnerMainActivity.this, false);
        }
    }


    /**********************************************以下是其他区域**********************************************/

    private ArrayList<String> getTimeDescription(ArrayList<PartnerFilters.TimesRange> timesRanges) {
        // Returns an empty list for null or empty input. Otherwise it returns one description per
        // range, in the same order, so a pop position indexes times_range directly.
        ArrayList<String> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(timesRanges)) {
            for (int i = 0; i < timesRanges.size(); i++) {
                list.add(timesRanges.get(i).getDescription());
            }
        }
        return list;
    }

    private String getIntentString(String key) {
        // Missing extras are passed through TextUtil.filterNull, so callers compare and store the
        // result without a null check.
        return TextUtil.filterNull(getIntent().getStringExtra(key));
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the activity is finishing are ignored.
            if (isFinishing()) return;

            // 用户登录 广播
            if ("android.intent.qa.action.login".equals(intent.getAction()) &&
                    QaApplication.getUserManager().isLogin() && mLoginToPulish) {
                // Runs only when the login action arrives, the user manager now reports a login,
                // and the publish tap set the flag. Clearing the flag keeps a later login from
                // reopening publishing.
                startPulishActivity();
                mLoginToPulish = false;
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.qa.action.login");
        try {
            // Registration and removal are wrapped in try blocks whose catches are empty, so any
            // exception from either call is dropped.
            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
        }
    }

    private void unRegisterBroadcastReceiver() {
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }


    /**
     * -----------------------------------------------------------------------------------------------
     * /******************************************启动此activity的方法集合****************************
     * -----------------------------------------------------------------------------------------------
     */
    public static void startActivity2City(Activity from, String countryId, String countryName, String cityCode, String summary,
                                          String cityName, String cityId) {
        // Of the parameters, only summary (used as the place name) and cityId are passed on; type
        // "2" makes initData treat the id as a city.
        startActivity(from, summary, cityId, "2");
    }

    public static void startActivity2Country(Activity from, String summary, String countryName, String countryId) {
        // Passes summary as the place name and countryId with type "1", so initData stores it in
        // mCountryId.
        startActivity(from, summary, countryId, "1");
    }

    public static void startActivity(Activity from) {
        // Empty name, id and type start the screen with no destination filter.
        startActivity(from, "", "", "");
    }

    /**
     * The extra keys here must match the ones read in initData.
     */
    private static void startActivity(Activity from, String placeName, String placeId, String placeType) {
        Intent intent = new Intent();
        intent.setClass(from, PartnerMainActivity.class);
        intent.putExtra("placeName", placeName);
        intent.putExtra("placeId", placeId);
        intent.putExtra("placeType", placeType);
        from.startActivity(intent);
    }

}
