/*
 * Shows the places a user has been to in one city, with a header for the city and the user's
 * impression of it, and a category filter in the title bar. startActivity packs the city, user and
 * source page into extras, and initData reads them back. The response built by getRequest reaches
 * invalidateContent, which fills the header and reports whether any places came back. A reload
 * through launchRefreshOnly follows a category pick, a CityImpressionEvent with text, or a resume
 * after one of the two update broadcasts set mIsNeedToRefreshData. The source value "FROM_SELF"
 * turns on the own-footprint title, the add-place footer and the header's edit controls.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.window.pop.ExListPopWindow;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.dest.CommentEditActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchPlantoPoiActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiTypeAdapter;
import com.torbelio.android.jinnang.adapter.user.BeenCityPoiListAdapter;
import com.torbelio.android.jinnang.bean.dest.CityImpressionEvent;
import com.torbelio.android.jinnang.bean.dest.CommentBean;
import com.torbelio.android.jinnang.bean.dest.Types;
import com.torbelio.android.jinnang.bean.user.BeenPoi;
import com.torbelio.android.jinnang.bean.user.BeenPoiList;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：用户足迹
 */
public class UserBeenPoiListActivity extends QaHttpFrameLvActivity<BeenPoiList> implements UmengEvent {


    /**
     * Extra keys shared by startActivity, which writes them, and initData and invalidateContent,
     * which read them; a renamed key must change in all of them.
     */
    private static final String EXTRA_CITY_ID = "EXTRA_CITY_ID";
    private static final String EXTRA_CITY_EN_NAME = "EXTRA_CITY_EN_NAME";
    private static final String EXTRA_CITY_CN_NAME = "EXTRA_CITY_CN_NAME";
    private static final String EXTRA_CITY_COVER = "EXTRA_CITY_COVER";
    private static final String EXTRA_FROM = "EXTRA_FROM";
    private static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    /**
     * Request code that the header widget passes when it opens the city impression editor.
     */
    public static final int REQ_CODE_EDIT_IMPRESSION = 1001;

    private BeenCityPoiListAdapter mAdapter;
    private View mFooterView;
    private String mUserId;
    private String mCityId;
    private String mCityCnName;
    private UserBeenPoiListHeaderWidget mHeaderWidget;

    private TextView mTvTitleRight;
    private PoiTypeAdapter mTitleAdapter;
    private ExListPopWindow mCatePopWindow;
    /**
     * Index into mTitleAdapter of the selected category; it starts at 0, the "all" entry that
     * initRightTitleAdapter marks as selected.
     */
    private int mCurrentCateIndex; // 筛选方式
    /**
     * Goes into the request parameters on every getRequest, so a change only shows after the next
     * launchRefreshOnly.
     */
    private String mCateId = ""; // 空-所有，32-风景，78-美食，147-购物，148-活动
    private String mFromPage;       // 某个用户的足迹，自己的足迹 FROM_SELF
    /**
     * Set by the broadcast receiver and cleared in onResume, so several broadcasts while the
     * screen is hidden cause one reload, not one each.
     */
    private boolean mIsNeedToRefreshData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations are undone in onDestroy, and the two must stay paired with them.
        registerReceiver();
        EventBus.getDefault().register(this);
        setContentListView();
        // First load; its response comes back through invalidateContent.
        launchRefreshOnly();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only if an update broadcast arrived since the last resume.
        updateViewsIfChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void initData() {
        // Any missing extra is null; mUserId and mCityId go straight into the request parameters
        // and the impression lookup.
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mCityId = getIntent().getStringExtra(EXTRA_CITY_ID);
        mCityCnName = getIntent().getStringExtra(EXTRA_CITY_CN_NAME);
        mFromPage = getIntent().getStringExtra(EXTRA_FROM);
        mAdapter = new BeenCityPoiListAdapter(mFromPage);
        // A tap on a view inside a row opens the comment editor for that place, filled with the
        // user's existing review, photos and names.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                BeenPoi data = mAdapter.getItem(position);
                if (data != null) {
                    // The parsed ranking is doubled before it is passed on, so "4.5" becomes 9.0.
                    CommentEditActivity.startActivity(UserBeenPoiListActivity.this, data.getId() + "", data.getComment_id() + "", data.getMy_reivew()
                            , NumberUtil.parseFloat(data.getMy_review_ranking(), 0L) * 2, data.getPhoto(), data.getCnname(), data.getEnname(), data.getPhotos());
                }
            }
        });

        initRightTitleAdapter();
    }

    @Override
    protected void initTitleView() {
        // Needs mFromPage to be set already; "FROM_SELF" picks the own-footprint title, and any
        // other value, null included, gives the generic one.
        addTitleMiddleTextViewWithBack("FROM_SELF".equals(mFromPage) ? "我的足迹" : "足迹");
        // Starts as "all" to match category index 0; callbackOnClickRightTitle replaces it with
        // the chosen category's name.
        mTvTitleRight = addTitleRightTextView(R.string.all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCatePopWindow();
            }
        });
    }

    @Override
    protected void initContentView() {
        getListView().setBackgroundResource(R.color.qa_bg_app_main);
        getListView().setAdapter(mAdapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header row added below, so the header count is
                // subtracted. A tap on the header gives -1 and a footer row gives an index of at
                // least getCount(), and both are ignored.
                int adaterPos = position - getListView().getHeaderViewsCount();
                if (adaterPos >= 0 && adaterPos < mAdapter.getCount()) {
                    PoiDetailActivity.startActivity(UserBeenPoiListActivity.this, mAdapter.getItem(position - getListView().getHeaderViewsCount()).getId() + "");
                }
            }
        });
        // The header widget holds the city info, the impression and the empty-list message, which
        // is why the empty state is shown inside the list.
        mHeaderWidget = new UserBeenPoiListHeaderWidget(this);
        getListView().addHeaderView(mHeaderWidget.getContentView());
        // Adds anything only for the user's own footprint.
        addFloatFooterView();
    }

    @Override
    protected boolean invalidateContent(BeenPoiList result) {
        // The city names and cover come from the launch intent, not from the response, so each
        // reload shows the same city info.
        mHeaderWidget.invalidateCityInfo(mCityCnName, getIntent().getStringExtra(EXTRA_CITY_EN_NAME),
                getIntent().getStringExtra(EXTRA_CITY_COVER));
        // Looks up this user's impression in the response. It may be null, and refreshHeader
        // passes the null on.
        mCityImpression = result.getUserCityImpression(mUserId);
        refreshHeader();
        super.invalidateContent(result);
        // Returns false when the place list is null or empty.
        return CollectionUtil.isNotEmpty(result.getPoi());
    }

    private CommentBean mCityImpression;

    // 刷新头部的城市印象等
    private void refreshHeader() {
        boolean isSelf = "FROM_SELF".equals(mFromPage);
        if (mCityImpression != null) {
            mHeaderWidget.invalidateCityImpression(isSelf, mCityId, mCityImpression);
        } else {
            mHeaderWidget.invalidateCityImpression(isSelf, mCityId, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityImpressionEvent result) {
        if (result == null) {
            return;
        }
        if (TextUtil.isNotEmpty(result.getComment()) && mHeaderWidget != null) {
            launchRefreshOnly();
        }
    }

    @Override
    protected List<?> getListOnInvalidateContent(BeenPoiList result) {
        return result.getPoi();
    }

    @Override
    protected Request<BeenPoiList> getRequest() {
        // A GET built from the user id, the city id and the current category id, where an empty
        // category id means all categories.
        return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, BeenPoiList.class, UserHtpUtil.getBeenPoiListParams(mUserId, mCityId, mCateId),
                UserHtpUtil.getBaseHeader());
    }

    @Override
    protected void showEmptyTip() {
        // Keeps the content showing and puts the empty message in the header, so the city info and
        // the add footer stay visible.
        showContent();
        mHeaderWidget.invalidatePoiListEmpty(true);
    }

    @Override
    protected void hideEmptyTip() {
        // Hides the empty message in the header as well.
        super.hideEmptyTip();
        mHeaderWidget.invalidatePoiListEmpty(false);
    }

    /************
     * poiList 右上角列表弹框
     ******************/


    private void initRightTitleAdapter() {
        // Two parallel arrays, where entry i of each makes one category. A new category must go
        // into both at the same position, and entry 0 is the one selected at start.
        final String[] ids = {"", "32", "78", "147", "148"};
        final String[] names = {getString(R.string.all), getString(R.string.poilist_view), getString(R.string.poilist_food),
                getString(R.string.shopping), getString(R.string.active)};
        mTitleAdapter = new PoiTypeAdapter();
        List<Types> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Types data = new Types();
            data.setId(ids[i]);
            data.setName(names[i]);
            if (i == 0) {
                data.setSelected(true);
            }
            list.add(data);
        }
        mTitleAdapter.setData(list);
        mTitleAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                callbackOnClickRightTitle(position);
            }
        });
    }

    /**
     * Built on the first showCatePopWindow call, dropping down from the title's right view with
     * fixed dp offsets and a 100 dp width.
     */
    private void initCatePop() {
        mCatePopWindow = new ExListPopWindow(this, mTitleAdapter);
        mCatePopWindow.getListView().setBackgroundResource(R.drawable.selector_bg_card_item_round_deep);
        mCatePopWindow.setFramePadding(0, 0, 0, DensityUtil.dip2px(24));
        mCatePopWindow.setDropDownAttr(getTitleRightView(), DensityUtil.dip2px(-43), DensityUtil.dip2px(-45));
        mCatePopWindow.setLayoutParams(DensityUtil.dip2px(100), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 添加底部浮动视图
     */
    private void addFloatFooterView() {
        // Only for the user's own footprint. The footer floats at the bottom of the frame above
        // the list, and a 48 dp blank list footer keeps the last rows from sitting under it.
        if ("FROM_SELF".equals(mFromPage)) {
            mFooterView = View.inflate(this, R.layout.view_user_been_poi_footer, null);
            mFooterView.findViewById(R.id.llCommentOnDiv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the analytics event before opening the place search for this city.
                    onUmengEvent("Mygonepoiadd");
                    SearchPlantoPoiActivity.startActivityFromBeento(UserBeenPoiListActivity.this, mCityId);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            getFrameView().addView(mFooterView, params);
            addFooterView(ViewUtil.inflateSpaceViewBydp(48));
        }
    }


    private void callbackOnClickRightTitle(int position) {
        // The selected flag lives on each Types item, so the old item is cleared before the index
        // moves to keep only one marked. If the new position has no item, the old one is still
        // cleared and the index moves, but the category, title and data stay as they were.
        Types data = mTitleAdapter.getItem(mCurrentCateIndex);
        if (data != null) {
            data.setSelected(false);
        }
        mCurrentCateIndex = position;
        data = mTitleAdapter.getItem(mCurrentCateIndex);
        if (data != null) {
            data.setSelected(true);
            mCateId = data.getId();
            mTvTitleRight.setText(data.getName());
            launchRefreshOnly();
            dismissCatePopWindow();
        }
    }

    private void showCatePopWindow() {
        // The popup is created on the first tap and reused after that.
        if (mCatePopWindow == null) {
            initCatePop();
        }
        if (!mCatePopWindow.isShowing()) {
            mCatePopWindow.showAsDropDown();
        }
    }

    private void dismissCatePopWindow() {
        if (mCatePopWindow != null && mCatePopWindow.isShowing()) {
            mCatePopWindow.dismiss();
        }
    }

    /********************* 界面刷新相关********************/
    //广播接收器
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    private void onReceiveBroadcast(Intent intent) {
        // Either registered action only sets the flag; the reload waits for onResume, so nothing
        // loads while the screen is in the background.
        if (intent.getAction().equals("android.qa.intent.action.commenton.update") || intent.getAction().equals("android.qa.intent.action.beento.update")) {
            mIsNeedToRefreshData = true;
        }
    }


    private void updateViewsIfChanged() {
        if (mIsNeedToRefreshData) {
            mIsNeedToRefreshData = false;
            launchRefreshOnly();
        }
    }

    /**
     * Listens for the comment-update and been-to-update actions.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.qa.intent.action.commenton.update");
        intentFilter.addAction("android.qa.intent.action.beento.update");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Pass "FROM_SELF" as fromPage to open the user's own footprint with its edit controls; any
     * other value gives the read-only view.
     */
    public static void startActivity(Activity activity, String cityId, String cityCnName, String cityEnName, String cityCover, String userId, String fromPage) {
        Intent intent = new Intent(activity, UserBeenPoiListActivity.class);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_CITY_CN_NAME, cityCnName);
        intent.putExtra(EXTRA_CITY_EN_NAME, cityEnName);
        intent.putExtra(EXTRA_CITY_COVER, cityCover);

        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_FROM, fromPage);
        activity.startActivity(intent);
    }
}
