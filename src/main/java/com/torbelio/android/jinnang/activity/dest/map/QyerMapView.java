/*
 * Holds the map screen's shared controls and location flow, while an engine subclass such as
 * OSMapView does the drawing through the abstract methods. The constructor finds the optional
 * buttons and the info bar and wires their clicks. Selecting a place sets mCurrItem, which those
 * clicks read. A request made by doGetLocation is answered through callback, which stores
 * mcurrentlocation before calling the subclass hooks. onStop and onDestory unregister that
 * callback.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.utils.LocationUtil;

/**
 * The map of {@link MapActivity}, drawn by a map engine in a subclass. This part holds what every
 * engine shares: the location bar (the user's location, all places), the info bar of the selected
 * place, and the location updates.
 */
public abstract class QyerMapView implements SensorEventListener, RadioGroup.OnCheckedChangeListener {

    protected static final String TAG = "QyerMapView";

    protected MapActivity mAct;
    protected MapUtil maputil;
    /** The selected place, shown in the info bar. */
    protected PoiDetail mCurrItem;
    /** The user's last known location; null until the first fix. */
    protected Location mcurrentlocation;

    private View mInfoBar;
    private View mLocationBtn;
    private View mLocationProgress;

    /** Location updates while the map asks for them (from {@link #doGetLocation()} to {@link #onStop()}). */
    protected LocationUtil.QyerLocationListener callback = new LocationUtil.QyerLocationListener() {
        @Override
        public void onLocationSuccess(BDLocation location) {
            // A null result is treated as a failure with code 0, so the button and the toast still
            // reset.
            if (location == null) {
                onLocationFailed(0);
                return;
            }
            // Only latitude and longitude are copied into a platform Location, which the
            // subclasses read.
            Location loc = new Location("");
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
            // Stored before the hooks run, because handleLocationChanged, moveToLocation and
            // showCityRoute all read mcurrentlocation.
            mcurrentlocation = loc;
            showLocationBtnFinish();
            handleLocationChanged();
            onLocationSucceed();
            // In the route state every fix redraws the route from the new position.
            if (mAct.isCityRouteState()) {
                showCityRoute();
            }
        }

        @Override
        public void onLocationFailed(int errorLoc) {
            // On failure the button comes back and a toast tells the user before the subclass hook
            // runs.
            showLocationBtnFinish();
            ToastUtil.showToast(R.string.poi_map_locate_failed);
            onLocationfailed();
        }
    };

    public QyerMapView(MapActivity mAct, MapUtil maputil) {
        this.mAct = mAct;
        this.maputil = maputil;
        // Each of these views may be missing from the layout, so every listener below is set only
        // on a view that was found.
        mInfoBar = mAct.findViewById(R.id.poi_map_infobar);
        mLocationBtn = mAct.findViewById(R.id.poi_map_iv_my_location);
        mLocationProgress = mAct.findViewById(R.id.location_progress);
        if (mLocationBtn != null) {
            mLocationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a fix already at hand the map just moves there.
                    if (mcurrentlocation != null) {
                        moveToLocation();
                    } else {
                        doGetLocation();
                    }
                }
            });
        }
        View allPoiBtn = mAct.findViewById(R.id.poi_map_iv_all_poi);
        if (allPoiBtn != null) {
            allPoiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToCurrPois();
                }
            });
        }
        if (mInfoBar != null) {
            mInfoBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a place with a positive id opens its detail page; a place without one
                    // just stays selected.
                    if (mCurrItem != null && mCurrItem.getId() > 0) {
                        PoiDetailActivity.startActivity(QyerMapView.this.mAct, String.valueOf(mCurrItem.getId()));
                    }
                }
            });
            View path = mInfoBar.findViewById(R.id.poi_map_infobar_layout_path);
            if (path != null) {
                path.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCurrItem != null) {
                            MapUtil.startMapApp(QyerMapView.this.mAct, mCurrItem);
                        }
                    }
                });
            }
        }
    }

    /** Selects the place at the position of the activity's content. */
    protected abstract void selectPosition(int position);

    /** Asks for the user's location; the answer comes to {@link #callback}. */
    protected abstract void doGetLocation();

    /** A new location came in ({@link #mcurrentlocation}). */
    protected abstract void onLocationSucceed();

    /**
     * Called after the failure toast, once the button is back.
     */
    protected abstract void onLocationfailed();

    /** Draws the route from the user's location through the places been to. */
    protected abstract void showCityRoute();

    /**
     * Moves the map to mcurrentlocation; the location button calls it whenever a fix is already
     * held.
     */
    protected abstract void moveToLocation();

    /** Moves the map so that all places show. */
    protected abstract void moveToCurrPois();

    /** Puts the activity's content on the map. */
    protected abstract void loadMap();

    /**
     * Called first on every fix, with mcurrentlocation already set, to draw the user's position.
     */
    protected abstract void handleLocationChanged();

    /** The title of a place's marker: its Chinese name, else its English name. */
    protected String getTitleDisplayString(PoiDetail poiDetail) {
        return TextUtil.isEmpty(poiDetail.getChinesename()) ? TextUtil.filterNull(poiDetail.getEnglishname())
                : poiDetail.getChinesename();
    }

    protected void updatePoiInfoView(PoiDetail poi) {
        // Without an info bar or a place nothing changes; inside the bar, the text views and the
        // rating view are used without checks, so they must exist.
        if (mInfoBar == null || poi == null) {
            return;
        }
        ((TextView) mInfoBar.findViewById(R.id.poi_map_infobar_tv_name_cn)).setText(poi.getChinesename());
        ((TextView) mInfoBar.findViewById(R.id.poi_map_infobar_tv_name_en)).setText(poi.getEnglishname());
        ((TextView) mInfoBar.findViewById(R.id.poi_map_infobar_tv_name_category)).setText(poi.getCate_name());
        ((RatingView) mInfoBar.findViewById(R.id.poi_map_infobar_ratingview)).setRating(poi.getGrade());
        ImageView icon = (ImageView) mInfoBar.findViewById(R.id.poi_map_infobar_iv_icon);
        // The photo loads only when the icon is an AsyncImageView, with a default cover drawable
        // given alongside.
        if (icon instanceof AsyncImageView) {
            ((AsyncImageView) icon).setAsyncImage(poi.getPhoto(), R.drawable.layer_bg_cover_def_60);
        }
    }

    protected void showInfoBar() {
        ViewUtil.showView(mInfoBar);
    }

    protected void hideInfoBar() {
        ViewUtil.goneView(mInfoBar);
    }

    /**
     * The progress view takes the button's place while a request runs; showLocationBtnFinish swaps
     * them back on success and on failure.
     */
    protected void showLocationBtnProgress() {
        ViewUtil.showView(mLocationProgress);
        ViewUtil.hideView(mLocationBtn);
    }

    protected void showLocationBtnFinish() {
        ViewUtil.goneView(mLocationProgress);
        ViewUtil.showView(mLocationBtn);
    }

    public void onPause() {
    }

    public void onStop() {
        // Unregistering here ends location updates to callback once the screen stops.
        QaApplication.getLocationUtil().removeQyerLocationListener(callback);
    }

    public void onDestory() {
        QaApplication.getLocationUtil().removeQyerLocationListener(callback);
    }

    /**
     * The sensor and radio-group callbacks are empty here.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
