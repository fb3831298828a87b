/*
 * Shows a paged, themed list of points of interest for one city and category, loaded from the
 * server, with a footer holding sort and filter buttons, a map button and a per-row "want to go"
 * toggle. onCreate reads the category first so title, theme and footer icons are fixed before the
 * base class builds views, then loads the first page and registers a broadcast receiver. The
 * overridden hooks supply initial data, title, content views and the request parameters for the
 * first page and later pages. mPoiOrderby, mTypesStr and mOauthToken are shared state read by
 * every list request, so changing any of them is followed by executeFrameRefresh. A want toggle
 * flips the row at once, sends a request keyed by the POI id, and PoiWantJsonListener settles the
 * row's final state when the request ends. Changes made on other screens arrive by broadcast and
 * are applied to the adapter's data in onRestart.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.destination.PoiDealListActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiListAdapter;
import com.torbelio.android.jinnang.adapter.dest.PoiListSortAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiEntry;
import com.torbelio.android.jinnang.bean.dest.PoiList;
import com.torbelio.android.jinnang.bean.dest.Types;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

public class PoiListActivity extends QaHttpFrameXlvActivity<PoiList> implements OnItemViewClickListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra keys; EX_KEY_TYPE_STR is also the key read from the filter screen's result in
     * changeFootView.
     */
    public static final String EX_KEY_CITY_ID     = "ex_city_id";
    public static final String EX_KEY_CATEGORY_ID = "ex_category_id";
    public static final String EX_KEY_TYPE_STR    = "ex_filter_id";

    private PoiListAdapter    mPoiListAdapter;
    private String            mCityId;
    private String            mCategoryId;
    /**
     * Footer icon drawables chosen per category in initPoiListTheme; for a category with no case
     * they stay 0, so changeImageForCate clears those backgrounds.
     */
    private int               mFilterViewRid;
    private int               mSortViewRid;
    private int               mDoneViewRid;
    private LinearLayout      mLlFooterView;
    private QaListTitleDialog mSortDialog;                                           //排序选项对话框

    private ArrayList<Types> mFilterTypes;

    /**
     * Entry whose want button was tapped last; executePlanto and the PoiWantJsonListener
     * constructor read it, so it must be set before a toggle request starts.
     */
    private PoiEntry mPoiEntry;                                                    //当前聚焦的POI条目
    /**
     * Row view of the last tapped want button; ChangeWanttoState redraws the icon and label inside
     * it.
     */
    private View     wantIcView;
    private String   mOauthToken;
    /**
     * onActivityResult treats REQUEST_CODE_FILTER as the filter screen returning and every other
     * code as a login returning.
     */
    private final int REQUEST_CODE_LOGIN        = 1;
    private final int REQUEST_CODE_LOGIN_PLANTO = 2;
    private final int REQUEST_CODE_FILTER       = 0;

    public final String TYPE_ORDERBY_POP = "popular";
    public final String TYPE_ORDERBY_HOT = "hot";
    /**
     * Sort key sent with each list request; sort dialog row 0 sets popular and row 1 sets hot.
     */
    private String mPoiOrderby = TYPE_ORDERBY_POP;//排序类型
    /**
     * Filter string from the filter screen, sent with each list request; empty means no filter.
     */
    private String    mTypesStr     = "";//筛选类型
    private ImageView mIvMap;                                                        //地图按钮
    private Handler   mHandler      = new Handler();
    /**
     * Sort dialog row currently applied, starting at 0; it drives the dialog highlight and skips a
     * reload when the same row is picked again.
     */
    private int       mCurrentPosition;
    private String    mTitle        = "";
    /**
     * Set only when a login started from the want toggle returns, so the listener reloads the
     * whole list, which is requested with the new token, once the toggle ends.
     */
    private boolean   needReload    = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The category must be known before initPoiListTheme, and setTheme there runs before
        // super.onCreate so the theme applies to the views built afterwards.
        mCategoryId = TextUtil.filterNull(getIntent().getStringExtra(EX_KEY_CATEGORY_ID));
        initPoiListTheme();
        super.onCreate(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
        registerReceiver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Applies a want state change received by broadcast while another screen was in front.
        updatePoiListPlanToIfChanged();//当列表项的收藏状态修改后，更新列表项数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER) {
                changeFootView(data);
            } else {
                // Remembers which login returned; the failure listener checks for 2 to still show
                // the success toast.
                checkCode = requestCode;
                // The user has just logged in, so the token is read again before any request uses
                // it.
                mOauthToken = QaApplication.getUserManager().getUser().getAccessToken();
                if (requestCode == REQUEST_CODE_LOGIN_PLANTO) {
                    // Finishes the toggle the user tapped before logging in; the list is reloaded
                    // after it ends.
                    executePlanto();//请求服务端数据
                    needReload = true;
                } else {
                    executeFrameRefresh();
                }
            }
        }
    }

    @Override
    protected void initData() {
        mCityId = getIntent().getStringExtra(EX_KEY_CITY_ID);
        mOauthToken = QaApplication.getUserManager().getUser().getAccessToken();
        mPoiListAdapter = new PoiListAdapter();
        mPoiListAdapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(mTitle);
        mIvMap = addTitleRightImageView(R.drawable.ic_poi_map_white, this);
        // Hidden until a result with entries arrives in getListOnInvalidateContent.
        mIvMap.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContentView() {
        initFooterView();
        initXListView();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... obj) {
        // The first load always asks for page 1 with 20 items, the same paging set by
        // setPageStartIndex and setPageLimit in initXListView.
        return new HttpFrameParams(DestHtpUtil.getPoiListByCategory(1, 20, mCityId, mCategoryId, mTypesStr, mPoiOrderby, mOauthToken),
                PoiList.class);
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int startPageIndex, int limitNum) {
        return new HttpFrameParams(DestHtpUtil.getPoiListByCategory(startPageIndex, limitNum, mCityId, mCategoryId, mTypesStr, mPoiOrderby,
                mOauthToken), PoiList.class);
    }

    @Override
    protected List<?> getListOnInvalidateContent(PoiList result) {
        // Filter options arrive with each result; the filter button does nothing while they are
        // empty.
        mFilterTypes = (ArrayList<Types>) result.getTypes();//待筛选条目
        // Footer and map button are shown only for a non-empty page; an empty result does not hide
        // them again here.
        if (!CollectionUtil.isEmpty(result.getEntry())) {
            mIvMap.setVisibility(View.VISIBLE);
            ViewUtil.showView(mLlFooterView);
        }
        return result.getEntry();
    }

    @Override
    protected void showFailed(int failedCode, String errorMsg) {
        super.showFailed(failedCode, errorMsg);
        // Hides the footer so sort and filter are not offered after a failed load.
        ViewUtil.hideView(mLlFooterView);
    }

    /**
     * 事件回调方法
     */
    @Override
    public void onItemViewClick(int position, View clickView) {
        // Stored so the toggle path and its listener know which entry was tapped; returns if the
        // adapter gives no entry.
        mPoiEntry = mPoiListAdapter.getItem(position);
        if (mPoiEntry == null) {
            return;
        }
        switch (clickView.getId()) {
            case R.id.rlRoot:  //Item点击事件
                onUmengEvent("poiDetail");
                onUmengEvent("poiDetail(dest)");
                PoiDetailActivity.startActivity(this, mPoiEntry.getId());
                break;
            case R.id.llWantto:  //收藏事件
                // Kept so ChangeWanttoState can flip this row's icon and label.
                wantIcView = clickView;
                onPlantoViewClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.rlPoiListFilter:  //筛选按钮
                // The filter screen opens only after a result has supplied filter types.
                if (CollectionUtil.isEmpty(mFilterTypes)) {
                    break;
                }

                onUmengEvent("Select(POIList)");
                // Passes the current filter string; the screen's answer comes back under
                // REQUEST_CODE_FILTER and goes to changeFootView.
                FilterPoiListActivity.startActivityForResult(this, REQUEST_CODE_FILTER, mFilterTypes, mTypesStr, mCategoryId);
                break;
            case R.id.rlPoiListSort:  //排序按钮
                // The dialog is rebuilt on each tap so its adapter highlights the current
                // mCurrentPosition.
                initSortDialog();
                changeSortDoneView(mCurrentPosition);
                break;
            // The only other view using this listener here is the map button added in
            // initTitleView.
            default:  //打开地图
                openMap();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order rows are added in initDialogAapter; other positions leave the
        // sort key unchanged.
        switch (position) {
            case 0:
                mPoiOrderby = TYPE_ORDERBY_POP;

                break;
            case 1:
                mPoiOrderby = TYPE_ORDERBY_HOT;
                break;
            default:
                break;
        }
        // Choosing the applied row only closes the dialog. Otherwise a running load for the old
        // sort is aborted before reloading; for example, going from row 0 to row 1 sets hot, shows
        // the done mark, reloads and stores 1.
        if (mCurrentPosition != position) {
            if (isFrameHttpTaskRunning()) {
                abortFrameHttpTaskIfRunning();
            }
            changeSortDoneView(position);
            onUmengEvent("Sort(POIList)", mPoiOrderby);
            executeFrameRefresh();
            mCurrentPosition = position;
        }
        mSortDialog.dismiss();
    }

    /**
     * The done mark shows for any sort except the default row 0.
     */
    private void changeSortDoneView(int position) {
        View ivSort = findViewById(R.id.ivSortDone);
        if (position == 0) {
            hideView(ivSort);
        } else {
            showView(ivSort);
        }
    }

    private void initSortDialog() {
        mSortDialog = new QaListTitleDialog(this);
        mSortDialog.setTitleText(R.string.sort);
        mSortDialog.setTitleColor(getResources().getColor(R.color.qa_text_label));
        mSortDialog.setAdapter(initDialogAapter());
        mSortDialog.setCanceledOnTouchOutside(true);
        mSortDialog.setListOnItemClickListener(this);//设置监听
        mSortDialog.show();
    }

    private BaseAdapter initDialogAapter() {
        PoiListSortAdapter poiListSortAdapter = new PoiListSortAdapter(this, mCategoryId + "");
        List<String> sort = new ArrayList<String>();
        String popular = getResources().getString(R.string.poilist_sort_pop);
        String hot = getResources().getString(R.string.poilist_sort_hot);
        sort.add(popular);
        sort.add(hot);
        poiListSortAdapter.setData(sort);
        // Marks the row of the sort now applied.
        poiListSortAdapter.setHighLight(mCurrentPosition);
        return poiListSortAdapter;
    }

    /**
     * POI想去按钮被点击后的动作
     *
     */
    private void onPlantoViewClick() {
        // Network is checked before login so an offline user gets a toast rather than the login
        // screen.
        if (DeviceUtil.isNetworkDisable()) {        //无网络连接，提示网络断开
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (QaApplication.getUserManager().isLogin()) {                //用户登录了，直接建立HttpTask
            executePlanto();//请求服务端数据
        } else {                                                    //用户未登录，跳转到登录页面
            // After login, onActivityResult runs executePlanto for this same entry.
            LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN_PLANTO);
        }
    }

    private void executePlanto() {
        // The task id is the POI id parsed as an int, 0 if it is not numeric, so a second tap on a
        // POI whose request is still running is ignored.
        if (isHttpTaskRunning(NumberUtil.parseInt(mPoiEntry.getId(), 0))) {
            return;
        }
        // The row is flipped before the request is sent; the entry's own flag is set only by the
        // listener, which also corrects the row on failure.
        boolean isPlanTo = mPoiEntry.isPlanto();
        /*想去/取消想去按钮的状态切换*/
        ChangeWanttoState(!isPlanTo);
        int taskId = NumberUtil.parseInt(mPoiEntry.getId(), 0);

        HttpTaskParams params = DestPoiHtpUtil.getPoiFootprintPlantoChange(!isPlanTo, mOauthToken, mPoiEntry.getId());
        // The listener copies mPoiEntry and wantIcView when built, so taps on other rows before
        // the reply do not change which row it updates.
        executeHttpTask(taskId, params, new PoiWantJsonListener(Object.class, !isPlanTo ? true : false));
    }

    /**
     * 根据传入的categroyId获取主题相关的值
     */
    private void initPoiListTheme() {
        // A category with no case here leaves the title empty, icon ids 0 and the default theme.
        switch (mCategoryId) {
            case "32,147,148":
                mTitle = getResources().getString(R.string.city_where_to_play);
                mFilterViewRid = R.drawable.ic_poilist_filter_view;
                mSortViewRid = R.drawable.ic_poilist_sort_view;
                mDoneViewRid = R.drawable.ic_done_view;
                setTheme(R.style.qa_ex_poi_fun);
                break;
            case "32":
                mTitle = getResources().getString(R.string.poilist_view);
                mFilterViewRid = R.drawable.ic_poilist_filter_view;
                mSortViewRid = R.drawable.ic_poilist_sort_view;
                mDoneViewRid = R.drawable.ic_done_view;
                setTheme(R.style.qa_ex_poi_fun);
                break;
            case "78":
                mTitle = getResources().getString(R.string.poilist_food);
                mFilterViewRid = R.drawable.ic_poilist_filter_food;
                mSortViewRid = R.drawable.ic_poilist_sort_food;
                mDoneViewRid = R.drawable.ic_done_food;
                setTheme(R.style.qa_ex_poi_food);
                break;
            case "147":
                mTitle = getResources().getString(R.string.shopping);
                mFilterViewRid = R.drawable.ic_poilist_filter_shopping;
                mSortViewRid = R.drawable.ic_poilist_sort_shopping;
                mDoneViewRid = R.drawable.ic_done_shopping;
                setTheme(R.style.qa_ex_poi_shopping);
                break;
            case "148":
                mTitle = getResources().getString(R.string.active);
                mFilterViewRid = R.drawable.ic_poilist_filter_act;
                mSortViewRid = R.drawable.ic_poilist_sort_act;
                mDoneViewRid = R.drawable.ic_done_act;
                setTheme(R.style.qa_ex_poi_active);
                break;
        }
    }

    /*创建XListView*/
    private void initXListView() {
        // The header click opens the deal list with type 1 for category 78 and type 2 for every
        // other category.
        PoiListHeaderWidget headerWidget = new PoiListHeaderWidget(this);

        XListView xlv = getListView();
        headerWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View view) {
                LogMgr.i("mCategoryId:" + mCategoryId);
                if (mCategoryId.equals("78")) {
                    PoiDealListActivity.startActivity(PoiListActivity.this, mCityId, 1);
                } else {
                    PoiDealListActivity.startActivity(PoiListActivity.this, mCityId, 2);
                }

            }
        });
        xlv.addHeaderView(headerWidget.getContentView());
        headerWidget.initPoiListTheme(mCategoryId);
        xlv.setBackgroundResource(android.R.color.white);
        xlv.setOnScrollListener(new PoiListScrollListener());
        xlv.setAdapter(mPoiListAdapter);
        // Paging for later pages starts at 1 with 20 items, matching the first load.
        setPageStartIndex(1);
        setPageLimit(20);
    }

    /**
     * 初始化底部View
     */
    private void initFooterView() {
        // The footer is laid over the whole frame and stays hidden until a page with entries
        // arrives.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        getFrameView().addView(ViewUtil.inflateLayout(R.layout.item_dest_poilist_footer), params);
        mLlFooterView = (LinearLayout) findViewById(R.id.llFooterView);
        // Runs after inflation because it finds icons in the footer, using ids set by
        // initPoiListTheme in onCreate.
        changeImageForCate();
        RelativeLayout llPoiListFilter = (RelativeLayout) findViewById(R.id.rlPoiListFilter);
        RelativeLayout llPoiListSort = (RelativeLayout) findViewById(R.id.rlPoiListSort);
        llPoiListFilter.setOnClickListener(this);
        llPoiListSort.setOnClickListener(this);
        ViewUtil.hideView(mLlFooterView);
    }

    /**
     * 根据主题更新底部图片
     */
    private void changeImageForCate() {
        View ivSort = findViewById(R.id.ivSort);
        View ivFilter = findViewById(R.id.ivFilter);
        ImageView ivFilterDone = (ImageView) findViewById(R.id.ivFilterDone);
        ImageView ivSortDone = (ImageView) findViewById(R.id.ivSortDone);

        ivSort.setBackgroundResource(this.mSortViewRid);
        ivFilter.setBackgroundResource(this.mFilterViewRid);
        ivFilterDone.setBackgroundResource(this.mDoneViewRid);
        ivSortDone.setBackgroundResource(this.mDoneViewRid);
    }

    /**
     * 隐藏底部排序、过滤等按钮
     */
    private void hiddenToolBar() {
        // isShown is false once hidden, so repeated scroll callbacks do not restart the animation.
        if (mLlFooterView != null && mLlFooterView.isShown()) {
            mLlFooterView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_out));
            // The view is set GONE at once and the out animation is cleared after 300 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlFooterView.clearAnimation();
                }
            }, 300);
            mLlFooterView.setVisibility(View.GONE);
        }
    }

    class PoiListScrollListener implements AbsListView.OnScrollListener {
        /**
         * First visible position seen by the previous scroll callback.
         */
        int currentItem = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Acts only when the list is longer than the screen. Moving down, such as 3 to 5,
            // hides the footer; moving up shows it; no change does nothing.
            if (visibleItemCount != totalItemCount) {
                if (firstVisibleItem - currentItem > 0) {
                    hiddenToolBar();
                } else if (firstVisibleItem - currentItem < 0) {
                    showToolBar();
                }
                currentItem = firstVisibleItem;
            }

        }

    }

    /**
     * 显示底部排序、过滤等按钮
     */
    private void showToolBar() {
        if (mLlFooterView != null && !mLlFooterView.isShown()) {
            mLlFooterView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_in));
            mLlFooterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with the field so it exists when onCreate calls registerReceiver.
     */
    private BroadcastReceiver mReceiver    = new BroadcastReceiver() {
                                               @Override
                                               public void onReceive(Context context, Intent intent) {
                                                   onReceiveBroadcast(intent);
                                               }
                                           };
    /**
     * Last change received by broadcast, a POI id and its new state; a newer broadcast overwrites
     * an older one.
     */
    private String            mPlantoActionId;
    private boolean           mPlantoActionFlag;

    /**
     * 处理广播
     *
     */
    private void onReceiveBroadcast(Intent intent) {
        if (intent.getAction().equals("android.qa.intent.action.planto.update")) {
            mPlantoActionId = intent.getStringExtra("poiId");
            mPlantoActionFlag = intent.getBooleanExtra("plantoState", false);
        }
    }

    private void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.qa.intent.action.planto.update");
            // A registration failure is swallowed and printed only in debug builds.
            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }

    }

    private void unRegisterReceiver() {
        try {
            // unregisterReceiver throws if the receiver is not registered; that is swallowed here.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public void ChangeWanttoState(boolean isWant) {
        // Both views must exist in the row or nothing changes; the selected state drives the icon
        // and the label switches text.
        ImageView iv = (ImageView) wantIcView.findViewById(R.id.ivWanto);
        TextView tv = (TextView) wantIcView.findViewById(R.id.tvWantto);
        if (iv != null && tv != null) {
            iv.setSelected(isWant);

            if (!isWant) {
                tv.setText(R.string.collect);
            } else {
                tv.setText(R.string.collect_already);
            }
        }
    }

    /**
     * 修改POI列表中某个的收藏状态
     */
    private void updatePoiListPlanToIfChanged() {
        // A null or empty id means nothing is pending. On a match the entry takes the broadcast
        // state and the adapter redraws; if no loaded entry matches, the id is cleared.
        if (!"".equals(mPlantoActionId) && mPlantoActionId != null) {
            List<PoiEntry> pois = mPoiListAdapter.getData();
            if (!CollectionUtil.isEmpty(pois)) {
                for (int i = 0; i < pois.size(); i++) {
                    PoiEntry poiEntry = pois.get(i);
                    if (mPlantoActionId.equals(poiEntry.getId())) {
                        poiEntry.setPlanto(mPlantoActionFlag);
                        mPoiListAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                mPlantoActionId = "";
            }
        }
    }

    class PoiWantJsonListener extends QyerJsonListener<Object> {

        /**
         * State copied at construction: the requested value, the entry and its row view.
         */
        private boolean isWant;
        private PoiEntry mEntry;
        private View     mView;

        public PoiWantJsonListener(Class<?> clsT, boolean want) {
            super(clsT);
            isWant = want;
            mEntry = mPoiEntry;
            mView = wantIcView;
        }

        @Override
        public void onTaskResult(Object result) {
            // The server accepted the change, so the entry takes the requested state and the
            // change is broadcast with the entry's id.
            mEntry.setPlanto(isWant);
            if (isWant) {
                onUmengEvent("Like(POIList)", mTitle);
                showToast(R.string.toast_collect_already);
            }
            QaIntentUtil.sendPoiPlantoUpdateBroadcast(PoiListActivity.this, mEntry.getId(), mEntry.isPlanto());
            // needReload is set only on the login-then-toggle path; the list reloads with the new
            // token and the flag resets either way.
            if (needReload) {
                executeFrameRefresh();
            }
            needReload = false;
        }

        @Override
        public void onTaskFailed(int failedCode, String errorMsg) {

            // Failure code 2 keeps the requested state; the success toast is shown only when
            // adding after a login started from the toggle.
            if(failedCode==2){
                mEntry.setPlanto(isWant);
                if(checkCode==2&&isWant){
                    onUmengEvent("Like(POIList)", mTitle);
                    showToast(R.string.toast_collect_already);
                }
            }
            else {
                // Any other failure restores the previous state and shows the toast for the action
                // that failed.
                mEntry.setPlanto(!isWant);
                showToast(isWant ? R.string.toast_collect_create_failed : R.string.toast_collect_cancel_failed);
            }

            // Points wantIcView at this request's row while redrawing it, then restores the view
            // of the latest tap.
            View current = wantIcView;
            wantIcView = mView;
            ChangeWanttoState(mEntry.isPlanto());
            wantIcView = current;
            // Reset so a later failure is not treated as following a login.
            checkCode =0;
            if (needReload) {
                executeFrameRefresh();
            }
            needReload = false;
        }
    }

    private void changeFootView(Intent data) {
        // A result without data leaves the filter unchanged.
        if (data == null) {
            return;
        }
        mTypesStr = data.getStringExtra(EX_KEY_TYPE_STR);
        ImageView ivFilter = (ImageView) findViewById(R.id.ivFilterDone);
        // The done mark shows only when the trimmed filter string is longer than one character;
        // then the list reloads with the new filter.
        if (mTypesStr.trim().length() > 1) {
            ViewUtil.showView(ivFilter);
        } else {
            ViewUtil.hideView(ivFilter);
        }
        executeFrameRefresh();
    }

    /**
     * Request code of the last login return; only the value 2 is checked, in the failure listener.
     */
    int checkCode=0;

    private void openMap() {
        // For a category with no case the colors stay 0 and the map type -1, and the map still
        // opens.
        int statusBarColor = 0;
        int titleBarColor = 0;
        int map_type = -1;
        switch (mCategoryId) {
            case "32,147,148":
            case "32":
                statusBarColor = R.color.qa_bg_status_bar_main_view;
                titleBarColor = R.color.qa_bg_title_bar_main_view;
                map_type = 4;
                onUmengEvent("AttListMap(City)");
                break;
            case "78":
                statusBarColor = R.color.qa_bg_status_bar_main_food;
                titleBarColor = R.color.qa_bg_title_bar_main_food;
                map_type = 2;
                onUmengEvent("RestListMap(City)");
                break;
            case "147":
                statusBarColor = R.color.qa_bg_status_bar_main_shopping;
                titleBarColor = R.color.qa_bg_title_bar_main_shopping;
                map_type = 5;
                onUmengEvent("ShopListMap(City)");
                break;
            case "148":
                statusBarColor = R.color.qa_bg_status_bar_main_act;
                titleBarColor = R.color.qa_bg_title_bar_main_act;
                map_type = 1;
                onUmengEvent("ActListMap(City)");
                break;
        }

        MapActivity.startActivityForPoiListById(this, mCityId, mTitle, "", mCategoryId + "", titleBarColor, statusBarColor, map_type);

    }

    /**
     * Entry point; the category id decides title, theme, header type and map colors.
     */
    public static void startActivity(Activity activity, String cityStr, String categoryStr) {
        Intent intent = new Intent(activity, PoiListActivity.class);
        intent.putExtra(EX_KEY_CITY_ID, cityStr);
        intent.putExtra(EX_KEY_CATEGORY_ID, categoryStr);
        activity.startActivity(intent);
    }
}
