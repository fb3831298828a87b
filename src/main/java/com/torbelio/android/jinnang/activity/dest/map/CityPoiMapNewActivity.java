/*
 * Shows a city's points of interest, or its hotels, as markers on an osmdroid map above a
 * swipeable footer of details, and lets the user narrow them by category, tag, hotel price, star
 * and grade, business district, or the visible map area. Every load goes through executeMapData,
 * which picks a city-wide, hotel or location-bounded request. onMapResult then clears the old
 * state, fills mMapDetails with the top list followed by the planto list, and refreshes the
 * footer. It builds the markers on a worker thread, and addOverlays posts them back so mHandler
 * can attach the overlay and select the first item. mMapDetails, mOverlayItems and the footer
 * pages share one index order, so taps, broadcasts and the pager find each other's entries by
 * position.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.MapUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.MathUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.common.CollectUrlBean;
import com.torbelio.android.jinnang.bean.dest.LabelEntity;
import com.torbelio.android.jinnang.bean.dest.MapUnionPayTag;
import com.torbelio.android.jinnang.bean.dest.PoiCategoryNew;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.map.CityHotel;
import com.torbelio.android.jinnang.bean.map.MapCityDetial;
import com.torbelio.android.jinnang.bean.map.MapControl;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.jinnang.utils.BitmapUtils;
import com.torbelio.android.jinnang.utils.CollectUrlUtil;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.view.WrapLayout;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.map.QyerMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 城市的poi的地图页面
 */
public class CityPoiMapNewActivity extends QyerActivity implements ItemizedIconOverlay.OnItemGestureListener<QaMapOverlayItem>, QaDimenConstant, ExBaseWidget.OnWidgetViewClickListener, View.OnClickListener {

    /**
     * Length in milliseconds of every header and footer slide animation started by the full-screen
     * methods below.
     */
    private static final int ANIM_DURATION = 600; // 动画的执行时长

    /** poi管理策略-所有categoryid en  * 注意，在地图上住宿与全部分别对待，因为地图上接口，住宿一个样，非住宿另外样*/
    public static final String CATEGORY_HOTEL = "0";
    /**
     * initData accepts only the view, food, activity and shopping ids from the launching intent
     * and turns anything else, the hotel id included, into CATEGORY_VIEW, so the hotel map can
     * only be reached through the filter screen's result.
     */
    public static final String CATEGORY_VIEW = "151";
    public static final String CATEGORY_FOOD = "78";
    /**
     * A comma-separated list rather than one id; initData widens a single activity id from the
     * intent to this whole list, and getMarkerDrawable compares mCategory against the full string.
     */
    public static final String CATEGORY_ACT = "152,153,154,155,156";
    public static final String CATEGORY_SHOPPING = "147";
    /** 商圈分类id，加载分类后更新 */
    public static String CATEGORY_AREA = "195";

    /** 上个界面跳入的参数cityId，必须 */
    public String cityId;
    /** 上个界面跳入的参数category，可空
     * md默认传151（景点Category） */
    public String mCategory;
    /** 当前poi对应的地图数据 */
    public MapDetail mPoiDetail;
    /** 上个界面跳入的poi id */
    public String mPoiId;
    /** 上个界面跳入的poi名称 */
    public String mPoiName;
    /** 上个界面跳入的参数tagid，可空 */
    public String tagId;
    /** 上个界面跳入的参数城市名，可空 */
    public String mCityName;
    /** 地图中心点纬度 */
    public String mCenterLat;
    /** 地图中心点经度 */
    public String mCenterLng;

    /**
     * Request codes checked in onActivityResult: the filter screen returns new category and filter
     * values, while the login screen only triggers a reload.
     */
    private static final int REQUEST_CODE_FILTER = 200;
    private static final int REQUEST_CODE_LOGIN = 201;

    /** 网络请求加载category状态值*/
    private static final int REQUEST_LOAD_CATE = 101;

    private static final int REQUEST_LOAD_MAP = 102;
    private static final int REQUEST_LOAD_HOTEL_MAP = 103;
    private static final int REQUEST_LOAD_PLAN_TO = 104;

    /**
     * Both widgets are built in initData and their views are added over the map in
     * initFlContentView; their clicks come back through onWidgetViewClick.
     */
    private CityPoiMapNewHeaderWidget mHeaderWidget;
    private CityPoiMapNewFooterWidget mFooterWidget;
    private DrawerLayout mDrawerLayout;
    private WrapLayout mWrapTag;

    /**
     * Stays null until executeMapCategory succeeds, so the area and filter buttons do nothing
     * before then; mAreaCategory is only set when the city reports business districts.
     */
    private PoiCategoryNew mPoiCategory;
    private PoiCategoryNew.ListEntity mAreaCategory;


    private MapUnionPayTag mUnionPayTag;

    private MapView mMapView;
    private MapControl mMapControl;

    /**
     * Holds the top results first and the planto results after them, in the same order the marker
     * positions and footer pages use, so index i here matches item i in mOverlayItems once markers
     * are built.
     */
    private List<MapDetail> mMapDetails = new ArrayList<>();
    /**
     * Filled on the main thread only after the worker thread in addOverlays finishes, so it can be
     * shorter than mMapDetails for a while after each load.
     */
    private List<QaMapOverlayItem> mOverlayItems = new ArrayList<>();
    /**
     * 存储top点集合
     */
    private List<QaMapOverlayItem> mTopOverlayItems = new ArrayList<>();
    /**
     * 存储想去点集合
     */
    private List<QaMapOverlayItem> mPlantoOverlayItems = new ArrayList<>();

    /**
     * Replaced by mHandler on each successful load; clearMapData drops the old one from the map,
     * and changeOverlayItemStatus uses this field to set the focused position.
     */
    private OsmIconOverlay mOsmIconOverlay;
    /**
     * The marker currently drawn in its selected style; changeOverlayItemStatus swaps it, and
     * planTo acts on its data object.
     */
    private QaMapOverlayItem mSelectOverlayItem;
    boolean isMapLoadingCompleted = false; // 地图是否加载完全的flag

    /**
     * Set while a want-to-go request or a hotel delete request is running, so further taps on the
     * planto button are ignored until a callback clears it.
     */
    private boolean isPlantoLoading = false;
    private CollectUrlUtil mCollectUrlUtil;
    /** The top list whose markers are currently being built; older builds are dropped. */
    private List<MapDetail> mOverlayTopDetails;

    //    地图过滤相关
    private String mAreaTagid = "";

    /**
     * Hotel filter values from the filter screen; the low and high prices are joined into one
     * range before each hotel request.
     */
    private String mPriceRangsLow = "";
    private String mPriceRangsHigh = "";
    private String mStarIds = "";
    private String mGradeRangs = "";

    /**
     * The area points hold the bounds of the chosen business district, while mFirstPoint and
     * mSecondPoint hold the map corners captured by executeResearchMapData; both pairs may be sent
     * as the query bounds.
     */
    private Location mAreaFirstPoint;
    private Location mAreaSecondPoint;
    private Location mFirstPoint;
    private Location mSecondPoint;

    /**
     * Listens for the planto update broadcast that executePlanto sends, so the marker and footer
     * change once the server accepts the change.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    /**
     * Runs on the main thread; addOverlays calls handleMessage directly from a posted Runnable
     * once the new items are in mOverlayItems.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The overlay is created and attached here, on the main thread, after addOverlays has
            // filled mOverlayItems.
            mOsmIconOverlay = new OsmIconOverlay(mOverlayItems, CityPoiMapNewActivity.this, CityPoiMapNewActivity.this);
            mMapView.getOverlays().add(mOsmIconOverlay);
            // The camera is fitted to the top items only, so planto items lying far away do not
            // widen the initial view.
            mMapControl.setMoveCameraAndZoomByOverlay(mTopOverlayItems);
            closedFullScreenMode();
            // Item 0 always exists here, because addOverlays only runs when the top list is not
            // empty; for a hotel map opened from a poi it is the poi that
            // executeHotelMapByLocation put first.
            changeOverlayItemStatus((QaMapOverlayItem) mOsmIconOverlay.getItem(0));
            // Keeps the footer in step with the marker that was just selected, since page 0 and
            // overlay item 0 are the same entry.
            mFooterWidget.getViewPager().setCurrentItem(0, true);
        }
    };
    /**
     * 用于直接定位的flag
     */
    private boolean isLocationLoadMap = false;

    @Override
    protected void initTitleView() {
        // 此界面不需要
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        android 4.4及以上使用透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
        }
        setContentView(R.layout.act_city_poi_map);
        // mHeaderWidget is created in initData, so this call needs that method to have run before
        // it.
        mHeaderWidget.checkRadio(mCategory);
        // The map data and category requests run in parallel; until the category reply arrives,
        // the area drawer has no labels and the area and filter buttons return early.
        executeMapData();
        executeMapCategory();
        registerReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFooterWidget.onStop();
        // Activity onStop时，若activity被销毁了，把request从请求队列里移除出去
        if (isFinishing()) {
            // Only the latest poi map request is aborted; hotel, category and planto requests keep
            // running after the screen finishes.
            JoyHttp.abort(mLoadPoiMapRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        cityId = intent.getStringExtra("CITY_ID");
        mCategory = intent.getStringExtra("CATEGORY");
        tagId = intent.getStringExtra("TAGID");
        mCityName = intent.getStringExtra("CITY_NAME");
        mPoiName = intent.getStringExtra("poiName");
        mPoiId = intent.getStringExtra("poiId");
        mCenterLat = intent.getStringExtra("lat");
        mCenterLng = intent.getStringExtra("lng");

        // Wrapping both sides in commas makes this an exact token match; for example, mCategory
        // "153" finds ",153," inside ",152,153,154,155,156," and becomes the whole list, while
        // "15" does not match.
        if (("," + CATEGORY_ACT + ",").contains("," + mCategory + ",")) {
            mCategory = CATEGORY_ACT;
        }

        // Any category left unrecognised at this point, including null or the hotel id, falls back
        // to the sight category.
        if (!CATEGORY_VIEW.equals(mCategory) && !CATEGORY_FOOD.equals(mCategory) && !CATEGORY_ACT.equals(mCategory) && !CATEGORY_SHOPPING.equals(mCategory)) {
            mCategory = CATEGORY_VIEW;
        }

        mHeaderWidget = new CityPoiMapNewHeaderWidget(this);
        mFooterWidget = new CityPoiMapNewFooterWidget(this);
        mHeaderWidget.setOnWidgetViewClickListener(this);
        mFooterWidget.setOnWidgetViewClickListener(this);
        mCollectUrlUtil = new CollectUrlUtil();
    }

    @Override
    protected void initContentView() {
        initFlContentView();
        initDrawerView();
        initMapView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FILTER:
                if (resultCode == RESULT_OK && data != null) {
                    mCategory = TextUtil.filterNull(data.getStringExtra("cate"));
                    // The hotel and non-hotel filters exclude each other: a hotel result clears
                    // tagId and takes grade, price and star values, while any other category takes
                    // a tag id and clears the hotel fields.
                    if (isHotelCategory()) {
                        tagId = "";
                        mGradeRangs = TextUtil.filterNull(data.getStringExtra("grade"));
                        mPriceRangsLow = TextUtil.filterNull(data.getStringExtra("pricelow"));
                        mPriceRangsHigh = TextUtil.filterNull(data.getStringExtra("pricehigh"));
                        mStarIds = TextUtil.filterNull(data.getStringExtra("star"));
                    } else {
                        tagId = TextUtil.filterNull(data.getStringExtra("tagid"));
                        mGradeRangs = "";
                        mPriceRangsLow = "";
                        mPriceRangsHigh = "";
                        mStarIds = "";
                    }
                    String tagName = TextUtil.filterNull(data.getStringExtra("tagName"));
                    mHeaderWidget.checkRadio(mCategory);
                    mHeaderWidget.setFilterTagInfo(tagName);
                    // The header is updated before the reload, so the chosen category and tag name
                    // show while the request is running.
                    executeMapData();
                }
                break;
            case REQUEST_CODE_LOGIN:
                // Reloads whatever the result code is, so the planto flags returned for the user
                // are fetched again after a login attempt.
                executeMapData();
                break;
            case 1001:

                // If the MapUtil helper reports that it did not handle the returned intent, that
                // intent is started directly instead.
                if (resultCode == RESULT_OK) {
                    if (!MapUtil.sartRouteMap(this, data)) {
                        startActivity(data);
                    }
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset:
                invalidateArea(null);
                // 延时后重新加载地图数据
                v.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        executeMapData();
                    }
                }, 400);

                break;
            case R.id.tvFinish: //点击“完成”按钮按选中的商圈刷新
                invalidateArea(mWrapTag.getSelectedLables());
                // 延时后重新加载地图数据
                v.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        executeMapData();
                    }
                }, 400);
                break;
        }
    }

    /**
     * A null tag clears the district bounds and id and resets the header; a tag stores its bounds
     * and id. Both paths close the drawer, and nothing reloads until the caller runs
     * executeMapData.
     */
    private void invalidateArea(LabelEntity selectTag) {
        if (selectTag == null) {
            mAreaFirstPoint = null;
            mAreaSecondPoint = null;
            mHeaderWidget.setAreaViewStatus(false);
            mAreaTagid = "";
            mHeaderWidget.setAreaTagInfo(mAreaTagid);
            closeFilter();
        } else {
            invalidateHotelLocation(selectTag);
            mHeaderWidget.setAreaViewStatus(true);
            mAreaTagid = selectTag.getId();
            mHeaderWidget.setAreaTagInfo(selectTag.getName());
            closeFilter();
        }
    }

    private void invalidateHotelLocation(LabelEntity selectTag) {
        // A tag whose four bounds are all zero is treated as having no bounds, so any earlier
        // district points are left in place instead of being overwritten.
        if (selectTag.getMax_lat() == 0 && selectTag.getMax_lng() == 0 && selectTag.getMin_lat() == 0 && selectTag.getMin_lng() == 0) {
            return;
        }

        if (mAreaFirstPoint == null) {
            mAreaFirstPoint = new Location("");
        }
        if (mAreaSecondPoint == null) {
            mAreaSecondPoint = new Location("");
        }

        // The maximum corner goes into the first point and the minimum corner into the second; the
        // hotel request receives them in that order.
        mAreaFirstPoint.setLatitude(selectTag.getMax_lat());
        mAreaFirstPoint.setLongitude(selectTag.getMax_lng());

        mAreaSecondPoint.setLatitude(selectTag.getMin_lat());
        mAreaSecondPoint.setLongitude(selectTag.getMin_lng());
    }

    @Override
    public void onWidgetViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch: // 搜索框
                onUmengEvent("CityMap_search");
                SearchCategoryActivity.startActivityWithDesOrPoi(this, "poi", cityId);
                break;
            case R.id.ivBack: // 返回
                finish();
                break;
            case R.id.ivArea: //选择商圈
                // Does nothing until executeMapCategory has filled mPoiCategory, and shows a toast
                // instead of the drawer when the city has no business districts.
                if (mPoiCategory == null) {
                    return;
                }

                if (!mPoiCategory.isHas_cbd()) {
                    showToast("该城市下没有热门商圈");
                    return;
                }
                openFilter();
                break;
            case R.id.ivFilter:
                if (mPoiCategory == null) {
                    return;
                }
                // An empty tag is replaced with the category id before the filter screen opens;
                // executePoiMap clears it again when it still equals mCategory, so it is never
                // sent as a tag.
                if (TextUtil.isEmpty(tagId)) { // 保存当前的tagid
                    tagId = mCategory;
                }

                onUmengEvent("CityMap_fliter");
                CityPoiMapFilterActivity.startActivity(this, mPoiCategory, mCategory, tagId, mPriceRangsHigh, mPriceRangsLow, mStarIds, mGradeRangs, REQUEST_CODE_FILTER);

                break;
            case R.id.rlPlantoDiv:
                // Ignores taps while a previous want-to-go or hotel delete request is still
                // pending.
                if (isPlantoLoading) {
                    return;
                }
                if (QaApplication.getUserManager().isLogin()) {
                    // The first child of the tapped container is the TextView whose label and icon
                    // planTo switches.
                    planTo(((ViewGroup) v).getChildAt(0));
                } else {
                    LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN);
                }

                break;
            case R.id.tvReload:
                executeMapData();
                break;
            case R.id.tv_reload_data:
                onUmengEvent("CityMap_research");
                mHeaderWidget.hideResearchView();
                // The research view is hidden first, then the load uses the current visible map
                // corners instead of the city or district.
                executeResearchMapData();
                break;
            case R.id.tvClearFilter:
                // Clears every filter at once, including the district tag and its drawer
                // selection, then reloads with only the category applied.
                mAreaTagid = "";
                clearFilterInfo();
                mHeaderWidget.setAreaTagInfo("");
                mHeaderWidget.setFilterTagInfo("");
                mHeaderWidget.setAreaViewStatus(false);
                mWrapTag.setSelectedWithTagid(mAreaTagid);
                executeMapData();
                break;
        }
    }

    private void initFlContentView() {
        FrameLayout flContent = (FrameLayout) findViewById(R.id.flContent);
        flContent.addView(mHeaderWidget.getContentView());
        flContent.addView(mFooterWidget.getContentView());
    }

    private void initMapView() {
        mMapView = (MapView) findViewById(R.id.map);
        mMapControl = new MapControl(mMapView);

        mMapView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onMapViewTouch(v, event);
            }
        });
    }

    private void initDrawerView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Locked closed so the drawer cannot be swiped open; it opens only through openFilter from
        // the area button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        View ivFilter = findViewById(R.id.filterRoot);
        mWrapTag = (WrapLayout) findViewById(R.id.wlTag);
        // 拦截筛选区域的点击
        ivFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.tvReset).setOnClickListener(this);
        findViewById(R.id.tvFinish).setOnClickListener(this);

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Restores the drawer labels to the committed mAreaTagid, so labels picked but not
                // confirmed with Finish are dropped whenever the drawer closes.
                mWrapTag.setSelectedWithTagid(mAreaTagid);
            }
        });
    }

    private void closeFilter() {
        // Checks the end or right edge drawer, the only one this screen opens.
        if (mDrawerLayout.isDrawerOpen(Gravity.END | Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.END | Gravity.RIGHT);
        }
    }

    private void openFilter() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.END | Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.END | Gravity.RIGHT);
        }
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getCityId() {
        return cityId;
    }

    public MapControl getMapControl() {
        return mMapControl;
    }

    public MapView getMapView() {
        return mMapView;
    }

    public OsmIconOverlay getOsmIconOverlay() {
        return mOsmIconOverlay;
    }

    /**
     * The header switch only counts when the union pay tag says it should be shown; otherwise this
     * always reports false.
     */
    private boolean isUnionPaySelected() {
        if (mUnionPayTag != null && mUnionPayTag.isShow_unipay()) {
            return mHeaderWidget.isUnionPaySelected();
        }
        return false;
    }

    private boolean isHotelCategory() {
        return CATEGORY_HOTEL.equals(mCategory);
    }

    public String getPoiName() {
        return mPoiName;
    }

    public void clearFilterInfo() {
        tagId = "";
        mPriceRangsLow = "";
        mPriceRangsHigh = "";
        mGradeRangs = "";
        mStarIds = "";
    }

    // =====================我想去相关相关=======================

    private void onReceiveBroadcast(Intent intent) {
        String action = intent.getAction();
        // The receiver is registered for this single action only, and it acts only after a list
        // has been loaded.
        if (action.equals("android.qa.intent.action.planto.update")) { // 更新想去
            boolean planto = intent.getBooleanExtra("plantoState", false);
            String poiId = intent.getStringExtra("poiId");
            if (CollectionUtil.isEmpty(mMapDetails)) {
                return;
            }
            for (int i = 0; i < mMapDetails.size(); i++) {
                MapDetail bean = mMapDetails.get(i);
                if (bean.getId().equals(poiId)) {
                    bean.setPlanto(planto ? 1 : 0);
                    // Relies on mOverlayItems sharing the index order of mMapDetails; the bounds
                    // check covers the time before the worker thread has added the markers.
                    if (i < mOverlayItems.size()) {
                        QaMapOverlayItem overlayItem = mOverlayItems.get(i);
                        // The marker is rebuilt in its selected style only when this item is the
                        // one currently selected.
                        overlayItem.setMarker(getMarkerDrawable(bean, overlayItem == mSelectOverlayItem));
                        mMapView.invalidate();
                    }
                    mFooterWidget.getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.qa.intent.action.planto.update");

            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void unRegisterReceiver() {
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the create or remove request for a poi's want-to-go footprint; a success toasts and
     * broadcasts the new state, which onReceiveBroadcast uses to refresh the matching marker and
     * footer.
     */
    public void executePlanto(final String poiId, final boolean planto) {

        QyerRequest<Object> request = QyerReqFactory.newGet(planto ? DestHtpUtil.URL_POST_CREATE_FOOT_PRINT : DestHtpUtil.URL_POST_REMOVE_FOOT_PRINT, Object.class,
                DestHtpUtil.changeFootPrintParams(QaApplication.getUserManager().getUserToken(), "poi", poiId, "planto"), DestHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {

            @Override
            public void call() {
                // The busy flag is raised when the request is subscribed and cleared in the
                // success and JoyError callbacks.
                isPlantoLoading = true;
            }
        }).subscribe(new Action1<Object>() {

            @Override
            public void call(Object t) {
                showToast(planto ? R.string.toast_collect_success : R.string.toast_cancel_collect_success);
                QaIntentUtil.sendPoiPlantoUpdateBroadcast(CityPoiMapNewActivity.this, poiId, planto);
                isPlantoLoading = false;
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
                isPlantoLoading = false;
                // Cancelled requests clear the flag without a failure toast.
                if (!e.isCancelCaused()) {
                    showToast(planto ? R.string.toast_collect_failed : R.string.toast_cancel_collect_failed);
                }
            }
        });
    }

//    ==========================地图相关===========================

    /**
     * 上方规划跳转地图进行重新定位地图
     *
     * @param cityId
     * @param cityName
     * @param lat
     * @param lng
     */
    public void setLocationAndLoadMap(String cityId, String cityName, String lat, String lng) {
        // This flag makes later executePoiMap calls send mCenterLat and mCenterLng as the map
        // centre.
        isLocationLoadMap = true;
        mCenterLat = lat;
        mCenterLng = lng;
        // Earlier map-corner bounds are dropped so the new centre, not the old visible area,
        // drives the query.
        mFirstPoint = null;
        mSecondPoint = null;
        // A different city resets the poi, the district and every filter, then reloads categories,
        // because those values belong to the old city.
        if (!this.cityId.equals(cityId)) {
            //            重置上方所有过滤维度信息和地图规划本地变量
            this.cityId = cityId;
            mCityName = cityName;
            mPoiId = "";
            invalidateArea(null);
            mGradeRangs = "";
            mPriceRangsLow = "";
            mPriceRangsHigh = "";
            mStarIds = "";
            tagId = "";
            mHeaderWidget.setFilterTagInfo("");
            executeMapCategory();
        }
        executeMapData();
    }

    /**
     * 执行请求地图数据
     */
    public void executeMapData() {
        mHeaderWidget.setErrorDivStatus(false);
        // Hotels with no centre, no map corners and no district use the city-wide hotel request;
        // otherwise the location request is used. research is true exactly when there are no map
        // corners, so that call falls back to the centre or district bounds.
        if (isHotelCategory()) {
            if (TextUtil.isEmpty(mCenterLat) && mFirstPoint == null && mAreaFirstPoint == null) {
                executeHotelMap();
            } else {
                executeHotelMapByLocation(mFirstPoint == null);
            }

        } else {
            executePoiMap();
        }
    }

    /**
     * 按当前地图可见范围重新加载数据
     */
    private void executeResearchMapData() {
        mHeaderWidget.setErrorDivStatus(false);
        // Pixel (0,0) is the top-left corner and (width, height) the bottom-right, so the two
        // points span what the map currently shows.
        IGeoPoint point = getMapView().getProjection().fromPixels(0, 0);
        IGeoPoint point1 = getMapView().getProjection().fromPixels(getMapView().getWidth(), getMapView().getHeight());

        if (mFirstPoint == null) {
            mFirstPoint = new Location("");
        }
        if (mSecondPoint == null) {
            mSecondPoint = new Location("");
        }
        mFirstPoint.setLongitude(point.getLongitude());
        mFirstPoint.setLatitude(point.getLatitude());
        mSecondPoint.setLongitude(point1.getLongitude());
        mSecondPoint.setLatitude(point1.getLatitude());
        // The centre is cleared so the request is bounded by the captured corners instead of being
        // centred on the launch point.
        mCenterLng = "";
        mCenterLat = "";

        if (isHotelCategory()) {
            // Passing false makes executeHotelMapByLocation send the map corners just captured.
            executeHotelMapByLocation(false);
        } else {
            executePoiMap();
        }
    }

    /**
     * poi map request
     */
    private QyerRequest<MapCityDetial> mLoadPoiMapRequest;

    private void executePoiMap() {
        // Undoes the placeholder that the filter button stores when tagId is empty, so the
        // category id is never sent as a tag.
        if (mCategory.equals(tagId)) {
            tagId = "";
        }

        String finalCategoryId = mCategory;
        String finalTagId = tagId;
        if (TextUtil.isNotEmpty(mAreaTagid)) {
            // With a district chosen, the district category and id are appended; for example,
            // category "78" with tag "5" and district "12" sends categories "78,195" and tags
            // "5,12", or tags "12" alone when there is no tag.
            finalCategoryId = mCategory + "," + CATEGORY_AREA;
            finalTagId = TextUtil.isEmpty(tagId) ? mAreaTagid : tagId + "," + mAreaTagid;
        }

        String tempMapCenterLat = "";
        String tempMapCenterLng = "";
        // The centre is sent only after setLocationAndLoadMap has set the flag; centre values from
        // the launching intent alone are not sent for non-hotel maps.
        if (isLocationLoadMap) {
            tempMapCenterLat = mCenterLat;
            tempMapCenterLng = mCenterLng;
        }

        mLoadPoiMapRequest = QyerReqFactory.newGet(MapHttpUtil.URL_CITY_MAP_WITH_POI, MapCityDetial.class, MapHttpUtil.getCityPOIMapParams(cityId, QaApplication.getUserManager()
                .getUserId(), mFirstPoint, mSecondPoint, finalCategoryId, finalTagId, "1", mPoiId, tempMapCenterLat, tempMapCenterLng, QaApplication.getUserManager()
                .getUserToken()), MapHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mLoadPoiMapRequest).doOnSubscribe(new Action0() {

            @Override
            public void call() {
                LoadingUtil.show(CityPoiMapNewActivity.this);
                isMapLoadingCompleted = false;
            }
        }).subscribe(new Action1<MapCityDetial>() {

            @Override
            public void call(MapCityDetial t) {
                onMapResult(t.getPoi_list(), t.getMy_poi_list());
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable t) {
                super.call(t);
                onMapLoadFailed();
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
            }
        });

    }

    private void executeHotelMap() {
        // For example, low "200" with high "500" gives "200,500" and low "200" alone gives "200";
        // with an empty low price the range stays empty even if a high price is set.
        String priceRange = "";
        if (TextUtil.isNotEmpty(mPriceRangsLow)) {
            priceRange = TextUtil.isEmpty(mPriceRangsHigh) ? mPriceRangsLow : mPriceRangsLow + "," + mPriceRangsHigh;
        }

        QyerRequest<CityHotel> request = QyerReqFactory.newGet(MapHttpUtil.URL_NEAR_MAP_WITH_HOTLE_SERVICE, CityHotel.class, MapHttpUtil.getCityHotelMapParams(cityId,
                "qyerandroid-webview-hotelrec-map", priceRange, mStarIds, mGradeRangs), MapHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {

            @Override
            public void call() {
                LoadingUtil.show(CityPoiMapNewActivity.this);
                isMapLoadingCompleted = false;
            }
        }).subscribe(new Action1<CityHotel>() {

            @Override
            public void call(CityHotel t) {
                onMapResult(t.getList(), null);
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable t) {
                super.call(t);
                onMapLoadFailed();
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
            }
        });
    }


    private void executeHotelMapByLocation(boolean research) {
        String priceRange = "";
        if (TextUtil.isNotEmpty(mPriceRangsLow)) {
            priceRange = TextUtil.isEmpty(mPriceRangsHigh) ? mPriceRangsLow : mPriceRangsLow + "," + mPriceRangsHigh;
        }
        Location finalFirstLoc = null;
        Location finalSecondLoc = null;
        // On a research load the visible map corners are sent as the bounds; otherwise they stay
        // null unless the next check picks the district bounds.
        if (!research) {
            finalFirstLoc = mFirstPoint;
            finalSecondLoc = mSecondPoint;
        }
        // With no map corners and no centre, the district bounds are used, which may themselves be
        // null when no district is chosen.
        if (mFirstPoint == null && TextUtil.isEmpty(mCenterLat)) {
            finalFirstLoc = mAreaFirstPoint;
            finalSecondLoc = mAreaSecondPoint;
        }

        QyerRequest<CityHotel> request = QyerReqFactory.newGet(MapHttpUtil.URL_NEAR_MAP_WITH_HOTLE_SERVICE, CityHotel.class, MapHttpUtil.getCityHotelMapByLocationParams(cityId,
                mCenterLat, mCenterLng, finalFirstLoc, finalSecondLoc, QaApplication.getUserManager().getUserToken(), priceRange, mStarIds, mGradeRangs),
                MapHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {

            @Override
            public void call() {
                LoadingUtil.show(CityPoiMapNewActivity.this);
                isMapLoadingCompleted = false;
            }
        }).subscribe(new Action1<CityHotel>() {

            @Override
            public void call(CityHotel t) {
                // For a map opened from a poi, that poi is put at the front of the hotel list on
                // plain loads, so the handler selects it first and it has marker position 0.
                if (TextUtil.isNotEmpty(mPoiId) && mFirstPoint == null && mPoiDetail != null) {
                    t.getList().add(0, mPoiDetail);
                }
                onMapResult(t.getList(), null);
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable t) {
                super.call(t);
                onMapLoadFailed();
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
            }
        });
    }

    private void executeMapCategory() {
        QyerRequest<PoiCategoryNew> request = QyerReqFactory.newGet(DestHtpUtil.URL_GET_POI_CATEGORY, PoiCategoryNew.class, DestHtpUtil.getPoiCategoryParams2(cityId, true),
                DestHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<PoiCategoryNew>() {

                    @Override
                    public void call(PoiCategoryNew t) {
                        mPoiCategory = t;
                        // The district category is stored only when the city has districts, and
                        // its id replaces the static CATEGORY_AREA that executePoiMap appends;
                        // being static, that value persists into later instances of this screen.
                        if (mPoiCategory.isHas_cbd()) {
                            mAreaCategory = t.getCbd();
                            CATEGORY_AREA = t.getCbd().getId();
                            mWrapTag.setLables(mAreaCategory.getChildren());
                        }
                    }
                }
                , new QyerErrorAction() {

                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                    }
                });
    }

    private void onMapResult(final List<MapDetail> topDetails, final List<MapDetail> plantoDetails) {
        // Every new result first removes the previous markers, list and selection source, and
        // nulls mOverlayTopDetails so any marker build still running is dropped.
        clearMapData();
        if (CollectionUtil.isNotEmpty(topDetails)) {
            mMapDetails.addAll(topDetails);
        }
        if (CollectionUtil.isNotEmpty(plantoDetails)) {
            mMapDetails.addAll(plantoDetails);
        }

        // The poi detail is looked up once per screen in the merged list; if several entries share
        // the id, the last one wins.
        if (TextUtil.isNotEmpty(mPoiId) && mPoiDetail == null) {
            for (MapDetail mapDetail : mMapDetails) {
                if (mPoiId.equals(mapDetail.getId())) {
                    mPoiDetail = mapDetail;
                }
            }
        }
        showView(mMapView);
        mFooterWidget.invaladate(mMapDetails, mCityName);
        // An empty top list only shows a toast and builds no markers, even when planto entries
        // were returned and shown in the footer.
        if (CollectionUtil.isEmpty(topDetails)) {
            showToast(R.string.map_empty_planto);
        } else if (CollectionUtil.isNotEmpty(mMapDetails)) {
            // Records which list the worker thread is building, so addOverlays can tell whether a
            // newer load has replaced it by the time it posts back.
            mOverlayTopDetails = topDetails;
            //        添加点
            new Thread(new Runnable() {

                @Override
                public void run() {
                    addOverlays(topDetails, plantoDetails);
                }
            }).start();
        }

        // Map touches are processed again from here on, and the header's radio buttons accept
        // taps.
        isMapLoadingCompleted = true;
        mHeaderWidget.isRadioButtonClick = true;
        LoadingUtil.hide();
    }

    /**
     * Leaves the map empty with the error area shown, whose reload button calls executeMapData
     * again; the footer is emptied and the header and footer slide back in.
     */
    private void onMapLoadFailed() {
        clearMapData();
        showToast(R.string.toast_common_network_failed_try);
        isMapLoadingCompleted = true;
        mHeaderWidget.isRadioButtonClick = true;
        mHeaderWidget.setErrorDivStatus(true);
        mFooterWidget.invaladate(null, "");
        closedFullScreenMode();
        LoadingUtil.hide();
    }

    /**
     * 收藏或想去当前选中的点
     *
     * @param planto
     */
    private void planTo(final View planto) {
        // Works on the selected marker's data; with no selection the tap is ignored.
        MapDetail mapDetail = mSelectOverlayItem == null ? null : (MapDetail) mSelectOverlayItem.getDataObject();
        if (mapDetail == null) {
            return;
        }
        final TextView addCollect = (TextView) planto;
        final Drawable beforePlanto = getResources().getDrawable(R.drawable.ic_map_add_planto);
        beforePlanto.setBounds(0, 0, beforePlanto.getMinimumWidth(), beforePlanto.getMinimumHeight());
        final Drawable afterPlanto = getResources().getDrawable(R.drawable.ic_map_already_planto);
        // Both icons take the size of the add icon, so switching between them does not change the
        // button's layout.
        afterPlanto.setBounds(0, 0, beforePlanto.getMinimumWidth(), beforePlanto.getMinimumHeight());

        // Hotels use the collection service keyed by collection id, while other pois use the
        // want-to-go footprint; both branches switch the button first and undo it in the failure
        // callback.
        if (mapDetail.isHotelBean()) {
            if (mapDetail.isCollection()) {
                addCollect.setText(R.string.add_collect);
                addCollect.setCompoundDrawables(beforePlanto, null, null, null);
                isPlantoLoading = true;
                MapDetail item = mapDetail;
                mCollectUrlUtil.exeDelCollectAction(mapDetail.getCollection_id(), new CollectUrlUtil.CollectCallback() {

                    // Read when the callback object is built, before the line after this call
                    // clears the id, so a failed delete can put the original collection id back.
                    String id = item.getCollection_id();

                    @Override
                    public void onCollectSuccess(String id) {
                        isPlantoLoading = false;
                        showToast(R.string.toast_deal_del_favorite_success);
                        item.setCollection_id("");
                    }

                    @Override
                    public void onCollectFailed() {
                        isPlantoLoading = false;
                        showToast(R.string.toast_deal_del_favorite_faild);
                        addCollect.setText(R.string.collect_already);
                        addCollect.setCompoundDrawables(afterPlanto, null, null, null);
                        item.setCollection_id(id);
                    }

                });
                // The id is changed right away, before the request finishes, so the marker redraw
                // at the end of this method and the next tap already see the new state; the
                // callbacks later replace or restore it.
                mapDetail.setCollection_id("");
            } else {
                addCollect.setText(R.string.collect_already);
                addCollect.setCompoundDrawables(afterPlanto, null, null, null);
                MapDetail item = mapDetail;
                mCollectUrlUtil.exeAddCollectAction(mapDetail.getCollection_url(), mapDetail.getTitleName(), new CollectUrlUtil.CollectAddCallback() {

                    @Override
                    public void onCollectSuccess(CollectUrlBean bean) {
                        showToast(R.string.toast_deal_add_favorite_success);
                        item.setCollection_id(bean.getId());
                    }

                    @Override
                    public void onCollectFailed() {
                        showToast(R.string.toast_deal_add_favorite_faild);
                        addCollect.setText(R.string.add_collect);
                        addCollect.setCompoundDrawables(beforePlanto, null, null, null);
                        item.setCollection_id("");
                    }

                });
                // Set right away so the marker and the next tap see the item as collected; the
                // success callback replaces it with the id from the response, and a failure clears
                // it.
                mapDetail.setCollection_id("1");
            }
        } else {
            // The planto flag is flipped locally straight after the request is sent; the server's
            // reply comes back later through the broadcast.
            if (mapDetail.isPlanto()) {
                addCollect.setText(R.string.add_collect);
                addCollect.setCompoundDrawables(beforePlanto, null, null, null);
                executePlanto(mapDetail.getId(), false);
                mapDetail.setPlanto(0);
            } else {
                addCollect.setText(R.string.collect_already);
                addCollect.setCompoundDrawables(afterPlanto, null, null, null);
                executePlanto(mapDetail.getId(), true);
                mapDetail.setPlanto(1);

            }
        }
        // The selected marker is redrawn so its style matches the new planto or collection state.
        mSelectOverlayItem.setMarker(getMarkerDrawable((MapDetail) mSelectOverlayItem.getDataObject(), true));
        mMapView.invalidate();
    }

    /**
     * Runs on a worker thread and builds each marker, including hotel marker bitmaps, before
     * handing the items to the main thread. Positions run 0..n-1 for the n top items and n..n+m-1
     * for the m planto items, matching the index order of mMapDetails.
     */
    private void addOverlays(final List<MapDetail> topDetails, final List<MapDetail> plantoDetails) {
        final List<QaMapOverlayItem> topItems = new ArrayList<>();
        final List<QaMapOverlayItem> plantoItems = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(topDetails)) {
            for (int index = 0; index < topDetails.size(); index++) {
                QaMapOverlayItem overlayItem = initMapOverLay(topDetails.get(index), index);
                topItems.add(overlayItem);
            }
        }
        if (CollectionUtil.isNotEmpty(plantoDetails)) {
            // The planto loop starts at the top list's size, so with 3 top items the first planto
            // item gets position 3.
            for (int index = topDetails.size(); index < plantoDetails.size() + topDetails.size(); index++) {
                QaMapOverlayItem overlayItem = initMapOverLay(plantoDetails.get(index - topDetails.size()), index);
                plantoItems.add(overlayItem);
            }
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Drops this build when a newer load, or clearMapData, has replaced
                // mOverlayTopDetails since the thread started, so stale markers never join the
                // current lists.
                if (topDetails != mOverlayTopDetails) {
                    return;
                }
                mTopOverlayItems.addAll(topItems);
                mPlantoOverlayItems.addAll(plantoItems);
                mOverlayItems.addAll(mTopOverlayItems);
                mOverlayItems.addAll(mPlantoOverlayItems);
                // Calls handleMessage directly, so the overlay is attached inside this Runnable
                // instead of through the message queue.
                mHandler.handleMessage(mHandler.obtainMessage(0));
            }
        });
    }

    private QaMapOverlayItem initMapOverLay(final MapDetail detail, int index) {
        // Uses the lng field when it is present and otherwise lon; text that cannot be parsed is
        // handed to the parser with 0 as the fallback.
        double lng = TextUtil.isNotEmpty(detail.getLng()) ? MathUtil.parseDouble(detail.getLng(), 0) : MathUtil.parseDouble(detail.getLon(), 0);
        QaMapOverlayItem item = new QaMapOverlayItem<MapDetail>("title", "snippet", new GeoPoint(MathUtil.parseDouble(detail.getLat(), 0), lng));
        // The marker is drawn from the new item's own selection flag; changeOverlayItemStatus
        // redraws it when it is later selected.
        item.setMarker(getMarkerDrawable(detail, item.isSelected()));
        item.setDataObject(detail);
        item.setPosition(index);
        return item;
    }

    private Drawable getMarkerDrawable(MapDetail detail, boolean isSelect) {
        // Hotel markers are drawn from an inflated layout showing score, star rating and price,
        // except the launching poi, which keeps the plain poi pin.
        if (isHotelCategory()) {
            if (TextUtil.isNotEmpty(mPoiId) && detail.getId().equals(mPoiId)) {
                int resourceId = isSelect ? R.drawable.ic_map_pin_poi_pre : R.drawable.ic_map_pin_poi_nor;

                return ContextCompat.getDrawable(this, resourceId);
            }

            View mView = ViewUtil.inflateLayout(R.layout.view_hotel_head_map_marker);
            TextView tvRank = (TextView) mView.findViewById(R.id.tvRank);
            TextView tvStar = (TextView) mView.findViewById(R.id.tvStar);
            TextView tvMoney = (TextView) mView.findViewById(R.id.tvMoney);
            tvRank.setText(getString(R.string.fmt_score, detail.getGradeStr()));
            tvStar.setText(getString(R.string.fmt_hotel_star, detail.getStar()));
            tvMoney.setText("¥" + detail.getPrice());

            // Four styles come from two choices: collected or not picks the background family, and
            // selected or not picks white text on the filled background or coloured text on the
            // plain one.
            if (detail.isCollection()) {
                if (isSelect) {
                    mView.setBackgroundResource(R.drawable.bg_dest_map_hotel_planto_maker_pre);
                    tvMoney.setTextColor(getResources().getColorStateList(R.color.white));
                    tvStar.setTextColor(getResources().getColorStateList(R.color.white));
                    tvRank.setTextColor(getResources().getColorStateList(R.color.white));
                } else {
                    mView.setBackgroundResource(R.drawable.bg_dest_map_hotel_planto_maker_nor);
                    tvMoney.setTextColor(getResources().getColorStateList(R.color.qa_bg_title_bar_main_seckill));
                    tvStar.setTextColor(getResources().getColorStateList(R.color.qa_bg_title_bar_main_seckill));
                    tvRank.setTextColor(getResources().getColorStateList(R.color.qa_bg_title_bar_main_seckill));
                }
            } else {
                if (isSelect) {
                    mView.setBackgroundResource(R.drawable.bg_dest_map_hotel_maker_pre);
                    tvMoney.setTextColor(getResources().getColorStateList(R.color.white));
                    tvStar.setTextColor(getResources().getColorStateList(R.color.white));
                    tvRank.setTextColor(getResources().getColorStateList(R.color.white));
                } else {
                    mView.setBackgroundResource(R.drawable.bg_dest_map_hotel_maker_nor);
                    tvMoney.setTextColor(getResources().getColorStateList(R.color.qa_bg_map_main_hotel));
                    tvStar.setTextColor(getResources().getColorStateList(R.color.qa_bg_map_main_hotel));
                    tvRank.setTextColor(getResources().getColorStateList(R.color.qa_bg_map_main_hotel));
                }
            }

            // The inflated view is rendered to a bitmap, since the overlay draws Drawables rather
            // than views.
            return new BitmapDrawable(null, BitmapUtils.convertViewToBitmap(mView));
        } else {
            // Later checks override earlier ones: the category picks a base pin, a planto flag
            // replaces it, and the launching poi replaces both. For example, a selected sight that
            // is also wanted shows the selected planto pin; an unselected, non-recommended sight
            // keeps the default pin.
            int resourceId = R.drawable.ic_map_pin_cate_view_nor;
            if (CATEGORY_VIEW.equals(mCategory)) {
                if (detail.isIs_recommend()) {
                    resourceId = isSelect ? R.drawable.ic_map_pin_cate_view_rec_pre : R.drawable.ic_map_pin_cate_view_rec_nor;
                } else {
                    if (isSelect) {
                        resourceId = R.drawable.ic_map_pin_cate_view_pre;
                    }
                }
            } else if (CATEGORY_FOOD.equals(mCategory)) {
                if (detail.isIs_recommend()) {
                    resourceId = isSelect ? R.drawable.ic_map_pin_cate_food_rec_pre : R.drawable.ic_map_pin_cate_food_rec_nor;
                } else {
                    resourceId = isSelect ? R.drawable.ic_map_pin_cate_food_pre : R.drawable.ic_map_pin_cate_food_nor;
                }
            } else if (CATEGORY_ACT.equals(mCategory)) {
                if (detail.isIs_recommend()) {
                    resourceId = isSelect ? R.drawable.ic_map_pin_cate_act_rec_pre : R.drawable.ic_map_pin_cate_act_rec_nor;
                } else {
                    resourceId = isSelect ? R.drawable.ic_map_pin_cate_act_pre : R.drawable.ic_map_pin_cate_act_nor;
                }
            } else if (CATEGORY_SHOPPING.equals(mCategory)) {
                if (detail.isIs_recommend()) {
                    resourceId = isSelect ? R.drawable.ic_map_pin_cate_shop_rec_pre : R.drawable.ic_map_pin_cate_shop_rec_nor;
                } else {
                    resourceId = isSelect ? R.drawable.ic_map_pin_cate_shop_pre : R.drawable.ic_map_pin_cate_shop_nor;
                }
            }

            if (detail.isPlanto()) {
                resourceId = isSelect ? R.drawable.ic_map_pin_planto_pre : R.drawable.ic_map_pin_planto_nor;
            }

            if (TextUtil.isNotEmpty(mPoiId) && detail.getId().equals(mPoiId)) {
                resourceId = isSelect ? R.drawable.ic_map_pin_poi_pre : R.drawable.ic_map_pin_poi_nor;
            }

            return ContextCompat.getDrawable(this, resourceId);
        }
    }

    /**
     * Empties the lists and removes every overlay, then puts the footer's directed overlay back,
     * because clearing the overlays would remove it as well.
     */
    private void clearMapData() {
        mOverlayTopDetails = null;
        mMapDetails.clear();
        mOverlayItems.clear();
        mPlantoOverlayItems.clear();
        mTopOverlayItems.clear();

        mMapView.getOverlays().clear();
        mFooterWidget.invaladate(null, mCityName);
        if (mFooterWidget.getDirectedOverlay() != null) {
            getMapView().getOverlays().add(mFooterWidget.getDirectedOverlay());
        }
        getMapView().invalidate();
    }

    /**
     * Does nothing when the item is already selected; otherwise it draws the new item selected and
     * the old one plain, pans the map to it and focuses its position in the overlay.
     */
    void changeOverlayItemStatus(QaMapOverlayItem overlayItem) {
        if (overlayItem == mSelectOverlayItem) {
            return;
        }
//            更改marker
        overlayItem.setSelected(true);
        overlayItem.setMarker(getMarkerDrawable((MapDetail) overlayItem.getDataObject(), true));
        if (mSelectOverlayItem != null) {
            mSelectOverlayItem.setSelected(false);
            mSelectOverlayItem.setMarker(getMarkerDrawable((MapDetail) mSelectOverlayItem.getDataObject(), false));
        }

        IGeoPoint point = overlayItem.getPoint();
        if (point != null) {
            mMapView.getController().animateTo(point);
        }
        // The overlay is focused by the stored position, which is the same index the footer pager
        // uses.
        mOsmIconOverlay.setFocusedItem(overlayItem.getPosition());
        mSelectOverlayItem = overlayItem;
        mMapView.invalidate();
    }

    // ===========地图点击处理========
    private float startX;
    private float startY;
    private long lastUpTime;

    /**
     * Sorts map touches into single taps, double taps and drags. Always returns false, so the map
     * still receives every event for its own panning and zooming.
     */
    private boolean onMapViewTouch(final View v, final MotionEvent event) {
        // Touches are ignored while a load is running, so they cannot toggle full-screen mode
        // during it.
        if (!isMapLoadingCompleted) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX();
                float dy = event.getY();
                //                如果前后坐标不变，表示单击事件
                if (dx == startX && dy == startY) {
                    // A second tap within 300 ms of the previous up event is a double tap: the
                    // pending single-tap action is cancelled and full-screen mode opens. For
                    // example, up events at 1000 ms and 1200 ms are 200 ms apart and count as a
                    // double tap.
                    if (lastUpTime != 0 && event.getEventTime() - lastUpTime <= 300) {
                        //                    双击
                        mMapView.removeCallbacks(onMapClickCallBack);
                        openFullScreenMode();
                        mHeaderWidget.openResearchView();
                    } else {
                        // A single tap acts only after 300 ms, leaving time for a second tap to
                        // cancel it.
                        mMapView.postDelayed(onMapClickCallBack, 300);
                    }
                }
                //                地图滑动后进入全屏模式
                if (!QyerMapUtil.compareFloatData(startX, dx) || !QyerMapUtil.compareFloatData(startY, dy)) {
                    openFullScreenMode();
                    mHeaderWidget.openResearchView();
                }
                // Updated on every up event, drags included, so a tap soon after a drag can also
                // count as a double tap.
                lastUpTime = event.getEventTime();
                break;
        }
        return false;
    }

    private boolean isOpenFullMode = false;

    /**
     * The delayed single-tap action: in full-screen mode it brings the header and footer back,
     * otherwise it only slides the footer down and deselects the marker.
     */
    private Runnable onMapClickCallBack = new Runnable() {

        @Override
        public void run() {
            if (isOpenFullMode) {
                closedFullScreenMode();
            } else {
                onlyClosedInfo();
            }

        }
    };

    @Override
    public boolean onItemSingleTapUp(int index, QaMapOverlayItem item) {
        // Cancels the delayed map-tap action, so tapping a marker does not also hide the footer
        // 300 ms later.
        mMapView.removeCallbacks(onMapClickCallBack);
        closedFullScreenMode();
        changeOverlayItemStatus(item);
        mFooterWidget.getViewPager().setCurrentItem(item.getPosition(), true);
        // Returning true tells the overlay that the tap was handled.
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, QaMapOverlayItem item) {
        return false;
    }

    /**
     * Each method cancels the opposite set before it starts its own, so open and close slides do
     * not run against each other.
     */
    private AnimatorSet mAnimatorOpenSet = new AnimatorSet();
    private AnimatorSet mAnimatorCloseSet = new AnimatorSet();

    private void openFullScreenMode() {
        isOpenFullMode = true;
        if (mAnimatorCloseSet != null) {
            mAnimatorCloseSet.cancel();
        }

        // The header slides from wherever it is now to minus its own height, just off the top
        // edge.
        ObjectAnimator animatorHeader = ObjectAnimator.ofFloat(mHeaderWidget.getTitlebar(), "translationY", //
                mHeaderWidget.getTitlebar().getY(), -mHeaderWidget.getTitlebar().getHeight());
        animatorHeader.setDuration(ANIM_DURATION);
        // The footer starts from its current offset relative to a bar sitting flush with the
        // screen bottom and ends at its height minus 60 dp. For example, a 400 px bar at a density
        // of 3 moves down 220 px and leaves 180 px showing.
        ObjectAnimator animatorFooter = ObjectAnimator.ofFloat(mFooterWidget.getBottombar(), "translationY", //
                mFooterWidget.getBottombar().getY() - (DeviceUtil.getScreenHeight() - mFooterWidget.getBottombar().getHeight()), //
                mFooterWidget.getBottombar().getHeight() - DensityUtil.dip2px(60));
        animatorFooter.setDuration(ANIM_DURATION);
        mAnimatorOpenSet.play(animatorHeader).with(animatorFooter);
        mAnimatorOpenSet.start();

        // In full-screen mode no marker is drawn as selected, although mSelectOverlayItem keeps
        // the item so closing can restore it.
        if (mSelectOverlayItem != null) {
            mSelectOverlayItem.setSelected(false);
            mSelectOverlayItem.setMarker(getMarkerDrawable((MapDetail) mSelectOverlayItem.getDataObject(), false));
            mMapView.invalidate();
        }


    }

    /**
     * Slides the header and footer back to a translation of 0 from their current positions and
     * redraws the remembered marker as selected.
     */
    private void closedFullScreenMode() {
        isOpenFullMode = false;
        if (mAnimatorOpenSet != null) {
            mAnimatorOpenSet.cancel();
        }

        //        --------headerwidget
        ObjectAnimator animatorHeader = ObjectAnimator.ofFloat(mHeaderWidget.getTitlebar(), "translationY", //
                mHeaderWidget.getTitlebar().getY(), 0f);
        animatorHeader.setDuration(ANIM_DURATION);
        //        -----------------

        ObjectAnimator animatorFooter = ObjectAnimator.ofFloat(mFooterWidget.getBottombar(), "translationY", //
                mFooterWidget.getBottombar().getY() - (DeviceUtil.getScreenHeight() - mFooterWidget.getBottombar().getHeight()), 0f);
        animatorFooter.setDuration(ANIM_DURATION);
        mAnimatorCloseSet.play(animatorHeader).with(animatorFooter);
        mAnimatorCloseSet.start();

        if (mSelectOverlayItem != null) {
            mSelectOverlayItem.setSelected(true);
            mSelectOverlayItem.setMarker(getMarkerDrawable((MapDetail) mSelectOverlayItem.getDataObject(), true));
            mMapView.invalidate();
        }

    }

    /**
     * Slides only the footer down, as openFullScreenMode does, but leaves the header in place and
     * isOpenFullMode false, so the next single tap does not try to leave full-screen mode.
     */
    private void onlyClosedInfo() {
        ObjectAnimator animatorFooter = ObjectAnimator.ofFloat(mFooterWidget.getBottombar(), "translationY", //
                mFooterWidget.getBottombar().getY() - (DeviceUtil.getScreenHeight() - mFooterWidget.getBottombar().getHeight()), //
                mFooterWidget.getBottombar().getHeight() - DensityUtil.dip2px(60));
        animatorFooter.setDuration(ANIM_DURATION);
        animatorFooter.start();

        if (mSelectOverlayItem != null) {
            mSelectOverlayItem.setSelected(false);
            mSelectOverlayItem.setMarker(getMarkerDrawable((MapDetail) mSelectOverlayItem.getDataObject(), false));
            mMapView.invalidate();
        }
    }

    /**
     * Every public entry point ends in startActivityForPoiListById; these two start the map for a
     * city with no poi and no centre, so initData falls back to the sight category for any id it
     * does not accept.
     */
    public static void startActivity(Activity activity, String cityName, String subName, String cityId) {
        startActivityForPoiListById(activity, cityId, cityName, subName, CATEGORY_VIEW, "", "", "", "");
    }

    public static void startActivityByCategoryId(Activity activity, String cityName, String cityId, String categotyId) {
        startActivityForPoiListById(activity, cityId, cityName, "", categotyId, "", "", "", "");
    }

    /**
     * start PoiDetial PoiMapActivity
     */
    public static void startActivityByPoi(Activity activity, PoiDetail poiInfo) {
        // Opening from a poi passes its id, name and coordinates, so that poi gets the special
        // pin, and its detail is looked up in the results and put first on plain hotel loads.
        startActivityForPoiListById(activity, poiInfo.getCity_id(), poiInfo.getCity_name(), "", poiInfo.getCateid() + "", poiInfo.getFirstname(), poiInfo.getId() + "",
                poiInfo.getLat(), poiInfo.getLng());
    }

    /**
     * Every extra passes through filterNull before it is stored; initData reads these same keys
     * back.
     */
    private static void startActivityForPoiListById(Activity activity, String cityId, String cityName, String subName, String categoryId, String poiName, String poiId, String lat,
            String lng) {
        Intent intent = new Intent(activity, CityPoiMapNewActivity.class);
        intent.putExtra("CITY_ID", TextUtil.filterNull(cityId));
        intent.putExtra("CITY_NAME", TextUtil.filterNull(cityName));
        intent.putExtra("CITY_SUB_NAME", TextUtil.filterNull(subName));
        intent.putExtra("CATEGORY", TextUtil.filterNull(categoryId));
        intent.putExtra("poiName", TextUtil.filterNull(poiName));
        intent.putExtra("poiId", TextUtil.filterNull(poiId));
        intent.putExtra("lat", TextUtil.filterNull(lat));
        intent.putExtra("lng", TextUtil.filterNull(lng));
        activity.startActivity(intent);
    }

}
