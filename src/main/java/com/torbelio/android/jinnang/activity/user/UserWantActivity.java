/*
 * Shows a user's want-to-go countries as an expandable list, with each country's cities fetched
 * separately when its group expands or when a failed group is tapped. initData reads the user id
 * and source page from the intent and builds the adapter, initContentView wires the list, and
 * invalidateContent installs the fetched countries and expands the first one. Broadcasts about
 * country or city changes only set flags, and onResume then reloads either every country or just
 * the cities of the last tapped group. On the user's own page, a floating add button is attached
 * and is shown or hidden by list gestures.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemChildViewClickListener;
import com.rentalor.adapter.OnItemGroupViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.listener.OnTouchGestureListener;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameELvActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchPlantoDestActivity;
import com.torbelio.android.jinnang.adapter.user.WantCountryAdapter;
import com.torbelio.android.jinnang.bean.user.FootprintCity;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.bean.user.FootprintCountry.ItemStatusEnum;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.view.QaFloatHorView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserWantActivity extends QaHttpFrameELvActivity<List<FootprintCountry>> implements UmengEvent {

    private final static String EXTRA_USER_ID = "EXTRA_USER_ID";
    private final static String EXTRA_USER_FROM = "EXTRA_USER_FORM";
    /**
     * Source-page values: FROMSELF selects the own-page title and enables the floating add button,
     * and any other value gets the other-user title.
     */
    public final static String FROMSELF = "FROM_SELF";
    public final static String FROMTA = "FROM_TA";

    private WantCountryAdapter mAdapter;
    private String mUserId;
    private String mFromPage;
    /**
     * Group of the last tapped city row, or -1 when there is none; updateViewsIfChanged uses it to
     * reload only that group's cities and then resets it.
     */
    private int mGroupPos = -1;

    private QaFloatHorView mFloatBtnAdd;
    /**
     * Keeps addFloatButtonOnView from adding the button to the frame a second time when
     * invalidateContent runs again on a reload.
     */
    private boolean mFloatBtnIsShowOn = false;

    /**
     * Set by the receiver and consumed in onResume, so a change made in another screen is applied
     * once when this screen returns.
     */
    private boolean mIsNeedToRefreshCountry = false;
    private boolean mIsNeedToRefreshCity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver stays registered from here until onDestroy, so it still sets the flags
        // while other screens are on top.
        registerReceiver();
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any change flagged by a broadcast while this screen was hidden.
        updateViewsIfChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void initData() {
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mFromPage = getIntent().getStringExtra(EXTRA_USER_FROM);
        mAdapter = new WantCountryAdapter(mFromPage);
        mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
            @Override
            public void onChildViewClick(int groupPos, int childPos, View v) {
                onUmengEvent("Mytogocityadd");
                mGroupPos = groupPos;
                // A child marked isDef opens the whole country's detail page instead of a city's
                // POI list; mGroupPos was recorded first so that a city change made there reloads
                // this group on return.
                if (mAdapter.getChild(groupPos, childPos).isDef()) {
                    CountryDetailActivity.startActivity(UserWantActivity.this, mAdapter.getGroup(groupPos).getId());
                } else {
                    UserWantPoiListActivity.startActivity(UserWantActivity.this, mAdapter.getChild(groupPos, childPos).getId(),
                            mAdapter.getChild(groupPos, childPos).getCnname(), mUserId, mFromPage);
                }
            }
        });
        mAdapter.setOnItemGroupViewClickListener(new OnItemGroupViewClickListener() {
            @Override
            public void onGroupViewClick(int groupPos, View v) {
                // A header tap refetches cities only after a failed load; other states leave the
                // group as it is.
                if (mAdapter.getGroup(groupPos).getItemStatus() == FootprintCountry.ItemStatusEnum.FAILED) {
                    executeGetWantCities(groupPos, mAdapter.getGroup(groupPos).getId());
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        if (FROMSELF.equals(mFromPage)) {
            addTitleMiddleTextViewWithBack(R.string.user_want);
        } else {
            addTitleMiddleTextViewWithBack(R.string.ta_want);
        }
    }

    @Override
    protected void initContentView() {
        getListView().setAdapter(mAdapter);
        // Group clicks are handled by blockedScrollListener rather than by the list itself.
        getListView().setOnGroupClickListener(blockedScrollListener);
        getListView().setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Cities load only for a group never loaded (NONE) or one that failed, so
                // collapsing and re-expanding a loaded, empty or loading group does not refetch.
                if (mAdapter.getGroup(groupPosition).getItemStatus() == FootprintCountry.ItemStatusEnum.FAILED || mAdapter.getGroup(groupPosition).getItemStatus() == FootprintCountry.ItemStatusEnum.NONE) {
                    executeGetWantCities(groupPosition, mAdapter.getGroup(groupPosition).getId());
                }
            }
        });
        initFloatBtnView();
    }

    /**
     *
     * …………… 传入数据的处理 ……………………
     */

    @Override
    protected boolean invalidateContent(List<FootprintCountry> data) {
        addFloatButtonOnView();
        mAdapter.setData(data);
        // Re-attaching the adapter resets the expansion state, so after a reload only group 0 is
        // expanded, and that expansion triggers its city request through onGroupExpand.
        getListView().setAdapter(mAdapter);
        if (!mAdapter.isEmpty()) {
            getListView().expandGroup(0);
        }
        // Reports whether at least one country was set.
        return !mAdapter.isEmpty() ? true : false;
    }

    /**
     *
     * …………… 请求处理 ……………………
     */

    @Override
    protected Request<List<FootprintCountry>> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_USER_WANTGO_COUNTRY, FootprintCountry.class, UserHtpUtil.getWantGoCountries(mUserId));
    }

    @Override
    protected void showEmptyTip() {
        super.showEmptyTip();
        // Replaces the base empty-tip text with this page's own message.
        getTipView().getmContent().setText("还没有添加想去");
    }

    /**
     * 请求某个国家下想去的城市，并刷新该分组的状态
     */
    private void executeGetWantCities(final int section, String countryId) {
        // The city request is scoped to both the viewed user and one country, and it carries the
        // base header.
        QyerRequest<List<FootprintCity>> request = QyerReqFactory.newGet(HttpApi.URL_USER_WANTGO_CITY, FootprintCity.class, UserHtpUtil.getWantGoCities(mUserId, countryId), UserHtpUtil
                .getBaseHeader());
        // doOnSubscribe switches the group to LOADING as soon as the request starts, before any
        // result arrives.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                refreshAdapter(section, ItemStatusEnum.LOADING);
            }
        }).subscribe(new Action1<List<FootprintCity>>() {
            @Override
            public void call(List<FootprintCity> data) {
                // The fetched cities are stored first, then isChildrenEmpty decides between EMPTY
                // and SUCCESS for the group's status.
                mAdapter.getGroup(section).setCities(data);
                if (mAdapter.isChildrenEmpty(section)) {
                    refreshAdapter(section, ItemStatusEnum.EMPTY);
                } else {
                    refreshAdapter(section, ItemStatusEnum.SUCCESS);
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // Marking the group FAILED is what lets a later header tap or re-expand retry it.
                refreshAdapter(section, ItemStatusEnum.FAILED);
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // A JoyError is also passed to onHttpFailed after the default error action.
                onHttpFailed(joyError);
            }
        });
    }

    /**
     * Sets one group's status and redraws the list; a LOADING status also empties the group's
     * cities first.
     */
    private void refreshAdapter(final int section, final ItemStatusEnum itemStatus) {
        if (ItemStatusEnum.LOADING == itemStatus) {
            mAdapter.getGroup(section).getCities().clear();//防止loading的时候将上次请求好的数据显示出来
        }
        mAdapter.getGroup(section).setItemStatus(itemStatus);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the group itself and returns true, which consumes the click so the list's default
     * handling, including its scroll toward an expanded group, does not run.
     */
    private ExpandableListView.OnGroupClickListener blockedScrollListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition);
            }
            return true;
        }
    };

    /**
     *
     * …………… float按钮 ……………………
     */

    private void initFloatBtnView() {
        // Only the own page gets the button; on other pages mFloatBtnAdd stays null, which
        // addFloatButtonOnView checks.
        if (FROMSELF.equals(mFromPage)) {
            mFloatBtnAdd = new QaFloatHorView(this);
            mFloatBtnAdd.setImageResource(R.drawable.ic_plus);
            mFloatBtnAdd.setImageOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first-time hint sits at index 0; the first tap removes it and saves the
                    // preference so it is never added again.
                    if (QaApplication.getCommonPrefs().isFirstAddFootprintCountryCity()) {
                        mFloatBtnAdd.removeViewAtIndex(0);
                        QaApplication.getCommonPrefs().saveFirstAddFootprintCountryCity();
                    }
                    UserWantActivity.this.onUmengEvent("Mytogoadd");
                    SearchPlantoDestActivity.startActivityFromPlanto(UserWantActivity.this);
                }
            });
            // The hint is attached only while the user has not yet used the add button.
            if (QaApplication.getCommonPrefs().isFirstAddFootprintCountryCity()) {
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.bg_user_footprint_popup);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setText(R.string.add_want_country);
                // Padding is converted from dp, giving 12 on the left and 16 on the right, with no
                // vertical padding.
                textView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(16), 0);
                mFloatBtnAdd.addViewAtIndex(textView, 0);
            }
            getListView().setOnTouchListener(new OnTouchGestureListener() {
                @Override
                public void onGestureChanged(int gestureAction) {
                    // Gesture value 2 shows the button and 1 hides it; any other value leaves it
                    // unchanged.
                    if (gestureAction == 2) {
                        mFloatBtnAdd.show();
                    } else if (gestureAction == 1) {
                        mFloatBtnAdd.hide();
                    }
                }
            });
        }
    }

    private void addFloatButtonOnView() {
        // The button exists only on the own page, and it is attached at most once per activity.
        if (mFloatBtnAdd != null && !mFloatBtnIsShowOn) {
            mFloatBtnIsShowOn = true;
            getFrameView().addView(mFloatBtnAdd);
        }
    }

    /**
     *
     * …………… 广播 ……………………
     */

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    /**
     * 广播处理.
     */
    private void onReceiveBroadcast(Intent intent) {
        // A country change asks for a full reload, while a city change asks only for the affected
        // group to be refetched.
        if (intent.getAction().equals("android.qa.intent.action.country.planto.update")) {// 国家新增删除
            mIsNeedToRefreshCountry = true;
        } else if (intent.getAction().equals("android.qa.intent.action.planto.update")) {// 城市新增删除
            mIsNeedToRefreshCity = true;
        }
    }

    /**
     * 更新数据
     */
    private void updateViewsIfChanged() {
        // A country change takes precedence: if both flags are set, only the country flag is
        // cleared here, so the city flag remains set and is handled on the next resume.
        if (mIsNeedToRefreshCountry) {// 国家新增删除
            mIsNeedToRefreshCountry = false;
            launchRefreshOnly();
        } else if (mIsNeedToRefreshCity) {// 城市新增删除
            mIsNeedToRefreshCity = false;
            // With no tapped group recorded (-1), there is no single group to refresh, so every
            // country is reloaded instead.
            if (mGroupPos != -1) {
                executeGetWantCities(mGroupPos, mAdapter.getGroup(mGroupPos).getId());
                mGroupPos = -1;
            } else {
                launchRefreshOnly();
            }
        }
    }

    /**
     * register receiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // These two actions must match the strings compared in onReceiveBroadcast.
        intentFilter.addAction("android.qa.intent.action.country.planto.update");
        intentFilter.addAction("android.qa.intent.action.planto.update");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Opens the page for another user, who gets the other-user title and no add button.
     */
    public static void startActivityByTA(Activity activity, String userId) {
        startActivity(activity, userId, FROMTA);
    }

    public static void startActivityBySelf(Activity activity, String userId) {
        startActivity(activity, userId, FROMSELF);
    }

    /**
     * Both public entry points pass the user id and source page through the extras that initData
     * reads.
     */
    private static void startActivity(Activity activity, String userId, String from) {
        Intent intent = new Intent(activity, UserWantActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_FROM, from);
        activity.startActivity(intent);
    }
}
