/*
 * Shows on-the-way recommendations for one city: a header view with tabs over a list whose single
 * adapter is shared by three controllers (tab id 1 classical routes, 2 periphery, 3 plans). The
 * selected tab's id decides which controller handles item taps and retries, and which content type
 * the adapter shows. Loading starts with the user's plan list when logged in, then a guess-go
 * request, and classical data when tabs already exist. A location returned through
 * onActivityResult makes the on-way manager fetch a new city, and invalidate then rebuilds the
 * screen for it.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.DestPicturePagerAdapter;
import com.torbelio.android.jinnang.adapter.onway.main.OnWayMainAdapter;
import com.torbelio.android.jinnang.bean.onway.MightBeen;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.bean.onway.OnwayPlanBean;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.OnWayContast;
import com.torbelio.android.jinnang.utils.QaOnWayUtil;
import com.torbelio.android.jinnang.view.TitleTabLayout;
import com.torbelio.android.jinnang.view.onway.OnWayChatMsgView;
import com.torbelio.android.jinnang.view.onway.OnWayHeadView;
import com.torbelio.android.jinnang.window.dialog.QaProgressDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

public class OnWayRecommendActivity extends QyerActivity implements UmengEvent, OnWayContast {

    /**
     * One adapter is shared by the list, the header and every controller; setType switches which
     * content it displays.
     */
    private OnWayMainAdapter mAdapter;
    private AsyncImageView mIvBg;
    private ListView mListView;
    private OnWayHeadView mHeadView;

    /**
     * Read from the "obj" extra in initData and replaced by mOnWayCallback when a new city
     * arrives.
     */
    private OnWayCity mCity;

    /**
     * Controllers for tab ids 1 and 2; initBC recreates them on each invalidate so they bind the
     * current adapter.
     */
    private OnWayRouteBC mClassicalBC = null;
    private OnWayRouteBC mPeripheryBC = null;
    private OnWayPlanBC mPlanBC = null;
    private QaProgressDialog mLoadingDialog;

    /**
     * Built from the city's timezone and id; it answers the local-time window and today-request
     * checks, so it is recreated whenever the city changes.
     */
    private QaOnWayUtil mOnwayUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_onway_recommend_main);

        excuteBaseData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AsyncImageView.clearCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the background image, stops the header's weather task and drops the adapter's
        // actions, each only if it was created.
        if (mIvBg != null) mIvBg.clearAsyncImage(false);
        if (mHeadView != null) {
            mHeadView.cancelWeatherTask();
            mHeadView.onDestroy();
            mHeadView = null;
        }
        if (mAdapter != null) mAdapter.clearAllAction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Coordinates arrive as strings under "lat" and "lng", e.g. "31.2" parses to 31.2; a
            // missing intent, a missing key or a non-numeric value ends in the empty catch, so no
            // city request is made.
            double lat = Double.parseDouble(data.getExtras().getString("lat"));
            double lng = Double.parseDouble(data.getExtras().getString("lng"));
            QaApplication.getOnWayManager().executeArbitraryTask(lat, lng, mOnWayCallback);
        } catch (Exception e) {}
    }

    @Override
    public void onBackPressed() {
        // Back first closes an opened header and only leaves the screen when the header is closed
        // or absent.
        if (mHeadView != null && mHeadView.isOpened()) {
            mHeadView.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        // Requires the "obj" extra, as startActivity puts it; mOnwayUtil and the adapter must
        // exist before initContentView calls initViewPager.
        mCity = (OnWayCity) getIntent().getSerializableExtra("obj");
        mOnwayUtil = new QaOnWayUtil(this, mCity.getTimezone(), mCity.getId());

        mAdapter = new OnWayMainAdapter(this);

        initBC();

        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                // Taps go to the periphery controller for id 2, classical for id 1, and plan for
                // id 3 or no tab; any other id is ignored.
                TitleTabLayout.ItemInfo titleInfo = mHeadView.getTableLayout().getItem(mHeadView.getTableLayout().getCurrentIndex());
                // With no tab selected the list shows the plan content, as initViewPager sets it.
                if (titleInfo == null) {
                    mPlanBC.onItemViewClickListener(position, clickView);
                } else if (titleInfo.getId() == 2) {
                    mPeripheryBC.onItemViewClickListener(position, clickView);
                } else if (titleInfo.getId() == 1) {
                    mClassicalBC.onItemViewClickListener(position, clickView);
                } else if (titleInfo.getId() == 3) {
                    mPlanBC.onItemViewClickListener(position, clickView);
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        // With a translucent status bar the title grows by the bar height and pads its top by the
        // same amount, so its contents stay below the bar.
        if (setStatusBarTranslucent(true, false)) {
            int statusBarHeight = getStatusBarHeight();
            getTitleView().getLayoutParams().height += statusBarHeight;
            getTitleView().setPadding(0, statusBarHeight, 0, 0);
        }

        addTitleLeftBackView();
        // Dark, partly transparent colour whose alpha starts at 0, so the title stays invisible
        // until the list scrolls.
        setTitleViewBackgroundColor(0x99000000);
        setTitleViewBackgroundAlpha(0);
        // A chat view is added to the title only for cities with a chat room.
        if (mCity.isHas_chatroom()) {
            OnWayChatMsgView msgView = (OnWayChatMsgView) getLayoutInflater().inflate(R.layout.view_onway_chat, null);
            addTitleRightView(msgView);
            msgView.invalidate(mCity);
        }
    }

    @Override
    protected void initContentView() {
        mIvBg = (AsyncImageView) findViewById(R.id.aivBlurBg);
        // The local drawable shows until the city photo loads, and is also the fallback passed
        // with that photo.
        mIvBg.setImageResource(R.drawable.bg_onway_main);
        initBg();

        mListView = (ListView) findViewById(R.id.list);
        mHeadView = new OnWayHeadView(this);
        // Sets tabs and adapter first, so the header is filled with the city only after its table
        // layout has its list.
        initTabLayout();
        mHeadView.invalidate(mCity);

        mListView.addHeaderView(mHeadView);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Alpha grows with how far the header has scrolled up against the pager image
                // height: with height H, a top of -H/2 gives 127, a top of 0 gives 0, and anything
                // beyond -H is clamped to 255.
                int alpha = (int) (-mHeadView.getTop() * 1.0 / DestPicturePagerAdapter.VIEW_PAGER_IMAGE_HEIGHT * 255.0);
                if (alpha < 0) alpha = 0;
                if (alpha > 0xff) alpha = 0xff;
                setTitleViewBackgroundAlpha(alpha);
            }
        });

        mHeadView.setNetErrorClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Retries only the current tab's controller, and only when it has a net error; the
                // plan retry also shows the "plan" loading dialog that its callback hides.
                TitleTabLayout.ItemInfo titleInfo = mHeadView.getTableLayout().getItem(mHeadView.getTableLayout().getCurrentIndex());
                if (titleInfo != null) {
                    if (titleInfo.getId() == 2 && mPeripheryBC.isNetError()) {
                        mPeripheryBC.excuteGetData();
                    } else if (titleInfo.getId() == 1 && mClassicalBC.isNetError()) {
                        mClassicalBC.excuteGetData();
                    } else if (titleInfo.getId() == 3 && mPlanBC.isNetError()) {
                        showLoadingDialog("plan");
                        excuteMyPlanData();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreateClearImageCache() {
        AsyncImageView.clearCache();
    }

    @Override
    protected void onRestartClearImageCache() {
        AsyncImageView.clearCache();
    }

    private void initBg() {
        mIvBg.setCacheFadeIn(true);
        mIvBg.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

            @Override
            public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
                // Every locally loaded bitmap is blurred with radius 10 before display.
                return ImageUtil.fastblur(bitmap, 10);
            }
        });
        // The photo load waits 50 ms and is skipped if the activity is finishing by then.
        mIvBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    mIvBg.setAsyncCacheImage(mCity.getPhoto(), R.drawable.bg_onway_main);
            }
        }, 50);
    }

    /**
     * 今天没有请求过且当地时间在22点到24点之间时不显示经典/周边Tab，只显示行程；否则显示经典路线
     */
    private void initViewPager() {
        if (!mOnwayUtil.todayHaveRequest() && mOnwayUtil.localTimeIn2200T2400()) {
            initViewPagerAdapter(false);
            // The second argument to setType is true here for both the plan and the classical
            // type.
            mAdapter.setType(3, true);
        } else {
            initViewPagerAdapter(true);
            mAdapter.setType(1, true);
        }
    }

    private void initBC() {
        // The type numbers 1 and 2 match the tab ids used for routing in this class.
        mClassicalBC = new OnWayRouteBC(this, 1, mAdapter);
        mPeripheryBC = new OnWayRouteBC(this, 2, mAdapter);
        mPlanBC = new OnWayPlanBC(this, mCity, mAdapter);
    }

    private void invalidate() {
        initBg();
        mHeadView.invalidate(mCity);
        // Recreated before initViewPager, which reads its time window for the new city.
        mOnwayUtil = new QaOnWayUtil(this, mCity.getTimezone(), mCity.getId());

        // Old actions are cleared before initBC builds fresh controllers on the same adapter;
        // excuteBaseData runs last because it counts the tabs initViewPager just set.
        mAdapter.clearAllAction();

        initBC();
        initViewPager();
        excuteBaseData();
    }

    private void initTabLayout() {
        initViewPager();
        mHeadView.setBaseAdapter(mAdapter);
        mListView.setAdapter(mAdapter);
    }

    /**
     * With add false the tab list is empty, so the count stays zero until the plan request may add
     * tab 3; the select listener is attached before setList fills the layout.
     */
    private void initViewPagerAdapter(boolean add) {
        List<TitleTabLayout.ItemInfo> titles = new ArrayList<TitleTabLayout.ItemInfo>();
        if (add) {
            titles.add(new TitleTabLayout.ItemInfo(1, getString(R.string.onway_classical)));
            titles.add(new TitleTabLayout.ItemInfo(2, getString(R.string.onway_periphery)));
        }
        mHeadView.getTableLayout().setOnSelectChange(pageChangeListener);
        mHeadView.getTableLayout().setList(titles);
    }

    private void excuteMyPlanData() {
        if (UserManager.getInstance(this).isLogin()) {//登陆了就去请求，没登陆就直接猜
            // Request code -1 identifies the plan request, and HTTP_GUESSGO marks the guess-go
            // request.
            executeHttpTask(-1, OnWayHtpUtil.getUserPlanList(UserManager.getInstance(this).getUserToken(), mCity.getId()),
                            new QyerJsonListener<OnwayPlanBean>(OnwayPlanBean.class) {

                                @Override
                                public void onTaskPre() {}

                                @Override
                                public void onTaskResult(OnwayPlanBean result) {
                                    boolean isNoneTab = false;

                                    // A previous plan error tip is hidden, then the flag is reset
                                    // before the result is handled.
                                    if (mPlanBC.isNetError()) hideTipView();
                                    mPlanBC.setNetError(false);

                                    // An empty plan list marks the plan controller as having no
                                    // data, while a non-empty one adds tab 3 and hands the plans
                                    // to the adapter's plan action.
                                    if (CollectionUtil.isEmpty(result.getCity_plans())) {
                                        if (mHeadView.getTableLayout().getCount() <= 0) {
                                            isNoneTab = true;
                                        }
                                        mPlanBC.setNone(true);
                                        if (isNoneTab || isSamePage(3)) {//如果无Tab 或者是在当前页面则显示空View
                                            showNoneView();
                                        }
                                    } else {
                                        mHeadView.getTableLayout().addItem(new TitleTabLayout.ItemInfo(3, getString(R.string.onway_plan)));
                                        mAdapter.getPlanAction().setPlanlist(result.getCity_plans());
                                    }
                                    // Guess-go runs after either outcome, and the "plan" dialog is
                                    // hidden only if it carries that tag.
                                    excuteGuessGo();
                                    hideLoadingDialog("plan");
                                }

                                @Override
                                public void onTaskFailed(int failedCode, String msg) {
                                    // On failure the plan controller is flagged, the tab bar is
                                    // hidden when it has no tabs, and guess-go still runs.
                                    mPlanBC.setNetError(true);
                                    if (mHeadView.getTableLayout().getCount() <= 0) {
                                        mHeadView.goneTableLayout();
                                    }
                                    hideLoadingDialog("plan");
                                    excuteGuessGo();
                                }
                            });
        } else {
            excuteGuessGo();
        }
    }

    /**
     * Negative request code for the guess-go request, distinct from the plan request's -1.
     */
    private static final int HTTP_GUESSGO = -2;

    private void excuteGuessGo() {
        // Sends the request only when localTimeIn0930T2400 is true; without a last known location
        // both coordinates are sent as empty strings.
        if (mOnwayUtil.localTimeIn0930T2400()) {
            String lon = "";
            String lat = "";
            String cityId = mCity.getId();
            LocationUtil.QaLocation location = QaApplication.getLocationUtil().getLastKnownLocation();
            if (location != null) {
                lon = Double.toString(location.lon);
                lat = Double.toString(location.lat);
            }
            executeHttpTask(HTTP_GUESSGO, OnWayHtpUtil.getGuessGo(UserManager.getInstance(this).getUserToken(), lon, lat, cityId),
                            new QyerJsonListener<List<MightBeen>>(MightBeen.class) {

                                @Override
                                public void onTaskResult(List<MightBeen> result) {
                                    // Only a non-empty result reaches the adapter, and failures
                                    // leave it unchanged.
                                    if (!CollectionUtil.isEmpty(result)) mAdapter.setMightGo(result);
                                }

                                @Override
                                public void onTaskFailed(int failedCode, String msg) {}
                            });
        }
    }

    private void excuteBaseData() {
        excuteMyPlanData();
        // excuteMyPlanData returns before its request completes, so this count is the number of
        // tabs set by initViewPager. Zero tabs means initViewPager took the branch that adds no
        // classical or periphery tabs; the plan tab may be added by the plan request, sent only
        // when logged in, so a loading dialog tagged "plan" waits for that callback to hide it.
        if (mHeadView.getTableLayout().getCount() == 0) {//如果没有Tab，则请求数据把Tab加上
            // Only logged-in users get the dialog, since only they send the plan request that
            // hides it.
            if (UserManager.getInstance(this).isLogin()) showLoadingDialog("plan");
        } else {
            mClassicalBC.excuteGetData();
        }
    }

    public void showLoadingDialog(String tag) {
        // The dialog is created lazily and reused, and its tag is set only when it actually
        // appears.
        if (mLoadingDialog == null) {
            mLoadingDialog = new QaProgressDialog(this);
        }

        // A second show while the dialog is visible keeps the first tag, so after show("plan"),
        // hide("x") leaves it showing and only hide("plan") dismisses it.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            mLoadingDialog.setTag(tag);
        }
    }

    public void hideLoadingDialog(String tag) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && tag != null && tag.equals(mLoadingDialog.getTag())) {
            mLoadingDialog.dismiss();
        }
    }

    public void showErrorNet() {
        mHeadView.showNetError();
    }

    public void showNoneView() {
        mHeadView.showNoneImageView();
    }

    public void hideTipView() {
        mHeadView.hideTipView();
    }

    /**
     * A net error takes precedence over the empty state; it returns true when either tip is shown
     * and false after hiding the tip.
     */
    private boolean isHandleNetAndNone(boolean netError, boolean isNone) {
        if (netError) {
            mHeadView.showNetError();
            return true;
        } else if (isNone) {
            mHeadView.showNoneImageView();
            return true;
        } else {
            mHeadView.hideTipView();
            return false;
        }
    }

    /**
     * False when no tab is selected, so the plan empty view is then shown only through the no-tab
     * check.
     */
    private boolean isSamePage(int id) {
        TitleTabLayout.ItemInfo titleInfo = mHeadView.getTableLayout().getItem(mHeadView.getTableLayout().getCurrentIndex());
        return titleInfo != null && titleInfo.getId() == id;
    }

    TitleTabLayout.ISelectChange pageChangeListener = new TitleTabLayout.ISelectChange() {

        @Override
        public void onSelected(int index) {
            // Each selection refreshes the tip for that tab's controller state before switching
            // the adapter type.
            TitleTabLayout.ItemInfo easyitem = mHeadView.getTableLayout().getItem(index);
            if (easyitem.getId() == 2) {
                isHandleNetAndNone(mPeripheryBC.isNetError(), mPeripheryBC.isNone());
                // The periphery data is fetched lazily on first selection; setType receives
                // whether that request has already happened.
                mAdapter.setType(2, mPeripheryBC.isHasNetRequest());
                if (!mPeripheryBC.isHasNetRequest()) mPeripheryBC.excuteGetData();
            } else if (easyitem.getId() == 1) {
                isHandleNetAndNone(mClassicalBC.isNetError(), mClassicalBC.isNone());
                mAdapter.setType(1, true);
            } else if (easyitem.getId() == 3) {
                isHandleNetAndNone(mPlanBC.isNetError(), mPlanBC.isNone());
                mAdapter.setType(3, true);
            }
        }
    };

    private OnWayManager.OnWayCallback mOnWayCallback = new OnWayManager.OnWayCallback() {

        @Override
        public void onSuccess(OnWayCity res) {
            // A new city replaces mCity and rebuilds the whole screen unless the activity is
            // finishing.
            if (!isFinishing()) {
                mCity = res;
                invalidate();
            }
        }

        @Override
        public void onPre() {

        }

        @Override
        public void onFailed(int errorCode) {
            // Failing to get a new city closes the screen.
            if (!isFinishing()) finish();
        }
    };

    public static void startActivity(Activity act, OnWayCity city) {
        // Does nothing when either argument is null; the city travels as the serializable "obj"
        // extra that initData reads.
        if (act != null && city != null) {
            Intent intent = new Intent();
            intent.setClass(act, OnWayRecommendActivity.class);
            intent.putExtra("obj", city);
            act.startActivity(intent);
        }
    }
}
