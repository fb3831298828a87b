/*
 * Shows hotels and points of interest on a Mapbox map that sits in the app bar header of the hotel
 * filter screen, and switches that header between hidden, full-screen and 200dp heights. Hotel
 * lists arrive through HotelFilterViewModel.hotelList and become GeoJSON features. Selecting a pin
 * or label flips a numeric flag on its feature and pushes the whole collection back to its source,
 * and style expressions pick the icons from those flags. hotelList, poiList and their feature
 * collections are built in the same order, and selection code relies on indexOf in a list matching
 * the feature at the same position. Header state changes go to the view model, the MapChange
 * listener and, when asked, the filter conditions, which also receive the visible map area for an
 * area search.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ViewUtil;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilterConditions;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilterViewModel;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.search.MultiRealTimePriceList;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.MapColorUtils;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.utils.glide.CropSquareTransformation;
import com.torbelio.android.jinnang.utils.glide.RoundedCornersTransformation;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.RadarView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.view.cardview.CardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.eq;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolSortKey;
import static com.torbelio.android.jinnang.utils.glide.RoundedCornersTransformation.CornerType.ALL;

/**
 * Registers itself with the map as the ready callback, the click listener and the gesture move
 * listener, so all map interaction lands in the overrides below.
 */
public class HotelFilterMapBoxHeaderWidget extends ExLayoutWidget implements MapboxMap.OnMapClickListener, OnMapReadyCallback, MapboxMap.OnMoveListener {

    /**
     * Each source ID pairs with a layer ID below. The info-window layer has no source of its own
     * and reads the hotel source.
     */
    private static final String POI_SOURCE_ID = "POI_GEOJSON_SOURCE";
    public static final String POI_LAYER_ID = "POI_GEOJSON_LAYER";
    private static final String HOTEL_SOURCE_ID = "HOTEL_GEOJSON_SOURCE";
    private static final String HOTEL_LAYER_ID = "HOTEL_GEOJSON_LAYER";
    private static final String HOTEL_INFO_WINDOW_LAYER_ID = "HOTEL_GEOJSON_INFO_LAYER";

    @BindView(R.id.vLine)
    View                          vLine;
    @BindView(R.id.tvTitle)
    QaTextView                    tvTitle;
    @BindView(R.id.tvEnname)
    QaTextView                    tvEnname;
    @BindView(R.id.llHotelInfo)
    LinearLayout                  llHotelInfo;
    @BindView(R.id.mapView)
    MapView                       mapView;
    @BindView(R.id.zoomIcon)
    ImageView                     zoomIcon;
    @BindView(R.id.fivPhoto)
    FrescoImageView               fivPhoto;
    @BindView(R.id.tvStarText)
    QaTextView                    tvStarText;
    @BindView(R.id.tvScore)
    QaTextView                    tvScore;
    @BindView(R.id.tvScoreText)
    QaTextView                    tvScoreText;
    @BindView(R.id.ffStar)
    FrameLayout                   ffStar;
    @BindView(R.id.tvSplit)
    TextView                      tvSplit;
    @BindView(R.id.tvArea)
    TextView                      tvArea;
    @BindView(R.id.tvPrice)
    TextView                      tvPrice;
    @BindView(R.id.tvLoadByArea)
    TextView                      tvLoadByArea;
    @BindView(R.id.tvDrawByArea)
    TextView                      tvDrawByArea;
    @BindView(R.id.hotelCard)
    CardView                      hotelCard;
    @BindView(R.id.container)
    ConstraintLayout              container;
    @BindView(R.id.rlBottom)
    RelativeLayout                rlBottom;
    @BindView(R.id.radar)
    RadarView                     radarView;
    /**
     * Must be set through setFilterConditions before a price request, a zoom-icon tap with the map
     * shown or an area load, because those paths dereference it without a null check.
     */
    private HotelFilterConditions                     mFilterConditions;
    /**
     * Position i here matches feature i in hotelFeatureColleciton, because setHotelList builds the
     * features in list order. toggleHotel and hideHotel depend on this.
     */
    private List<SearchHotelItem>                     hotelList;
    /**
     * The hotel whose feature carries selected flag 1, or null. setHotelList resets it and
     * toggleHotel keeps it in step with the flags.
     */
    private SearchHotelItem                           mSelectedHotel;
    /**
     * The POI whose feature carries selected flag 1, or null. It is published to the view model
     * when the user taps a label.
     */
    HotelFilters.PoisBean mSelectedPoi;
    private GeoJsonSource                             poiGeoJsonSource;
    /**
     * Rebuilt from poiFeatures on every setPoiList. togglePoi edits its features in place, then
     * pushes it back to poiGeoJsonSource.
     */
    private FeatureCollection                         poiFeatureColleciton;
    private FeatureCollection                         hotelFeatureColleciton;
    /**
     * Positions match poiFeatureColleciton, so poiList.indexOf(poi) gives the feature index used
     * by togglePoi.
     */
    List<HotelFilters.PoisBean> poiList;
    private AppBarLayout                              appBarLayout;
    View    mContentView;
    private HashMap<String, String>                   countryColorMap;
    /**
     * Inflated label views keyed by POI ID, kept so refreshPoiView can restyle and re-render a
     * label without inflating again.
     */
    private HashMap<String, View>                     viewMap;
    /**
     * One rendered label bitmap per POI ID, registered as style images under that ID so the POI
     * layer's "{POI_ID}" icon name finds each label.
     */
    private HashMap<String, Bitmap>                   imagesMap;
    MapboxMap mapboxMap;
    /**
     * Inflated on first use and reused. Its rendered bitmap becomes the "hotel-info-window" style
     * image.
     */
    private View hotelInfoWindow;
    private HotelFilterViewModel hotelFilterViewModel;
    private MapChange mListener;

    /**
     * onCreateView casts its first extra argument to AppBarLayout, so the layout passed here must
     * be that app bar.
     */
    public HotelFilterMapBoxHeaderWidget(Activity activity, AppBarLayout layout) {
        super(activity, layout);
    }

    public void setmListener(MapChange mListener) {
        this.mListener = mListener;
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * The order matters here. appBarLayout and the view model must be set before hideMap, which
     * resizes the app bar and writes mapState. Mapbox.getInstance runs before inflating the layout
     * that holds the MapView. The map starts hidden with change false, so no reload is triggered
     * at startup.
     */
    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        appBarLayout = (AppBarLayout) objects[0];
        
        hotelFilterViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(HotelFilterViewModel.class);
        
        Mapbox.getInstance(activity, "YOUR_MAPBOX_ACCESS_TOKEN");
        mContentView = activity.getLayoutInflater().inflate(R.layout.view_hotel_filter_mapbox_header, null);
        ButterKnife.bind(this, mContentView);

        // Passing null creates the map without restoring any saved instance state.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
        hideMap(false);

        initLiveData();
        
        return mContentView;
    }

    /**
     * Each new hotel list stops the radar animation, then waits until both the map and its style
     * are ready before drawing pins. Passing autoMoveCamera true means an empty list shows a
     * toast, and a list of several hotels refits the camera.
     */
    private void initLiveData(){
        hotelFilterViewModel.hotelList.observe((LifecycleOwner) getActivity(), new Observer<List<SearchHotelItem>>() {
            @Override
            public void onChanged(@Nullable List<SearchHotelItem> searchHotelItems) {
                hideRadarViewLoading();
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(@NonNull MapboxMap mapboxMap) {
                        mapboxMap.getStyle(new Style.OnStyleLoaded() {
                            @Override
                            public void onStyleLoaded(@NonNull Style style) {
                                setHotelList(searchHotelItems, true);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * MapView needs each host lifecycle event forwarded to it. onStart, onResume, onPause, onStop
     * and onDestroy each pass theirs on when the view is bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    /**
     * Removes the click listener registered in initMapSetting. The isDestroyed check keeps
     * MapView.onDestroy from running twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapboxMap != null) {
            mapboxMap.removeOnMapClickListener(this);
        }
        if (mapView != null && !mapView.isDestroyed()) {
            mapView.onDestroy();
        }
    }

    /**
     * HIDE sets the app bar and map to height 0, EXPAND to match-parent and COLLAPSE to 200dp.
     * zoomIcon is selected in HIDE and EXPAND and unselected in COLLAPSE.
     */
    public enum MapState {
        HIDE, EXPAND, COLLAPSE
    }

    private MapState state = MapState.HIDE;

    public MapState getMapState() {
        return state;
    }

    /**
     * Single-entry drawable arrays, decoded into the "hotel-mark" and "hotel-mark-select" style
     * images by addHotelGeoJsonSource.
     */
    int[] mark = {R.drawable.ic_map_mark_hotel};
    int[] markSelect = {R.drawable.ic_map_mark_hotel_select};
    /**
     * Stays null until the style finishes loading. Both add*GeoJsonSource methods return without
     * doing anything while it is null.
     */
    Style styleLocal;

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        initMapSetting(mapboxMap);
    }

    /**
     * Turns off the compass, logo, attribution, tilt and rotation, then loads the style from
     * DeviceCons.MAPBOX_STYLE. styleLocal is assigned only in the load callback, so sources cannot
     * be created before that.
     */
    public void initMapSetting(@NonNull MapboxMap mapboxMap){
        UiSettings uiSettings = mapboxMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setAttributionEnabled(false);

        mapboxMap.addOnMapClickListener(this);
        mapboxMap.addOnMoveListener(this);

        mapboxMap.setStyle(new Style.Builder().fromUrl(DeviceCons.MAPBOX_STYLE), new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                styleLocal = style;
            }
        });
    }

    /**
     * Feature property names. Index 0 is the POI ID, which is also the name of its label image.
     * Index 2 is the selected flag (0 or 1). Indexes 3 and 4 hold latitude and longitude as
     * numbers.
     */
    private static final String[] POI_KEY = new String[]{"POI_ID", "POI_TITLE", "POI_SELECTED", "POI_LAT", "POI_LNG"};
    /**
     * Index 2 is the selected flag, read by both hotel layers. Index 6 is the booking URL. Index 7
     * is the info-window flag, which the info layer's filter needs set to 1 together with the
     * selected flag.
     */
    private static final String[] HOTEL_KEY = new String[]{"HOTEL_ID", "HOTEL_TITLE", "HOTEL_SELECTED", "HOTEL_LAT", "HOTEL_LNG", "HOTEL_SHOW_WINDOW", "HOTEL_URL", "HOTEL_SHOW_INFO_WINDOW"};
    private List<Feature> poiFeatures;
    private List<Feature> hotelFeatures;

    /**
     * Creates an empty POI source and its symbol layer once, and resets both lookup maps. The icon
     * name "{POI_ID}" is replaced per feature by that feature's ID, so each POI shows its own
     * rendered label. The match expression gives a selected label sort key 1 and every other label
     * 0, which orders the selected one after the rest. Overlap is allowed so no label is dropped.
     */
    private void addPoiGeoJsonSource() {
        if (styleLocal == null){
            return;
        }

        poiFeatures = new ArrayList<>();
        imagesMap = new HashMap<>();
        viewMap = new HashMap<>();
        poiFeatureColleciton = FeatureCollection.fromFeatures(poiFeatures);
        poiGeoJsonSource = new GeoJsonSource(POI_SOURCE_ID, poiFeatureColleciton);
        styleLocal.addSource(poiGeoJsonSource);
        SymbolLayer symbolLayer = new SymbolLayer(POI_LAYER_ID, POI_SOURCE_ID);
        symbolLayer.setProperties(
                iconImage(String.format("{%s}", POI_KEY[0])),
                iconSize(0.7f),
                symbolSortKey(Expression.match(get(POI_KEY[2]), literal(0), literal(0),
                        literal(1), literal(1), literal(0))),
                iconAllowOverlap(true)
        );
        styleLocal.addLayer(symbolLayer);
    }

    /**
     * Stores the list, creates the source on first use, then rebuilds all features and label
     * images. A null or empty list leaves the previous features on the map. Coordinates are
     * strings parsed with Double.valueOf, so one malformed value throws and the catch abandons the
     * whole update.
     */
    public void setPoiList(List<HotelFilters.PoisBean> poiList) {
        try {
            this.poiList = poiList;
            if (poiGeoJsonSource == null) {
                addPoiGeoJsonSource();
            }
            if (CollectionUtil.isNotEmpty(poiList)) {

                poiFeatures.clear();
                imagesMap.clear();
                viewMap.clear();

                for (int i = 0; i < poiList.size(); i++) {
                    HotelFilters.PoisBean poiBean = poiList.get(i);
                    // GeoJSON points take longitude first. For lat "31.23", lng "121.47" this
                    // builds Point(121.47, 31.23).
                    Feature feature = Feature.fromGeometry(Point.fromLngLat(Double.valueOf(poiBean.getLng()), Double.valueOf(poiBean.getLat())));
                    feature.addStringProperty(POI_KEY[0], poiBean.getId());
                    feature.addStringProperty(POI_KEY[1], poiBean.getName());
                    feature.addNumberProperty(POI_KEY[2], 0); // 选中状态，0 未选中，1 选中
                    feature.addNumberProperty(POI_KEY[3], Double.valueOf(poiBean.getLat()));
                    feature.addNumberProperty(POI_KEY[4], Double.valueOf(poiBean.getLng()));
                    poiFeatures.add(feature);

                }

                poiFeatureColleciton = FeatureCollection.fromFeatures(poiFeatures);

                // Renders one label view per feature into a bitmap under the POI's ID. If two POIs
                // share an ID, the later one replaces the earlier in both maps.
                for (Feature feature : poiFeatureColleciton.features()) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_pop_window, null);
                    String poiId = feature.getStringProperty(POI_KEY[0]);
                    String poiTitle = feature.getStringProperty(POI_KEY[1]);
                    ((TextView) view.findViewById(R.id.title)).setText(poiTitle);
                    Bitmap bitmap = QaImageUtil.createBitmapbyView(view);
                    imagesMap.put(poiId, bitmap);
                    viewMap.put(poiId, view);
                }
                // The images are registered before the GeoJSON is swapped, so the layer can
                // resolve every "{POI_ID}" icon as soon as the new features appear.
                mapboxMap.getStyle().addImages(imagesMap);
                poiGeoJsonSource.setGeoJson(poiFeatureColleciton);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the hotel source, registers the two pin images and adds two layers that read the
     * same features. It runs once, on the first setHotelList after the style loads.
     */
    private void addHotelGeoJsonSource(){
        if (styleLocal == null){
            return;
        }
        hotelFeatures = new ArrayList<>();
        hotelFeatureColleciton = FeatureCollection.fromFeatures(hotelFeatures);
        hotelGeoJsonSource = new GeoJsonSource(HOTEL_SOURCE_ID, hotelFeatureColleciton);
        styleLocal.addSource(hotelGeoJsonSource);
        styleLocal.addImage("hotel-mark", BitmapFactory.decodeResource(
                this.getActivity().getResources(), mark[0]));
        styleLocal.addImage("hotel-mark-select", BitmapFactory.decodeResource(
                this.getActivity().getResources(), markSelect[0]));
        // The pin image follows the selected flag: 0 gives "hotel-mark", 1 gives
        // "hotel-mark-select", and any other value falls back to "hotel-mark". Pins ignore
        // placement and may overlap, so every hotel stays drawn.
        SymbolLayer symbolLayer = new SymbolLayer(HOTEL_LAYER_ID, HOTEL_SOURCE_ID);
        symbolLayer.setProperties(
                iconImage(Expression.match(Expression.get(HOTEL_KEY[2]), literal(0), literal("hotel-mark"),
                        literal(1), literal("hotel-mark-select"), literal("hotel-mark"))),
                iconIgnorePlacement(true),
                iconAllowOverlap(true)
        );
        styleLocal.addLayer(symbolLayer);

        // Draws the "hotel-info-window" image only for a feature whose selected flag and
        // info-window flag are both 1. It anchors at the bottom and is shifted up by 25 so it sits
        // above the pin. The image is registered later by refreshHotelView.
        SymbolLayer symbolInfoWindowLayer = new SymbolLayer(HOTEL_INFO_WINDOW_LAYER_ID, HOTEL_SOURCE_ID);
        symbolInfoWindowLayer.withProperties(iconImage("hotel-info-window"),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM),iconOffset(new Float[]{0f, -25f}))
                .withFilter(all(eq(get(HOTEL_KEY[2]), literal(1)),eq(get(HOTEL_KEY[7]), literal(1))));
        styleLocal.addLayer(symbolInfoWindowLayer);
    }

    private GeoJsonSource hotelGeoJsonSource;

    /**
     * Resets the card, the area buttons and the selection, then rebuilds every hotel feature from
     * the list. Calling it with null and false, as refreshHotelPin does, pushes an empty
     * collection and clears all pins. An empty list with autoMoveCamera true shows a toast and
     * returns before the source is updated.
     */
    public void setHotelList(List<SearchHotelItem> hotelList, boolean autoMoveCamera) {
        try {
            this.hotelList = hotelList;
            MapState preState = state;
            ViewUtil.goneView(tvLoadByArea);
            ViewUtil.goneView(hotelCard);
            if (autoMoveCamera){
                ViewUtil.goneView(tvDrawByArea);
            }
            if (hotelGeoJsonSource == null) {
                addHotelGeoJsonSource();
            }
            if (hotelFeatures != null) {
                hotelFeatures.clear();
            }
            mSelectedHotel = null;

            if (CollectionUtil.isEmpty(hotelList) && autoMoveCamera) {
                ToastUtil.showToast("没有符合要求的酒店，请修改筛选条件");
                return;
            }

            if (CollectionUtil.isNotEmpty(hotelList)) {
                LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < hotelList.size(); i++) {
                    SearchHotelItem hotelItem = hotelList.get(i);
                    Feature feature = Feature.fromGeometry(Point.fromLngLat(hotelItem.getLon(), hotelItem.getLat()));
                    feature.addStringProperty(HOTEL_KEY[0], hotelItem.getId());
                    feature.addStringProperty(HOTEL_KEY[1], hotelItem.getName());
                    feature.addNumberProperty(HOTEL_KEY[2], 0); // 选中状态，0 未选中，1 选中
                    feature.addNumberProperty(HOTEL_KEY[3], hotelItem.getLat());
                    feature.addNumberProperty(HOTEL_KEY[4], hotelItem.getLon());
                    feature.addNumberProperty(HOTEL_KEY[5], 0); // 显示信息窗口状态，0 未显示，1 显示
                    // The stored URL is the first supplier's when there is one, and the hotel's
                    // own URL otherwise, matching what the card click opens.
                    if (CollectionUtil.isNotEmpty(hotelItem.getSuppliers())){
                        feature.addStringProperty(HOTEL_KEY[6], hotelItem.getSuppliers().get(0).getUrl());
                    }else {
                        feature.addStringProperty(HOTEL_KEY[6], hotelItem.getUrl());
                    }
                    feature.addNumberProperty(HOTEL_KEY[7], 0); // 显示信息窗口状态，0 未显示，1 显示
                    hotelFeatures.add(feature);
                    latLngBoundsBuilder.include(new LatLng(hotelItem.getLat(), hotelItem.getLon()));
                }

                // The camera is fitted to the bounds of every hotel with padding 10, but only for
                // two or more hotels. The bounds of a single point have no area.
                if (hotelList.size() > 1) {
                    LatLngBounds latLngBounds = latLngBoundsBuilder.build();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 10);
                    mapboxMap.animateCamera(cameraUpdate);
                }
            }

            hotelFeatureColleciton = FeatureCollection.fromFeatures(hotelFeatures);
            if (hotelGeoJsonSource != null){
                hotelGeoJsonSource.setGeoJson(hotelFeatureColleciton);
            }
            // A single result is selected straight away. toggleHotel(0) marks it, fetches its
            // price and centres the camera on it.
            if (CollectionUtil.size(hotelList) == 1) {
                toggleHotel(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The zoom icon cycles the header state. The card opens the selected hotel's first supplier
     * URL, or its own URL when it has no suppliers. The area button hides itself, then starts an
     * area search.
     */
    @OnClick({R.id.zoomIcon, R.id.hotelCard, R.id.tvLoadByArea})
    void onClick(View view) {
        if (view.getId() == R.id.zoomIcon) {
            switchMapViewZoom();
        }
        if (view.getId() == R.id.hotelCard) {
            if (mSelectedHotel != null) {
                if (CollectionUtil.isNotEmpty(mSelectedHotel.getSuppliers())){
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mSelectedHotel.getSuppliers().get(0).getUrl());
                }else {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mSelectedHotel.getUrl());
                }
            }
        }
        if (view.getId() == R.id.tvLoadByArea) {
            ViewUtil.goneView(view);
            loadHotelInArea();
        }

    }

    @Override
    public void onMove(@NonNull MoveGestureDetector detector) {
        LogMgr.e("onMove");
    }

    @Override
    public void onMoveBegin(@NonNull MoveGestureDetector detector) {

    }

    /**
     * After a drag, the load-by-area button is offered only when the map is expanded and zoomed to
     * 13 or closer. It fades in from alpha 0 when currently gone. At zoom 12.5, or in COLLAPSE, a
     * visible button fades out and is set to gone when the animation ends.
     */
    @Override
    public void onMoveEnd(@NonNull MoveGestureDetector detector) {

        if (state == MapState.EXPAND && mapboxMap.getCameraPosition().zoom >= 13) {
            ViewUtil.goneView(tvDrawByArea);
            if (tvLoadByArea.getVisibility() == View.GONE) {
                tvLoadByArea.setAlpha(0f);
                ViewUtil.showView(tvLoadByArea);
                tvLoadByArea.animate().alpha(1).start();
            }

        } else {
            if (tvLoadByArea.getVisibility() == View.VISIBLE) {
                tvLoadByArea.animate().alpha(0f).withEndAction(()->ViewUtil.goneView(tvLoadByArea)).start();
            }
        }
    }

    /**
     * Hits are checked in a fixed order: hotel pins, then the info window, then POI labels. The
     * first layer hit handles the click and returns true. A tap that hits none deselects the hotel
     * and returns false. A tap on both a pin and its info window toggles the pin.
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        PointF screenPoint = mapboxMap.getProjection().toScreenLocation(point);
        //点击图标
        List<Feature> hotelFeatures = mapboxMap.queryRenderedFeatures(screenPoint, HOTEL_LAYER_ID);
        if (!hotelFeatures.isEmpty()){
            Feature selectedFeature = hotelFeatures.get(0);
            List<Feature> hotelFeatureList = hotelFeatureColleciton.features();
            // Finds the tapped feature's position by ID, because the rendered feature is a copy
            // and toggleHotel needs the index into the stored collection.
            for (int i = 0; i < hotelFeatureList.size(); i++) {
                String hotelId = hotelFeatureList.get(i).getStringProperty(HOTEL_KEY[0]);
                if (hotelId.equals(selectedFeature.getStringProperty(HOTEL_KEY[0]))) {
                    toggleHotel(i);
                }
            }
            poiGeoJsonSource.setGeoJson(poiFeatureColleciton);

            return true;
        }
        List<Feature> hotelInfoWindowFeatures = mapboxMap.queryRenderedFeatures(screenPoint, HOTEL_INFO_WINDOW_LAYER_ID);
        // The info-window layer draws only for the selected hotel, so the tap opens
        // mSelectedHotel's URL.
        if (!hotelInfoWindowFeatures.isEmpty()){
            Feature selectedFeature = hotelInfoWindowFeatures.get(0);
            String url = selectedFeature.getStringProperty(HOTEL_KEY[6]);

            PointF hotelInfoScreenPoint = mapboxMap.getProjection().toScreenLocation(new LatLng(
                    selectedFeature.getNumberProperty(HOTEL_KEY[3]).doubleValue(), selectedFeature.getNumberProperty(HOTEL_KEY[4]).doubleValue()));

            if (CollectionUtil.isNotEmpty(mSelectedHotel.getSuppliers())){
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mSelectedHotel.getSuppliers().get(0).getUrl());
            }else {
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mSelectedHotel.getUrl());
            }
            return true;

        }

        //点击文字
        List<Feature> poiFeatureList = mapboxMap.queryRenderedFeatures(screenPoint, POI_LAYER_ID);
        // Toggles the tapped label with change true, so the new selection, or null after
        // deselecting, is also written to the view model's selectedPoi.
        if (!poiFeatureList.isEmpty()) {
            Feature selectedFeature = poiFeatureList.get(0);
            List<Feature> poiFeatures = poiFeatureColleciton.features();
            for (int i = 0; i < poiFeatures.size(); i++) {
                String poiId = poiFeatures.get(i).getStringProperty(POI_KEY[0]);
                if (poiId.equals(selectedFeature.getStringProperty(POI_KEY[0]))) {
                    togglePoi(i,true);
                }
            }
            poiGeoJsonSource.setGeoJson(poiFeatureColleciton);

            return true;
        }
        hideHotel();
        return false;
    }


    /**
     * Toggling the currently selected index flips it back to unselected. If the selected hotel is
     * no longer in hotelList, indexOf gives -1 and toggleHotel's catch absorbs the lookup failure.
     */
    private void hideHotel(){
        if (mSelectedHotel != null) {
            toggleHotel(hotelList.indexOf(mSelectedHotel));
        }
    }

    /**
     * A selected hotel is deselected. Any other hotel becomes selected and the previous one is
     * reset to 0. For example, with hotel 2 selected, toggleHotel(5) sets feature 5 to 1, sets
     * feature 2 to 0, fetches hotel 5's price and centres on it at the current zoom. Either way,
     * the card or info window is refreshed and the collection is pushed so the pin icons change.
     */
    private void toggleHotel(int index){
        try {
            Feature feature = hotelFeatureColleciton.features().get(index);
            if (feature.getNumberProperty(HOTEL_KEY[2]).intValue() != 0) {
                feature.addNumberProperty(HOTEL_KEY[2], 0);
                mSelectedHotel = null;
            } else {
                feature.addNumberProperty(HOTEL_KEY[2], 1);
                if (mSelectedHotel != null) {
                    hotelFeatureColleciton.features().get(hotelList.indexOf(mSelectedHotel)).addNumberProperty(HOTEL_KEY[2], 0);
                }
                mSelectedHotel = hotelList.get(index);
                executeGetCurrentPrice(mSelectedHotel.getId());
                moveCameraToCenter(mSelectedHotel.getLat(),mSelectedHotel.getLon(),mapboxMap.getCameraPosition().zoom);

            }
            switchHotelInfoWindow();
            hotelGeoJsonSource.setGeoJson(hotelFeatureColleciton);

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Requests live prices only while the map is visible, using the check-in and check-out dates
     * from the filter conditions. A response is applied only if its first entry's hotel ID still
     * equals the selected hotel's, so a late reply for an earlier selection is dropped. The result
     * updates the card price in EXPAND or redraws the info-window bitmap in COLLAPSE.
     */
    private void executeGetCurrentPrice(final String hotelid) {
        if (state == MapState.EXPAND || state == MapState.COLLAPSE){
            QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE, MultiRealTimePriceList.class,
                    HotelHtpUtil.getHotelCurrentPricesParams4Mapbox(hotelid, mFilterConditions.getChekin(), mFilterConditions.getCheckout(), "qyerandroid-hotel-searchlist-map"), HotelHtpUtil.getBaseHeader());

            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MultiRealTimePriceList>() {
                @Override
                public void call(MultiRealTimePriceList multiRealTimePriceList) {
                    if (multiRealTimePriceList != null && CollectionUtil.isNotEmpty(multiRealTimePriceList.getPrice_list())) {
                        List<HotelSubItem.Supplier> lists = multiRealTimePriceList.getPrice_list().get(0).getList();

                        if (CollectionUtil.isNotEmpty(lists) && multiRealTimePriceList.getPrice_list().get(0).getHotel_id().equals(mSelectedHotel.getId())) {
                            mSelectedHotel.setSuppliers(lists);
                            if (state == MapState.EXPAND && tvPrice != null){
                                if (CollectionUtil.isNotEmpty(mSelectedHotel.getSuppliers())) {
                                    tvPrice.setText(HotelSubItem.getPriceSSB(mSelectedHotel.getSuppliers().get(0).getPrice(), getActivity()));
                                } else {
                                    tvPrice.setText(R.string.hotel_sell_out);
                                }
                            }
                            if (state == MapState.COLLAPSE) {
                                refreshHotelView(mSelectedHotel);
                            }
                        }
                    }
                }
            }, new QyerErrorAction(){
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }

                @Override
                public void call(JoyError joyError) {
                    super.call(joyError);
                }
            });
        }
    }

    /**
     * In COLLAPSE, the selection is shown as an on-map info window: the card is hidden and the
     * feature's info flag set to 1. In EXPAND, it is shown in the bottom card instead and the flag
     * is cleared. With no selection, the card is hidden. In HIDE, a selected hotel leaves
     * everything as it is.
     */
    private void switchHotelInfoWindow() {
        try {
            if (mSelectedHotel != null) {
                if (state == MapState.COLLAPSE) {
                    ViewUtil.goneView(hotelCard);
                    hotelFeatureColleciton.features().get(hotelList.indexOf(mSelectedHotel)).addNumberProperty(HOTEL_KEY[7], 1);
                    refreshHotelView(mSelectedHotel);
                }

                if (state == MapState.EXPAND) {
                    ViewUtil.showView(hotelCard);
                    hotelFeatureColleciton.features().get(hotelList.indexOf(mSelectedHotel)).addNumberProperty(HOTEL_KEY[7], 0);
                    hotelGeoJsonSource.setGeoJson(hotelFeatureColleciton);

                    fivPhoto.setImageURI(mSelectedHotel.getPic());
                    tvTitle.setText(mSelectedHotel.getCn_name());
                    tvEnname.setText(mSelectedHotel.getEn_name());
                    tvStarText.setText(mSelectedHotel.getStarDes());
                    // A grade that parses above 0 shows the score, its text and the stars. For
                    // "4.5", the score reads 4.5. Any grade parsing to 0 or less gets an empty
                    // score, a no-score label and hidden stars.
                    if (NumberUtil.parseFloat(mSelectedHotel.getGrade(), 0L) > 0) {
                        tvScore.setText("" + NumberUtil.parseFloat(mSelectedHotel.getGrade(), 0L));
                        tvScoreText.setText(mSelectedHotel.getGrade_text());
                        ViewUtil.showView(ffStar);
                        ViewUtil.showView(tvSplit);
                    } else {
                        tvScore.setText("");
                        tvScoreText.setText("暂无评分");
                        ViewUtil.goneView(ffStar);
                        ViewUtil.showView(tvSplit);
                    }
                    if (CollectionUtil.isNotEmpty(mSelectedHotel.getSuppliers())){
                        tvPrice.setText(HotelSubItem.getPriceSSB(mSelectedHotel.getSuppliers().get(0).getPrice(), getActivity()));
                    }else {
                        tvPrice.setText(R.string.hotel_sell_out);
                    }
                }
            } else {
                ViewUtil.goneView(hotelCard);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Flips one POI's selected flag. Selecting it also deselects the previous POI, removes that
     * POI's area layer and restyles its label, then zooms to 13 on the new POI. A non-city POI
     * also gets a nearby-area layer and the draw-by-area button. The latitude and longitude were
     * stored as numbers and are read back here as their string forms. The change flag decides
     * whether the result is published to the view model.
     */
    final void togglePoi(int index, boolean change) {
        try {
            Feature feature = poiFeatureColleciton.features().get(index);
            String poiId = feature.getStringProperty(POI_KEY[0]);
            String lat = feature.getStringProperty(POI_KEY[3]);
            String lng = feature.getStringProperty(POI_KEY[4]);
            int currentStatus = feature.getNumberProperty(POI_KEY[2]).intValue();
            if (currentStatus != 0) {
                feature.addNumberProperty(POI_KEY[2], 0);
                mSelectedPoi = null;
                removePoiNearByAreaLayer(poiId);
            } else {
                feature.addNumberProperty(POI_KEY[2], 1);
                if (mSelectedPoi != null) {
                    Feature legacyFeature = poiFeatureColleciton.features().get(poiList.indexOf(mSelectedPoi));
                    legacyFeature.addNumberProperty(POI_KEY[2], 0);
                    String legacyId = legacyFeature.getStringProperty(POI_KEY[0]);
                    removePoiNearByAreaLayer(legacyId);
                    refreshPoiView(legacyId, false);
                }
                moveCameraToCenter(Double.valueOf(lat),Double.valueOf(lng),13);
                mSelectedPoi = poiList.get(index);
                ViewUtil.goneView(tvLoadByArea);
                if (!mSelectedPoi.isCity()){
                    getPoiNearByArea(poiId, lat, lng);
                    ViewUtil.showView(tvDrawByArea);
                }

            }
            if (change){
                hotelFilterViewModel.selectedPoi.setValue(mSelectedPoi);
            }
            // The label is drawn selected exactly when the flag was 0 before this call, which is
            // the new state.
            refreshPoiView(poiId, currentStatus != 0 ? false : true);
            poiGeoJsonSource.setGeoJson(poiFeatureColleciton);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Animates over 1000 ms. toggleHotel passes the current zoom to keep the scale, and togglePoi
     * passes 13.
     */
    private void moveCameraToCenter(double lat,double lng,double zoom){

        CameraPosition position = new CameraPosition.Builder().target(new LatLng(lat,lng)).zoom(zoom).build();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
        mapboxMap.animateCamera(update, 1000);
    }

    /**
     * Restyles the cached label view, selected as bold white text, and re-renders it. The new
     * bitmap replaces the style image under the same ID, so the label updates in place. The view
     * must already be in viewMap, which setPoiList fills.
     */
    private void refreshPoiView(String poiId, boolean selected){
        View poiView = viewMap.get(poiId);
        RelativeLayout rl = poiView.findViewById(R.id.container);
        TextView title = poiView.findViewById(R.id.title);
        rl.setSelected(selected);
        if (selected){
            title.setTextColor(Color.WHITE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            title.setTextColor(getActivity().getResources().getColor(R.color.black_trans80));
            title.setTypeface(Typeface.DEFAULT);
        }
        Bitmap bitmap = QaImageUtil.createBitmapbyView(poiView);
        mapboxMap.getStyle().addImage(poiId, bitmap);
    }

    /**
     * Fills the lazily inflated info-window view with the name and price. The price shows only
     * when the first supplier's price is above 0, otherwise the sold-out text. The photo is loaded
     * with Glide as a 120x120 square with 24-pixel rounded corners.
     */
    private void refreshHotelView(SearchHotelItem selectedHotel){
        if (hotelInfoWindow == null){
            hotelInfoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.view_map_pop_hotel_info_window, null);

        }
        ((TextView)hotelInfoWindow.findViewById(R.id.title)).setText(selectedHotel.getName());
        TextView priceTv = hotelInfoWindow.findViewById(R.id.priceTv);
        priceTv.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinTypeface());
        if (CollectionUtil.isNotEmpty(selectedHotel.getSuppliers()) && selectedHotel.getSuppliers().get(0)._getPriceBigDicmal().doubleValue() > 0) {
            priceTv.setText(SearchHotelItem.getPriceSSB(selectedHotel.getSuppliers().get(0).getPrice(), getActivity()));
        } else {
            priceTv.setText(R.string.hotel_sell_out);
        }
        ImageView imageView = hotelInfoWindow.findViewById(R.id.fivPic);
        Glide.with(hotelInfoWindow).asBitmap().load(selectedHotel.getPic()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CropSquareTransformation(),
                new RoundedCornersTransformation(24, 0, ALL)))).into(new SimpleTarget<Bitmap>(120, 120) {
            // Only once the photo arrives is the whole view rendered into the "hotel-info-window"
            // image and the source pushed, so the info layer appears or updates after the image
            // load. On failure the photo view is hidden and no new image is registered here.
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(bitmap);
                styleLocal.addImage("hotel-info-window",QaImageUtil.createBitmapbyView(hotelInfoWindow));
                hotelGeoJsonSource.setGeoJson(hotelFeatureColleciton);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ViewUtil.goneView(imageView);
            }
        });

    }


    /**
     * A selected zoom icon (HIDE or EXPAND) leads to COLLAPSE when the filter conditions hold a
     * selected POI, and to HIDE otherwise. An unselected icon (COLLAPSE) leads to EXPAND. Each
     * call passes change true, so the pins are reloaded.
     */
    public void switchMapViewZoom() {
        if (zoomIcon.isSelected()) {
            if (mFilterConditions.getSelectedPoi() != null) {
                collapseMap(true);
            } else {
                hideMap(true);
            }
        } else {
            expandMap(true);
        }

    }

    /**
     * Gives the app bar fresh layout params of height 0. It then reads them back to attach a new
     * Behavior, because the fresh params carry none. The drag callback returns false, so the user
     * cannot drag the header open. The map view also gets height 0 before the state is published
     * and listeners are told.
     */
    public void hideMap(boolean change) {
        if (mapView != null) {
            zoomIcon.setSelected(true);

            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0));
            CoordinatorLayout.LayoutParams lpParams = (CoordinatorLayout.LayoutParams) appBarLayout
                    .getLayoutParams();
            AppBarLayout.Behavior abBehavior = new AppBarLayout.Behavior();
            abBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
            lpParams.setBehavior(abBehavior);

            mapView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0));

            state = MapState.HIDE;
            hotelFilterViewModel.mapState.setValue(state);
            ViewUtil.goneView(tvLoadByArea);
            refreshHotelCondition(change);

            if (mListener != null) {
                mListener.hide();
            }
        }
    }

    /**
     * With change set and conditions present, it shows the radar, clears every hotel pin and then
     * notifies the filter conditions. With change false, nothing happens.
     */
    private void refreshHotelCondition(boolean change){
        if (mFilterConditions != null && change) {
            refreshHotelPin();
            mFilterConditions.notifyConditionsChanged();
        }
    }

    /**
     * Like hideMap, but makes the app bar visible and sizes the app bar and map to match-parent.
     * The hotel info is then switched to the card.
     */
    public void expandMap(boolean change) {
        if (mapView != null) {
            ViewUtil.showView(appBarLayout);
            zoomIcon.setSelected(true);

            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            CoordinatorLayout.LayoutParams lpParams = (CoordinatorLayout.LayoutParams) appBarLayout
                    .getLayoutParams();
            AppBarLayout.Behavior abBehavior = new AppBarLayout.Behavior();
            abBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
            lpParams.setBehavior(abBehavior);

            mapView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            state = MapState.EXPAND;
            hotelFilterViewModel.mapState.setValue(state);
            switchHotelInfoWindow();
            refreshHotelCondition(change);

            if (mListener != null) {
                mListener.expand();
            }
        }
    }

    /**
     * Sizes the app bar and map to 200dp, converted with DensityUtil, and leaves the zoom icon
     * unselected so the next tap expands the map. The hotel info is then switched to the on-map
     * window.
     */
    public void collapseMap(boolean change) {
        if (mapView != null) {
            zoomIcon.setSelected(false);

            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(200f)));
            CoordinatorLayout.LayoutParams lpParams = (CoordinatorLayout.LayoutParams) appBarLayout
                    .getLayoutParams();
            AppBarLayout.Behavior abBehavior = new AppBarLayout.Behavior();
            abBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
            lpParams.setBehavior(abBehavior);
            mapView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(200f)));

            ViewUtil.goneView(tvLoadByArea);
            state = MapState.COLLAPSE;
            hotelFilterViewModel.mapState.setValue(state);
            switchHotelInfoWindow();
            refreshHotelCondition(change);

            if (mListener != null) {
                mListener.collapse();
            }

        }
    }

    public void setFilterConditions(HotelFilterConditions mFilterConditions) {
        this.mFilterConditions = mFilterConditions;
    }

    /**
     * Pins are refreshed whenever the map is visible, even when the POI turns out to be unchanged.
     * A POI already selected by reference or by ID is ignored. A null POI toggles the current
     * selection off, because togglePoi on a selected index clears it. If the map or style is not
     * ready yet, the toggle waits for them. change false keeps the view model's selectedPoi from
     * being written back.
     */
    public void setSelectPoi(HotelFilters.PoisBean poi) {

        if (state != MapState.HIDE){
            refreshHotelPin();
        }
        if (poi == mSelectedPoi){
            return;
        }
        if (mSelectedPoi != null && poi != null && mSelectedPoi.getId().equals(poi.getId())){
            return;
        }

        try {
            if (mapboxMap == null || mapboxMap.getStyle() == null){
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(@NonNull MapboxMap mapboxMap) {
                        mapboxMap.getStyle((Style style)->{
                                if (poi != null) {
                                    togglePoi(poiList.indexOf(poi),false);
                                }else {
                                    togglePoi(poiList.indexOf(mSelectedPoi),false);
                                }
                        });
                    }
                });
            }else {
                if (poi != null) {
                    togglePoi(poiList.indexOf(poi),false);
                } else {
                    togglePoi(poiList.indexOf(mSelectedPoi),false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the radar, then passes null with autoMoveCamera false, so setHotelList clears every
     * pin without showing the empty-list toast.
     */
    private void refreshHotelPin() {
        showRadarViewLoading();
        setHotelList(null, false);
    }

    /**
     * The POI ID names the area source, and the layer ID adds the prefix "layer-area-poi-".
     * removePoiNearByAreaLayer removes both by those same names.
     */
    private void getPoiNearByArea(String poiId, String lat, String lng) {
        MapColorUtils.addNearPoiAreaColorSourceLayer(styleLocal,  poiId, lat , lng);
    }

    private void removePoiNearByAreaLayer(String poiId) {
        MapColorUtils.removeSource(styleLocal, poiId);
        MapColorUtils.removeLayer(styleLocal,"layer-area-poi-"+poiId );
    }
    /**
     * Screen point (0, 0) is the map view's top-left corner. getRightBottomLatLng projects the
     * opposite corner using the view's width and height.
     */
    private LatLng getLeftTopLatLng() {
        return mapboxMap.getProjection().fromScreenLocation(new PointF(0, 0));
    }

    private LatLng getRightBottomLatLng() {
        return mapboxMap.getProjection().fromScreenLocation(new PointF(mapView.getWidth(), mapView.getHeight()));
    }

    /**
     * Writes the visible rectangle as strings in the order top-left latitude, top-left longitude,
     * bottom-right latitude, bottom-right longitude. For a 1080x1920 view, these are the
     * coordinates under pixels (0, 0) and (1080, 1920). It then clears the view model's selected
     * POI.
     */
    public void loadHotelInArea() {
        LatLng leftTopLatLng = getLeftTopLatLng();
        LatLng rightBottomLatLng = getRightBottomLatLng();
        showRadarViewLoading();
        mFilterConditions.setArea(
                String.valueOf(leftTopLatLng.getLatitude()), String.valueOf(leftTopLatLng.getLongitude()),
                String.valueOf(rightBottomLatLng.getLatitude()), String.valueOf(rightBottomLatLng.getLongitude()));
        hotelFilterViewModel.selectedPoi.setValue(null);
    }

    /**
     * hideMap, expandMap and collapseMap call the matching method last, after the new state has
     * been stored and published.
     */
    interface MapChange{
        void hide();
        void expand();
        void collapse();
    }

    /**
     * Starts the animation only when the radar is gone, so repeated calls do not restart it.
     * hideRadarViewLoading likewise stops it only when it is visible.
     */
    public void showRadarViewLoading(){
        if (ViewUtil.isGone(radarView)) {
            ViewUtil.showView(radarView);
            radarView.start();
        }
    }

    public void hideRadarViewLoading(){
        if (ViewUtil.isVisible(radarView)){
            radarView.stop();
            ViewUtil.goneView(radarView);
        }
    }

}
