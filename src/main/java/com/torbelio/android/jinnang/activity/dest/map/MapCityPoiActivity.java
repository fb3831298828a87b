/*
 * Shows a city's points of interest as Baidu map markers next to a bottom-sheet pager that holds
 * one CityPoiMapFragment per cate entry. refreshMapMark turns a POI list into markers and builds
 * an info window view for each POI; on a fresh load it selects the first marker. Selecting a
 * marker goes through onSymBolClickListener, whether from a marker tap, a list item via
 * doItemClick or a fresh load, and can scroll the current page through doScrollById. Selection
 * state is kept in markerSelect and in each marker's z-index, and icons come from the style map,
 * which is rebuilt in onMapLoaded. A null mapPoiList marks the next batch as fresh, so tab
 * switches and area reloads null it and clear the markers before the fragment loads again.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.MapUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.bean.map.MapPoi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.utils.animation.bottomsheet.BottomSheetUtils;
import com.torbelio.android.jinnang.utils.animation.bottomsheet.ViewPagerBottomSheetBehavior;
import com.torbelio.android.jinnang.utils.glide.CropSquareTransformation;
import com.torbelio.android.jinnang.utils.glide.RoundedCornersTransformation;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MapCityPoiActivity extends MapBaseActivity {

    protected ExFragmentFixedPagerAdapter mPagerAdapter;
    /**
     * Info window views keyed by POI id, filled by addInfoWindowImage and emptied by
     * removeAllSymBol, then looked up when a marker or its callout is tapped.
     */
    protected HashMap<String, View> hashMapInfow;
    /**
     * Label for reloading by visible area; it is hidden while the camera moves and shown again
     * once the movement settles.
     */
    protected TextView tvLoadingByArea;
    /**
     * POIs of the current load; null means the next refreshMapMark batch is treated as fresh
     * rather than appended.
     */
    protected List<MapPoi> mapPoiList;
    protected List<Fragment> fragmentList;
    /**
     * Marker selected last; onSymBolClickListener reads it to restore the previous marker's icon
     * before replacing it.
     */
    protected Marker markerSelect;

    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        View titleView = ViewUtil.inflateLayout(this, R.layout.view_map_title_click_search);
        tvLoadingByArea = (TextView) titleView.findViewById(R.id.tvLoading);
        addTitleMiddleView(titleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the list first makes the area results count as a fresh load, so they
                // get rank icons and their first marker is selected.
                mapPoiList = null;
                removeAllSymBol();
                ((CityPoiMapFragment) mPagerAdapter.getItem(tabPosition)).doLoadPoiByArea(getLeftTopLatLng(), getRightBottomLatLng());
            }
        });
        getTitleMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QyerSearchActivity.startActivity(MapCityPoiActivity.this);
            }
        });
        ViewUtil.goneView(tvLoadingByArea);
    }

    @Override
    protected void initData() {
        super.initData();
        // City id handed to every tab fragment and to launchRefresh when the tab changes.
        cityId = getIntent().getStringExtra("id");
        fragmentList = new ArrayList<>();
        String data01 = getIntent().getStringExtra("data01");
        if (TextUtil.isNotEmpty(data01)) {
            // Picks the opening tab whose category name equals data01; with no match tabPosition
            // keeps the value it already had.
            for (int i = 0; i < categorys.length; i++) {
                if (TextUtils.equals(categorys[i], data01)) {
                    tabPosition = i;
                }
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // initTabLayout reads fragmentList and cityId, so initData must have run before this.
        initTabLayout();
        BottomSheetUtils.setupViewPager(viewPager);
        // Swipe paging is off, so pages change through the tab layout linked in initTabLayout.
        viewPager.setScrollEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Switching tabs drops the old category's markers and list; the null mapPoiList
                // lets the new category's first batch be treated as fresh.
                tabPosition = position;
                mapPoiList = null;
                removeAllSymBol();
                if (mPagerAdapter.getItem(position) != null) {
                    ((CityPoiMapFragment) mPagerAdapter.getItem(position)).launchRefresh(cityId, cate[tabPosition]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        behavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                LogMgr.e("setBottomSheetCallback onStateChanged()   newState: " + newState);
                // Only states 3 and 4 resize the pager; other states, such as dragging, leave its
                // height as it is.
                if (newState == 3) { // expanded
                    setViewPagerHeight(maxHeight);
                } else if (newState == 4) { // collapsed
                    setViewPagerHeight(minHeight);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                ViewPropertyAnimator animate = ivGetLoaction.animate();
                // The location button shrinks as the sheet rises: offset 0 keeps scale 1, offset
                // 0.5 gives half size and offset 1 scales it to 0.
                float scaleValue = 1 - slideOffset;
                animate.scaleX(scaleValue).scaleY(scaleValue).setDuration(0).start();
                LogMgr.e("setBottomSheetCallback onSlide()   slideOffset: " + slideOffset);
            }
        });
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        // style is rebuilt before any marker is drawn, and the retry on the current tab runs only
        // after the icons are in place, since refreshMapMark reads its icons from this map.
        style = new HashMap<>();
        initLayerStaticImage();
        if (mPagerAdapter != null && mPagerAdapter.getItem(tabPosition) instanceof CityPoiMapFragment) {
            ((CityPoiMapFragment) mPagerAdapter.getItem(tabPosition)).doOnRetry();
        }
    }

    /**
     * Taps on empty map leave the current selection and its info window as they are.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        super.onMapStatusChange(mapStatus);
        // The area reload label is hidden during movement and shown again in
        // onMapStatusChangeFinish.
        ViewUtil.goneView(tvLoadingByArea);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);
        ViewUtil.showView(tvLoadingByArea);
    }

    @Override
    public void onMapPoiClick(com.baidu.mapapi.map.MapPoi mapPoi) {

    }

    /**
     * 绘制底部POI 的 infowindow
     *
     * @param marker Symbol
     */
    private void showMarkerInfoWindow(Marker marker) {
        // The view is found by the POI id stored under propertKeys[3]; refreshMapMark creates one
        // for each POI through addInfoWindowImage.
        View view = hashMapInfow.get(marker.getExtraInfo().getString(propertKeys[3]));
        // Hides any window already open, so only one info window shows at a time.
        mapboxMap.hideInfoWindow();
        InfoWindow infoWindow = new InfoWindow(view, marker.getPosition(), DensityUtil.dip2px(-16));
        marker.showInfoWindow(infoWindow);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Raw coordinates are screen-based, like the marker's projected position, so
                    // handleClickCallout compares both in screen space.
                    Point point = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                    Point markerPoint = mapboxMap.getProjection().toScreenLocation(marker.getPosition());
                    handleClickCallout(marker, point, markerPoint);
                }
                // Returning true consumes every touch on the window, including ACTION_DOWN, which
                // lets ACTION_UP reach this listener.
                return true;
            }
        });
        // true also scrolls the current page's list to this POI.
        onSymBolClickListener(marker, true);
    }

    /**
     * 添加标记图片
     */
    public void initLayerStaticImage() {
        // Rank icons: key "3" is used for the first POI of a fresh load, "2" for the second and
        // "1" for the third, each with a "select" variant.
        style.put("3", BitmapDescriptorFactory.fromResource(mark123[0]));
        style.put("2", BitmapDescriptorFactory.fromResource(mark123[1]));
        style.put("1", BitmapDescriptorFactory.fromResource(mark123[2]));
        style.put("3select", BitmapDescriptorFactory.fromResource(mark123Select[0]));
        style.put("2select", BitmapDescriptorFactory.fromResource(mark123Select[1]));
        style.put("1select", BitmapDescriptorFactory.fromResource(mark123Select[2]));

        // Category icons are keyed by the cate entries, so cate, mark and markSelect each need at
        // least four entries here.
        style.put(cate[0], BitmapDescriptorFactory.fromResource(mark[0]));
        style.put(cate[1], BitmapDescriptorFactory.fromResource(mark[1]));
        style.put(cate[2], BitmapDescriptorFactory.fromResource(mark[2]));
        style.put(cate[3], BitmapDescriptorFactory.fromResource(mark[3]));
        style.put(cate[0] + "select", BitmapDescriptorFactory.fromResource(markSelect[0]));
        style.put(cate[1] + "select", BitmapDescriptorFactory.fromResource(markSelect[1]));
        style.put(cate[2] + "select", BitmapDescriptorFactory.fromResource(markSelect[2]));
        style.put(cate[3] + "select", BitmapDescriptorFactory.fromResource(markSelect[3]));
    }

    /**
     * 添加PoiGroup地标到地图上
     */
    public void refreshMapMark(final List<MapPoi> list, boolean needClear) {
        try {
            // With needClear false the existing markers stay and this batch is drawn on top of
            // them.
            if (needClear) {
                removeAllSymBol();
            }
            List<OverlayOptions> markerOptionsList = new ArrayList<OverlayOptions>();
            for (int i = 0; i < list.size(); i++) {
                MapPoi mapPoi = list.get(i);
                LatLng latLng = new LatLng(mapPoi.getLat(), mapPoi.getLng());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.clickable(true);//marker是否响应点击事件,默认为true
                // For a fresh sorted load, i=0 gets icon "3" and zIndex 3, i=1 gets "2" and 2, and
                // i=2 gets "1" and 1; later items and every appended page use the current tab's
                // category icon, with no zIndex set here.
                if (i < 3 && mapPoiList == null && isNeedSort) {
                    markerOptions.icon(style.get(String.valueOf(3 - i)));
                    markerOptions.zIndex((3 - i));
                } else {
                    markerOptions.icon(style.get(cate[tabPosition]));
                }
                // Each marker carries its name, its URL under propertKeys[1], a false selected
                // flag and its POI id; the rest of the class reads markers back through these
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString(propertKeys[0], mapPoi.getCnname());
                bundle.putString(propertKeys[1], mapPoi.getUrl());
                bundle.putBoolean(propertKeys[2], false);
                bundle.putString(propertKeys[3], mapPoi.getId());
                markerOptions.extraInfo(bundle);
                markerOptionsList.add(markerOptions);
                addInfoWindowImage(mapPoi);
            }
            // The whole batch is added at once, and the returned overlays are kept in markerList
            // for id lookups and for removeAllSymBol.
            List<Overlay> batch = mapboxMap.addOverlays(markerOptionsList);
            markerList.addAll(batch);
            mapboxMap.setOnMarkerClickListener(markerClickListener);
            // A null mapPoiList means this is a fresh load. That list becomes the current list and
            // the first marker is selected; a non-null list means this page is appended. Callers
            // set mapPoiList to null before a tab switch or an area reload for this reason. An
            // empty fresh list makes batch.get(0) throw, and the catch below reports it.
            if (mapPoiList == null) {
                mapPoiList = list;
                // markerList gains the overlays of each batch, so after an append it still holds
                // the markers of earlier pages.
                markerSelect = (Marker) batch.get(0);
                onSymBolClickListener(markerSelect, true);
            } else {
                mapPoiList.addAll(list);
            }
        } catch (Exception e) {
            // Any failure, including a null list or an empty fresh list, is logged and reported
            // through UmengAgent instead of being rethrown.
            e.printStackTrace();
            UmengAgent.onException(MapCityPoiActivity.this, "MapCityPoiActivity refreshMapMark() :" + e.getMessage());
        }
    }

    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            showMarkerInfoWindow(marker);
            // Returning true consumes the marker click.
            return true;
        }
    };

    /**
     * 添加图标
     */
    private void addInfoWindowImage(final MapPoi mapPoi) {
        final View windowView = LayoutInflater.from(this).inflate(R.layout.view_map_custommark_biu, null);
        TextView title = (TextView) windowView.findViewById(R.id.title);
        // This local TextView named style shadows the style field, which is why the field is
        // reached through this.style and MapCityPoiActivity.this.style below.
        TextView style = (TextView) windowView.findViewById(R.id.style);
        title.setText(mapPoi.getName());
        style.setText(mapPoi.getDes());
        final ImageView imageView = (ImageView) windowView.findViewById(R.id.fivPic);

        if (null == hashMapInfow) {
            hashMapInfow = new HashMap<String, View>();
        }
        // A duplicate POI id replaces the earlier view.
        hashMapInfow.put(mapPoi.getId(), windowView);

        // The early return happens after the view is stored in hashMapInfow. A POI id that
        // already has a bitmap in style still gets an info window view from this call.
        if (this.style.get(mapPoi.getId()) != null) {
            return;
        }
        // The photo is cropped square, given corners of radius 15 and requested at 120 by 120; the
        // callback runs later, so style gets this POI's bitmap asynchronously.
        Glide.with(windowView).asBitmap().load(mapPoi.getPhoto())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CropSquareTransformation(),
                        new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL))))
                .into(new SimpleTarget<Bitmap>(120, 120) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            imageView.setImageBitmap(resource);
                            // Renders the whole callout view, picture included, into a bitmap and
                            // stores it in style under the POI id.
                            MapCityPoiActivity.this.style.put(mapPoi.getId(), BitmapDescriptorFactory.fromBitmap(QaImageUtil.createBitmapbyView(windowView)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            UmengAgent.onException(MapCityPoiActivity.this, "MapCityPoiActivity " +
                                    " id:" + mapPoi.getId() + "  name:" + mapPoi.getName() + "  photo:" + mapPoi.getPhoto());
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the picture is hidden but the view is still rendered, so the
                        // POI gets a bitmap in style either way.
                        ViewUtil.goneView(imageView);
                        MapCityPoiActivity.this.style.put(mapPoi.getId(), BitmapDescriptorFactory.fromBitmap(QaImageUtil.createBitmapbyView(windowView)));
                    }
                });
    }

    private void addInfoWidowSources(List<Overlay> markerList) {

    }

    private void removeAllSymBol() {
        // After the map is cleared, markerList is used to drop each POI's callout bitmap from
        // style; the ids must be read before markerList is cleared below. Rank and category icons
        // use other keys, so they stay.
        mapboxMap.clear();
        if (CollectionUtil.isNotEmpty(markerList)) {
            for (int i = 0; i < markerList.size(); i++) {
                Overlay overlay = markerList.get(i);
                String tag = overlay.getExtraInfo().getString(propertKeys[3]);
                style.remove(tag);
            }
        }
        markerList.clear();
        if (hashMapInfow != null) {
            hashMapInfow.clear();
        }
        missImageId = "";
    }

    /**
     * POI 点击
     */
    private void onSymBolClickListener(Marker marker, boolean isFanScroll) {
        LogMgr.e("MapCityPoiActivity onSymBolClickListener:" + isFanScroll + " id:" + marker.getExtraInfo().getString(propertKeys[3]));
        // The z-index encodes marker state: 0 is a plain category marker, 1 to 3 a ranked marker,
        // and 4 a plain marker that is selected.
        int zIndex = marker.getZIndex();
        if (zIndex == 0) {
            // Example: a plain marker moves to zIndex 4 with the category "select" icon; a ranked
            // marker with zIndex 2 keeps it and gets "2select"; a marker already at 4 is left
            // alone.
            marker.setZIndex(4);
            marker.setIcon(style.get(cate[tabPosition] + "select"));
        } else if (zIndex != 4) {
            marker.setIcon(style.get(zIndex + "select"));
        }
        setSymbolSelectLocation(marker.getPosition());
        // Restores the previous marker only when a different marker is picked: a ranked one gets
        // its rank icon back, and a plain one gets its category icon and zIndex 0.
        if (markerSelect == null || marker.getId() != markerSelect.getId()) {
            if (markerSelect != null) {
                if (markerSelect.getZIndex() < 4) {
                    markerSelect.setIcon(style.get(String.valueOf(markerSelect.getZIndex())));
                } else {
                    markerSelect.setIcon(style.get(cate[tabPosition]));
                    markerSelect.setZIndex(0);
                }
            }
        }
        // handleClickIcon runs before markerSelect is replaced, so it still sees the previous
        // selection.
        handleClickIcon(marker.getExtraInfo().getString(propertKeys[3]), isFanScroll);
        markerSelect = marker;
    }

    protected void setSymbolSelectLocation(LatLng locationBean) {
        float mapboxCurZoom = mapboxMap.getMapStatus().zoom;

        final MapStatus mapStatus;
        // Example: zoom 4 animates to 12, while zoom 10 or 18 animates to 14, which zooms out from
        // 18; the animation lasts 300 ms.
        if (mapboxCurZoom < 6) {
            mapStatus = new MapStatus.Builder().target(locationBean).zoom(12).build();
        } else {
            mapStatus = new MapStatus.Builder().target(locationBean).zoom(14).build();
        }
        mapboxMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus), 300);
    }

    /**
     * 每次选中的Feature的id
     *
     * @param id :标记点id
     */
    public boolean handleClickIcon(String id, boolean isFanScroll) {
        String tempid = "";
        if (null != this.markerSelect) {
            tempid = this.markerSelect.getExtraInfo().getString(propertKeys[3]);
        }
        LogMgr.e("MapCityPoiActivity handleClickIcon id:" + id);

        // Callers passing false, such as doItemClick, skip scrolling the list.
        if (isFanScroll) {
            doScrollById(id);
        }

        List<Overlay> markerList = this.markerList;
        // Flags only the markers whose id matches as selected in their extra bundle; it returns
        // false and changes no flags when there are no markers or the id is empty.
        if (CollectionUtil.isNotEmpty(markerList) && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < markerList.size(); i++) {
                // Within this class, markerList only receives overlays built from MarkerOptions in
                // refreshMapMark, so this cast holds.
                Marker marker = (Marker) markerList.get(i);
                if (TextUtils.equals(id, marker.getExtraInfo().getString(propertKeys[3]))) {
                    setFeatureSelectState(marker, true);
                } else {
                    setFeatureSelectState(marker, false);
                }
            }
            refreshSource();
            return true;
        }
        return false;
    }


    /**
     * 点击标注物 Fragment滚到指定条目
     *
     * @param id Symbol ID
     */
    public void doScrollById(String id) {
        if (TextUtil.isEmpty(id)) {
            return;
        }
        if (mPagerAdapter == null || mPagerAdapter.getCount() == 0) {
            return;
        }
        // Whichever of the two fragment types the current page is, it gets the id and scrolls its
        // list to it.
        if (mPagerAdapter.getItem(tabPosition) instanceof CityPoiMapFragment) {
            ((CityPoiMapFragment) mPagerAdapter.getItem(tabPosition)).doScroollBySymbolClick(id);
        }
        if (mPagerAdapter.getItem(tabPosition) instanceof BiuPoiFragment) {
            ((BiuPoiFragment) mPagerAdapter.getItem(tabPosition)).doScroollBySymbolClick(id);
        }
    }

    private void handleClickCallout(Marker marker, final Point screenPoint, Point text) {
        String id = marker.getExtraInfo().getString(propertKeys[3]);
        // Returns silently when no view exists for the id, as after removeAllSymBol has cleared
        // hashMapInfow.
        View view = hashMapInfow.get(id);
        if (view == null) {
            return;
        }
        View committees = view.findViewById(R.id.rlNavigationDiv);
        Rect rect = new Rect();
        // The hit rect is relative to the view's parent inside the callout, so it is moved into
        // screen space below.
        committees.getHitRect(rect);
        // Negative insets grow the area by 30 px on the left and right and 70 px on the top and
        // bottom, which enlarges the touch target.
        rect.inset(-30, -70);

        Point point = text;
        rect.offset(point.x, point.y);
        // The callout sits centred above the marker, so the rect is shifted left by half its
        // measured width and up by its full height.
        rect.offset(-view.getMeasuredWidth() / 2, -view.getMeasuredHeight());
        if (rect.contains(screenPoint.x, screenPoint.y)) {

            // right quarter of the callout opens navigation, the rest opens the detail
            boolean clickDoc = (screenPoint.x > rect.left + (rect.right - rect.left) * 3 / 4);
            // Integer example: a rect with left 100 and right 300 gives a threshold of 250, so
            // touch x 260 opens navigation and x 200 opens the detail.
            if (clickDoc) {
                String name = marker.getExtraInfo().getString(propertKeys[0]);
                LatLng coordinate = convertToLatLng(marker);
                toMap(this, coordinate.latitude, coordinate.longitude, name);
            } else {
                String url = marker.getExtraInfo().getString(propertKeys[1]);
                // A URL takes precedence; PoiDetailActivity opens only when the URL is empty and
                // the id is not.
                if (TextUtil.isNotEmpty(url)) {
                    ActivityUrlUtil2.startActivityByHttpUrl(this, url);
                    return;
                } else if (TextUtil.isNotEmpty(id)) {
                    PoiDetailActivity.startActivity(this, id);
                }
            }
        }
    }

    private void refreshSource() {

    }

    private void setFeatureSelectState(Marker feature, boolean selectedState) {
        // Writes into the bundle returned by getExtraInfo under the "selected" key.
        feature.getExtraInfo().putBoolean(propertKeys[2], selectedState);
    }

    /**
     * Fragment条目点击
     *
     * @param poiId item ID
     */
    public void doItemClick(String poiId) {
        // Uses false so that selecting from a list item does not scroll the list back. The loop
        // does not stop at the first match, so if several markers share the id each is selected in
        // turn and the last one stays selected.
        List<Overlay> source = markerList;
        if (source == null) {
            return;
        }
        for (Overlay feature : source) {
            if (TextUtils.equals(poiId, feature.getExtraInfo().getString(propertKeys[3]))) {
                LogMgr.e("MapCityPoiActivity doItemClick: poiId" + poiId + "  TextTransform:" + feature.getExtraInfo().getString(propertKeys[3]));
                onSymBolClickListener((Marker) feature, false);
            }
        }
    }

    private void doLoadAllTabs() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
    }

    /**
     * Marker bundle keys: refreshMapMark writes indexes 0 to 3, and index 1 carries the POI URL.
     */
    private String[] propertKeys = new String[]{"name", "des", "selected", "id", "pos"};
    /**
     * Category names matched against data01 in initData to choose the opening tab.
     */
    private String[] categorys = new String[]{"sight", "food", "shop", "activity"};
    protected String missImageId = "";
    /**
     * All marker overlays on the map across appended batches; only removeAllSymBol empties it.
     */
    protected List<Overlay> markerList = new ArrayList<>();
    private static final String GEOJSON_SOURCE_ID = "GEOJSON_SOURCE_ID";
    private static final String MARKER_LAYER_ID = "MARKER_LAYER_ID";
    private static final String CALLOUT_LAYER_ID = "CALLOUT_LAYER_ID";
    /**
     * Null until onMapLoaded; it holds the rank and category icons plus each POI's rendered
     * callout bitmap keyed by its id.
     */
    protected HashMap<String, BitmapDescriptor> style;
    protected List<MarkerOptions> symbolList;
    /**
     * When true, the first three POIs of a fresh load get rank icons.
     */
    protected boolean isNeedSort = true;

    private void initTabLayout() {
        // One page per cate entry; when cate is empty it returns with no pages built.
        List<String> list = Arrays.asList(cate);
        if (CollectionUtil.isEmpty(list)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            fragmentList.add(CityPoiMapFragment.newInstance(this, list.get(i), cityId, i));
        }

        if (mPagerAdapter == null) {
            mPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
            // The adapter is created only once, with item destruction turned off.
            mPagerAdapter.setFragmentItemDestoryEnable(false);
            viewPager.setAdapter(mPagerAdapter);
        }
        mPagerAdapter.setFragments(fragmentList);
        mPagerAdapter.setTitles(Arrays.asList(cateTitle));
        // Jumps without animation to the tab chosen in initData.
        viewPager.setCurrentItem(tabPosition, false);
        mPagerAdapter.notifyDataSetChanged();

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.green));
        tabLayout.setTabTextColors(getResources().getColor(R.color.black_trans50), getResources().getColor(R.color.black));
        // Links the tabs to the pager, so their titles come from the cateTitle list given to the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void toMap(Activity context, double curWoLat, double curWoLon, String poiName) {
        try {
            // If launching a map app throws, it falls back to MapUtil.startGoogleMapWeb with only
            // the name and no coordinates.
            MapUtil.startMapApp(context, curWoLat, curWoLon, poiName);
        } catch (Exception e) {
            e.printStackTrace();
            MapUtil.startGoogleMapWeb(context, poiName);
        }
    }

    /**
     * id is the city id that initData reads.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, MapCityPoiActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * data01 names an entry of categorys and opens that tab; other values leave the tab unchanged.
     */
    public static void startActivity(Context context, String id, String data01) {
        Intent intent = new Intent(context, MapCityPoiActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("data01", data01);
        context.startActivity(intent);
    }

}
