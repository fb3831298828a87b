/*
 * Shows points of interest on a map inside an Android activity, opened by one of several static
 * launchers that each put a map-type code and a matching payload into the Intent. getData reads
 * that code and its extras into fields; initTitleView and getNetData read those fields, so getData
 * must run before both. getNetData either sends an HTTP request for city, route, country or nearby
 * modes, or, for modes whose data came in the Intent, goes straight to LoadMap. Responses are
 * turned into the shared content list of PoiDetail, and LoadMap builds an OSMapView from it. Every
 * failure path shows a toast and finishes the activity.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MapNearHotle;
import com.torbelio.android.jinnang.bean.dest.MapNearPoi;
import com.torbelio.android.jinnang.bean.dest.NearPoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.bean.onway.RouteRecommend;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerFragmentActivity;
import com.torbelio.android.lib.util.QyerLoadingUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

/**
 * The mode this activity runs in is held in mCurrentType, and every state predicate and request
 * branch below tests that one field.
 */
@Deprecated
public
class MapActivity extends QyerFragmentActivity {
    /**
     * Category codes written onto PoiDetail through setCateid: single POIs are forced to SCENIC,
     * matched route points and nearby hotels to FOOD, and the anchor POI handed to the near
     * launchers to SHOPPING.
     */
    public static final int MAP_POI_TYPE_NORMAL=0;
    public static final int MAP_POI_TYPE_ACTIVITY=1;
    public static final int MAP_POI_TYPE_FOOD=2;
    public static final int MAP_POI_TYPE_HOTLE=3;
    public static final int MAP_POI_TYPE_SCENIC=4;
    public static final int MAP_POI_TYPE_SHOPPING=5;
    public static final int MAP_POI_TYPE_SHOPPING_ACTIVTY=6;
    /**
     * Each of these four values also appears in the allCategory string below.
     */
    static final int POI_ACTION=148;
    static final int POI_FOOD=78;
    static final int POI_SCENIC=32;
    static final int POI_SHOPPING=147;
    /**
     * Extra keys; INTENT_KEY_MAP_DATA carries a different type per mode: a PoiDetail, an ArrayList
     * of PoiDetail, a city or country id String, or an ArrayList of PoiMapDetail.
     */
    final static String INTENT_POI_ICON_TYPE="POI_ICON";
    final static String INTENT_POI_ICON_CITY="POI_CITY";
    final static String INTENT_KEY_MAP_TYPE="MAP_TYPE";
    final static String INTENT_KEY_MAP_NAME="MAP_NAME";
    final static String INTENT_KEY_MAP_ENNAME="MAP_ENNAME";
    final static String INTENT_KEY_MAP_DATA="MAP_DATA";
    final static String INTENT_VALUE_TITLE_COLOR="TITLE_COLOR";
    final static String INTENT_VALUE_STATUSBAR_COLOR="STATUSBAR_COLOR";
    final static String INTENT_HOTEL_FROM_KEY="FROM_KEY";
    final static String INTENT_KEY_MAP_CATEGORY="MAP_CATEGORY";
    final static String INTENT_KEY_MAP_ROUTE="MAP_ROUTE";
    /**
     * Mode codes stored under INTENT_KEY_MAP_TYPE; getData switches on them, and any other value,
     * including the -1 used when the extra is missing, closes the activity.
     */
    final static int INTENT_MAP_TYPE_SINGLE_POI=0;
    final static int INTENT_MAP_TYPE_ARRARY_POI=1;
    final static int INTENT_MAP_TYPE_POILIST=2;
    final static int INTENT_MAP_TYPE_CITYLIST=3;
    final static int INTENT_MAP_TYPE_NEAR_POILIST=4;
    final static int INTENT_MAP_TYPE_NEAR_HOTLELIST=5;
    final static int INTENT_MAP_TYPE_CITY_ROUTE = 7;
    final static int INTENT_MAP_TYPE_JN_READER = 8;
    final static int INTENT_MAP_TYPE_HOTLE=6;
    /**
     * Filled only in city-route mode from the route extra; setData removes the entries whose id
     * matches a fetched POI and appends the rest to content.
     */
    List<String> BeentoList;
    List<PoiDetail> BeentoPoiDetail;
    QyerMapView mapview;// 地图
    boolean isGoogleMap;
    String TAG;
    private RelativeLayout mContent;
    int mCurrentType;
    private String title, subtitle;
    private PoiDetail detail;
    private MapUtil maputil;
    /**
     * The points the map is built from; LoadMap refuses to build a map while this is null or
     * empty.
     */
    ArrayList<PoiDetail> content;
    private String countryId;
    /**
     * Replaces the category value "all" in POI-list and city-route modes and is sent as cateId in
     * the city map request.
     */
    final String allCategory="32,78,147,148";
    private String cateId;
    private String cityId;

    /**
     * Color resource ids; 0 means none was passed and the default title and status bar colors
     * stay.
     */
    private int statusbar_color=0, title_color=0;

    private String from_key;

    /**
     * 启动poi列表
     *
     * @param activity
     * @param content
     */
    public static void startActivityForPoiList(final Activity activity, List<PoiDetail> content, String title) {
        // A null or empty list stops here with a toast, and no activity is started.
        System.gc();
        if (null == content || content.size() <= 0) {
            ToastUtil.showToast(R.string.toast_map_data_empty);
            return;
        }
        Intent intent=new Intent(activity, MapActivity.class);
        // The list must travel as a Serializable extra, so an ArrayList is passed as it is and any
        // other List is first copied into a new ArrayList.
        if (content instanceof ArrayList) {
            intent.putExtra(INTENT_KEY_MAP_DATA, (ArrayList) content);
        } else {
            ArrayList<PoiDetail> cd=new ArrayList<PoiDetail>();
            cd.addAll(content);
            intent.putExtra(INTENT_KEY_MAP_DATA, cd);
        }
        intent.putExtra(INTENT_KEY_MAP_NAME, title);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_ARRARY_POI);
        activity.startActivity(intent);
    }
    /**
     * Sets the caller's own detail object to the SHOPPING category before serializing it; poiid
     * travels under the category key and becomes cateId for the nearby request.
     */
    public static void startActivityForNearPoi(final Activity activity,int title_color,int statusbar_color,int poi_type, PoiDetail detail, String poiid, String title) {
        System.gc();
        Intent intent=new Intent(activity, MapActivity.class);
        intent.putExtra(INTENT_KEY_MAP_NAME, title);
        detail.setCateid(MAP_POI_TYPE_SHOPPING);
        intent.putExtra(INTENT_KEY_MAP_DATA, detail);
        intent.putExtra(INTENT_VALUE_STATUSBAR_COLOR, statusbar_color);
        intent.putExtra(INTENT_VALUE_TITLE_COLOR, title_color);
       intent.putExtra(INTENT_POI_ICON_TYPE, poi_type);
        intent.putExtra(INTENT_KEY_MAP_CATEGORY, poiid);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_NEAR_POILIST);
        activity.startActivity(intent);
    }
    /**
     * The city travels under INTENT_POI_ICON_CITY and becomes cityId in getData; from_key is later
     * returned by getFrom_key.
     */
    public static void startActivityForNearHotle(final Activity activity,int title_color,int statusbar_color,int poi_type, PoiDetail detail, String city, String title,String from_key) {
        System.gc();
        Intent intent=new Intent(activity, MapActivity.class);
        intent.putExtra(INTENT_KEY_MAP_NAME, title);
        detail.setCateid(MAP_POI_TYPE_SHOPPING);
        intent.putExtra(INTENT_KEY_MAP_DATA, detail);
        intent.putExtra(INTENT_VALUE_STATUSBAR_COLOR, statusbar_color);
        intent.putExtra(INTENT_POI_ICON_TYPE, poi_type);
        intent.putExtra(INTENT_VALUE_TITLE_COLOR, title_color);
        intent.putExtra(INTENT_POI_ICON_CITY, city);
        intent.putExtra(INTENT_HOTEL_FROM_KEY, from_key);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_NEAR_HOTLELIST);
        activity.startActivity(intent);
    }
    /**
     * 启动poi列表，根据id列表和名称启动
     *
     * @param activity
     * @param ids
     */
    public static void startActivityForPoiListById(final Activity activity, final String ids, String title, String poiid) {
        // Passes an empty English name, so the five-argument overload adds no subtitle extra.
        startActivityForPoiListById(activity, ids, title,"",poiid);
    }

    public static void startActivityForCityRoute(final Activity activity, final String cityId, String cityName,ArrayList<RouteRecommend> route) {
        System.gc();
        Intent intent=new Intent(activity, MapActivity.class);
        // Both the city id and the title go through TextUtil.filterEmpty with fallback values, and
        // the category is always "all", which getData expands to allCategory.
        intent.putExtra(INTENT_KEY_MAP_DATA, TextUtil.filterEmpty(cityId, "52"));
        intent.putExtra(INTENT_KEY_MAP_NAME, TextUtil.filterEmpty(cityName, "线路地图"));
        intent.putExtra(INTENT_KEY_MAP_ROUTE, route);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_CITY_ROUTE);
        intent.putExtra(INTENT_KEY_MAP_CATEGORY, "all");
        activity.startActivity(intent);
    }
    public static void startActivityForPoiListById(final Activity activity, final String ids, String title, String enName,String poiid) {
        // Colors and icon type default to 0, so getData keeps the default bar colors and passes 0
        // to maputil.init.
        startActivityForPoiListById(activity, ids, title, enName, poiid, 0, 0, 0);
    }
    public static void startActivityForPoiListById(final Activity activity, final String ids, String title, String enName,String poiid,int title_color,int statusbar_color,int poi_type) {
        System.gc();
        Intent intent=new Intent(activity, MapActivity.class);
        // The ids string is read back in getData as cityId and sent with the category as the city
        // map query.
        intent.putExtra(INTENT_KEY_MAP_DATA, ids);
        intent.putExtra(INTENT_KEY_MAP_NAME, title);
        intent.putExtra(INTENT_VALUE_STATUSBAR_COLOR, statusbar_color);
        intent.putExtra(INTENT_VALUE_TITLE_COLOR, title_color);
        intent.putExtra(INTENT_POI_ICON_TYPE, poi_type);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_POILIST);
        if (!TextUtil.isEmpty(enName)) {
            intent.putExtra(INTENT_KEY_MAP_ENNAME, enName);
        }
        intent.putExtra(INTENT_KEY_MAP_CATEGORY, poiid);
        activity.startActivity(intent);
    }

    /**
     * 启动
     *
     * @param activity
     * @param poi
     */
    public static void startActivity(final Activity activity, final PoiDetail poi) {
        System.gc();
        String title=poi.getChinesename();
        // Falls back to the English name when the Chinese name is null or empty.
        title=TextUtils.isEmpty(title) ? poi.getEnglishname() : title;
        Intent intent=new Intent(activity, MapActivity.class);
        intent.putExtra(INTENT_KEY_MAP_DATA, poi);
        intent.putExtra(INTENT_KEY_MAP_NAME, title);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_SINGLE_POI);
        activity.startActivity(intent);
    }
    public static void startActivityForHotel(final Activity activity, final PoiDetail poi) {
        System.gc();
        String title=poi.getChinesename();
        title=TextUtils.isEmpty(title) ? poi.getEnglishname() : title;
        Intent intent=new Intent(activity, MapActivity.class);
        intent.putExtra(INTENT_KEY_MAP_DATA, poi);
        intent.putExtra(INTENT_KEY_MAP_NAME, title);
        // Hotel mode always uses fixed title and status bar colors; getData then handles it
        // exactly like a single POI.
        intent.putExtra(INTENT_VALUE_TITLE_COLOR, R.color.qa_bg_title_bar_main_hotel);
        intent.putExtra(INTENT_VALUE_STATUSBAR_COLOR, R.color.qa_bg_status_bar_main_hotel);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_HOTLE);
        activity.startActivity(intent);
    }

    public static void startActivityForCountry(final Activity activity, String countryid, String name) {
        System.gc();
        // Passes an empty English name, so no subtitle extra is set.
        startActivityForCountry(activity, countryid, name, "");
    }

    /**
     * 启动城市列表
     *
     * @param activity
     */
    public static void startActivityForCountry(final Activity activity, String countryid, String name, String enName) {
        System.gc();
        Intent intent=new Intent(activity, MapActivity.class);
        intent.putExtra(INTENT_KEY_MAP_DATA, countryid);
        intent.putExtra(INTENT_KEY_MAP_NAME, name);
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_CITYLIST);
        if (!TextUtil.isEmpty(enName)) {
            intent.putExtra(INTENT_KEY_MAP_ENNAME, enName);
        }
        activity.startActivity(intent);
    }
    public static void startActivityByJnPoiList(final Activity activity,ArrayList<PoiMapDetail> detailList){
        System.gc();
        Intent intent=new Intent(activity, MapActivity.class);
        intent.putExtra(INTENT_KEY_MAP_DATA, detailList);
        // No title extra is sent; getData passes the list straight to setData, and getNetData
        // skips this mode, so no request is made.
        intent.putExtra(INTENT_KEY_MAP_TYPE, INTENT_MAP_TYPE_JN_READER);
        activity.startActivity(intent);
    }

    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout that fails to inflate leads to a toast and finish instead of a crash, and TAG
        // is still set afterwards.
        try {
            View parent=View.inflate(this, R.layout.act_dest_poi_map, null);
            mContent=(RelativeLayout) parent;
            setContentView(mContent);
        } catch (Exception e) {
            onErroAndExit("布局加载错误");
        }
        TAG=getClass().getName();
    }

    @Override
    protected
    void initData() {
        getData();
    }

    @Override
    protected
    void initTitleView() {
        // Both branches replace a blank title with the default string; with a subtitle, a main and
        // a sub title view are added and QaViewUtil adjusts their margins.
        if (TextUtil.isEmpty(subtitle)) {
            if (TextUtil.isEmptyTrim(title)) {
                title=getString(R.string.map_title);
            }
            addTitleMiddleTextViewWithBack(title);
        } else {
            if (TextUtil.isEmptyTrim(title)) {
                title=getString(R.string.map_title);
            }
            addTitleLeftBackView();
            QaViewUtil.setTitleMutiMargin(addTitleMiddleTextViewMainStyle(title), addTitleMiddleTextViewSubStyle(subtitle));
        }
        if (statusbar_color != 0) {
            setStatusBarColor(getResources().getColor(statusbar_color));
        }
        if (title_color != 0) {
            setTitleViewBackgroundColor(getResources().getColor(title_color));
        }
    }

    @Override
    protected
    void initContentView() {
        getNetData();
    }

    // 解析Intent传入的数据
    private
    void getData() {
        // Defaults to -1 when the extra is missing, which falls through to the default branch and
        // exits.
        mCurrentType=getIntent().getIntExtra(INTENT_KEY_MAP_TYPE, -1);
        if (LogMgr.isDebug()) {
            LogMgr.i(TAG, "mCurrentType: " + mCurrentType);
        }
        if (getIntent().hasExtra(INTENT_KEY_MAP_ENNAME)) {
            subtitle=getIntent().getStringExtra(INTENT_KEY_MAP_ENNAME);
        }
        int poi_type=getIntent().getIntExtra(INTENT_POI_ICON_TYPE, 0);
        // maputil is created before the switch because JN-reader mode can reach LoadMap from
        // inside this switch, and LoadMap hands maputil to OSMapView.
        maputil=new MapUtil();
        maputil.init(poi_type);
        title_color=getIntent().getIntExtra(INTENT_VALUE_TITLE_COLOR, 0);
        statusbar_color=getIntent().getIntExtra(INTENT_VALUE_STATUSBAR_COLOR, 0);
        switch (mCurrentType) {
            case INTENT_MAP_TYPE_SINGLE_POI:
            case INTENT_MAP_TYPE_HOTLE:
                title=getIntent().getStringExtra(INTENT_KEY_MAP_NAME);
                PoiDetail poi=(PoiDetail) getIntent().getSerializableExtra(INTENT_KEY_MAP_DATA);
                // A single POI or hotel is forced to SCENIC and wrapped in a one-element list;
                // getNetData then reaches LoadMap without a request.
                if (poi.getCateid() != MAP_POI_TYPE_SCENIC) {
                    poi.setCateid(MAP_POI_TYPE_SCENIC);
                }
                content=new ArrayList<PoiDetail>();
                content.add(poi);
                if (LogMgr.isDebug()) {
                    LogMgr.i(TAG, "INTENT_MAP_TYPE_ARRARY_POI>> poi: " + title);
                }
                break;
            case INTENT_MAP_TYPE_POILIST:
                title=getIntent().getStringExtra(INTENT_KEY_MAP_NAME);
                cityId=getIntent().getStringExtra(INTENT_KEY_MAP_DATA);

                cateId=getIntent().getStringExtra(INTENT_KEY_MAP_CATEGORY);
                // "all" expands to the full category list, and any other value is sent as it was
                // given.
                if (cateId.equals("all")) {
                    cateId=allCategory;
                }
                break;
            case INTENT_MAP_TYPE_CITYLIST:
                title=getIntent().getStringExtra(INTENT_KEY_MAP_NAME);
                countryId=getIntent().getStringExtra(INTENT_KEY_MAP_DATA);
                if (LogMgr.isDebug()) {
                    LogMgr.i(TAG, "INTENT_MAP_TYPE_CITYLIST>> title: " + title + " countryId: " + countryId);
                }
                break;
            case INTENT_MAP_TYPE_ARRARY_POI:
                // 如果是poilist模式，有数据
                title=getIntent().getStringExtra(INTENT_KEY_MAP_NAME);
                content=(ArrayList<PoiDetail>) getIntent().getSerializableExtra(INTENT_KEY_MAP_DATA);
                if (LogMgr.isDebug()) {
                    LogMgr.i(TAG, "INTENT_MAP_TYPE_ARRARY_POI>> title: " + title + " content.size: " + content.size());
                }
                break;
            case INTENT_MAP_TYPE_NEAR_POILIST:
                title=getIntent().getStringExtra(INTENT_KEY_MAP_NAME);
                // The anchor POI whose id and coordinates drive the nearby request in getNetData.
                detail=(PoiDetail) getIntent().getSerializableExtra(INTENT_KEY_MAP_DATA);
                cateId=getIntent().getStringExtra(INTENT_KEY_MAP_CATEGORY);
                break;
            case INTENT_MAP_TYPE_NEAR_HOTLELIST:
                title=getIntent().getStringExtra(INTENT_KEY_MAP_NAME);
                from_key=getIntent().getStringExtra(INTENT_HOTEL_FROM_KEY);
                cityId=getIntent().getStringExtra(INTENT_POI_ICON_CITY);
                detail=(PoiDetail) getIntent().getSerializableExtra(INTENT_KEY_MAP_DATA);
                break;
            case INTENT_MAP_TYPE_CITY_ROUTE:
                title=getIntent().getStringExtra(INTENT_KEY_MAP_NAME);
                cityId=getIntent().getStringExtra(INTENT_KEY_MAP_DATA);
                cateId=getIntent().getStringExtra(INTENT_KEY_MAP_CATEGORY);
                // If the route extra is missing or cannot be converted, both route lists become
                // empty, and the map shows only the fetched POIs.
                try {
                ArrayList<RouteRecommend> routeRecommends= (ArrayList<RouteRecommend>) getIntent().getSerializableExtra(INTENT_KEY_MAP_ROUTE);
                    BeentoPoiDetail = MapUtil.Route2Detail(routeRecommends);
                    BeentoList = MapUtil.getDetailId(BeentoPoiDetail);

                } catch (Exception e) {
                    BeentoList=new ArrayList<>();
                    BeentoPoiDetail=new ArrayList<>();
                }
                if (cateId.equals("all")) {
                    cateId=allCategory;
                }
                break;
            case INTENT_MAP_TYPE_JN_READER:
                ArrayList<PoiMapDetail> detailList= (ArrayList<PoiMapDetail>) getIntent().getSerializableExtra(INTENT_KEY_MAP_DATA);
                // Handled right away: setData calls LoadMap, so in this mode the map is built
                // while getData is still running.
                setData(detailList);
                break;
            default:
                onErroAndExit("INTENT_KEY_MAP_TYPE ERRO  mCurrentType: " + mCurrentType);
                break;
        }
    }
/**
 * Shows the loading overlay while a request is in flight; LoadMap removes it through
 * removeProgerssView.
 */
private
void addProgressView() {
		int size=DensityUtil.dip2px(80);
		RelativeLayout.LayoutParams mParam=new RelativeLayout.LayoutParams(size, size);
		mParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    QyerLoadingUtils.showLoadingView(this);
	}

	/**
	 * Runs at the start of every LoadMap: hides the loading overlay, gives the location bar its
	 * entry animation, and makes the map root and location bar visible.
	 */
	private
	void removeProgerssView() {
    QyerLoadingUtils.removeLoadingView(this);
    View view=findViewById(R.id.poi_map_location_bar);
		Animation anim= AnimationUtils.loadAnimation(this, R.anim.anim_map_location);
		view.setAnimation(anim);
    showView(findViewById(R.id.poi_map_root));
    showView(findViewById(R.id.poi_map_location_bar));
	}

	/**
	 * City and route modes share the city map endpoint with cityId and cateId; country mode sends
	 * countryId; the near modes send the anchor's id, latitude and longitude. Each error handler
	 * runs the default QyerErrorAction handling and then finishes.
	 */
	private
	void getNetData() {
		if(isCityState()||isCityRouteState()){
			addProgressView();
      QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_CITY_MAP_WITH_POI, PoiMapDetail.class, MapHttpUtil.getPoiListMap(cityId, cateId, ((QaApplication)getApplication()).getUserManager().getUserToken()), MapHttpUtil.getBaseHeader());
      JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<PoiMapDetail>>() {
        @Override
        public void call(List<PoiMapDetail> poiMapDetails) {
          setData(poiMapDetails);
        }
      }, new QyerErrorAction() {
        @Override
        public void call(JoyError e) {
          super.call(e);
          finish();
        }
      });
		}else if(isCountryState()){
			addProgressView();
      QyerRequest task=QyerReqFactory.newGet(HttpApi.URL_COUNTRY_MAP_WITH_CITY, PoiMapDetail.class, MapHttpUtil.getCountryMap(countryId, ((QaApplication)getApplication()).getUserManager().getUserToken()), MapHttpUtil.getBaseHeader());
      JoyHttp.getLauncher().launchRefreshOnly(task).subscribe(new Action1<List<PoiMapDetail>>() {
        @Override
        public void call(List<PoiMapDetail> poiMapDetails) {
          setData(poiMapDetails);
        }
      }, new QyerErrorAction() {
        @Override
        public void call(JoyError e) {
          super.call(e);
          finish();
        }
      });
		}else if(isNearPoiState()){
			addProgressView();
      // Each nearby entry's PoiDetail is appended and nulls are skipped; the anchor goes last so
      // selectPosition(content.size() - 1) highlights it. With three results, content holds four
      // items and position 3 is the anchor.
      QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_NEAR_MAP_WITH_POI, MapNearPoi.class, MapHttpUtil.getNearPoiMap(detail.getId()+"",cateId,detail.getLat(), detail.getLng(), ((QaApplication)getApplication()).getUserManager().getUserToken()), MapHttpUtil.getBaseHeader());
      JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MapNearPoi>() {
        @Override
        public void call(MapNearPoi mapNearPoi) {
          if (content==null)
            content=new ArrayList<>();
          for (NearPoiDetail npoi:mapNearPoi.getEntry()){
            PoiDetail poi=npoi.getpoidetail();
            if (poi!=null)
              content.add(poi);
          }
          content.add(detail);
          if(content.size()<=0){
            onErroAndExit(getString(R.string.toast_map_data_empty));
          }else {
            LoadMap();
            mapview.selectPosition(content.size() - 1);
          }
        }
      }, new QyerErrorAction() {
        @Override
        public void call(JoyError e) {
          super.call(e);
          finish();
        }
      });
		} else if(isNearHotleState()){
			addProgressView();
      QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_NEAR_MAP_WITH_HOTLE, MapNearHotle.class, MapHttpUtil.getNearHotleMap(cityId, detail.getId()+"", detail.getLat(), detail.getLng(), ((QaApplication)getApplication()).getUserManager().getUserToken()), MapHttpUtil.getBaseHeader());
      JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MapNearHotle>() {
        @Override
        public void call(MapNearHotle mapNearHotle) {
          if (content==null)
            content=new ArrayList<>();
          for (PoiMapDetail npoi:mapNearHotle.getEntry()){
            // isCityState() is false in this mode. Each hotel is set to FOOD, while the anchor
            // keeps the SHOPPING category set by its launcher.
            PoiDetail poi=MapUtil.getPoiDetailfromMapPoiDetail(npoi, isCityState());
            if (poi!=null) {
              poi.setCateid(MAP_POI_TYPE_FOOD);
              content.add(poi);
            }
          }
          content.add(detail);
          if(content.size()<=0){
            onErroAndExit(getString(R.string.toast_map_data_empty));
          }else {
            LoadMap();
            mapview.selectPosition(content.size() - 1);
          }
        }
      }, new QyerErrorAction() {
        @Override
        public void call(JoyError e) {
          super.call(e);
          finish();
        }
      });
		}else if(INTENT_MAP_TYPE_JN_READER != mCurrentType){
			LoadMap();
		}
	}

  /**
   * Converts each PoiMapDetail to a PoiDetail, drops nulls and appends the rest to content. In
   * route mode, each fetched POI that matches a route point by id is set to FOOD, and that point
   * is removed so it is not added twice. Example: fetched ids {1,2,3} and route {2,5} give
   * {1,2,3,5}, with 2 set to FOOD.
   */
  private void setData(List<PoiMapDetail> data) {
    if (content==null)
      content=new ArrayList<>();
    for (PoiMapDetail npoi:data){
      PoiDetail poi=MapUtil.getPoiDetailfromMapPoiDetail(npoi, isCityState());
      if (poi!=null)
        content.add(poi);
    }
    if (isCityRouteState()) {
      for (PoiDetail detail : content) {
        // Walking backwards means remove(i) never shifts an index still to be visited; the break
        // stops at the first matching route point.
        for (int i = BeentoPoiDetail.size() - 1; i >= 0; i--) {
          if (BeentoPoiDetail.get(i).getId() == detail.getId()) {
            BeentoPoiDetail.remove(i);
            if (detail.getCateid()!=MAP_POI_TYPE_FOOD) {
              detail.setCateid(MAP_POI_TYPE_FOOD);
            }
            break;
          }
        }
      }
    }
    if(!CollectionUtil.isEmpty(BeentoPoiDetail))
      content.addAll(BeentoPoiDetail);
    if(content.size()<=0){
      onErroAndExit(getString(R.string.toast_map_data_empty));
    }else {
      LoadMap();
      // In route mode the map also asks for the device location once it is built.
      if (isCityRouteState()) {
        mapview.doGetLocation();
      }
    }
  }

  /**
   * mapview stays null until this runs; that is why the lifecycle callbacks below check it before
   * forwarding.
   */
  private
	void LoadMap() {
		removeProgerssView();
		if(content!=null&&content.size()>0){
			mapview=new OSMapView(this, maputil);
			mapview.loadMap();
			return;
		}else{
			onErroAndExit(getString(R.string.toast_map_data_empty));
		}
	}

	public
	void onErroAndExit(String erro) {
		if (LogMgr.isDebug()) {
			ToastUtil.showToast(erro);
		} else {
			ToastUtil.showToast(R.string.toast_map_data_erro);
		}
		finish();
	}

	/**
	 * Each predicate tests mCurrentType against one mode code and gives a meaningful answer only
	 * after getData has set it.
	 */
	public
	boolean isPoiListState() {
		return INTENT_MAP_TYPE_ARRARY_POI == mCurrentType;
	}

	public
	boolean isCountryState() {
		return INTENT_MAP_TYPE_CITYLIST == mCurrentType;
	}

	public
	boolean isCityState() {
		return INTENT_MAP_TYPE_POILIST == mCurrentType;
	}

	public
	boolean isNearPoiState() {
		return INTENT_MAP_TYPE_NEAR_POILIST == mCurrentType;
	}

	public
	boolean isNearHotleState() {
		return INTENT_MAP_TYPE_NEAR_HOTLELIST == mCurrentType;
	}
public
boolean isCityRouteState(){
	return INTENT_MAP_TYPE_CITY_ROUTE==mCurrentType;
}
public
	boolean isHotleState() {
		return INTENT_MAP_TYPE_HOTLE == mCurrentType;
	}

/**
 * Set only in near-hotel mode; null in every other mode.
 */
public String getFrom_key() {
    return from_key;
}

public
	boolean isSinglePoiState() {
		return INTENT_MAP_TYPE_SINGLE_POI == mCurrentType;
	}

	/**
	 * Orders Doubles from largest to smallest: compare(1.0, 2.0) returns 1, so 2.0 sorts first.
	 */
	public
	class LatComparator implements Comparator<Double> {
		@Override
		public
		int compare(Double lhs, Double rhs) {
			if (lhs < rhs) {
				return 1;
			} else if (lhs > rhs) {
				return -1;
			} else {
				return 0;
			}
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// The map view exists only after LoadMap has run, so early pauses and failed loads skip
		// it.
		if (null != mapview) {
			mapview.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
		if (null != mapview) {
			mapview.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		// The map view is released before the superclass tears the activity down.
		if (null != mapview)
			mapview.onDestory();
		super.onDestroy();
		System.gc();
	}


}
