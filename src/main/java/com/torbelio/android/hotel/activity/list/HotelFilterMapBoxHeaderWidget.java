/*
 * Shows hotel search results as markers on a Baidu map that sits in a collapsible app bar header.
 * Once the map reports it has loaded, the widget observes the shared view model's hotel list and
 * redraws the markers for any list of fewer than 35 hotels. Selecting a marker, either by tapping
 * it or automatically for the first hotel, highlights it, centres the map on it, fetches its live
 * price and fills the bottom card. hideMap and expandMap resize the app bar and map, publish the
 * new MapState to the view model and the MapChange listener, and can trigger a fresh search
 * through HotelFilterConditions. The "load by area" button sends the visible map bounds to the
 * filter conditions as the new search area.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.bean.list.MultiRealTimePriceList;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.QaImageUtil;
import com.torbelio.android.hotel.utils.QhMapOverlaysFactory;
import com.torbelio.android.hotel.view.CropSquareTransformation;
import com.torbelio.android.hotel.view.RadarView;
import com.torbelio.android.hotel.view.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class HotelFilterMapBoxHeaderWidget extends ExLayoutWidget {

    //---------热卖区-地图图标 start------------
    private static final String POI_SOURCE_ID = "POI_GEOJSON_SOURCE";
    public static final String POI_LAYER_ID = "POI_GEOJSON_LAYER";
    private static final String[] POI_KEY = new String[]{"POI_ID", "POI_TITLE", "POI_SELECTED", "POI_LAT", "POI_LNG"};
    //---------热卖区-地图图标 end------------

    //---------酒店--地图图标 start------------
    private static final String HOTEL_SOURCE_ID = "HOTEL_GEOJSON_SOURCE";
    private static final String HOTEL_LAYER_ID = "HOTEL_GEOJSON_LAYER";
    private static final String HOTEL_INFO_WINDOW_LAYER_ID = "HOTEL_GEOJSON_INFO_LAYER";
    private static final String[] HOTEL_KEY = {"HOTEL_ID", "HOTEL_TITLE", "HOTEL_SELECTED", "HOTEL_LAT", "HOTEL_LNG",
            "HOTEL_SHOW_WINDOW", "HOTEL_URL", "HOTEL_SHOW_INFO_WINDOW"};
    //---------酒店--地图图标 end------------

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.zoomIcon)
    ImageView zoomIcon;
    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.hotelCard)
    CardView hotelCard;
    @BindView(R.id.tvLoadByArea)
    TextView tvLoadByArea;
    @BindView(R.id.tvDrawByArea)
    TextView tvDrawByArea;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.llHotelInfo)
    LinearLayout llHotelInfo;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.fivPhoto)
    FrescoImage fivPhoto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEnname)
    TextView tvEnname;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvScoreText)
    TextView tvScoreText;
    @BindView(R.id.tvSplit)
    TextView tvSplit;
    @BindView(R.id.tvStarText)
    TextView tvStarText;
    @BindView(R.id.ffStar)
    FrameLayout ffStar;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Marker icons are built once, when the field is initialised, and reused for every marker.
     * onTipClick swaps a marker between these two icons as it is selected or deselected.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mark_hotel);
    BitmapDescriptor markerIconSelect = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mark_hotel_select);

    /**
     * Taken from mapView in initMapSetting, so it stays null until onCreateView has run.
     */
    BaiduMap mBaiduMap;
    /**
     * Set through setFilterConditions. executeGetCurrentPrice reads its check-in and check-out
     * dates and loadHotelInArea writes the area to it, so it must be set before either runs in the
     * expanded state.
     */
    private HotelFilterConditions mFilterConditions;
    private HotelFilterViewModel hotelFilterViewModel;
    View mContentView;

    /**
     * Position of the highlighted marker in overlaysMarker and hotelList. A value of -1 means no
     * marker is selected.
     */
    private int lastPosition = -1;

    private AppBarLayout appBarLayout;
    private MapChange mListener;

    public void setmListener(MapChange mListener) {
        this.mListener = mListener;
    }

    public MapView getMapView() {
        return mapView;
    }

    private List<HotelFilters.PoisBean> poiList;

    private HashMap<String, String> countryColorMap;
    private HashMap<String, Bitmap> imagesMap;
    private HashMap<String, View> viewMap;
    private List<OverlayOptions> poiFeatures;
    private List<Overlay> poiFeatureColleciton;
    /**
     * Overlays returned by addOverlays. onTipClick looks up markers here with the same index it
     * uses for hotelList, so the two lists are expected to line up position for position.
     */
    private List<Overlay> overlaysMarker;
    private List<OverlayOptions> overlayOptionsMarker;
    private List<SearchHotelItem> hotelList;

    /**
     * The hotel shown in the bottom card and whose live price is requested. It is always an
     * element of hotelList, which hideHotel relies on when it calls indexOf.
     */
    private SearchHotelItem mSelectedHotel;
    private HotelFilters.PoisBean mSelectedPoi;

    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            //获取marker中的位置，index
            Bundle bundle = marker.getExtraInfo();
            // Reads back the list position that setHotelList passed to createMarkerOptions for
            // this marker. Returning true consumes the tap, so the map does not also handle it.
            int index = bundle.getInt("index");
            onTipClick(index, true, false);
            return true;
        }
    };

    public HotelFilterMapBoxHeaderWidget(Activity context, AppBarLayout appBarLayout) {
        super(context, appBarLayout);
    }

    @Override
    protected View onCreateView(Activity context, Object... args) {
        // Expects the first extra argument to be the AppBarLayout. It must be assigned before
        // hideMap below, which changes the app bar's layout params.
        appBarLayout = (AppBarLayout) args[0];
        hotelFilterViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(HotelFilterViewModel.class);
        mContentView = context.getLayoutInflater().inflate(R.layout.qh_view_hotel_filter_mapbox_header, null);
        ButterKnife.bind(this, mContentView);
        // Runs before hideMap because hideMap ends in refreshHotelCondition, and hotel data can
        // only be drawn once mBaiduMap and the marker lists exist.
        initMapSetting();
        // Starts in the hidden state. Passing false leaves the filter conditions untouched, so no
        // search is triggered during creation.
        hideMap(false);
        return mContentView;
    }

    /**
     * Called from the map-loaded callback, so hotel lists are only drawn once the map is ready.
     * Every emission hides the radar spinner. A list of 35 or more hotels leaves the previous
     * markers in place; for example, 40 results stop the spinner but redraw nothing.
     */
    private void initLiveData() {
        hotelFilterViewModel.hotelList.observe((LifecycleOwner) getActivity(), new Observer<List<SearchHotelItem>>() {
            @Override
            public void onChanged(List<SearchHotelItem> searchHotelItems) {
                hideRadarViewLoading();
                if (CollectionUtil.size(searchHotelItems) < 35) {
                    setHotelList(searchHotelItems, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to MapView, which needs them to manage its
        // rendering resources.
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    private MapState state = MapState.HIDE;

    public MapState getMapState() {
        return state;
    }

    /**
     * Creates the marker lists before any hotel list can arrive and registers the listeners for
     * map load, camera movement and map taps.
     */
    public void initMapSetting() {
        overlayOptionsMarker = new ArrayList<>();
        overlaysMarker = new ArrayList<>();
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(false);

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                initLiveData();
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // After every camera move in the expanded state, the draw-by-area hint is hidden
                // and the load-by-area button fades in. The fade only starts when the button is
                // currently gone, so an animation that is already running is not restarted. In any
                // other state a visible button fades out and is set to gone once the fade ends.
                if (state == MapState.EXPAND) {
                    ViewUtil.goneView(tvDrawByArea);
                    if (tvLoadByArea.getVisibility() == View.GONE) {
                        tvLoadByArea.setAlpha(0);
                        ViewUtil.showView(tvLoadByArea);
                        tvLoadByArea.animate().alpha(1).start();
                    }
                } else {
                    if (tvLoadByArea.getVisibility() == View.VISIBLE) {
                        tvLoadByArea.animate().alpha(0).withEndAction(() -> ViewUtil.goneView(tvLoadByArea)).start();
                    }
                }
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map deselects the current hotel and hides its card.
                hideHotel();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }


    /**
     * Replaces every marker with one per hotel, then selects the first. A null list clears the
     * map. The toast for an empty result shows only when showTip is true, which is why
     * refreshHotelPin passes false to clear the pins silently. Any exception is caught and
     * printed, so a failure leaves the map partly drawn instead of crashing.
     */
    public void setHotelList(List<SearchHotelItem> hotelList, boolean showTip) {
        try {
            this.hotelList = hotelList;
            resetMapPinAndData(showTip);
            if (CollectionUtil.isEmpty(hotelList) && showTip) {
                ToastUtil.showToast("没有符合要求的酒店，请修改筛选条件");
                return;
            }

            if (hotelList != null) {
                for (int i = 0; i < hotelList.size(); i++) {
                    SearchHotelItem item = hotelList.get(i);
                    LatLng point = new LatLng(item.getLat(), item.getLon());
                    // Each marker starts with the normal icon and z-index 1, and its list position
                    // i is handed to the factory for the click listener. Only the first marker
                    // gets the "select" tag; its highlight is then applied by onTipClick(0, ...)
                    // below.
                    overlayOptionsMarker.add(QhMapOverlaysFactory.createMarkerOptions(i == 0 ? "select" : "", i, point, markerIcon, 1, item));
                }
            }
            overlaysMarker = mBaiduMap.addOverlays(overlayOptionsMarker);
            // The click listener is set again on every redraw because mBaiduMap.clear() runs first
            // in resetMapPinAndData.
            mBaiduMap.setOnMarkerClickListener(markerClickListener);
            //默认初始化定位第一个marker
            if (CollectionUtil.size(hotelList) > 0) {
                onTipClick(0, true, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With forceHide set, the marker at lastPosition gets its normal icon and z-index 1 back, and
     * the selection and card are cleared. Otherwise the marker at index is highlighted with
     * z-index 2 so it draws above the others, and the previous one is reset. For example, with
     * lastPosition 3 and a tap on index 5, marker 5 is highlighted, marker 3 is reset and
     * lastPosition becomes 5. Tapping 5 again skips the icon swap but still refetches the price
     * and recentres the map.
     */
    private void onTipClick(int index, boolean autoShow, boolean forceHide) {
        if (CollectionUtil.isNotEmpty(overlaysMarker)) {
            if (forceHide) {
                Marker marker = (Marker) overlaysMarker.get(lastPosition);
                marker.setIcon(markerIcon);
                marker.setZIndex(1);
                lastPosition = -1;
                mSelectedHotel = null;
                switchHotelInfoWindow();
            } else {
                if (lastPosition != index) {
                    /**地图marker**/
                    Marker marker = (Marker) overlaysMarker.get(index);
                    marker.setIcon(markerIconSelect); //设置图标
                    marker.setZIndex(2);

                    if (lastPosition > -1) {
                        Marker lastMarker = (Marker) overlaysMarker.get(lastPosition);
                        lastMarker.setIcon(markerIcon);
                        lastMarker.setZIndex(1);
                    }
                    lastPosition = index;
                }
                mSelectedHotel = hotelList.get(index);
                executeGetCurrentPrice(mSelectedHotel.getId());
                LatLng point = ((Marker) overlaysMarker.get(index)).getPosition();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
                // autoShow decides whether the card is refreshed now. hideHotel passes false
                // because it only deselects.
                if (autoShow) switchHotelInfoWindow();

            }
        }
    }


    @OnClick({R.id.zoomIcon, R.id.hotelCard, R.id.tvLoadByArea})
    void onClick(View view) {
        if (view.getId() == R.id.zoomIcon) {
            switchMapViewZoom();
        }
        // The card opens the first supplier offer that is not full, if live prices have loaded
        // one. Otherwise it falls back to the hotel's own URL.
        if (view.getId() == R.id.hotelCard) {
            if (mSelectedHotel != null) {
                if (CollectionUtil.isNotEmpty(mSelectedHotel.getDynamicSuppliersWithoutFull())) {
                    QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), mSelectedHotel.getDynamicSuppliersWithoutFull().get(0).getUrl());
                } else {
                    QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), mSelectedHotel.getUrl());
                }
            }
        }
        if (view.getId() == R.id.tvLoadByArea) {
            // The button hides itself at once. The next camera move in the expanded state shows it
            // again.
            ViewUtil.goneView(view);
            loadHotelInArea();

        }
    }

    private void hideHotel() {
        if (mSelectedHotel != null) {
            onTipClick(hotelList.indexOf(mSelectedHotel), false, true);
        }
    }

    private void executeGetCurrentPrice(String hotel_id) {
        // Prices are only requested while the map is expanded, because only then is the card
        // visible.
        if (state == MapState.EXPAND) {
            QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE, MultiRealTimePriceList.class,

                    HotelHtpUtil.getHotelCurrentPricesParams4Mapbox(hotel_id,
                            mFilterConditions.getChekin(), mFilterConditions.getCheckout()

                            , HotelModuleConsts.HOTEL_FROM_SEARCH_BY_CITY_MAP));
            JoyHttp.getLauncher().launchRefreshOnly(request)
                    .subscribe(new Action1<MultiRealTimePriceList>() {
                        @Override
                        public void call(MultiRealTimePriceList priceList) {
                            if (priceList != null) {
                                if (CollectionUtil.isNotEmpty(priceList.getPrice_list())) {
                                    List<Supplier> suppliers = priceList.getPrice_list().get(0).getList();
                                    if (CollectionUtil.isNotEmpty(suppliers)) {
                                        // Only the first entry of the response is used, and only
                                        // if it belongs to the hotel that is still selected. A
                                        // late reply for a hotel the user has since moved away
                                        // from is therefore dropped.
                                        if (priceList.getPrice_list().get(0).getHotel_id().equals(mSelectedHotel.getId())) {
                                            mSelectedHotel.setDynamicSuppliers(suppliers);
                                            // The state is checked again because the map may have
                                            // been hidden while the request was in flight.
                                            if (state == MapState.EXPAND) {
                                                if (tvPrice != null) {
                                                    if (CollectionUtil.isNotEmpty(mSelectedHotel.getDynamicSuppliersWithoutFull())) {
                                                        tvPrice.setText(HotelSubItem.getPriceSSB(mSelectedHotel.getDynamicSuppliersWithoutFull().get(0).getPrice(), getActivity()));
                                                    } else {
                                                        tvPrice.setText(R.string.hotel_sell_out);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, new JoyErrorAction() {
                        // Both error callbacks hand off to JoyErrorAction's default handling. A
                        // failed request leaves the card's current price text in place.
                        @Override
                        public void call(JoyError joyError) {
                            super.call(joyError);
                        }

                        @Override
                        public void call(final Throwable t) {
                            super.call(t);
                        }
                    });
        }
    }

    /**
     * With no selected hotel the card is hidden in any state. With a selected hotel the card is
     * only filled while expanded; in other states it is left as it is. expandMap calls this so the
     * card matches the current selection again.
     */
    private void switchHotelInfoWindow() {
        try {
            if (mSelectedHotel != null) {
                if (state == MapState.EXPAND) {
                    ViewUtil.showView(hotelCard);
                    fivPhoto.setImageURI(mSelectedHotel.getPic());
                    tvTitle.setText(mSelectedHotel.getCn_name());
                    tvEnname.setText(mSelectedHotel.getEn_name());
                    tvStarText.setText(mSelectedHotel.getStarDes());
                    // A grade that is missing or cannot be parsed counts as 0. In that case "暂无评分"
                    // is shown and the star frame is hidden, while the separator stays visible in
                    // both branches.
                    if (NumberUtil.parseFloat(mSelectedHotel.getGrade(), 0) > 0) {
                        tvScore.setText("" + NumberUtil.parseFloat(mSelectedHotel.getGrade(), 0));
                        tvScoreText.setText(mSelectedHotel.getGrade_text());
                        ViewUtil.showView(ffStar);
                        ViewUtil.showView(tvSplit);
                    } else {
                        tvScore.setText("");
                        tvScoreText.setText("暂无评分");
                        ViewUtil.goneView(ffStar);
                        ViewUtil.showView(tvSplit);
                    }
                    if (CollectionUtil.isNotEmpty(mSelectedHotel.getDynamicSuppliersWithoutFull())) {
                        tvPrice.setText(HotelSubItem.getPriceSSB(mSelectedHotel.getDynamicSuppliersWithoutFull().get(0).getPrice(), getActivity()));
                    } else {
                        tvPrice.setText(R.string.hotel_sell_out);
                    }
                }
            } else {
                ViewUtil.goneView(hotelCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selection is shown through the container's selected state plus the title style: white bold
     * text when selected, black_trans80 regular text otherwise.
     */
    private void refreshPoiView(String poiId, boolean isSelected) {
        View view = viewMap.get(poiId);
        RelativeLayout containerC = view.findViewById(R.id.container);
        TextView title = view.findViewById(R.id.title);
        containerC.setSelected(isSelected);
        if (isSelected) {
            title.setTextColor(Color.WHITE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            title.setTextColor(getActivity().getResources().getColor(R.color.black_trans80));
            title.setTypeface(Typeface.DEFAULT);
        }

        /**最后生成图标**/
        QaImageUtil.createBitmapbyView(view);
    }

    /**
     * The info window view is inflated once and reused, so its image view may still be gone from
     * an earlier failed load. Unlike the card, the price here is shown only when the first
     * supplier's price is greater than 0; otherwise the sold-out text is used.
     */
    private void refreshHotelView(SearchHotelItem searchHotelItem) {
        if (hotelInfoWindow == null)
            hotelInfoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.qh_view_map_pop_hotel_info_window, null);
        TextView title = hotelInfoWindow.findViewById(R.id.title);
        title.setText(searchHotelItem.getName());
        TextView priceTv = hotelInfoWindow.findViewById(R.id.priceTv);
        priceTv.setTypeface(Typeface.DEFAULT_BOLD);
        if (CollectionUtil.isNotEmpty(searchHotelItem.getDynamicSuppliersWithoutFull()) && searchHotelItem.getDynamicSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0) {
            priceTv.setText(SearchHotelItem.getPriceSSB(searchHotelItem.getDynamicSuppliersWithoutFull().get(0).getPrice(), getActivity()));
        } else {
            priceTv.setText(R.string.hotel_sell_out);
        }
        ImageView imageView = hotelInfoWindow.findViewById(R.id.fivPic);

        // Loads the photo as a 120 by 120 bitmap, cropped to a square and then given rounded
        // corners with the arguments 24 and 0. If the load fails, the image view is hidden.
        Glide.with(hotelInfoWindow)
                .asBitmap()
                .load(searchHotelItem.getPic())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CropSquareTransformation(),
                        new RoundedCornersTransformation(24, 0,
                                RoundedCornersTransformation.CornerType.ALL))))
                .into(new SimpleTarget<Bitmap>(120, 120) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ViewUtil.goneView(imageView);
                    }
                });
    }

    private View hotelInfoWindow;

    /**
     * The zoom icon's selected state picks the action. A selected icon hides the map; an
     * unselected one expands it.
     */
    public void switchMapViewZoom() {
        if (zoomIcon.isSelected()) {
            hideMap(true);
        } else {
            expandMap(true);
        }
    }

    public void hideMap(boolean needChangeCondition) {
        if (mapView != null) {
            zoomIcon.setSelected(true);
            // New layout params replace the old ones, including their behavior, so a fresh
            // Behavior that refuses dragging is attached each time. This stops the user from
            // dragging the app bar open.
            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 0));
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            params.setBehavior(behavior);

            mapView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0));
            state = MapState.HIDE;
            ViewUtil.goneView(mapView);
            // The new state is published to the view model, so other observers see the map as
            // hidden.
            hotelFilterViewModel.mapState.setValue(state);
            ViewUtil.goneView(tvLoadByArea);
            refreshHotelCondition(needChangeCondition);
            if (mListener != null)
                mListener.hide();
        }
    }

    /**
     * Does nothing unless filter conditions are set and the caller asks for a refresh.
     * refreshHotelPin clears the pins and starts the spinner first, then notifyConditionsChanged
     * starts the new search. The resulting list reaches the map through the view model observer,
     * which stops the spinner.
     */
    private void refreshHotelCondition(boolean needChangeCondition) {
        if (mFilterConditions != null && needChangeCondition) {
            refreshHotelPin();
            mFilterConditions.notifyConditionsChanged();
        }
    }

    public void expandMap(boolean needChangeCondition) {
        if (mapView != null) {
            zoomIcon.setSelected(true);

            // Mirrors hideMap, except the app bar and map both fill their parents. Dragging is
            // still disabled.
            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            params.setBehavior(behavior);

            mapView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            ViewUtil.showView(mapView);
            state = MapState.EXPAND;
            hotelFilterViewModel.mapState.setValue(state);
            switchHotelInfoWindow();
            refreshHotelCondition(needChangeCondition);
            if (mListener != null)
                mListener.expand();
        }
    }

    /**
     * collapseMap routes to hideMap, so the state that is actually set is HIDE or EXPAND; COLLAPSE
     * is never assigned in this widget.
     */
    public enum MapState {
        HIDE, EXPAND, COLLAPSE;
    }

    /**
     * Notified after each resize. Only hide and expand are called by this widget.
     */
    interface MapChange {
        void hide();

        void expand();

        void collapse();
    }


    /**
     * Behaves exactly like hideMap, including the state it sets and the listener call.
     */
    public void collapseMap(boolean needChangeCondition) {
        hideMap(needChangeCondition);
    }

    public void setFilterConditions(HotelFilterConditions filterConditions) {
        this.mFilterConditions = filterConditions;
    }

    public void setSelectPoi(HotelFilters.PoisBean poisBean) {
        // Whenever the map is not hidden, the pins are cleared and the spinner is shown, whatever
        // POI is passed in.
        if (state != MapState.HIDE) {
            refreshHotelPin();
        }
        if (poisBean == mSelectedPoi) {
            return;
        }
        if (mSelectedPoi != null && poisBean != null && mSelectedPoi.getId().equals(poisBean.getId()))
            return;
    }

    /**
     * Clears every marker without the empty-result toast and shows the spinner until the next
     * hotel list arrives.
     */
    private void refreshHotelPin() {
        showRadarViewLoading();
        setHotelList(null, false);
    }


    /**
     * Resets the map and the selection together. lastPosition returns to -1 so the next onTipClick
     * does not try to restore a marker that mBaiduMap.clear() has already removed. The
     * draw-by-area hint is only hidden when the caller wants tips shown.
     */
    private void resetMapPinAndData(boolean showTip) {
        ViewUtil.goneView(tvLoadByArea);
        ViewUtil.goneView(hotelCard);
        if (showTip) ViewUtil.goneView(tvDrawByArea);
        if (overlayOptionsMarker != null)
            overlayOptionsMarker.clear();
        if (overlaysMarker != null)
            overlaysMarker.clear();
        mBaiduMap.clear();
        lastPosition = -1;
        mSelectedHotel = null;
    }


    /**
     * Converts screen pixel (0, 0) into the geographic point at the map's top-left corner.
     */
    private LatLng getLeftTopLatLng() {
        return mBaiduMap.getProjection().fromScreenLocation(new Point(0, 0));
    }

    private LatLng getRightBottomLatLng() {
        // Uses the map view's current size in pixels, so the result only marks the real corner
        // once the view has been laid out.
        return mBaiduMap.getProjection().fromScreenLocation(new Point(mapView.getWidth(), mapView.getHeight()));
    }

    /**
     * Sends the visible bounds to the filter conditions as latitude and longitude strings,
     * top-left corner first and then bottom-right, and resets selectedDistrict to null. The
     * spinner is shown here and hidden by the hotel list observer when results arrive.
     */
    public void loadHotelInArea() {
        LatLng cam = getLeftTopLatLng();
        LatLng cam1 = getRightBottomLatLng();
        showRadarViewLoading();
        mFilterConditions.setArea(String.valueOf(cam.latitude), String.valueOf(cam.longitude), String.valueOf(cam1.latitude), String.valueOf(cam1.longitude));
        hotelFilterViewModel.selectedDistrict.setValue(null);
    }

    public void showRadarViewLoading() {
        // The visibility checks make both methods safe to call repeatedly without starting or
        // stopping the radar animation twice.
        if (ViewUtil.isGone(radarView)) {
            ViewUtil.showView(radarView);
            radarView.start();
        }
    }

    public void hideRadarViewLoading() {
        if (ViewUtil.isVisible(radarView)) {
            radarView.stop();
            ViewUtil.goneView(radarView);
        }
    }


    private void addPoiGeoJsonSource() {
    }

    private void getPoiNearByArea(String leftLatLng, String rightBottomLatLng, String category) {
    }

    private void moveCameraToCenter(double lat, double lng, double zoom) {
    }

    private void removePoiNearByAreaLayer(String layerId) {
    }

    private void togglePoi(int pos, boolean isSelected) {
    }

    public void setPoiList(List<HotelFilters.PoisBean> poisBean) {
    }

}
