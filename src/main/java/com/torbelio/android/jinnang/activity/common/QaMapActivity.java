/*
 * Shows one POI or a list of POIs as markers on an AMap 2D map, with a slide-up info bar for the
 * selected marker and an optional locate-me feature with a compass arrow. initData reads the
 * intent into either detail (single mode) or poiList (list mode), and initMap picks the markers,
 * buttons and camera from that mode. Marker clicks, map clicks and the info bar share showMarker
 * to know which POI is selected. Location fixes arrive through callback and are forwarded to the
 * map's LocationSource listener, while orientation sensor events rotate mGPSMarker.
 */
package com.torbelio.android.jinnang.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.RatingView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapUtil;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmTitleDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.util.QyerLoadingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图界面基类
 * 1、subtitle不为空，则为双标题界面
 * 2、title为空，则显示一个默认title
 */
public class QaMapActivity extends QyerActivity implements SensorEventListener, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener {

    /**
     * Root view inflated in onCreate. The map, the overlay from showView and the other views all
     * sit inside it.
     */
    RelativeLayout contentView;
    MapView mapView;
    /**
     * Set only in single-POI mode. Several methods test it against null to tell single mode from
     * list mode.
     */
    protected PoiDetail detail;
    /**
     * Starts as an empty list in initData and is replaced by the "data" extra when no "Poi" extra
     * is given.
     */
    protected List<PoiDetail> poiList;
    LinearLayout inforView;
    View inforContentView;
    View LocationBtn;
    View path;
    AsyncImageView photoView;
    TextView inforname;
    TextView subname;
    TextView beentoView;
    RatingView rate;
    private String googe_url = "http://mt2.google.cn/vt/lyrs=m@285000000&hl=zh-CN&gl=CN&src=app&expIds=201527&rlbl=1&z=%d&x=%d&y=%d&s=Gali";

    /**
     * Markers created in list mode, kept so reFreashMarker can reset every icon before
     * highlighting one.
     */
    protected List<Marker> markerList;
    /**
     * Marker whose POI the info bar and path buttons act on. It is cleared by hideInforView.
     */
    protected Marker showMarker;
    /**
     * Set by LocationSource.activate and nulled by deactivate; each fix in callback is pushed
     * through it to draw the map's own location layer.
     */
    LocationSource.OnLocationChangedListener listener;
    /**
     * Direction arrow created by showLocation. Its non-null value also stops the locate button
     * from starting location a second time.
     */
    Marker mGPSMarker;
    RelativeLayout relativeLayout;
    AsyncImageView imageview;
    QaConfirmTitleDialog dialog;
    ImageView finish;
    ProgressBar loading;
    protected String title;
    protected String subtitle;
    /**
     * Colour resource ids for the status bar and title bar. 0 means unset, and initTitleView then
     * leaves the default colours.
     */
    protected int statusbar_color = 0;
    protected int title_color = 0;
    /**
     * Reused by init and replaced again by initMap; both read it from mapView.getMap().
     */
    protected AMap aMap;
    /**
     * 是否定位成功.
     */
    boolean isSuccess = false;

    /** marker的各种状态图标 */
    protected int icon_press = 0;
    /**
     * Drawable ids for normal and selected markers, filled by initIcon. Subclasses can override
     * initIcon to change both.
     */
    protected int icon = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Image cache is cleared and a GC is requested before the map is created, so the map's
        // tiles start with more free memory.
        onCreateClearImageCache();
        System.gc();
        super.onCreate(savedInstanceState);
        contentView = (RelativeLayout) View.inflate(this, R.layout.act_common_amap, null);
        mapView = (MapView) contentView.findViewById(R.id.amap_view);
        // The tile URL template has three %d slots for zoom, x and y. It is registered before
        // mapView.onCreate so that the map loads its tiles from it.
        MapsInitializer.replaceURL(googe_url, "google");
        // The MapView must get the same savedInstanceState; its other lifecycle calls are
        // forwarded below.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        setContentView(contentView);
    }

    /**
     * Binds the info container and the locate button. It must run before initMap, because
     * showLocationBtn and addPathBtn there use LocationBtn and inforView.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        inforView = (LinearLayout) findViewById(R.id.ll_map_infor);
        LocationBtn = findViewById(R.id.poi_map_location_bar);
        LocationBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Before the first fix, a tap starts location only once, because mGPSMarker is
                // non-null after showLocation. After a fix, a tap pans to the map's current
                // location and keeps the zoom.
                if (!isSuccess) {
                    if (mGPSMarker == null) {
                        showView(loading);
                        goneView(finish);
                        showLocation();
                    }
                } else {
                    movieCamera(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), true);
                }
            }
        });
        // Spinner and finish icon are swapped by the click above and by onLocationSuccess.
        loading = (ProgressBar) findViewById(R.id.location_progress);
        finish = (ImageView) findViewById(R.id.poi_map_iv_my_location);
        initIcon();
    }

    /**
     * Default icons for the recommend style. The single-POI marker uses icon_press at once, so it
     * appears selected.
     */
    protected void initIcon() {
        icon = R.drawable.ic_map_recommend;
        icon_press = R.drawable.ic_map_recommend_pressed;
    }

    /** --------- 地图四个生命周期，必须重写 -------- **/
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    };

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are detached before mapView.onDestroy releases the map.
        mapView.removeAllViews();
        mapView.onDestroy();
    }

    @Override
    protected void initData() {
        // A "Poi" extra takes priority; the list extra is read only when it is absent, so only one
        // mode is active at a time.
        title = getIntent().getStringExtra("title");
        poiList = new ArrayList<PoiDetail>();
        //首先看有没有传单个(poi界面)
        if (getIntent().hasExtra("Poi")) {
            detail = (PoiDetail) getIntent().getSerializableExtra("Poi");
        } else {
            poiList = (ArrayList<PoiDetail>) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initTitleView() {
        // An empty subtitle gives a single centred title with back button. A non-empty one gives
        // main and sub title views with adjusted margins. A blank title is replaced by the default
        // map title in both cases.
        if (TextUtil.isEmpty(subtitle)) {
            if (TextUtil.isEmptyTrim(title)) {
                title = getString(R.string.map_title);
            }
            addTitleMiddleTextViewWithBack(title);
        } else {
            if (TextUtil.isEmptyTrim(title)) {
                title = getString(R.string.map_title);
            }
            addTitleLeftBackView();
            TextView mTitleCnView = addTitleMiddleTextViewMainStyle(title);
            TextView mTitleEnView = addTitleMiddleTextViewSubStyle(subtitle);
            QaViewUtil.setTitleMutiMargin(mTitleCnView, mTitleEnView);
        }
        if (statusbar_color != 0) {
            setStatusBarColor(getResources().getColor(statusbar_color));
        }
        if (title_color != 0) {
            setTitleViewBackgroundColor(getResources().getColor(title_color));
        }
    }

    @Override
    protected void initContentView() {
        // Views are bound before the map is configured.
        init();
        initMap();

    }

    private void initMap() {
        aMap = mapView.getMap();

        //缩放按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //是否显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // With a custom LocationSource, AMap calls activate when my-location is enabled (see
        // showLocation) and deactivate when it stops. Location updates then come from the app's
        // LocationUtil instead of the map SDK.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                listener = onLocationChangedListener;
                // Registers callback with LocationUtil; 5000 is passed as its second argument.
                QaApplication.getLocationUtil().setQyerLocationListener(callback, 5000);

            }

            @Override
            public void deactivate() {
                listener = null;
                // Compass updates are stopped together with location, so mGPSMarker no longer
                // rotates once the source is deactivated.
                unRegistOrientationSensor();
                QaApplication.getLocationUtil().removeQyerLocationListener(callback);
            }
        });
        // Only stored here; the sensor is registered later by registOrientationSensor when the
        // user asks for location.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        showLocationBtn();
        //按照poi或单个poi处理
        if (CollectionUtil.isEmpty(poiList) && detail == null) {//啥都没有传
            showView(0, null);
        } else if (CollectionUtil.isEmpty(poiList)) {//传了一个poi
            addPathBtn();
            showMarker = addPoi(detail, icon_press, 1);
            movieCamera(showMarker.getPosition(), 17);
        } else {//传了个poilist
            addInforContentView(null, 0, 0);
            for (PoiDetail p : poiList) {
                addMarker(addPoi(p, icon, 1));
            }
            showFirstPoi();
        }
    }

    /**
     * One POI centres at zoom 17. Two or more are fitted into a bounds box with 0 padding, so the
     * outermost markers touch the edges. Lat/lng strings are parsed with Double.parseDouble, which
     * throws NumberFormatException on text that is not a number.
     */
    protected void showFirstPoi() {
        LogMgr.i("showFirstPoi->poiList:" + poiList.size());
        if (poiList.size() == 1) {//一个时候缩放到17级
            PoiDetail mpoi = poiList.get(0);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(mpoi.getLat()),
                    Double.parseDouble(mpoi.getLng())), 17));
        } else {
            //多个时候显示全部
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            for (PoiDetail mpoi : poiList) {
                boundBuilder.include(new LatLng(Double.parseDouble(mpoi.getLat()), Double.parseDouble(mpoi.getLng())));
            }
            // newLatLngBounds needs the map to have a size. moveCamera applies it at once, without
            // animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), 0));
        }
    }

    //===========================弹出框等处理部分===========================/
    public void showErroView() {
        // Tapping the error overlay calls reload, which only hides the image.
        showView(R.drawable.ic_net_error, new View.OnClickListener() {//网络错误
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                reload();
            }
        });
    }

    public void showEmptyView() {
        showView(R.drawable.ic_tip_null, null);
    }

    /**
     * 在内容最上层显示覆盖层，image不大于0时不显示图片
     * @param image
     * @param listner
     */
    public void showView(int image, View.OnClickListener listner) {
        // The overlay is created lazily on the first call: a full-screen layer in the app
        // background colour with a centred image. Later calls re-add it only if it is not shown.
        // It is removed by clearView.
        if (null == relativeLayout) {
            relativeLayout = new RelativeLayout(this);
            relativeLayout.setOnClickListener(listner);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentView.addView(relativeLayout, params);
            imageview = new AsyncImageView(this);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(imageview, params1);
        } else if (!relativeLayout.isShown()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentView.addView(relativeLayout, params);
        }
        // An image id of 0 or below hides the picture, so showView(0, null) gives a blank cover
        // that has no click handler.
        if (image <= 0) {
            goneView(imageview);
        } else {
            imageview.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), image));
            showView(imageview);
        }
        // The listener is set again on every call, so a later call replaces the one from an
        // earlier call; null removes it.
        relativeLayout.setOnClickListener(listner);
    }

    //================================地图相关================================//
    /**
     * 添加poi
     */
    public Marker addPoi(PoiDetail mpoi, int icon, float icon_y) {
        // The anchor's x of 0.5 centres the icon horizontally; an icon_y of 1 puts the icon's
        // bottom edge on the coordinate, like a pin. The POI is attached as the marker object for
        // later clicks and for reFreashMarker.
        Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon)).anchor(0.5f,
                icon_y));
        marker.setObject(mpoi);
        marker.setPosition(new LatLng(Double.parseDouble(mpoi.getLat()), Double.parseDouble(mpoi.getLng())));
        return marker;
    }

    /**
     * 移除覆盖层
     */
    public void clearView() {
        contentView.removeView(relativeLayout);
    }

    public void reload() {
        imageview.setVisibility(View.GONE);
    }

    public void addPathBtn() {
        // Round 60dp button at the bottom right of the info container, used in single-POI mode. It
        // opens the external map chooser for showMarker.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(60), DensityUtil.dip2px(60));
        RelativeLayout pathview = new RelativeLayout(this);
        pathview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                getSysytemMap(showMarker);
            }
        });
        pathview.setAnimation(QaAnimUtil.getFloatViewBottomSlideInAnim());
        pathview.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_btn));
        params.gravity = Gravity.RIGHT;
        params.rightMargin = DensityUtil.dip2px(16);
        params.bottomMargin = DensityUtil.dip2px(16);
        inforView.addView(pathview, params);
        ImageView pathimage = new ImageView(this);
        pathimage.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_infobar_path));
        RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pathview.addView(pathimage, imageparams);
    }

    /**
     * 添加气泡界面
     * @param view
     * @param width
     * @param height
     */
    public void addInforContentView(View view, int width, int height) {
        // A caller-supplied view is used with the given size. With null, the default infobar
        // layout is inflated, its child views are bound for updateInforView, and its height is
        // fixed at 102dp.
        LinearLayout.LayoutParams params;
        if (view != null) {
            inforContentView = view;
            params = new LinearLayout.LayoutParams(width, height);
        } else {
            inforContentView = View.inflate(this, R.layout.poi_map_infobar, null);
            path = inforContentView.findViewById(R.id.poi_map_infobar_layout_path);
            path.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    getSysytemMap(showMarker);
                }
            });
            photoView = (AsyncImageView) inforContentView.findViewById(R.id.poi_map_infobar_iv_icon);
            inforname = (TextView) inforContentView.findViewById(R.id.poi_map_infobar_tv_name_cn);
            subname = (TextView) inforContentView.findViewById(R.id.poi_map_infobar_tv_name_en);
            beentoView = (TextView) inforContentView.findViewById(R.id.poi_map_infobar_tv_name_category);
            rate = (RatingView) inforContentView.findViewById(R.id.poi_map_infobar_ratingview);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(102));//写死气泡高度
        }
        inforContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onInforViewClick();
            }
        });
        // The bar is added hidden and appears through showInforView when a marker is selected.
        goneView(inforContentView);//刚开始不显示，有marker了再显示
        inforView.addView(inforContentView, params);
    }

    //跳转第三方地图
    private void getSysytemMap(final Marker marker) {
        // Nothing to route to when there is neither a single POI nor a marker.
        if (detail == null && marker == null) {
            return;
        }
        dialog = QaDialogUtil.getMapDialog(this, new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                dialog.dismiss();
                try {
                    // detail wins over the marker. If launching a map app throws, the same target
                    // is opened as a web map instead.
                    if (detail != null) {
                        MapUtil.startMapApp(QaMapActivity.this, detail);
                    } else {
                        MapUtil.startMapApp(QaMapActivity.this, marker);
                    }
                } catch (Exception e) {
                    if (LogMgr.isDebug()) {
                        LogMgr.e("start map faild!");
                    }
                    if (detail != null) {
                        MapUtil.startGoogleMapWeb(QaMapActivity.this, detail);
                    } else {
                        MapUtil.startGoogleMapWeb(QaMapActivity.this, marker);
                    }
                }
            }
        });
        dialog.show();
    }

    //气泡点击事件
    public void onInforViewClick() {
        // Opens the detail screen of the selected POI. Exceptions from the launch are swallowed,
        // so a bad id does not crash the map.
        if (showMarker != null && showMarker.getObject() instanceof PoiDetail) {
            try {
                PoiDetailActivity.startActivity(QaMapActivity.this, ((PoiDetail) showMarker.getObject()).getId() + "");
            } catch (Exception e) {
            }
        }
    }

    /**
     * 气泡View
     * @param photo
     * @param title
     * @param subtitle
     * @param beento
     */
    public void updateInforView(String photo, String title, String subtitle, String beento, int grade, boolean showPath) {
        LogMgr.i("Infor->photo:" + photo + " title:" + title);
        // subname is shown only when title is non-empty. With an empty title, inforname shows
        // whatever TextUtil.filterEmpty returns from title and subtitle. A grade below 0 hides the
        // rating, while 0 still shows it.
        inforname.setText(TextUtil.filterEmpty(title, subtitle));
        if (!TextUtil.isEmpty(title)) {
            subname.setText(subtitle);
            showView(subname);
        } else {
            goneView(subname);
        }
        if (!TextUtil.isEmpty(beento)) {
            beentoView.setText(beento);
            showView(beentoView);
        } else {
            goneView(beentoView);
        }
        if (grade >= 0) {
            rate.setRating(grade);
            showView(rate);
        } else {
            goneView(rate);
        }
        // Passes the photo URL, DensityUtil.dip2px(4900) and a default cover drawable to the async
        // image loader.
        photoView.setAsyncCacheScaleImage(photo, DensityUtil.dip2px(4900), R.drawable.layer_bg_cover_def_60);
        if (!showPath) {
            hideView(path);
        } else {
            showView(path);
        }

    }

    public void showInforView() {
        // Runs only when the bar is not yet visible, so repeated marker clicks switch content
        // without playing the slide-in again. The locate button slides with it.
        if (inforContentView != null && inforContentView.getVisibility() != View.VISIBLE) {
            inforContentView.setAnimation(QaAnimUtil.getFloatViewBottomSlideInAnim());
            inforContentView.setVisibility(View.VISIBLE);
            LocationBtn.startAnimation(QaAnimUtil.getFloatViewBottomSlideInAnim());
        }
    }

    public void hideInforView() {
        // The selection is cleared even when the bar is already hidden.
        showMarker = null;
        if (inforContentView != null && inforContentView.getVisibility() == View.VISIBLE) {
            // Slides 200px down in 300ms while speeding up. setFillAfter(false) with GONE at the
            // end means the bar disappears rather than staying shifted.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 200);
            anim.setInterpolator(new AccelerateInterpolator());//加速
            anim.setDuration(300);
            anim.setFillAfter(false);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    inforContentView.setVisibility(View.GONE);
                }
            });
            inforView.startAnimation(anim);

        }
    }

    public void showLoadingView() {
        QyerLoadingUtils.showLoadingView(this);
    }

    public void removeLoadingView() {
        QyerLoadingUtils.removeLoadingView(this);
    }

    public void addMarker(Marker marker) {
        if (markerList == null) {
            markerList = new ArrayList<Marker>();
        }
        markerList.add(marker);
    }

    public void movieCamera(LatLng latlng, boolean animation) {
        // changeLatLng only re-centres and keeps the current zoom. The animated path takes 2000ms,
        // and its callback does nothing.
        CameraUpdate CameraUpdate = CameraUpdateFactory.changeLatLng(latlng);
        if (!animation) {
            aMap.moveCamera(CameraUpdate);
        } else {
            aMap.animateCamera(CameraUpdate, 2000, new AMap.CancelableCallback() {

                @Override
                public void onFinish() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Always animated over 2000ms, and it also sets the zoom; for example, single-POI mode passes
     * 17.
     */
    public void movieCamera(LatLng latlng, int zoom) {
        CameraUpdate CameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, zoom);
        aMap.animateCamera(CameraUpdate, 2000, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void showLocationBtn() {
        LocationBtn.setAnimation(QaAnimUtil.getFloatViewBottomSlideInAnim());
        LocationBtn.setVisibility(View.VISIBLE);
    }

    //点击获取位置
    public void showLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.WHITE);
        // Translucent green accuracy circle with alpha 64 of 255 and a 2px white border.
        myLocationStyle.radiusFillColor(Color.argb(64, 65, 200, 149));
        myLocationStyle.strokeWidth(2);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point));
        aMap.setMyLocationStyle(myLocationStyle);
        // Anchored at the centre so setRotateAngle turns the arrow around the user's position. The
        // "location" string object lets onMarkerClick tell it from POI markers.
        mGPSMarker = aMap.addMarker(new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(R.drawable.ic_map_direction)).anchor(0.5f, 0.5f));
        mGPSMarker.setObject("location");
        // Enabling my-location activates the LocationSource set in initMap, which starts
        // LocationUtil updates.
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        registOrientationSensor();//监听指南针
    }

    public boolean onMarkerClick(Marker marker) {
        //点击非定位marker时显示气泡
        if (marker == null) {
            return false;
        }
        // POI markers carry a PoiDetail and the GPS arrow carries a String, so clicks on the arrow
        // are ignored. Returning true stops AMap's default click handling for every non-null
        // marker.
        if (!(marker.getObject() instanceof String)) {
            showMarker = marker;
            reFreashMarker(marker);
            showInforView();
        }
        return true;
    }

    //刷新某个marker的Ui状态
    public void reFreashMarker(Marker marker) {
        // Runs only in list mode. In single mode the one marker already has the pressed icon and
        // the bar content is not filled here.
        if (detail == null && !CollectionUtil.isEmpty(poiList)) {
            // Every marker is reset to the normal icon first, so exactly one marker shows
            // icon_press afterwards.
            for (Marker m : markerList) {
                m.setIcon(BitmapDescriptorFactory.fromResource(icon));
            }
            marker.setIcon(BitmapDescriptorFactory.fromResource(icon_press));
            aMap.invalidate();
            // A missing or malformed POI leaves the bar with its previous content instead of
            // crashing.
            try {
                PoiDetail poi = (PoiDetail) marker.getObject();
                updateInforView(poi.getPhoto(), poi.getChinesename(), poi.getEnglishname(), poi.getBeentocounts(), poi.getGrade(),
                        true);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public void onMapClick(LatLng latlng) {
        // Any tap on empty map deselects and slides the bar away.
        hideInforView();
    }

    //定位回调
    LocationUtil.QyerLocationListener callback = new LocationUtil.QyerLocationListener() {
        @Override
        public void onLocationSuccess(BDLocation amapLocation) {
            if (!isFinishing()) {
                // Only the first fix swaps the spinner for the finish icon and pans the camera.
                // Later fixes just move the location layer and the arrow.
                if (!isSuccess) {
                    isSuccess = true;
                    showView(finish);
                    finish.setImageResource(R.drawable.ic_map_location_finish);
                    goneView(loading);
                    movieCamera(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), true);
                }

                // BDLocation is copied into an android.location.Location, the type that
                // OnLocationChangedListener accepts.
                android.location.Location location = new android.location.Location("");
                location.setLatitude(amapLocation.getLatitude());
                location.setLongitude(amapLocation.getLongitude());
                listener.onLocationChanged(location);
                mGPSMarker.setPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            }
        }

        @Override
        public void onLocationFailed(int failedCode) {
            // Failures after the first success are silent, so a brief loss of signal does not keep
            // raising toasts.
            if (!isFinishing() && !isSuccess) {
                ToastUtil.showToast(R.string.toast_map_Location_erro);
                if (LogMgr.isDebug()) {
                    LogMgr.e("onLocationFailed failedCode:" + failedCode);
                }
            }
        }
    };

    /** 设备所获得的角度. */
    private float mAngle;
    /** 传感器管理器. */
    protected SensorManager mSensorManager;
    /** 传感器. */
    Sensor sensor;
    /**
     * Time of the last handled sensor event, used for the 100ms throttle below.
     */
    long lastTime;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //Do nothing
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events closer than 100ms apart are dropped. lastTime is updated only after a handled
        // event, not after the small-change return below.
        if (System.currentTimeMillis() - lastTime >= 100) {//限制传感器回调频率
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float angle = event.values[0];
                // Heading is folded into the range -180 to 180. For example, 350 % 360 = 350,
                // which is above 180, so it becomes -10, and the arrow is rotated by 10.
                angle = angle % 360;
                if (angle > 180) {
                    angle = angle - 360;
                } else if (angle < -180) {
                    angle = angle + 360;
                }
                // Skips redrawing when the new angle differs from the stored angle by less than
                // 3 degrees. That cuts jitter from small sensor noise.
                if (Math.abs(mAngle - angle) < 3) {
                    return;
                }
                mAngle = angle;
                // The angle is negated for setRotateAngle.
                mGPSMarker.setRotateAngle(-mAngle);
                aMap.invalidate();
            }
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * 注册监听手机指南针方向.
     */
    protected void registOrientationSensor() {
        // Uses the orientation sensor at normal delay. This activity is the listener, so events go
        // to onSensorChanged.
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 取消监听手机指南针方向.
     */
    protected void unRegistOrientationSensor() {
        // mSensorManager is set only in initMap, so this check protects a deactivate that runs
        // before it.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, sensor);
        }
    }

    //跳转到poi列表地图
    public static void startActivity(Activity act, String title, ArrayList<PoiDetail> poiList) {
        // An empty list starts nothing, so list mode is never opened without POIs.
        if (CollectionUtil.isEmpty(poiList)) {
            return;
        }
        Intent intent = new Intent(act, QaMapActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", poiList);
        act.startActivity(intent);
    }

    //跳转到单个poi地图
    public static void startActivity(Activity act, String title, PoiDetail poi) {
        // Single-POI entry point. The "Poi" extra makes initData choose single mode.
        Intent intent = new Intent(act, QaMapActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("Poi", poi);
        act.startActivity(intent);
    }
}
