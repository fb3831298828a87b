/*
 * Provides an abstract osmdroid map screen that turns a list of T into tappable markers, keeps one
 * marker selected with a bottom info bar, and shows the device position as an animated overlay
 * rotated by the compass. Callers run addCommonContent first to bind the views and map listeners,
 * then usually addInforWidget, and feed data through setData or addData. Those rebuild
 * mOverlayItems through the abstract getMapMarker, and showMarkers wraps that same list in the
 * icon overlay. Selection lives in selectMark and the overlay's focused index; marker taps change
 * it through selectPosition, and cleanMarker clears it after a tap on empty map. When needLoad is
 * set, drags and zooms by the user raise a timed reload prompt, while location fixes from
 * LocationUtil move the location overlay and start the orientation sensor listener.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.MapUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.location.BDLocation;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.OsmIconOverlay;
import com.torbelio.android.jinnang.activity.dest.map.OsmResourceImpl;
import com.torbelio.android.jinnang.bean.map.MapControl;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.activity.QyerMapActivity;
import com.torbelio.android.lib.map.QyerLocationOverlay;
import com.torbelio.android.lib.map.QyerMapUtil;
import com.torbelio.android.lib.util.QyerLoadingUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.SensorEventListenerProxy;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.ScaleBarOverlay;

/**
 * activity:基类
 */
public abstract class QaFrameMapActivity<T> extends QyerMapActivity implements SensorEventListener,
        LocationUtil.QyerLocationListener, ItemizedIconOverlay.OnItemGestureListener<QaMapOverlayItem> {

    /**
     * When true, a drag on the map or a zoom after a user touch shows the reload prompt; set
     * through setNeedLoad.
     */
    private boolean                      needLoad;
    private RelativeLayout               contentView;
    /**
     * Items behind the markers; index i here matches index i in mOverlayItems because both init
     * methods build items in list order. Null until the first setData or addData.
     */
    private List<T>                      data;
    private SensorManager                mSensorManager;
    private QyerLocationOverlay          mDirectedOverlay;
    private SensorEventListenerProxy     mSensorListener = null;
    private OsmIconOverlay               mOverlay;
    /**
     * Read each time a default marker is built, so setDefIcon only affects markers created after
     * it.
     */
    private int                          defIcon         = R.drawable.ic_map_poi;
    private ScaleBarOverlay              scaleBarOverlay;
    private ImageView                    tipView;
    private int                          mFailedImageResId;
    private int                          mDisabledImageResId;
    private View                         inforView = null;
    /**
     * The selected marker, or null. Set by showMarkers and selectPosition, cleared by cleanMarker;
     * getSelectPoi reads its data object.
     */
    QaMapOverlayItem                     selectMark;
    private RelativeLayout               erroView;
    boolean                              isTouchable     = true;
    boolean                              isClick         = false;
    private float                        reloadRange     = 500;
    private boolean                      mapChange       = false;
    /**
     * Holds the first successful fix only, because later fixes do not replace it. While it is
     * null, getloaction shows the spinner instead of moving the camera.
     */
    private BDLocation                   location;
    @BindView(R.id.tv_toast)
    TextView                             tvToastView;
    @BindView(R.id.tv_reload_data)
    TextView                             tvReloadData;
    @BindView(R.id.poi_map_location_bar)
    RelativeLayout                       poiMapLocationBar;
    @BindView(R.id.poi_map_iv_my_location)
    ImageView                            poiMapIvMyLocation;
    @BindView(R.id.location_progress)
    ProgressBar                          locationProgress;
    @BindView(R.id.ll_map_infor)
    LinearLayout                         llMapInfor;
    /**
     * Built on first need by showLocationConfirm and reused afterwards.
     */
    QaBaseDialog                         dialog;
    /**
     * Frames that refresh cycles every 200 ms to animate the position marker; index 0 is the first
     * frame shown.
     */
    private int[]                        locationIcon = {R.drawable.ic_map_location1, R.drawable
            .ic_map_location2, R.drawable.ic_map_location3, R.drawable.ic_map_location4, R.drawable.ic_map_location5, R.drawable
            .ic_map_location6};
    /**
     * Created by clearCurrMap and then cleared rather than replaced on each rebuild, so the
     * OsmIconOverlay built by showMarkers and any caller of getmOverlayItems hold this same list.
     */
    private ArrayList<QaMapOverlayItem> mOverlayItems;
    private MapControl                  mapControl;
    /**
     * Posted 500 ms after a tap on the map; onItemSingleTapUp cancels it, so only taps away from
     * the markers end up deselecting.
     */
    Runnable cleanMarker                     = new Runnable() {

        @Override
        public void run() {
            hideInforBar();
            if (selectMark == null)
                return;
            selectMark.setSelected(false);
            // The flag is cleared first so that getMapIconResource sees the item in its unselected
            // state.
            selectMark.setMarker(ContextCompat.getDrawable(QaFrameMapActivity.this, getMapIconResource(selectMark)));
            selectMark = null;
            // Redraws so the restored icon appears.
            getMapView().invalidate();
        }
    };
    /**
     * Position of the last ACTION_DOWN, compared with ACTION_UP in ontouch to tell a tap from a
     * drag.
     */
    float                                touchx;
    float                                touchy;
    /**
     * Hides the map toast; showMapToast reposts it on every call.
     */
    Runnable                             removeTask = new Runnable() {

        public void run() {
            hideView(tvToastView);
        }
    };
    private ResourceProxy                mResourceProxy;

    /**
     * 添加内容区域
     */
    public void addCommonContent() {
        // The layout is inflated without a parent, bound, then handed to setMapContent;
        // ButterKnife must bind here before any bound view is used.
        contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.act_common_osm, null);
        ButterKnife.bind(this, contentView);
        setMapContent(contentView);
        // getloaction, showAllMarkers and addDirectionLay use mapControl, so this method must run
        // before them.
        mapControl = new MapControl(getMapView());
        // Sends scroll and zoom events to onScroll and onZoom.
        getMapView().setMapListener(this);
        hideView(tvReloadData);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        addDefultTouchListener();
        // showEmptyView reads mDisabledImageResId, which is 0 until this line runs.
        mFailedImageResId = R.drawable.ic_net_error;
        mDisabledImageResId = R.drawable.ic_tip_null;
    }

    /**
     * 默认的地图触摸监听
     */
    public void addDefultTouchListener() {
        getMapView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch marks the map as user-driven, which lets onZoom raise the reload
                // prompt; clearCurrMap resets it.
                isMapShow = true;
                if (ontouch(event)) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap, with no movement between DOWN and UP, schedules deselection; a
                        // drag instead may raise the reload prompt.
                        v.postDelayed(cleanMarker, 500);
                    }
                } else {
                    if (needLoad) {
                        setNeedReloadData();
                    }
                }
                // Returning false lets the map view still pan, zoom and deliver marker taps.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is handled, and the Intent parameter shadows the
        // data field here. If MapUtil.sartRouteMap returns false, the returned Intent is started
        // directly.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (!MapUtil.sartRouteMap(this, data)) {
                startActivity(data);
            }
        }
    }

    /**
     * 拦截地图移动操作
     *
     * @param event
     * @return
     */
    private boolean ontouch(MotionEvent event) {
        // Only ACTION_UP can report movement. DOWN and MOVE count as taps, but the delayed clean-up
        // is posted only on ACTION_UP and is cancelled only by a marker tap.
        boolean onTouch = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchx = event.getX();
            touchy = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // If either coordinate fails QyerMapUtil.compareFloatData against the DOWN position,
            // the gesture counts as a move.
            if (!QyerMapUtil.compareFloatData(touchx, event.getX()) || !QyerMapUtil.compareFloatData(touchy, event.getY())) {
                onTouch = false;
            }
        }
        return onTouch;
    }

    /**
     * 地图中的marker是否显示
     *
     * @param marker
     * @return
     */
    public boolean isShowMarker(OverlayItem marker) {
        if (getMapView() == null || marker == null)
            return false;
        // The screen corners are turned into coordinates, and the test assumes the top-left corner
        // has the larger latitude and the smaller longitude. Example: with top-left (40.0, 116.0)
        // and bottom-right (39.9, 116.4), a marker at (39.95, 116.2) is shown; one at (40.0,
        // 116.2) is not, because the bounds are strict.
        IGeoPoint leftUpPoint = getMapView().getProjection().fromPixels(0, 0);
        IGeoPoint rightDownPoint = getMapView().getProjection()
                .fromPixels(getMapView().getWidth(), getMapView().getHeight());
        // 判断marker是否在显示范围内
        if (marker.getPoint().getLatitude() < leftUpPoint.getLatitude()
                && marker.getPoint().getLatitude() > rightDownPoint.getLatitude()
                && marker.getPoint().getLongitude() > leftUpPoint.getLongitude()
                && marker.getPoint().getLongitude() < rightDownPoint.getLongitude()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前选中的marker
     *
     * @return
     */
    public QaMapOverlayItem getSelectMark() {
        return selectMark;
    }

    /**
     * 显示提示信息
     *
     * @param tip
     */
    public void showMapToast(CharSequence tip) {
        // If the toast is already visible, the pending hide is cancelled, so the 2000 ms timer
        // restarts from this call; calls at 0 ms and 1500 ms keep it up until 3500 ms.
        tvToastView.setText(tip);
        if (tvToastView.getVisibility() != View.VISIBLE)
            showView(tvToastView);
        else
            tvToastView.removeCallbacks(removeTask);
        tvToastView.postDelayed(removeTask, 2000);
    }

    /**
     * 获取当前选中的数据
     *
     * @return
     */
    public T getSelectPoi() {
        if (selectMark != null) {
            // Unchecked cast: the data object is whatever getMapMarker attached, and it is
            // expected to be a T.
            return (T) selectMark.getDataObject();
        }
        return null;
    }

    public void setMapChange(boolean change) {
        this.mapChange = change;
    }

    /**
     * 设置数据
     *
     * @param data
     * @param position 选中的position
     */
    public void setData(List<T> data, int position) {
        // The field list is reused when it has elements and replaced when it is null or empty.
        if (CollectionUtil.isEmpty(this.data)) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }
        // Elements are copied in, so later changes to the caller's list do not reach the map; a
        // null argument throws at addAll.
        this.data.addAll(data);
        // A position of 0 or more selects that index into data. showMarkers calls
        // mOverlayItems.get(position) only when the index is in range.
        if (position >= 0) {
            initCommonDataWithFocus(position);
        } else {
            initCommonData();
        }
        // With an empty list, the init methods clear the map and the overlay items from before are
        // not shown again.
        showMarkers(position);
    }

    public List<T> getData() {
        return data;
    }

    public void addData(T data) {
        // Appends one item and rebuilds every marker with no selected flag; showMarkers(0) then
        // makes the first marker selectMark and the focused item, whatever was selected before.
        if (CollectionUtil.isEmpty(this.data)) {
            this.data = new ArrayList<>();
        }
        this.data.add(data);
        initCommonData();
        showMarkers(0);
    }

    /**
     * 设置是否需要地图滑动重新加载数据
     *
     * @param isNeedLoad
     */
    public void setNeedLoad(boolean isNeedLoad) {
        this.needLoad = isNeedLoad;
    }

    /**
     * 显示重新搜索
     */
    public void setNeedReloadData() {
        // The prompt fades in only when hidden, but the auto-hide always restarts, so repeated
        // drags keep it up until 3 s after the last one.
        if (tvReloadData.getVisibility() != View.VISIBLE) {
            tvReloadData.startAnimation(QaAnimUtil.getFloatViewAlphaShowAnim());
            showView(tvReloadData);
        }
        tvReloadData.removeCallbacks(hide);
        tvReloadData.postDelayed(hide, 3 * 1000);
    }

    /**
     * 隐藏重新搜索
     */
    public void hideNeedReloadData() {
        // Acts only when the prompt is visible, so a later run of hide after a manual hide does
        // nothing.
        if (tvReloadData.getVisibility() == View.VISIBLE) {
            tvReloadData.removeCallbacks(hide);
            tvReloadData.startAnimation(QaAnimUtil.getFloatViewAlphaHideAnim());
            hideView(tvReloadData);
        }
    }


    /**
     * 添加底部的商品信息条
     */

    public void addInforWidget(View infoView) {
        // Must run after addCommonContent, which binds llMapInfor. showInfoBar, isShowInfoBar and
        // hideInforBar all read inforView, so they need this method to have run first.
        inforView = infoView;
        // 初始化infobar
        ViewUtil.goneView(inforView);
        llMapInfor.addView(inforView);
    }

    /**
     * 显示信息bar
     */
    protected void showInfoBar() {
        if (inforView.getVisibility() != View.VISIBLE) {
            // The location bar gets the same slide-in so it moves along with the info bar.
            inforView.setAnimation(QaAnimUtil.getFloatViewBottomSlideInAnim());
            inforView.setVisibility(View.VISIBLE);
            findViewById(R.id.poi_map_location_bar).startAnimation(QaAnimUtil.getFloatViewBottomSlideInAnim());
        }
    }

    /**
     * 是否显示商品信息栏
     *
     * @return
     */
    protected boolean isShowInfoBar() {
        return inforView.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏底部poi信息栏
     */
    public void hideInforBar() {
        if (inforView.getVisibility() == View.VISIBLE) {
            // Slides the bar 200 px down over 300 ms. Because fillAfter is false, the view would
            // spring back at the end, so onAnimationEnd sets it to GONE. It stays VISIBLE until
            // then, so a second call restarts the slide.
            TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, 200.0f);
            anim.setInterpolator(new AccelerateInterpolator());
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
                    inforView.setVisibility(View.GONE);
                }
            });
            inforView.startAnimation(anim);
        }
    }

    /**
     * 清除当前地图所有的覆盖物
     */
    protected void clearCurrMap() {
        // Resets the user-driven flag, so zooms from the rebuild and later camera moves do not
        // raise the reload prompt until the next touch.
        isMapShow = false;
        if (mOverlayItems == null) {
            mOverlayItems = new ArrayList<QaMapOverlayItem>();
        }
        mOverlayItems.clear();
        // Removes the scale bar and marker overlay too; only the location overlay is put back
        // here, and showMarkers restores the rest.
        getMapView().getOverlays().clear();
        if (mDirectedOverlay != null) {
            getMapView().getOverlays().add(mDirectedOverlay);
        }
        getMapView().invalidate();
    }

    /**
     * @param position 选中的Poi在List<GPoi>中的位置
     */
    public void showMarkers(int position) {
        // mOverlayItems must already exist, so one of the init methods, through clearCurrMap, has
        // to run first. A new overlay is built on each call around the same item list.
        mOverlay = new OsmIconOverlay<>(mOverlayItems, this, this);
        // Out-of-range positions, -1 included, clear the selection; position 3 with 3 items leaves
        // selectMark null.
        if (position >= 0 && position < mOverlayItems.size()) {
            selectMark = mOverlayItems.get(position);
            mOverlay.setFocusedItem(position);
        } else {
            selectMark = null;
            mOverlay.setFocusedItem(-1);
        }
        // Overlays are drawn in list order, so markers end up above the scale bar and the location
        // overlay.
        getMapView().getOverlays().clear();
        // The scale bar is created once and reused across rebuilds.
        if (scaleBarOverlay == null) {
            scaleBarOverlay = new ScaleBarOverlay(this);
        }
        if (mDirectedOverlay != null) {
            getMapView().getOverlays().add(mDirectedOverlay);
        }
        getMapView().getOverlays().add(scaleBarOverlay);
        getMapView().getOverlays().add(mOverlay);
        getMapView().invalidate();
    }

    /**
     * marker点击事件
     *
     * @param index
     * @param item
     * @return
     */

    @Override
    public boolean onItemSingleTapUp(int index, QaMapOverlayItem item) {
        // The touch listener posted cleanMarker on ACTION_UP earlier in this same gesture;
        // removing it keeps the tapped marker selected. Returning true marks the tap as handled.
        getMapView().removeCallbacks(cleanMarker);
        selectPosition(index, item);
        onMarkerClick(index, item);
        return true;
    }

    @Override
    public boolean onItemLongPress(int arg0, QaMapOverlayItem arg1) {
        // Long presses are not handled.
        return false;
    }

    /**
     * 根据数据生成所有覆盖物
     */
    public void initCommonData() {
        clearCurrMap();
        // With no data, the map stays cleared and mOverlayItems stays empty.
        if (CollectionUtil.isEmpty(data))
            return;
        for (int i = 0; i < data.size(); i++) {
            // Items are added in data order, so overlay index i matches data index i, and
            // selectPosition can rely on that.
            QaMapOverlayItem item = getMapMarker(data.get(i), i);
            mOverlayItems.add(item);
        }
    }

    /**
     * @param position 选中的Poi在List<GPoi>中的位置
     */
    public void initCommonDataWithFocus(int position) {
        clearCurrMap();
        if (CollectionUtil.isEmpty(data))
            return;
        for (int i = 0; i < data.size(); i++) {
            QaMapOverlayItem item = getMapMarker(data.get(i), i);
            // Only the item at position gets the selected flag, and its icon is fetched again
            // after the flag is set; a position outside the list marks none.
            if (i == position) {
                item.setSelected(true);
                item.setMarker(ContextCompat.getDrawable(this, getMapIconResource(item)));
            }
            mOverlayItems.add(item);
        }
    }

    public QaMapOverlayItem getMapMarker(T data, int position) {
        // The position is ignored here; an override can use it to vary markers by index.
        return getMapMarker(data);
    }

    public void addTipView() {
        tipView = new ImageView(this);
        tipView.setVisibility(View.GONE);
        tipView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The view fills its parent and is opaque with the app background, hiding the map behind
        // it. It starts GONE until showNetErro or showEmptyView.
        tipView.setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
        tipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping restores the map content first, then calls onFrameTipViewClick, which
                // does nothing in this class.
                removeNetErro();
                onFrameTipViewClick();
            }
        });
        tipView.setImageResource(R.drawable.ic_net_error);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addSubView(tipView, lp);
    }

    /**
     * 显示错误图片
     */
    public void showNetErro() {
        if (tipView == null) {
            addTipView();
        }
        // The content is hidden as well here, unlike in showEmptyView, which only lays the tip
        // view over it.
        hideView(contentView);
        showImageView(tipView, R.drawable.ic_net_error);
    }

    public void removeNetErro() {
        showView(contentView);
        hideImageView(tipView);
    }

    public void showEmptyView() {
        if (tipView == null) {
            addTipView();
        }
        showImageView(tipView, mDisabledImageResId);
    }

    public void removwEmptyView() {
        hideImageView(tipView);
    }

    /**
     * 显示加载进程
     */
    public void showLoading(boolean isFirst) {
        if (isFirst) {
            // On the first load the content gets the opaque app background while the loading view
            // shows; removeLoading(true) makes it transparent again.
            contentView.setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
        }
        QyerLoadingUtils.showLoadingView(this);
    }

    /**
     * 移除加载窗口
     */
    public void removeLoading(boolean isFirst) {
        QyerLoadingUtils.removeLoadingView(this);
        if (isFirst) {
            contentView.setBackgroundColor(Color.TRANSPARENT);
            // The location bar is revealed with its own animation only after the first load.
            findViewById(R.id.poi_map_location_bar).setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_map_location));
            showView(findViewById(R.id.poi_map_location_bar));
        }
    }

    /**
     * 显示所有标记
     */
    public void showAllMarkers() {
        mapControl.setMoveCameraAndZoomByOverlay(mOverlayItems);
    }

    /**
     * 获取所有的覆盖物
     *
     * @return
     */
    public ArrayList<QaMapOverlayItem> getmOverlayItems() {
        // Returns the live list shared with the marker overlay, not a copy.
        return mOverlayItems;
    }

    /**
     * 获取地图控制器
     *
     * @return
     */
    public MapControl getMapControl() {
        return mapControl;
    }

    /**
     * 底部tips的点击事件
     */
    public void onFrameTipViewClick() {
    }

    /**
     * 选中指定位置的marker并移动到该位置
     *
     * @param position 设置选中的position
     */
    protected void selectPosition(int position, QaMapOverlayItem<T> item) {
        // Each item gets setSelected and a fresh icon, so only the item at position shows as
        // selected; the camera animates to that item if it has a point.
        for (int i = 0; i < mOverlayItems.size(); i++) {
            QaMapOverlayItem gitem = mOverlayItems.get(i);
            if (position == i) {
                IGeoPoint point = gitem.getPoint();
                if (point != null)
                    getMapView().getController().animateTo(point);
            }
            gitem.setSelected(position == i ? true : false);
            gitem.setMarker(ContextCompat.getDrawable(this, getMapIconResource(gitem)));
        }
        // When item is null, position must be a valid index or the list lookup throws. mOverlay
        // must already exist from showMarkers.
        if (item != null)
            selectMark = item;
        else
            selectMark = mOverlayItems.get(position);
        mOverlay.setFocusedItem(position);
    }

    /**
     * 获取覆盖物，必须用此接口获取
     *
     * @param data     数据
     * @return
     */
    public abstract QaMapOverlayItem getMapMarker(T data);


    /**
     * Gives the drawable id for an item; selectPosition, cleanMarker and initCommonDataWithFocus
     * call it right after changing selection to refresh the marker.
     */
    public abstract int getMapIconResource(QaMapOverlayItem<T> item);


    /**
     * 获取覆盖物
     *
     * @param aTitle   标题
     * @param aSnippet 标签
     * @param location 位置
     * @param data     数据
     * @return
     */
    public QaMapOverlayItem<T> getDefultMapMarker(String aTitle, String aSnippet,
                                                  IGeoPoint location, T data, int iconId) {
        QaMapOverlayItem<T> item = new QaMapOverlayItem<>(aTitle, aSnippet, location);
        item.setMarker(ContextCompat.getDrawable(this, iconId));
        item.setDataObject(data);
        return item;
    }

    /**
     * 获取覆盖物
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param data      数据
     * @return
     */
    public QaMapOverlayItem<T> getDefultMapMarker(double latitude, double longitude, T data) {
        // Uses an empty title and snippet with the current defIcon.
        return getDefultMapMarker("", "", new GeoPoint(latitude, longitude), data, defIcon);
    }

    /**
     * 获取覆盖物
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param data      数据
     * @param iconId    图标
     * @return
     */
    public QaMapOverlayItem<T> getDefultMapMarker(double latitude, double longitude, T data, int iconId) {
        // Uses fixed placeholder strings as title and snippet, with the given icon.
        return getDefultMapMarker("title", "aSnippet", new GeoPoint(latitude, longitude), data, iconId);
    }

    /**
     * 获取覆盖物
     *
     * @param aTitle    标题
     * @param aSnippet  标签
     * @param latitude  纬度
     * @param longitude 经度
     * @param data      数据
     * @return
     */
    public QaMapOverlayItem<T> getDefultMapMarker(String aTitle, String aSnippet, double latitude, double longitude, T data) {
        return getDefultMapMarker(aTitle, aSnippet, new GeoPoint(latitude, longitude), data, defIcon);
    }

    /**
     * 设置默认的图标
     *
     * @param defIcon
     */
    public void setDefIcon(int defIcon) {
        this.defIcon = defIcon;
    }

    @Override
    public boolean onScroll(ScrollEvent event) {
        // Scrolling only logs; drags raise the reload prompt through the touch listener instead.
        LogMgr.i("onScroll:");
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        LogMgr.i("onZoom:" + event.getZoomLevel());
        // isMapShow keeps zooms made by code after a rebuild from prompting; showAllMarkers right
        // after setData zooms while isMapShow is false.
        if (needLoad && isMapShow) {
            setNeedReloadData();
        }
        return false;
    }

    public void onReloadData() {
        // Clicks on the reload prompt arrive here; this class only hides the prompt.
        hideNeedReloadData();
    }

    public void onMarkerClick(int index, QaMapOverlayItem<T> item) {
        // Needs addInforWidget to have run, because showInfoBar reads inforView.
        showInfoBar();
        updatePoiInfoView(item.getDataObject());
    }


    /**
     * Empty in this class; onMarkerClick passes it the tapped marker's data object.
     */
    public void updatePoiInfoView(T data) {
    }

    /**
     * 获取当前位置
     */
    public void getloaction() {
        // Without permission, the settings dialog is shown and no location listener is registered.
        if (!MapUtil.checkPermissions(this)) {
            showLocationConfirm();
            return;
        }
        // Before the first fix a spinner replaces the button; after it, the camera goes to the
        // location overlay at once while a fresh update is still requested.
        if (location == null) {
            showLocationLoading();
        } else {
            mapControl.moveCameraToPosition(mDirectedOverlay, true);
        }
        // Registers this activity with 2000 as the second argument; onStop removes it.
        QaApplication.getLocationUtil().setQyerLocationListener(this, 2000);
    }

    /**
     * 申请权限提示
     */
    public void showLocationConfirm() {
        if (dialog == null) {
            dialog = QaDialogUtil.getLocationDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    dialog.dismiss();
                    // The dialog's button opens the system location settings.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        dialog.show();
    }

    private void showLocationLoading() {
        showView(locationProgress);
        goneView(poiMapIvMyLocation);
    }

    private void showLocationFinish() {
        goneView(locationProgress);
        showView(poiMapIvMyLocation);
        poiMapIvMyLocation.setImageResource(R.drawable.bg_map_location_finish);
    }

    private void showLocationErro() {
        goneView(locationProgress);
        showView(poiMapIvMyLocation);
        poiMapIvMyLocation.setImageResource(R.drawable.bg_map_location_erro);
    }

    /**
     * Empty here; called after each successful fix, once the overlay has been updated.
     */
    public void onLocationRefresh(BDLocation location) {
    }

    private void addDirectionLay(BDLocation location) {
        // Any exception while building or moving the overlay is caught, and the map is left as it
        // was.
        try {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            GeoPoint point = new GeoPoint(latitude, longitude);
            if (mDirectedOverlay != null) {
                mDirectedOverlay.setLocation(point);
            } else {
                // The first fix creates the overlay, adds it, centres on it and starts the refresh
                // icon animation; later fixes only move the point.
                mDirectedOverlay = new QyerLocationOverlay(
                        this, new OsmResourceImpl(this));
                mDirectedOverlay.setEnabled(true);
                mDirectedOverlay.setIcon(locationIcon[0]);
                mDirectedOverlay.setLocation(point);
                getMapView().getOverlays().add(mDirectedOverlay);
                mapControl.moveCameraToPosition(mDirectedOverlay, true);
                getMapView().postDelayed(refresh, 200);
            }
            getMapView().invalidate();
            // The orientation listener is registered once and reused; onStop stops it and clears
            // the field, so a later location update registers it again.
            if (mSensorListener == null) {
                mSensorListener = new SensorEventListenerProxy(mSensorManager);
                mSensorListener.startListening(this, Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the orientation sensor and location updates. addDirectionLay registers the sensor
        // again on the next fix, and getloaction registers location updates again.
        if (mSensorListener != null) {
            mSensorListener.stopListening();
            mSensorListener = null;
        }
        QaApplication.getLocationUtil().removeQyerLocationListener(this);
    }

    @Override
    public void onLocationFailed(int errorCode) {
        // Shows the error icon in place of the spinner.
        showLocationErro();
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        // Only the first fix is stored and switches the button to the finished icon; every fix
        // still moves the overlay and reaches onLocationRefresh.
        if (this.location == null) {
            this.location = location;
            showLocationFinish();
        }
        addDirectionLay(location);
        onLocationRefresh(location);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (mDirectedOverlay != null) {
                // values[0] of the orientation sensor is the azimuth in degrees from magnetic
                // north, used directly as the overlay's bearing.
                float angle = event.values[0];
                mDirectedOverlay.setBearing(angle);
                getMapView().invalidate();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @OnClick({R.id.poi_map_location_bar, R.id.tv_reload_data})
    public void onClick(View view) {
        // The location bar requests the position and records an event through onUmengEvent; the
        // reload prompt goes to onReloadData.
        switch (view.getId()) {
            case R.id.poi_map_location_bar:
                getloaction();
                onUmengEvent("GetCurrLocation_CityMap");
                break;
            case R.id.tv_reload_data:
                onReloadData();
                break;
        }
    }

    /**
     * Auto-hides the reload prompt; posted by setNeedReloadData.
     */
    Runnable hide         = new Runnable() {

        @Override
        public void run() {
            hideNeedReloadData();
        }
    };
    /**
     * Set on any map touch and cleared by clearCurrMap; gates the reload prompt in onZoom.
     */
    boolean  isMapShow    = false;
    /**
     * Index of the location frame currently shown.
     */
    int      iconPosition = 0;
    Runnable refresh      = new Runnable() {

        @Override
        public void run() {
            // Ends the loop once the activity is finishing or no location overlay exists.
            if (isFinishing() || mDirectedOverlay == null) {
                return;
            }
            // Advances one frame and wraps: with six icons, index 5 becomes 6, past the last
            // index, so it resets to 0; at 200 ms a frame, a full cycle takes 1.2 s.
            iconPosition++;
            if (iconPosition > (locationIcon.length - 1)) {
                iconPosition = 0;
            }
            mDirectedOverlay.setIcon(locationIcon[iconPosition]);
            // Reposting itself keeps the animation running.
            getMapView().postDelayed(refresh, 200);
        }
    };
}
