/*
 * Draws the activity's places as osmdroid markers, with the selection, the user's location and the
 * route each kept in its own overlay on one map view. loadMap builds the markers at once, but the
 * camera moves only after the map's first layout, in showMap, which chooses how to frame the
 * places from the activity's state. mItems and mItemPois are filled together and share indexes.
 * Those indexes differ from the content's indexes whenever a place has no parseable position.
 * Location fixes arrive through the base class's callback, which calls handleLocationChanged, then
 * onLocationSucceed, then showCityRoute in the route state.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.map.MapControl;
import com.torbelio.android.lib.map.QyerLocationOverlay;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.PathOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of {@link MapActivity} drawn by osmdroid: a marker for each place of the activity's
 * content, the user's location, and in the route mode the route through the places been to.
 */
public class OSMapView extends QyerMapView implements ItemizedIconOverlay.OnItemGestureListener<OverlayItem> {

    /**
     * Zoom for a lone marker in moveToCurrPois; ZOOM_COUNTRY is used when a country map opens
     * centred on its first marker.
     */
    private static final int ZOOM_SINGLE = 15;
    private static final int ZOOM_COUNTRY = 8;

    private final MapView mMapView;
    private final MapControl mMapControl;
    private OsmIconOverlay<OverlayItem> mOverlay;
    /** The markers and their places, at the same indexes. */
    private final List<OverlayItem> mItems = new ArrayList<>();
    private final List<PoiDetail> mItemPois = new ArrayList<>();
    private QyerLocationOverlay mLocationOverlay;
    private PathOverlay mRouteOverlay;
    /**
     * Index into mItems of the marker drawn with the pressed icon; -1 until a marker is selected.
     */
    private int mSelected = -1;
    /** Whether the next fix moves the map to the user's location. */
    private boolean mMoveOnFix;

    public OSMapView(MapActivity mAct, MapUtil maputil) {
        super(mAct, maputil);
        // The view is created here and fills poi_map_root; MapControl drives its camera for every
        // move below.
        mMapView = new MapView(mAct, 256, new OsmResourceImpl(mAct));
        ViewGroup root = (ViewGroup) mAct.findViewById(R.id.poi_map_root);
        root.addView(mMapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mMapControl = new MapControl(mMapView);
    }

    @Override
    protected void loadMap() {
        // With no content the first-layout listener is never registered, so showMap and its
        // empty-data exit do not run.
        if (CollectionUtil.isEmpty(mAct.content)) {
            return;
        }
        addMarkers();
        // Fitting the places needs the map's size, known after its first layout.
        mMapView.addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
            @Override
            public void onFirstLayout(android.view.View v, int left, int top, int right, int bottom) {
                showMap();
            }
        });
    }

    private void addMarkers() {
        mItems.clear();
        mItemPois.clear();
        // A place whose latitude or longitude fails to parse gets no marker and is left out of
        // both lists, so its index here can be lower than in the content.
        for (PoiDetail poi : mAct.content) {
            GeoPoint point = getPoint(poi);
            if (point == null) {
                continue;
            }
            OverlayItem item = new OverlayItem(getTitleDisplayString(poi), poi.getEnglishname(), point);
            // The category's normal icon; selectItem swaps it for the pressed icon and back.
            item.setMarker(ContextCompat.getDrawable(mAct, maputil.getMarkerIcon(poi.getCateid())));
            mItems.add(item);
            mItemPois.add(poi);
        }
        mOverlay = new OsmIconOverlay<>(mItems, this, mAct);
        mMapView.getOverlays().add(mOverlay);
        mMapView.invalidate();
    }

    private void showMap() {
        if (mItems.isEmpty()) {
            mAct.onErroAndExit(mAct.getString(R.string.toast_map_data_empty));
            return;
        }
        if (mAct.isCountryState()) {
            mMapControl.moveCameraToPositionAndZoom(mItems.get(0).getPoint().getLatitude(),
                    mItems.get(0).getPoint().getLongitude(), ZOOM_COUNTRY);
        } else if (mAct.isCityState()) {
            // A city map opens on its recommended places.
            List<Double> lats = new ArrayList<>();
            List<Double> lngs = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                if (mItemPois.get(i).isRecommend()) {
                    lats.add(mItems.get(i).getPoint().getLatitude());
                    lngs.add(mItems.get(i).getPoint().getLongitude());
                }
            }
            // Example: five markers with none recommended leave lats empty, and the activity exits
            // as if there were no data.
            if (lats.isEmpty()) {
                mAct.onErroAndExit(mAct.getString(R.string.toast_map_data_empty));
                return;
            }
            mMapControl.setMoveCameraAndZoom(lats, lngs);
        } else {
            moveToCurrPois();
        }
        // In the single-place state, content position 0 is selected as well, which opens its info
        // bar; a place without a marker is not selected.
        if (mAct.isSinglePoiState()) {
            selectPosition(0);
        }
    }

    /**
     * Returns null on any failure, such as a null or non-numeric coordinate string making
     * Double.parseDouble throw; callers skip such places.
     */
    private GeoPoint getPoint(PoiDetail poi) {
        try {
            return new GeoPoint(Double.parseDouble(poi.getLat()), Double.parseDouble(poi.getLng()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The position is one of the activity's content; its marker is found by the place. */
    @Override
    protected void selectPosition(int position) {
        if (position < 0 || position >= mAct.content.size()) {
            return;
        }
        // indexOf turns the content place into its marker index; a place without a marker gives
        // -1, which selectItem ignores.
        selectItem(mItemPois.indexOf(mAct.content.get(position)));
    }

    private void selectItem(int index) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        // The previous marker gets its category icon back; the range check keeps an index left
        // from older lists from failing.
        if (mSelected >= 0 && mSelected < mItems.size()) {
            mItems.get(mSelected).setMarker(ContextCompat.getDrawable(mAct,
                    maputil.getMarkerIcon(mItemPois.get(mSelected).getCateid())));
        }
        mSelected = index;
        mCurrItem = mItemPois.get(index);
        mItems.get(index).setMarker(ContextCompat.getDrawable(mAct, maputil.getPressedIcon(mCurrItem.getCateid())));
        mOverlay.setFocusedItem(index);
        mMapControl.animateToPosition(mItems.get(index).getPoint().getLatitude(),
                mItems.get(index).getPoint().getLongitude());
        updatePoiInfoView(mCurrItem);
        showInfoBar();
        mMapView.invalidate();
    }

    @Override
    public boolean onItemSingleTapUp(int index, OverlayItem item) {
        // Tapping the already selected marker changes nothing; the tap is consumed either way.
        if (index != mSelected) {
            selectItem(index);
        }
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, OverlayItem item) {
        return false;
    }

    @Override
    protected void doGetLocation() {
        showLocationBtnProgress();
        // Set before the request so that the fix it brings moves the map; onLocationSucceed clears
        // it.
        mMoveOnFix = true;
        // One fix a request: the button asks again.
        QaApplication.getLocationUtil().getOnceLocation(callback);
    }

    @Override
    protected void handleLocationChanged() {
        GeoPoint point = new GeoPoint(mcurrentlocation.getLatitude(), mcurrentlocation.getLongitude());
        // Created on the first fix and reused afterwards; added after the markers, it is drawn
        // above them.
        if (mLocationOverlay == null) {
            mLocationOverlay = new QyerLocationOverlay(mAct);
            mMapView.getOverlays().add(mLocationOverlay);
        }
        mLocationOverlay.setLocation(point);
        mMapView.invalidate();
    }

    @Override
    protected void onLocationSucceed() {
        // Only a fix asked for by doGetLocation moves the map, and only once.
        if (mMoveOnFix) {
            mMoveOnFix = false;
            moveToLocation();
        }
    }

    @Override
    protected void onLocationfailed() {
        mMoveOnFix = false;
    }

    @Override
    protected void showCityRoute() {
        // Needs both a fix, for the route's start, and at least one place been to.
        if (mcurrentlocation == null || CollectionUtil.isEmpty(mAct.BeentoList)) {
            return;
        }
        List<Double> lats = new ArrayList<>();
        List<Double> lngs = new ArrayList<>();
        if (mRouteOverlay == null) {
            mRouteOverlay = new PathOverlay(Color.parseColor("#FF2BB8AA"), mAct);
            // Inserted at index 0 so osmdroid draws the route beneath the markers and the
            // location; later calls clear and refill this same overlay.
            mMapView.getOverlays().add(0, mRouteOverlay);
        } else {
            mRouteOverlay.clearPath();
        }
        // The route starts at the user and goes through the places been to, in the content's order;
        // the map then fits the places.
        mRouteOverlay.addPoint(new GeoPoint(mcurrentlocation.getLatitude(), mcurrentlocation.getLongitude()));
        for (PoiDetail poi : mAct.content) {
            GeoPoint point = getPoint(poi);
            // BeentoList holds ids as strings. Example: content A(3), B(7), C(9) with BeentoList
            // ["3", "9"] gives the path user, A, C, and the camera fits A and C, not the user.
            if (point != null && mAct.BeentoList.contains(String.valueOf(poi.getId()))) {
                mRouteOverlay.addPoint(point);
                lats.add(point.getLatitude());
                lngs.add(point.getLongitude());
            }
        }
        if (!lats.isEmpty()) {
            mMapControl.setMoveCameraAndZoom(lats, lngs);
        }
        mMapView.invalidate();
    }

    @Override
    protected void moveToLocation() {
        if (mcurrentlocation != null) {
            mMapControl.animateToPosition(mcurrentlocation.getLatitude(), mcurrentlocation.getLongitude());
        }
    }

    @Override
    protected void moveToCurrPois() {
        if (mItems.isEmpty()) {
            return;
        }
        // A single marker is centred at ZOOM_SINGLE instead of fitting bounds around one point.
        if (mItems.size() == 1) {
            mMapControl.moveCameraToPositionAndZoom(mItems.get(0).getPoint().getLatitude(),
                    mItems.get(0).getPoint().getLongitude(), ZOOM_SINGLE);
            return;
        }
        List<Double> lats = new ArrayList<>();
        List<Double> lngs = new ArrayList<>();
        for (OverlayItem item : mItems) {
            lats.add(item.getPoint().getLatitude());
            lngs.add(item.getPoint().getLongitude());
        }
        mMapControl.setMoveCameraAndZoom(lats, lngs);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // After the base class stops location updates, onDetach lets the map view release its
        // overlays and tile loading.
        mMapView.onDetach();
    }
}
