/*
 * Runs the hotel list screen, which joins a filter bar, a map header in the app bar and a result
 * list fragment around one shared HotelFilterConditions object. initData reads the starting city,
 * dates, guests, keyword and window flags from a Parcelable HotelListIntentHelper and builds the
 * conditions. initContentView then wires HotelListCommander, the map widget and
 * HotelRvResultFragment to those conditions, so it needs initData to have run first. Each
 * condition change goes through a registered observer into SearchListParamsHelper and back to the
 * fragment as a new search, using a larger page size while the map is expanded. District picks,
 * filter resets, date picks and city switches arrive through the activity-scoped ViewModel's
 * LiveData or through activity results, and a city switch rebuilds the conditions and fetches the
 * filter data again.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.common.DateSelectActivity;
import com.torbelio.android.hotel.activity.search.SearchHotelActivity;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.hotel.utils.QyHotelMMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 酒店列表
 */
public class HotelListFilterActivity extends BaseUiActivity implements View.OnClickListener {

    /**
     * Request code for the destination picker opened from tvDest. Its result carries a
     * HotelSearchRecommend under "hotelBean", which resetCity handles.
     */
    private static final int REQUEST_CODE_HOTEL_DEST = 101;

    /**
     * Extra key under which the hotel name search returns the chosen keyword. onActivityResult
     * reads it for INTENT_REQUEST_CODE_SEARCH_BY_NAME.
     */
    public static final String KEY_WORDS = "KEY_WORDS";
    private static final int INTENT_REQUEST_CODE_SEARCH_BY_NAME = 111;

    @BindView(R.id.appbar)
    AppBarLayout            appbar;
    @BindView(R.id.liveLayout)
    ConstraintLayout        liveLayout;
    @BindView(R.id.searchLayout)
    ConstraintLayout        searchLayout;
    @BindView(R.id.leftBack)
    ImageView               leftBack;
    @BindView(R.id.ivSearchIcon)
    ImageView               ivSearchIcon;
    @BindView(R.id.hotelNameTv)
    TextView                hotelNameTv;
    @BindView(R.id.ivClearIcon)
    ImageView               ivClearIcon;
    @BindView(R.id.fragment)
    FrameLayout             fragment;
    @BindView(R.id.mapChangeTv)
    TextView                mapChangeTv;
    @BindView(R.id.mapChangeIv)
    ImageView               mapChangeIv;
    @BindView(R.id.mapContainer)
    LinearLayout            mapContainer;
    @BindView(R.id.filterWidget)
    FrameLayout             filterWidget;
    @BindView(R.id.outDes)
    TextView                outDes;
    @BindView(R.id.tvDest)
    TextView                tvDest;
    @BindView(R.id.inTv)
    TextView                inTv;
    @BindView(R.id.inDes)
    TextView                inDes;
    @BindView(R.id.outTv)
    TextView                outTv;

    boolean isMapShow = true;

    /**
     * Bit flags for windowSwitch that callers combine with bitwise OR; initWindowSwitch tests each
     * bit on its own. For example, OPEN_STAR | OPEN_MAP is 4 | 16 = 20, which expands the map and
     * opens panel index 1.
     */
    public static final int OPEN_TAG   = 1;
    public static final int OPEN_SORT  = 1 << 1;
    public static final int OPEN_STAR  = 1 << 2;
    public static final int OPEN_POI   = 1 << 3;
    public static final int OPEN_MAP   = 1 << 4;
    /**
     * Page sizes for the result fragment: MAX_PAGE_LIMIT while the map is expanded and
     * MIN_PAGE_LIMIT otherwise. They are static and not final, so assigning either one changes
     * every later setPageLimit call that uses it.
     */
    public static       int MAX_PAGE_LIMIT = 30;
    public static       int MIN_PAGE_LIMIT = 10;

    /**
     * Holds the default and the current request parameters. setSearchKey hands the same instance
     * to the fragment, which searches with it.
     */
    private SearchListParamsHelper      paramsHelper;
    //筛选数据
    private HotelFilters                mHotelFilters;
    //筛选条件集合
    private HotelFilterConditions       mFilterConditions;
    // 城市id
    private String                      mCity;
    // 城市名
    private String                      mCityName;
    // 国家id
    private String                      mCountryId;
    // hotel国家id
    private String                      mHotelCountryId;
    // hotel城市id
    private String                      mHotelCityId;
    /**
     * Source markers taken from the intent helper; resetConditions copies them into the conditions
     * each time they are rebuilt.
     */
    private String                      mFromKey;
    private String                      mKeyWords;
    private String                      mFromPage;
    /**
     * Index 0 is check-in and index 1 is check-out. resetConditions, resetCity,
     * resetSavedHotelCondition and the date result handler all read both indices, so the list must
     * hold at least two entries.
     */
    private List<Date>                  dates;
    /**
     * Found by tag or newly added in initContentView. It receives the page size and the params
     * helper whenever the conditions change.
     */
    private HotelRvResultFragment       hotelRvResultFragment;
    /**
     * Owns the filter bar view and its pop-up panels. It is given the city name, the conditions
     * and, once loaded, the filter data.
     */
    private HotelListCommander          hotelListCommander;
    private HotelFilterViewModel        hotelFilterViewModel;
    /**
     * Map header inside the app bar. Its MapState (HIDE, COLLAPSE or EXPAND) decides the page
     * size, which condition map is sent, and what back does.
     */
    private HotelFilterMapBoxHeaderWidget                                                   hotelFilterMapBoxHeaderWidget;
    /**
     * District passed in from outside, either through the intent or as a business district from
     * resetCity. It waits here until filters load; initSelectDistrict applies it and then sets the
     * field to null.
     */
    private HotelFilters.District.DistrictBean selectedDistrict;
    /**
     * City returned by the last successful filter request; resetSavedHotelCondition compares its
     * name with mCityName.
     */
    private CityModel                                                                       cityModel;
    private PeopleSelectModel   peopleSelectModel;
    //浏览条件
    private HotelListFilterActivity.HotelListIntentHelper intentHelper;
    /**
     * Bit set of OPEN_* flags copied from the intent helper; 0 opens no panel and leaves the map
     * as it starts.
     */
    private int windowSwitch = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; ButterKnife binding and all view setup happen in initContentView.
        setContentView(R.layout.qh_act_hotel_list_filter_with_map);
    }

    @Override
    protected void initData() {
        super.initData();
        //视图模型
        hotelFilterViewModel = ViewModelProviders.of(this).get(HotelFilterViewModel.class);
        //获取浏览条件
        intentHelper = getIntent().getParcelableExtra("HotelListIntentHelper");
        mCity = intentHelper.getCityId();
        mHotelCityId = intentHelper.getHotelCityId();
        mCountryId = intentHelper.getCountry_id();
        mHotelCountryId = intentHelper.getHotelCountryId();
        mCityName = intentHelper.getCityName();
        mFromKey = intentHelper.getFrom_key();
        mFromPage = intentHelper.getFromPage();
        mKeyWords = intentHelper.getKeyWords();
        windowSwitch = intentHelper.getWindowSwitch();
        selectedDistrict = intentHelper.getSelectedDistrict();
        peopleSelectModel = intentHelper.getPeopleSelectModel();
        // Dates from the caller win; a null or empty list falls back to the last saved check-in
        // info. A helper rebuilt from a parcel has an empty list rather than null, and takes the
        // same fallback.
        List<Date> datesIn = intentHelper.getDates();
        if (CollectionUtil.isNotEmpty(datesIn)) {
            this.dates = datesIn;
        } else {
            //获取时间，入住和离店时间
            this.dates = LatestVisitHotelUtil.getHotelCheckinInfo().getSelectDates();
        }
        // Publishes the dates and the guest selection to the ViewModel. When no guest model was
        // passed, a new PeopleSelectModel(2) is published, but the field stays null.
        hotelFilterViewModel.dates.setValue(dates);
        if (peopleSelectModel != null) {
            hotelFilterViewModel.peopleSelectModel.setValue(peopleSelectModel);
        } else {
            hotelFilterViewModel.peopleSelectModel.setValue(new PeopleSelectModel(2));
        }
        //初始化条件
        mFilterConditions = new HotelFilterConditions();
        // resetConditions reads dates and the ids copied above, so it must come after them.
        resetConditions();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binds every @BindView field; each view access below depends on this call.
        ButterKnife.bind(this);
        initClickListener();
        paramsHelper = new SearchListParamsHelper();
        hotelListCommander = new HotelListCommander(this);
        //初始化地址
        hotelListCommander.setCityName(mCityName);
        //初始化条件
        hotelListCommander.setFilterConditions(mFilterConditions);
        //添加筛选栏
        View view = hotelListCommander.getFilterBarContentView();
        // The filter bar is attached but kept hidden until loadFilters succeeds and shows it.
        filterWidget.addView(view);
        ViewUtil.hideView(filterWidget);
        //设置地址
        setCityName();
        //设置日期
        initDate();
        //设置默认的筛选条件
        paramsHelper.setDefaultParams(mFilterConditions.getAllConditionsToMap());
        // The default params were taken from the conditions just before this point, so an incoming
        // keyword is set after them. The keyword also appears in the search box together with the
        // clear icon.
        if (TextUtil.isNotEmpty(mKeyWords)) {
            mFilterConditions.setKeyword(mKeyWords);
            ViewUtil.showView(ivClearIcon);
            hotelNameTv.setText(mKeyWords);
        }
        //设置地图部分
        hotelFilterMapBoxHeaderWidget = new HotelFilterMapBoxHeaderWidget(this, appbar);
        //初始化
        hotelFilterMapBoxHeaderWidget.setFilterConditions(mFilterConditions);
        // The map widget is created with the app bar and gets the same conditions object, so both
        // views read and change one shared set of conditions.
        mapContainer.addView(hotelFilterMapBoxHeaderWidget.getContentView());
        //监听条件变化
        initLiveData();
        initListener();
        // Swaps in an app bar behavior whose drag callback always refuses, so touching the app bar
        // itself does not drag it.
        CoordinatorLayout.LayoutParams params                     = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior          appBarLayoutBehaviorbehavior = new AppBarLayout.Behavior();
        // 禁止拖动AppBarLayout
        appBarLayoutBehaviorbehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(appBarLayoutBehaviorbehavior);
        //更新
        paramsHelper.setRequestParams(mFilterConditions.getAllConditionsToMap());
        // Reuses a fragment the fragment manager already holds under this tag, for example after
        // recreation, instead of adding a second one into R.id.fragment.
        if (getSupportFragmentManager().findFragmentByTag("HotelRvResultFragment") != null) {
            hotelRvResultFragment = (HotelRvResultFragment) getSupportFragmentManager().findFragmentByTag("HotelRvResultFragment");
        } else {
            hotelRvResultFragment = new HotelRvResultFragment();
            FragmentManager        fragmentManager        = getSupportFragmentManager();
            FragmentTransaction    fragmentTransaction    = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment, hotelRvResultFragment, "HotelRvResultFragment");
            fragmentTransaction.commit();
        }
        // Starts with 10 items per page; initWindowSwitch raises this to 30 when OPEN_MAP is set,
        // so it must run after this line.
        hotelRvResultFragment.setPageLimit(MIN_PAGE_LIMIT);
        initWindowSwitch();
        //设置请求参数
        hotelRvResultFragment.setSearchKey(paramsHelper, false);
        hotelRvResultFragment.setRequestCity(false, FROM_TYPE.HOTEL_LIST);
        //加载筛选条件
        loadFilters();
    }

    /**
     * 设置地址
     */
    private void setCityName() {
        // Names longer than three characters use text size 10 and others use 11; a four-character
        // name gets 10, and a null name keeps 11.
        tvDest.setText(mCityName);
        if ((mCityName != null) && (mCityName.length() > 3)) {
            tvDest.setTextSize(10);
        } else {
            tvDest.setTextSize(11);
        }
    }

    /**
     * Every clickable view routes to onClick, which tells them apart by id.
     */
    private void initClickListener() {
        leftBack.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        mapChangeIv.setOnClickListener(this);
        mapChangeTv.setOnClickListener(this);
        ivClearIcon.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        tvDest.setOnClickListener(this);
    }

    /**
     * Each set bit is handled on its own, so one value can expand the map and open a panel. For
     * example, 24 (OPEN_POI | OPEN_MAP) sets 30 per page, expands the map, then calls
     * showOrDismissPop(0).
     */
    private void initWindowSwitch() {
        if ((windowSwitch & OPEN_MAP) == OPEN_MAP) {
            hotelRvResultFragment.setPageLimit(MAX_PAGE_LIMIT);
            hotelFilterMapBoxHeaderWidget.expandMap(true);
        }
        if ((windowSwitch & OPEN_POI) == OPEN_POI) {
            hotelListCommander.showOrDismissPop(0);
        }
        if ((windowSwitch & OPEN_STAR) == OPEN_STAR) {
            hotelListCommander.showOrDismissPop(1);
        }
        if ((windowSwitch & OPEN_SORT) == OPEN_SORT) {
            hotelListCommander.showOrDismissPop(2);
        }
        if ((windowSwitch & OPEN_TAG) == OPEN_TAG) {
            hotelListCommander.showOrDismissPop(2);
        }
    }

    /**
     * Does nothing unless there are at least two dates, so the conditions and labels keep their
     * earlier values. Condition strings come from TimeUtil.getSimpleTime, while the labels use a
     * fresh month-day SimpleDateFormat.
     */
    private void initDate() {
        if (CollectionUtil.isNotEmpty(dates) && (dates.size() > 1)) {
            mFilterConditions.setChekin(TimeUtil.getSimpleTime(dates.get(0).getTime()));
            mFilterConditions.setCheckout(TimeUtil.getSimpleTime(dates.get(1).getTime()));
            String checkinText = new SimpleDateFormat("MM-dd").format(dates.get(0));
            String checkoutText = new SimpleDateFormat("MM-dd").format(dates.get(1));
            inTv.setText(checkinText);
            outTv.setText(checkoutText);
        }
    }

    /**
     * Keeps the toggle button in step with the map. Hidden or collapsed shows the map icon and
     * label; expanded shows the list icon and label. Only collapse and expand are logged as
     * analytics events.
     */
    private void initListener() {
        hotelFilterMapBoxHeaderWidget.setmListener(new HotelFilterMapBoxHeaderWidget.MapChange() {
            @Override
            public void hide() {
                mapChangeIv.setBackgroundResource(R.drawable.qh_ic_hotel_list_mapview);
                mapChangeTv.setText(getString(R.string.qh_map));
            }

            @Override
            public void collapse() {
                QyHotelConfig.getHotelUmeng().onEvent(HotelListFilterActivity.this, UmengHotelEvent.hotellist_map, "collapse");
                mapChangeIv.setBackgroundResource(R.drawable.qh_ic_hotel_list_mapview);
                mapChangeTv.setText(getString(R.string.qh_map));
            }

            @Override
            public void expand() {
                QyHotelConfig.getHotelUmeng().onEvent(HotelListFilterActivity.this, UmengHotelEvent.hotellist_map, "expand");
                mapChangeIv.setBackgroundResource(R.drawable.qh_ic_hotel_list);
                mapChangeTv.setText(getString(R.string.qh_list));
            }
        });
    }

    private void initLiveData() {
        //选中区域后的回调
        hotelFilterViewModel.selectedDistrict.observe(this, new Observer<HotelFilters.District.DistrictBean>() {
            @Override
            public void onChanged(HotelFilters.District.DistrictBean bean) {
                //选择了地址后
                if (bean != null) {
                    //异地搜索
                    if (bean.isCity()) {
                        // A district flagged as a city means another city, so it is turned into a
                        // HotelSearchRecommend and handled like a destination result. The return
                        // skips the condition update below, because resetCity rebuilds and reloads
                        // everything.
                        HotelSearchRecommend newBean =new HotelSearchRecommend(bean.getCityId(), bean.getName(), bean.getHotel_city_id(), bean.getCountry_id(), "1");
                        newBean.setHotel_country_id(bean.getHotel_country_id());
                        newBean.setDesc(bean.getDesc());
                        resetCity(newBean);
                        return;
                    //同地区内的搜索
                    } else {
                        //在区域列表中选中
                        hotelListCommander.selectDistrict(bean);
                        mFilterConditions.setSelectedDistrict(bean);
                    }
                } else {
                    // A null value clears the district, as resetFilterWidget does when it resets
                    // everything.
                    mFilterConditions.setSelectedDistrict(null);
                }
                // An automatic map change: with a district still in the ViewModel, a hidden map
                // becomes collapsed; with none, a collapsed map becomes hidden.
                if (!mFilterConditions.isSearchArea()) {
                    switchMapView(false);
                }

                //更新 选中地址后要更新条件
                if (mFilterConditions != null) {
                    // Fires the conditions observer registered below, which rebuilds the request
                    // params and reloads the list.
                    mFilterConditions.notifyConditionsChanged();
                }
                //如果地图为全屏状态，显示加载
                if (hotelFilterMapBoxHeaderWidget.getMapState() == HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
                    // Shows the radar loading only while the map is full screen, since the list is
                    // not visible then.
                    hotelFilterMapBoxHeaderWidget.showRadarViewLoading();
                }
            }
        });

        //重置筛选面板的所有条件
        hotelFilterViewModel.resetFilter.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReset) {
                // Resetting the flag to false after handling makes the next true a fresh change,
                // and the false value itself does nothing.
                if (isReset) {
                    resetFilterWidget();
                    hotelFilterViewModel.resetFilter.setValue(false);
                }
            }
        });

        //更新 请求参数集合
        mFilterConditions.registerObserver(new HotelFilterConditions.HotelFilterObserver() {
            @Override
            public void onFilterConditionsChanged(HotelFilterConditions conditions) {
                super.onFilterConditionsChanged(conditions);
                LogMgr.e(conditions.toString());
                //获取 不是全屏的条件集合
                if (hotelFilterMapBoxHeaderWidget.getMapState() != HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
                    hotelRvResultFragment.setPageLimit(MIN_PAGE_LIMIT);
                    paramsHelper.setRequestParams(conditions.getAllConditionsToMap());
                }
                //获取 是全屏的条件集合
                if (hotelFilterMapBoxHeaderWidget.getMapState() == HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
                    hotelRvResultFragment.setPageLimit(MAX_PAGE_LIMIT);
                    paramsHelper.setRequestParams(conditions.getMapConditionsToMap());
                }
                //请求参数设置完毕，更新列表
                hotelRvResultFragment.setSearchKey(paramsHelper, true);
            }
        });
    }

    /**
     * 加载筛选条件
     */
    private void loadFilters() {
        //网络状态没有返回
        if (DeviceUtil.isNetworkDisable()) {
            // Without network no request is made, so the filter bar stays hidden and mHotelFilters
            // keeps any data it had before.
            return;
        }
        //创建请求
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH, HotelListFetch.class, HotelHtpUtil.getHotelFilters(mCity, mHotelCityId));
        // The request uses the current mCity and mHotelCityId, so a city switch must update those
        // fields before calling this, as resetCity does.
        JoyHttp.getLauncher().launchRefreshOnly(request)
               .subscribe(new Action1<HotelListFetch>() {
                   @Override
                   public void call(HotelListFetch hotelListFetch) {
                       // A null response changes nothing, so the filter bar stays hidden.
                       if (hotelListFetch != null) {
                           mHotelFilters = hotelListFetch.getFilters();
                           cityModel = hotelListFetch.getCity();
                           //初始化地址
                           if (cityModel != null && TextUtil.isNotEmpty(cityModel.getCityname())) {
                               mCityName = cityModel.getCityname();
                               setCityName();
                           }
                           // The data source is set before initSelectDistrict, which may add an
                           // entry and then set the data source again.
                           hotelListCommander.setDataSource(mHotelFilters);
                           hotelFilterMapBoxHeaderWidget.setPoiList(mHotelFilters.getPois());
                           //处理externalSelectedDistrict
                           initSelectDistrict(mHotelFilters);
                           // The filter bar first becomes visible here, after the data is in
                           // place.
                           ViewUtil.showView(filterWidget);
                       }
                   }
               }, new JoyErrorAction() {
                   // Both error paths only run JoyErrorAction's own handling, so a failed fetch
                   // leaves the filter bar hidden.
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

    /**
     * 处理externalSelectedDistrict
     *
     * @param hotelFilters
     */
    private void initSelectDistrict(HotelFilters hotelFilters) {
        // Looks for the pending outside district by id among the beans of an area-type group. A
        // match selects the loaded bean; if none matches, the pending bean is added to that group,
        // the filter bar is refreshed, and the added bean is selected. Either way the field
        // becomes null, so only the first area group applies it.
        if (selectedDistrict != null) {
            List<HotelFilters.District> districtList = hotelFilters.getDistrict();
            for (HotelFilters.District d : districtList) {
                if (d.isArea()) {
                    List<HotelFilters.District.DistrictBean> districtBeans = d.getList();
                    for (HotelFilters.District.DistrictBean b : districtBeans) {
                        if (b.getId().equals(selectedDistrict.getId())) {
                            // Setting the ViewModel value runs the selectedDistrict observer in
                            // initLiveData, which stores the district in the conditions and
                            // reloads the list.
                            hotelFilterViewModel.selectedDistrict.setValue(b);
                            selectedDistrict = null;
                            break;
                        }
                    }
                    if (selectedDistrict != null) {
                        // Adds the outside bean to the loaded list so the filter bar can show it
                        // as selected even though the server did not return it.
                        districtBeans.add(selectedDistrict);
                        hotelListCommander.setDataSource(hotelFilters);
                        hotelFilterViewModel.selectedDistrict.setValue(selectedDistrict);
                        selectedDistrict = null;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        //返回
        if (view.getId() == R.id.leftBack) {
            // The ids are distinct, so at most one of these separate if checks matches a given
            // click.
            backEvent();
        }
        //查询某一个酒店
        if (view.getId() == R.id.searchLayout) {
            // Opens the name search with the current city, dates and hotel city id; the keyword or
            // district comes back under INTENT_REQUEST_CODE_SEARCH_BY_NAME.
            QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.hotellist_search);
            //进入 酒店搜索页面，并携带 地址和日期
            HotelSearchNameActivity.startActivityForResult(this, INTENT_REQUEST_CODE_SEARCH_BY_NAME, mCity, mCityName,mFilterConditions.getChekin(),mFilterConditions.getCheckout(), mHotelCityId);
        }
        //清除 掉查询条件
        if (view.getId() == R.id.ivClearIcon) {
            // Clears the keyword, resets the search box text, and notifies so the list reloads
            // without it. It then updates the saved recent-search condition if the loaded city
            // name still matches.
            ViewUtil.goneView(ivClearIcon);
            hotelNameTv.setText("搜索酒店名");
            mFilterConditions.setKeyword("");
            //更新 条件
            mFilterConditions.notifyConditionsChanged();
            resetSavedHotelCondition();
        }


        // A click from the icon or the label counts as a user toggle, so switchMapView takes its
        // click branch.
        if (view.getId() == R.id.mapChangeIv || view.getId() == R.id.mapChangeTv) {
            switchMapView(true);
        }
        if (view.getId() == R.id.liveLayout) {
            QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.hotellist_date);
            // Passes the current dates when there are any, so the picker starts from them.
            if(CollectionUtil.isNotEmpty(dates)){
                DateSelectActivity.startActivity4Result(this, dates);
            }else {
                DateSelectActivity.startActivity4Result(this);
            }
        }
        if (view.getId() == R.id.tvDest) {
            // Sends the current city, ids, keyword, dates, source page and guests as a new intent
            // helper. The country id goes through the chaining setter because this constructor has
            // no parameter for it.
            SearchHotelActivity.startActivityForResultWithFragment(this,0, new HotelListIntentHelper(mCity, mCityName, mHotelCityId, mHotelCountryId, mKeyWords, dates, mFromPage, peopleSelectModel).setCountry_id(mCountryId), REQUEST_CODE_HOTEL_DEST);
        }
    }

    private void backEvent() {
        // Back first hides an expanded map, and only finishes the activity when the map is not
        // expanded, so two presses are needed to leave from the expanded map.
        if (hotelFilterMapBoxHeaderWidget.getMapState() == HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
            hotelFilterMapBoxHeaderWidget.hideMap(true);
        } else {
            finish();
        }
    }

    /**
     * 重置筛选面板的所有条件
     */
    private void resetFilterWidget() {
        // Restores the search box, city label and filter bar, rebuilds the conditions from the
        // current city fields, and fetches filters again. Clearing the selected district comes
        // last; its observer then updates the conditions and reloads the list.
        ViewUtil.goneView(ivClearIcon);
        hotelNameTv.setText("搜索酒店名");
        setCityName();
        hotelListCommander.setCityName(mCityName);
        //清除区域
        hotelListCommander.selectDistrict(null);
        //初始化条件
        resetConditions();
        //加载筛选条件
        loadFilters();
        //清除区域(外层)选中
        hotelFilterViewModel.selectedDistrict.setValue(null);
    }

    /**
     * 初始化条件
     */
    private void resetConditions() {
        // Rebuilds the conditions from cleared state with dates, city ids, source markers and city
        // name. It needs at least two dates.
        mFilterConditions.clearConditions();
        mFilterConditions.setChekin(TimeUtil.getSimpleTime(dates.get(0).getTime()));
        mFilterConditions.setCheckout(TimeUtil.getSimpleTime(dates.get(1).getTime()));
        mFilterConditions.setCity_id(mCity);
        mFilterConditions.setHotelCityId(mHotelCityId);
        mFilterConditions.setFrom_key(mFromKey);
        mFilterConditions.setCity_name(mCityName);
        mFilterConditions.setFromPage(mFromPage);
        // Guest counts are copied only when a model was passed in; the default
        // PeopleSelectModel(2) published in initData is not copied here.
        if (peopleSelectModel != null) {
            mFilterConditions.setAdult_count(peopleSelectModel.getAdultCount());
            mFilterConditions.setChildren_count(peopleSelectModel.getChildrenCount());
            mFilterConditions.setChildren_detail(peopleSelectModel.getChildrenDetail());
        }
    }

    /**
     * 切换地图和列表的显示
     *
     * @param showList 是否由用户点击切换
     */
    private void switchMapView(boolean showList) {
        // With a district selected, a click expands a hidden or collapsed map and hides an
        // expanded one, while an automatic call only turns hidden into collapsed. With no
        // district, a click expands a hidden map and hides it otherwise, while an automatic call
        // only hides a collapsed map. Only moves to expanded are logged.
        HotelFilterMapBoxHeaderWidget.MapState mapState = hotelFilterMapBoxHeaderWidget.getMapState();
        // 已选中区域
        if (hotelFilterViewModel.selectedDistrict.getValue() != null) {
            if (showList) {
                // 如果地图被隐藏，显示为expand类型
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.HIDE) {
                    QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.channel_hotel_list_map);
                    hotelFilterMapBoxHeaderWidget.expandMap(showList);
                    // 如果当前为collapse ,显示为expand类型
                } else if (mapState == HotelFilterMapBoxHeaderWidget.MapState.COLLAPSE) {
                    QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.channel_hotel_list_map);
                    hotelFilterMapBoxHeaderWidget.expandMap(showList);
                    //否则隐藏地图 切换为hide类型
                } else {
                    // 如果当前为expand
                    hotelFilterMapBoxHeaderWidget.hideMap(showList);
                }
            } else {
                // 如果地图被隐藏，显示为collapse类型
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.HIDE) {
                    hotelFilterMapBoxHeaderWidget.collapseMap(showList);
                }
            }
        } else {
            // 如果地图被隐藏，显示为expand类型，否则隐藏地图
            if (showList) {
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.HIDE) {
                    QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.channel_hotel_list_map);
                    hotelFilterMapBoxHeaderWidget.expandMap(showList);
                } else if (mapState == HotelFilterMapBoxHeaderWidget.MapState.COLLAPSE) {
                    hotelFilterMapBoxHeaderWidget.hideMap(showList);
                } else {
                    hotelFilterMapBoxHeaderWidget.hideMap(showList);
                }
            } else {
                // 如果当前为collapse，隐藏地图
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.COLLAPSE) {
                    hotelFilterMapBoxHeaderWidget.hideMap(showList);
                }
            }
        }
    }

    /**
     * 处理页面返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The commander sees every result first, including codes this activity also handles below.
        hotelListCommander.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored here.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_HOTEL_DEST:
                    try {
                        // resetCity ignores a null bean, and any exception here is only printed.
                        HotelSearchRecommend b = data.getParcelableExtra("hotelBean");
                        resetCity(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case INTENT_REQUEST_CODE_SEARCH_BY_NAME:
                    try {
                        String keyWord = data.getStringExtra(KEY_WORDS);
                        HotelFilters.District.DistrictBean selDistrict = data.getParcelableExtra("district");
                        // A non-empty keyword first resets the whole filter state and starts a new
                        // filter fetch, so earlier filters do not carry over. The keyword is then
                        // set and shown.
                        if (TextUtil.isNotEmpty(keyWord)) {
                            resetFilterWidget();
                            mFilterConditions.setKeyword(keyWord);
                            ViewUtil.showView(ivClearIcon);
                            hotelNameTv.setText(keyWord);
                        }
                        //返回最新的地址
                        if (mHotelFilters != null && CollectionUtil.isNotEmpty(mHotelFilters.getDistrict()) && selDistrict != null) {
                            for (HotelFilters.District d : mHotelFilters.getDistrict()) {
                                for (HotelFilters.District.DistrictBean b : d.getList()) {
                                    if (TextUtils.equals(b.getId(), selDistrict.getId()) && TextUtils.equals(b.getType(), selDistrict.getType())) {
                                        hotelFilterViewModel.selectedDistrict.setValue(b);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // This code brings a new date list under "data01". It replaces the field, goes to
                // the ViewModel, updates the condition strings and labels, triggers a reload, and
                // is saved with the guest model as the latest check-in info.
                case 112:
                    try {
                        dates = (List<Date>) data.getSerializableExtra("data01");
                        hotelFilterViewModel.dates.setValue(dates);
                        //加载日期
                        initDate();
                        //更新条件
                        mFilterConditions.notifyConditionsChanged();
                        HotelDetailParamsHelper datebean = new HotelDetailParamsHelper(dates.get(0).getTime(), dates.get(1).getTime(), peopleSelectModel);
                        LatestVisitHotelUtil.saveHotelCheckinInfo(datebean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    //外地搜索
    private void resetCity(HotelSearchRecommend b) {
        // Switches to another destination. It copies the new ids, takes the name from getCity_name
        // for a hotel result and from getName otherwise, and queues a business district for
        // initSelectDistrict. resetFilterWidget then rebuilds the conditions and fetches filters
        // again, and a hotel result also becomes the keyword.
        if (b != null) {
            mCity = b.getCity_id();
            mCountryId = b.getCountry_id();
            mHotelCountryId = b.getHotel_country_id();
            mHotelCityId = b.getHotel_city_id();
            mCityName = b.isHotel() ? b.getCity_name() : b.getName();
            if (b.isBusiness_district()) {
                // The district is only queued here; it takes effect after loadFilters returns.
                selectedDistrict = new HotelFilters.District.DistrictBean(b.getBusiness_district_id(), b.getBusiness_district_name());
            }
            //重新加载
            resetFilterWidget();
            //如果是hotel查询的
            if(b.isHotel()){
                mKeyWords = b.getName();
                //查询匹配的酒店
                mFilterConditions.setKeyword(mKeyWords);
                ViewUtil.showView(ivClearIcon);
                hotelNameTv.setText(mKeyWords);
            }
            //设置默认条件
            paramsHelper.setDefaultParams(mFilterConditions.getAllConditionsToMap());
            // Both calls record the new destination; the second also needs two dates and the
            // current guest model.
            QyHotelMMKV.getInstance(this).saveLatelyHotelSearch(b);
            LatestVisitHotelUtil.changeHotelSearchCondition(b, peopleSelectModel, dates.get(0).getTime(), dates.get(1).getTime());
        }
    }

    /**
     * 更新最近浏览条件  cityModel.getCityname : 当前地址，  mCityName : 传入的地址
     */
    private void resetSavedHotelCondition() {
        // Saves only when the city name from the last filter response equals the current name. For
        // example, after a city switch whose filters have not loaded yet, the old name differs and
        // nothing is saved.
        if (cityModel != null && TextUtils.equals(cityModel.getCityname(), mCityName)) {
            LatestVisitHotelUtil.changeHotelSearchConditionType(cityModel, dates.get(0).getTime(), dates.get(1).getTime(), peopleSelectModel);
        }
    }

    /**
     * Activity的生命周期
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the activity lifecycle to the map widget; the null check skips forwarding while
        // the widget has not been created.
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through backEvent, so an expanded map is hidden before the
        // screen closes.
        backEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hotelFilterMapBoxHeaderWidget != null) {
            hotelFilterMapBoxHeaderWidget.onDestroy();
        }
    }

    /**
     * Puts the helper under the same key that initData reads.
     */
    public static void startActivity(Context context, HotelListIntentHelper intentHelper) {
        Intent intent = new Intent(context, HotelListFilterActivity.class);
        intent.putExtra("HotelListIntentHelper", intentHelper);
        context.startActivity(intent);
    }

    /**
     * Parcelable bundle of what the list screen reads at start. Each constructor fills a different
     * subset and leaves the other fields null or 0.
     */
    public static class HotelListIntentHelper implements Parcelable {
        private String cityId;
        private String hotelCityId;
        private String hotelCountryId;
        private String country_id;
        private String cityName;
        private String keyWords;
        private String from_key;
        private String fromPage;
        private int windowSwitch;
        private HotelFilters.PoisBean selectedPoi;
        private HotelFilters.District.DistrictBean selectedDistrict;
        private List<Date> dates;
        private PeopleSelectModel peopleSelectModel;

        public HotelListIntentHelper(String cityId, String cityName) {
            this.cityId = cityId;
            this.cityName = cityName;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates, int windowSwitch) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
            this.windowSwitch = windowSwitch;
        }

        public HotelListIntentHelper(String cityId, String cityName, HotelFilters.PoisBean pois) {
            this.cityId = cityId;
            this.cityName = cityName;
            selectedPoi = pois;
        }

        /**
         * This overload takes a country id in place of the city name, so cityName stays null
         * unless the setter is used.
         */
        public HotelListIntentHelper(String cityId, String country_id, List<Date> dates, PeopleSelectModel peopleSelectBean) {
            this.cityId = cityId;
            this.country_id = country_id;
            this.dates = dates;
            this.peopleSelectModel = peopleSelectBean;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates, PeopleSelectModel peopleSelectModel, String from_key) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
            this.peopleSelectModel = peopleSelectModel;
            this.from_key = from_key;
        }

        public HotelListIntentHelper(String cityId, String cityName, List<Date> dates, String from_key, String fromPage) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.dates = dates;
            this.from_key = from_key;
            this.fromPage = fromPage;
        }

        public HotelListIntentHelper(String cityId, String cityName, String hotelCityId, String hotelCountryId, String keyword, List<Date> dates, String fromPage, PeopleSelectModel model) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.hotelCityId = hotelCityId;
            this.hotelCountryId = hotelCountryId;
            this.keyWords = keyword;
            this.dates = dates;
            this.fromPage = fromPage;
            this.peopleSelectModel = model;
        }

        public HotelListIntentHelper(String cityId, String country_id, String hotelCityId, String hotelCountryId, List<Date> dates, PeopleSelectModel model) {
            this.cityId = cityId;
            this.country_id = country_id;
            this.hotelCityId = hotelCityId;
            this.hotelCountryId = hotelCountryId;
            this.dates = dates;
            this.peopleSelectModel = model;
        }

        public String getHotelCityId() {
            return hotelCityId;
        }

        public void setHotelCityId(String hotelCityId) {
            this.hotelCityId = hotelCityId;
        }

        public String getHotelCountryId() {
            return hotelCountryId;
        }

        public void setHotelCountryId(String hotelCountryId) {
            this.hotelCountryId = hotelCountryId;
        }

        public String getCountry_id() {
            return country_id;
        }

        /**
         * Returns this so the call can be chained after a constructor, as onClick does.
         */
        public HotelListIntentHelper setCountry_id(String country_id) {
            this.country_id = country_id;
            return this;
        }

        /**
         * Returns the same field as getCityId.
         */
        public String getCity_id() {
            return cityId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public List<Date> getDates() {
            return dates;
        }

        public void setDates(List<Date> dates) {
            this.dates = dates;
        }

        /**
         * Returns yyyy-MM-dd text only when dates holds exactly two entries; null, one entry or
         * three or more give an empty string.
         */
        public String getCheckIn() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (CollectionUtil.size(dates) == 2) {
                return sdf.format(dates.get(0));
            } else {
                return "";
            }
        }

        public String getCheckout() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (CollectionUtil.size(dates) == 2) {
                return sdf.format(dates.get(1));
            } else {
                return "";
            }
        }

        public String getFrom_key() {
            return from_key;
        }

        public void setFrom_key(String from_key) {
            this.from_key = from_key;
        }

        public String getFromPage() {
            return fromPage;
        }

        public void setFromPage(String fromPage) {
            this.fromPage = fromPage;
        }

        public int getWindowSwitch() {
            return windowSwitch;
        }

        public void setWindowSwitch(int windowSwitch) {
            this.windowSwitch = windowSwitch;
        }

        public HotelFilters.PoisBean getSelectedPoi() {
            return selectedPoi;
        }

        public void setSelectedPoi(HotelFilters.PoisBean selectedPoi) {
            this.selectedPoi = selectedPoi;
        }

        public HotelFilters.District.DistrictBean getSelectedDistrict() {
            return selectedDistrict;
        }

        public void setSelectedDistrict(HotelFilters.District.DistrictBean selectedDistrict) {
            this.selectedDistrict = selectedDistrict;
        }

        public PeopleSelectModel getPeopleSelectModel() {
            return peopleSelectModel;
        }

        public void setPeopleSelectModel(PeopleSelectModel peopleSelectModel) {
            this.peopleSelectModel = peopleSelectModel;
        }

        public HotelListIntentHelper() {
        }

        /**
         * No file descriptors are written, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel data is read by position, so the field order here must match the Parcel
         * constructor exactly. A new field must go at the same place in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hotelCountryId);
            dest.writeString(this.hotelCityId);
            dest.writeString(this.cityId);
            dest.writeString(this.country_id);
            dest.writeString(this.cityName);
            dest.writeString(this.keyWords);
            // Date is Serializable, so each list entry is written as a serializable value.
            dest.writeList(this.dates);
            dest.writeString(this.from_key);
            dest.writeString(this.fromPage);
            dest.writeInt(this.windowSwitch);
            dest.writeParcelable(this.selectedPoi, flags);
            dest.writeParcelable(this.selectedDistrict, flags);
            dest.writeParcelable(this.peopleSelectModel, flags);
        }

        protected HotelListIntentHelper(Parcel in) {
            this.hotelCountryId = in.readString();
            this.hotelCityId = in.readString();
            this.cityId = in.readString();
            this.country_id = in.readString();
            this.cityName = in.readString();
            this.keyWords = in.readString();
            // readList fills a fresh list, so a helper written with null dates reads back an empty
            // list, and initData then uses the saved check-in dates.
            this.dates = new ArrayList<>();
            in.readList(this.dates, Date.class.getClassLoader());
            this.from_key = in.readString();
            this.fromPage = in.readString();
            this.windowSwitch = in.readInt();
            this.selectedPoi = in.readParcelable(HotelFilters.PoisBean.class.getClassLoader());
            this.selectedDistrict = in.readParcelable(HotelFilters.District.DistrictBean.class.getClassLoader());
            this.peopleSelectModel = in.readParcelable(PeopleSelectModel.class.getClassLoader());
        }

        /**
         * Parcelable requires this static CREATOR field, and getParcelableExtra uses it to rebuild
         * the helper through the Parcel constructor.
         */
        public static final Parcelable.Creator<HotelListIntentHelper> CREATOR = new Parcelable.Creator<HotelListIntentHelper>() {
            @Override
            public HotelListIntentHelper createFromParcel(Parcel source) {
                return new HotelListIntentHelper(source);
            }

            @Override
            public HotelListIntentHelper[] newArray(int size) {
                return new HotelListIntentHelper[size];
            }
        };
    }
}
