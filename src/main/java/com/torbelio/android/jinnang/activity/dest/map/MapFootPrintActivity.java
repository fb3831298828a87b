/*
 * Shows a user's travel footprint on a satellite map, with one marker per posted biu drawn over
 * each visited country and a bottom sheet that holds a single footprint fragment. After the map
 * loads, the country list for `uid` is fetched and handed to `addGeoJsonSourceToMap`, which builds
 * each marker's icon from a view kept in `symbolLayerMap`. `refreshMiddleTitle` fills the header
 * and top bar from `mUserProfile` and switches between the owner's view and a visitor's view.
 * EventBus events for a finished post or a deleted biu reload the profile and markers and refresh
 * the fragment. A post success waits until `onResume` before it is handled.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.rentalor.util.SpannableStringUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.NotePostWidget;
import com.torbelio.android.jinnang.adapter.dest.map.CityMapVpAdapter;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.event.BiuDeleteRfhEvent;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.utils.animation.bottomsheet.BottomSheetUtils;
import com.torbelio.android.jinnang.utils.animation.bottomsheet.ViewPagerBottomSheetBehavior;
import com.torbelio.android.jinnang.utils.glide.RoundedCornersTransformation;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MapFootPrintActivity extends MapBaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {

    private UserProfile mUserProfile;
    private String uid;
    public static String GEOJSON_SOURCE_ID = "GEOJSON_SOURCE_ID_MAPFOOTPRINT";
    public static String LAYER_CLUSTERED_POINT_ID = "clustered-point";
    public static String LAYER_UNCLUSTERED_POINT_ID = "unclustered-point";
    /**
     * Paired by index with `CountLayers`, so `addClusteredStaticImage(i)` stores the view for
     * `ResLayers[i]` under the string of `CountLayers[i]`. For example, index 0 puts the
     * `ic_map_layers_20` view under key "50". The last two entries share the `_2` drawable, under
     * keys "2" and "0".
     */
    int[] ResLayers = {R.drawable.ic_map_layers_20, R.drawable.ic_map_layers_18, R.drawable.ic_map_layers_16, R.drawable.ic_map_layers_14, R.drawable.ic_map_layers_12, R.drawable.ic_map_layers_10, R.drawable.ic_map_layers_8, R.drawable.ic_map_layers_6, R.drawable.ic_map_layers_4, R.drawable.ic_map_layers_2,R.drawable.ic_map_layers_2};
    /**
     * Falls from 50 to 0 and must keep the same length as `ResLayers`, because both are read with
     * one index in `onMapLoaded`.
     */
    int[] CountLayers = {50, 35, 25, 15, 8, 6,5,4,3,2,0};
    /**
     * Bundle keys set on each marker, in this order: country id, biu count, Chinese name, a flag
     * always set to true here, and the marker's index within its country.
     */
    String[] propertKeys = {"id", "biucount", "name", "selected","pos"};
    private NotePostWidget mBiuPostWidget;

    private PostNoteEvent postNoteEvent;
    private HashMap<String, String> countryColorMap;
    /**
     * Holds inflated icon views under two kinds of key: count strings from
     * `addClusteredStaticImage` and country ids from `addClusteredImage`. Whichever method runs
     * first creates it.
     */
    private HashMap<String, View> symbolLayerMap;
    private MapFootPrintFragment mFootprintFragment;
    String[] MAPBOX_FONTS = {"DIN Offc Pro Cond Bold"};
    private TextView middleTitle;
    /**
     * Side length in pixels of the square target each country photo is decoded into. It is
     * computed once, when the field is initialised.
     */
    private int dp2px42 = DensityUtil.dip2px(42);
    /**
     * Country ids whose finished image load should call `refreshSource` and then drop the id. It
     * is created in `initData`, and the Glide callbacks read it.
     */
    protected ArrayList<String> missImageIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in `onDestroy`. The two `@Subscribe`
        // handlers only receive events between those calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // All overlays are cleared before the base teardown runs. The EventBus unregister comes
        // after it.
        mapboxMap.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // The country request starts before the map type and zoom range are set. Its result adds
        // markers through `addGeoJsonSourceToMap`.
        doLoadAllCountry();
        mapboxMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        // Limits zooming to levels 1 through 4: the first argument is the maximum and the second
        // the minimum.
        mapboxMap.setMaxAndMinZoomLevel(4, 1);
        // Fills `symbolLayerMap` with all eleven static count views.
        for (int i = 0; i < ResLayers.length; i++) {
            addClusteredStaticImage(i);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // When the "id" extra is missing or empty, the logged-in user's id is used instead, so the
        // page shows the caller's own footprint.
        uid = getIntent().getStringExtra("id");
        if (TextUtil.isEmpty(uid)) {
            uid = QaApplication.getUserManager().getUserId();
        }
        // The profile extra is optional here. Without it `mUserProfile` stays null until
        // `doLoadUserDetailOnlyRefresh` replaces it.
        Parcelable userProfile = getIntent().getParcelableExtra("userProfile");
        if (userProfile != null) {
            mUserProfile = (UserProfile) userProfile;
        }
        missImageIds = new ArrayList<String>();
    }


    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleLeftView(R.drawable.ic_close_white_24dp, v -> onBackPressed());
        // Starts empty; `refreshMiddleTitle` later sets the styled country count.
        middleTitle = addTitleMiddleView("");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setViewPagerHeight(maxHeight);
        List<Fragment> fragmentList = new ArrayList<>();
        // The pager holds one fragment for `uid`. `mFootprintFragment` is kept so the refresh
        // paths can notify it, and swiping is turned off.
        fragmentList.add(mFootprintFragment = MapFootPrintFragment.newInstance(this, uid));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new CityMapVpAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setScrollEnabled(false);
        switchFootPrintMap();
        BottomSheetUtils.setupViewPager(viewPager);
        behavior.setPeekHeight(DensityUtil.dip2px(62));
        behavior.setHideable(false);
        // Only the owner of the viewed profile gets the sheet callback and the `biuButton`
        // handler. Visitors' `biuButton` is never wired here.
        if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
            behavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Sheet state 3 shows `biuButton` and state 4 makes it invisible. Every other
                    // state leaves it as it is.
                    if (newState == 3) {
                        biuButton.setVisibility(View.VISIBLE);
                    }
                    if (newState == 4) {
                        biuButton.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            // Both post buttons log the same analytics event and open the same new-post URL.
            biuButton.setOnClickListener(view -> {
                UmengAgent.onEvent(this, "MyTravelMap_addonpic");
                ActivityUrlUtil2.startActivityByHttpUrl(this, "qyer://post/new");
            });
        }
        // Builds the tip so the `pin_icon` drawable is shown at the word "图标", inside the sentence
        // that invites the user to tag a location.
        SpannableStringBuilder stringBuilder = new SpannableStringUtils.Builder()
                .append("分享我的旅行见闻，玩乐、美食、购物和住宿。发Biu时，添加")
                .append("图标").setResourceId(R.drawable.pin_icon)
                .append("地理标签，记录自己的旅行，点亮足迹地图。").create();
        postBiuButtonTip.setText(stringBuilder);
        postBiuButton.setOnClickListener(view -> {
            UmengAgent.onEvent(this, "MyTravelMap_addonpic");
            ActivityUrlUtil2.startActivityByHttpUrl(this, "qyer://post/new");
        });
        // The location button is hidden and the map's margins are set to zero, so the map fills
        // its parent.
        ViewUtil.hideView(ivGetLoaction);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mapView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // The post widget is added to the content parent so that `onEventPostTaskStart` can attach
        // its upload callback to new post tasks.
        mBiuPostWidget = new NotePostWidget(this);
        getContentParent().addView(mBiuPostWidget.getContentView());
        refreshMiddleTitle();
        popBottomSheet();
    }

    private void popBottomSheet() {
        // The sheet opens automatically only for the owner who has countries in total but none
        // visited yet. The counts are strings parsed as ints. For example, `countries_all` "3" and
        // `countries` "0" open it, while `countries` "1" does not.
        if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())
                && Integer.parseInt(mUserProfile.getCountries_all()) > 0
                && Integer.parseInt(mUserProfile.getCountries()) == 0) {
            // After a 500 ms delay on `llBottomView`, the sheet slides to half height and
            // `biuButton` is shown.
            llBottomView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    behavior.slideToHalf();
                    ViewUtil.showView(biuButton);
                }
            }, 500);
        }
    }

    // Method to load the symbol layer icon
    private void addClusteredStaticImage(int pos) {
        // Each static view is inflated without a parent and filed under its count key. For
        // example, pos 3 stores the `ic_map_layers_14` view under "15".
        View view = LayoutInflater.from(this).inflate(R.layout.view_map_biu_count, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.fivPic);
        imageView.setImageResource(ResLayers[pos]);
        if (symbolLayerMap == null) {
            symbolLayerMap = new HashMap<>();
        }
        symbolLayerMap.put("" + CountLayers[pos], view);
    }
    private void addClusteredImage(final FootprintCountry country) {
        // Builds the icon view for one country and files it under the country id before Glide
        // finishes. `addGeoJsonSourceToMap` reads this view right after the call, so the photo may
        // not be in it yet.
        View view = LayoutInflater.from(this).inflate(R.layout.view_map_biu_count, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.fivPic);
        // Loads the country photo as a bitmap with rounded corners of radius 20 and no margin,
        // into a target of `dp2px42` square.
        Glide.with(view).asBitmap().load(country.getPhoto())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))).into(new SimpleTarget<Bitmap>(dp2px42, dp2px42) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // On success the photo is set on the image view and `createBitmapbyView` is called
                // with the view. The id is then checked in `missImageIds`.
                imageView.setImageBitmap(resource);
                QaImageUtil.createBitmapbyView(view);
                if (missImageIds.contains(country.getId())) {
                    refreshSource();
                    missImageIds.remove(country.getId());
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure the view keeps its layout image, but the same `createBitmapbyView`
                // and `missImageIds` steps still run.
                QaImageUtil.createBitmapbyView(view);
                if (missImageIds.contains(country.getId())) {
                    refreshSource();
                    missImageIds.remove(country.getId());
                }
            }
        });
        if (symbolLayerMap == null) {
            symbolLayerMap = new HashMap<>();
        }
        symbolLayerMap.put(country.getId(), view);
    }


    /**
     * Adds one marker per biu for every country in the list.
     */
    private void addGeoJsonSourceToMap(List<FootprintCountry> list) {
        // Any `Throwable` raised while adding markers is logged and reported to analytics instead
        // of being rethrown.
        try {
            // A missing map or list makes this a no-op.
            if (mapboxMap == null || list == null) {
                return;
            }
            for (int k = 0; k < list.size(); k++) {
                FootprintCountry country = list.get(k);
                // The icon view is built for every country, including one with zero biu count,
                // which then gets no markers.
                addClusteredImage(country);
                // Adds one marker per biu, all at the country's coordinates. For example, a count
                // of 3 adds three stacked markers with pos 0, 1 and 2, each titled "3".
                for (int i = 0; i < country.getBiucounts(); i++) {
                    LatLng latLng = new LatLng(country.getLat(), country.getLng());
                    MarkerOptions markerOptions = new MarkerOptions();
                    // Offsets the icon by -63dp, and the title is anchored at (0.5, 1.4) relative
                    // to it.
                    markerOptions.yOffset(DensityUtil.dip2px(-63));
                    markerOptions.position(latLng);
                    // Uses the country-id view stored by the `addClusteredImage` call just above.
                    markerOptions.icon(BitmapDescriptorFactory.fromView(symbolLayerMap.get(country.getId())));
                    markerOptions.clickable(true);
                    markerOptions.titleOptions(new TitleOptions()
                            .text("" + country.getBiucounts())
                            .titleFontColor(Color.WHITE)
                            .titleFontSize(DensityUtil.dip2px(26))
                            .titleAnchor(0.5f, 1.4f));
                    Bundle bundle = new Bundle();
                    bundle.putString(propertKeys[0], country.getId());
                    bundle.putInt(propertKeys[1], country.getBiucounts());
                    bundle.putString(propertKeys[2], country.getCnname());
                    bundle.putBoolean(propertKeys[3], true);
                    bundle.putInt(propertKeys[4], i);
                    markerOptions.extraInfo(bundle);
                    mapboxMap.addOverlay(markerOptions);
                }
            }

            // Set after all markers are added.
            mapboxMap.setOnMarkerClickListener(markerClickListener);
        } catch (
                Throwable e) {
            LogMgr.e("MapFootPrintActivity:  add GeoJsonSource to map - %s", e.getMessage());
            UmengAgent.onException(this, "MapFootPrintActivity: " + e.getMessage());
        }
    }

    /**
     * Returns true for every marker and does nothing else.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return true;
        }
    };

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    private void doLoadAllCountry() {
        // Fetches the visited countries for `uid` with the arguments 1, 250 and false. The cache
        // key includes the uid, so each user has a separate cached list.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_USER_BEEN_COUNTRY, FootprintCountry.class, UserHtpUtil.getFootPrintParams(uid,
                1, 250, false));
        request.setCacheKey("gone_country_list:" + uid);
        // Uses the cache-and-refresh launcher. Each list it emits goes to `addGeoJsonSourceToMap`,
        // and a null list is ignored.
        JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(new Action1<List<FootprintCountry>>() {
            @Override
            public void call(List<FootprintCountry> list) {
                if (list != null) {
                    addGeoJsonSourceToMap(list);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    public void doLoadAllCountryOnlyRefresh() {
        // Clears all overlays first so that the reloaded markers replace the old ones instead of
        // stacking on them. The request and cache key match `doLoadAllCountry`, but the
        // refresh-and-cache launcher is used.
        mapboxMap.clear();
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_USER_BEEN_COUNTRY, FootprintCountry.class, UserHtpUtil.getFootPrintParams(uid,
                1, 250, false));
        request.setCacheKey("gone_country_list:" + uid);
        JoyHttp.getLauncher().launchRefreshAndCache(request).subscribe(new Action1<List<FootprintCountry>>() {
            @Override
            public void call(List<FootprintCountry> list) {
                if (list != null) {
                    addGeoJsonSourceToMap(list);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    public void doLoadUserDetailOnlyRefresh() {
        // The profile is requested with the logged-in user's id and token, not with `uid`.
        String userId = QaApplication.getUserManager().getUserId();
        String userToken = QaApplication.getUserManager().getUserToken();
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_USER_PROFILE, UserProfile.class, UserHtpUtil.getUserProfileWo(userId, userToken));
        JoyHttp.getLauncher().launchRefreshAndCache(request).subscribe(new Action1<UserProfile>() {
            @Override
            public void call(UserProfile userProfile) {
                if (userProfile != null) {
                    // A non-null result replaces `mUserProfile` and redraws both titles. A null
                    // result changes nothing.
                    mUserProfile = userProfile;
                    refreshMiddleTitle();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    private void refreshMiddleTitle() {
        if (mUserProfile == null) {
            return;
        }
        // The owner with countries left to fill in sees "visited/total 国家" in three sizes. For
        // example, countries "5" and `countries_all` "12" give "5/12 国家" at 24, 18 and 16.
        // Everyone else sees "N个国家".
        if (mUserProfile.getCountries_todo() != 0 && mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
            SpannableStringBuilder stringBuilder = new SpannableStringUtils.Builder()
                    .append(mUserProfile.getCountries()).setFontSize(24, true).setTypeface(QaFontsUtil.getInstance(this).getDinTypeface()).setForegroundColor(Color.WHITE)
                    .append("/" + mUserProfile.getCountries_all()).setFontSize(18, true).setTypeface(QaFontsUtil.getInstance(this).getDinTypeface()).setForegroundColor(getResources().getColor(R.color.white_trans40))
                    .append(" 国家").setFontSize(16, true).setForegroundColor(Color.WHITE).create();

            middleTitle.setText(stringBuilder);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringUtils.Builder()
                    .append(mUserProfile.getCountries() + "").setFontSize(24, true).setTypeface(QaFontsUtil.getInstance(this).getDinTypeface()).setForegroundColor(Color.WHITE)
                    .append("个国家").setFontSize(16, true).setForegroundColor(Color.WHITE).create();

            middleTitle.setText(stringBuilder);
        }
        if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
            // With nothing left to fill in, the owner gets the visited summary, a share icon and a
            // green bar.
            if (mUserProfile.getCountries_todo() == 0 && mUserProfile.getCities_todo() == 0) {
                tvTitle.setText(String.format("去过%s个国家%s个城市", mUserProfile.getCountries(), mUserProfile.getCities()));
                Drawable right = getResources().getDrawable(R.drawable.ic_share_for_post_success);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                llTopView.setBackgroundResource(R.drawable.shape_green_gradient_top_corner10);
            } else {
                // Shows the sum of countries and cities left to fill in, so 2 and 3 give
                // "5个足迹待补充", with a pen icon and a red bar.
                tvTitle.setText(String.format("%s个足迹待补充", mUserProfile.getCountries_todo() + mUserProfile.getCities_todo()));
                Drawable right = getResources().getDrawable(R.drawable.ic_pen);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
                llTopView.setBackgroundResource(R.drawable.shape_red_gradient_top_corner10);
            }
        } else {
            // Visitors always see the visited summary with a flag icon and a green bar.
            tvTitle.setText(String.format("足迹遍布%s个国家%s个城市", mUserProfile.getCountries(), mUserProfile.getCities()));
            Drawable right = getResources().getDrawable(R.drawable.ic_red_flag);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            llTopView.setBackgroundResource(R.drawable.shape_green_gradient_top_corner10);
        }
        // An owner for whom `neverPublish()` is true gets the post guide instead of the bottom
        // sheet. Every other case shows the sheet and removes the guide.
        if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId()) && mUserProfile.neverPublish()) {
            ViewUtil.hideView(llBottomView);
            ViewUtil.showView(guidePostBiu);
        } else {
            ViewUtil.showView(llBottomView);
            ViewUtil.goneView(guidePostBiu);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPostTaskStart(PostNoteEvent event) {
        // The start and success checks are independent. A start event attaches the widget's upload
        // callback, and a success event is kept for `onResume`.
        if (event.isStartType()) {
            event.getPostTask().addUploadCallback(mBiuPostWidget.getPostCallback());
        }
        if (event.isSuccessType()) {
            postNoteEvent = event;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored success event is handled once: the profile and markers reload and the fragment
        // gets the posted item. The field is cleared on every resume.
        if (postNoteEvent != null) {
            doLoadUserDetailOnlyRefresh();
            doLoadAllCountryOnlyRefresh();
            mFootprintFragment.biuPostSuccessNotify(postNoteEvent.getPostItem());

        }
        postNoteEvent = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBiuRfhByDelete(BiuDeleteRfhEvent event) {
        // A delete is handled at once rather than deferred. It reloads the profile and markers and
        // starts the fragment's swipe refresh.
        doLoadUserDetailOnlyRefresh();
        doLoadAllCountryOnlyRefresh();
        mFootprintFragment.launchSwipeRefresh();
    }
    /**
     * 启动足迹map页面
     */
    public static void startActivity(Activity activity, UserProfile profile) {
        // Does nothing for a null profile. Otherwise it passes both the profile and its user id,
        // the two extras that `initData` reads.
        if (profile == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MapFootPrintActivity.class);
        intent.putExtra("userProfile", profile);
        intent.putExtra("id", profile.getUser_id());
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Uses no enter animation and plays `anim_scale_map_up` as this activity closes.
        overridePendingTransition(0, R.anim.anim_scale_map_up);
    }

    @Override
    public void getLocation() {
    }

    private void refreshSource() {
    }
}
