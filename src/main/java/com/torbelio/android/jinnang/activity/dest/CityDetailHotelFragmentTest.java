/*
 * Hotel section of a city page: it shows date pickers, location and star/price filter chips, a
 * recommended-list board and a two-column hotel grid. It reads the activity-scoped DestViewModel
 * for the city and sends a CityDetailHotelPresenter to fetch filters, recommendations and hotels,
 * and that presenter calls back through the CityDetailHotelView methods. Dates, city, selected
 * location and star ids all go into one HotelFilterConditions. Each notifyConditionsChanged call
 * on it fires the observer registered in initLiveData, which reloads the hotel grid. For that to
 * work, initData must create the conditions before onViewCreated writes dates into them and
 * registers the observer.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.fragment.BaseUiFragment;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.DateSelectActivity;
import com.torbelio.android.jinnang.activity.dest.model.CityDetailHotelPresenter;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.activity.hotel.HotelListFilterAcitivity;
import com.torbelio.android.jinnang.activity.hotel.HotelRecommendFilterAdapter;
import com.torbelio.android.jinnang.activity.hotel.HotelSelectionActivity;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilterConditions;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.CityDetailHotelAdapter;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelSearchListAdapter;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.post.HotelListDes;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.photoselect.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CityDetailHotelFragmentTest extends BaseUiFragment implements CityDetailHotelPresenter.CityDetailHotelView {


    @BindView(R.id.tvSearchAction)
    QaBoldTextView tvSearchAction;
    @BindView(R.id.hotelFilterTitle)
    TextView hotelFilterTitle;
    @BindView(R.id.poiRecycler)
    RecyclerView poiRecycler;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.hotelRecycler)
    RecyclerView hotelRecycler;
    @BindView(R.id.tvHotelSelectioinEnd)
    TextView tvHotelSelectioinEnd;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.tvSearchMapAction)
    TextView tvSearchMapAction;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.starPriceRecycler)
    RecyclerView starPriceRecycler;
    @BindView(R.id.tvStartLabel)
    TextView tvStartLabel;
    @BindView(R.id.tvStartDate)
    QaBoldTextView tvStartDate;
    @BindView(R.id.tvEndDate)
    QaBoldTextView tvEndDate;
    @BindView(R.id.dateSelectRl)
    RelativeLayout dateSelectRl;
    @BindView(R.id.hotelBoardRecycler)
    RecyclerView hotelBoardRecycler;
    @BindView(R.id.divider2)
    View divider2;
    /**
     * Obtained from the activity in onCreateView, so it is the same instance other fragments of
     * that activity see.
     */
    private DestViewModel destViewModel;
    Unbinder unbinder;
    private UgcHotelSearchListAdapter hotelBoardAdapter;
    private HotelRecommendFilterAdapter poiAdapter;
    private HotelRecommendFilterAdapter starPriceAdapter;
    private CityDetailHotelAdapter hotelAdapter;
    private CityDetailHotelPresenter cityDetailHotelPresenter;
    /**
     * Check-in date at index 0 and check-out at index 1, as initDate reads them; kept across view
     * recreation because initData only fills it when empty.
     */
    private List<Date> dates;
    /**
     * Shared filter state; created in initData and read or written by the list observers, chip
     * clicks, date results and filter callbacks.
     */
    private HotelFilterConditions mFilterConditions;
    /**
     * Star/price chips currently selected; handed to the conditions in getFiltersSuccess and
     * rebuilt on each star chip click.
     */
    private List<HotelFilters.StarPricesBean> selectedStars = new ArrayList<>();

    public CityDetailHotelFragmentTest() {
    }

    /**
     * Returns an instance with an empty argument bundle; nothing reads arguments here.
     */
    public static CityDetailHotelFragmentTest newInstance() {
        Bundle args = new Bundle();

        CityDetailHotelFragmentTest fragment = new CityDetailHotelFragmentTest();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // getActivity() must be non-null here, since the view model is scoped to the host
        // activity.
        destViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);
        View view = inflater.inflate(R.layout.frag_city_detail_hotel, null);
        // The inflated layout is wrapped in a FrameLayout held in the inherited mContentParent,
        // and views are bound against that wrapper, so unbinder must be released in onDestroyView.
        mContentParent = new FrameLayout(getContext());
        mContentParent.addView(view);
        unbinder = ButterKnife.bind(this, mContentParent);
        initData();
        return mContentParent;

    }


    /**
     * Runs from onCreateView, before onViewCreated, so both the presenter and mFilterConditions
     * exist before initDate and initLiveData use them. A new presenter is attached on every view
     * creation and detached in onDestroyView.
     */
    @Override
    protected void initData() {
        if (CollectionUtil.isEmpty(dates)) {
            dates = HotelJumpUtils.getHotelBookingDate();
        }
        cityDetailHotelPresenter = new CityDetailHotelPresenter();
        cityDetailHotelPresenter.attach(this);
        mFilterConditions = new HotelFilterConditions();
    }

    /**
     * Order matters: initDate writes dates into conditions created in initData, and the adapters
     * must exist before initLiveData and initListener attach observers and click listeners to
     * them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
        poiRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        poiRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(10)));
        poiAdapter = new HotelRecommendFilterAdapter();
        poiRecycler.setAdapter(poiAdapter);

        starPriceRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        starPriceRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(10)));
        starPriceAdapter = new HotelRecommendFilterAdapter();
        starPriceRecycler.setAdapter(starPriceAdapter);

        hotelBoardRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hotelBoardRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(14)));
        hotelBoardRecycler.setNestedScrollingEnabled(false);
        hotelBoardAdapter = new UgcHotelSearchListAdapter();
        hotelBoardRecycler.setAdapter(hotelBoardAdapter);
        hotelBoardRecycler.setNestedScrollingEnabled(false);

        hotelRecycler.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        hotelRecycler.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(10), false));
        hotelRecycler.setNestedScrollingEnabled(false);
        hotelAdapter = new CityDetailHotelAdapter();
        hotelRecycler.setAdapter(hotelAdapter);
        initLiveData();
        initListener();
    }

    private void initLiveData() {
        // Observed with the view lifecycle owner, so the callback stops after onDestroyView while
        // the fragment itself may live on.
        destViewModel.cityHomeBeanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<CityHomeBean>() {
            @Override
            public void onChanged(@Nullable CityHomeBean cityHomeBean) {
                if (cityHomeBean == null) {
                    return;
                }
                // For a city, one city id starts both presenter requests and is stored in the
                // conditions without notifying; the hotel request waits until a notification, for
                // example from getFiltersSuccess.
                if (destViewModel.isCity()) {
                    cityDetailHotelPresenter.getHotelSelection(cityHomeBean.getCity_id());
                    cityDetailHotelPresenter.getFilters(cityHomeBean.getCity_id());
                    mFilterConditions.setCity_id(cityHomeBean.getCity_id());
                }
            }
        });
        // Single path that loads the grid: each notifyConditionsChanged, from a chip click, a date
        // result or getFiltersSuccess, lands here and asks the presenter for hotels using the
        // conditions map.
        mFilterConditions.registerObserver(new HotelFilterConditions.HotelFilterObserver() {
            @Override
            public void onFilterConditionsChanged(HotelFilterConditions hotelFilterConditions) {
                super.onFilterConditionsChanged(hotelFilterConditions);
                LogMgr.e(hotelFilterConditions.toString());
                // The source key is set on every change before the map is built, so each request
                // carries it.
                hotelFilterConditions.setFrom_key("qyerandroid-place-city-hotel-hotelcard");
                cityDetailHotelPresenter.getHotelList(hotelFilterConditions.getAllConditionsToMap());
            }
        });
    }

    /**
     * Wires item clicks for all four lists; the two chip lists share the layout built in
     * getFiltersSuccess, real beans followed by one trailing TagBean.
     */
    private void initListener() {
        hotelBoardAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotelListDes>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable HotelListDes hotelListDes) {
                if (hotelListDes != null) {
                    HotelSelectionActivity.startActivityByCity(getActivity(), hotelListDes.getCity_id(), hotelListDes.getId());
                }
            }
        });
        hotelAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<SearchHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable SearchHotelItem item) {
                // Records the tapped hotel as recently viewed before opening its URL.
                CommonMMKV.getInstance(getActivity()).saveLatelyHotelId(item);
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), item.getUrl());
            }
        });
        poiAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable Object o) {
                // The trailing tag opens the full filter list for the city and returns without
                // touching selection.
                if (o instanceof HotelFilters.TagBean) {
                    if (destViewModel.isCity()) {
                        HotelListFilterAcitivity.startActivity(getActivity(),
                                new HotelListFilterAcitivity.HotelListIntentHelper(
                                        destViewModel.destModelLiveData.getValue().getIdStr(),
                                        destViewModel.destModelLiveData.getValue().getName(), dates, 4));
                    }
                    return;
                }
                if (o instanceof HotelFilters.PoisBean) {
                    HotelFilters.PoisBean poiSelectebean = (HotelFilters.PoisBean) o;
                    // Tapping the already selected location does nothing: no notification and no
                    // refresh.
                    if (poiSelectebean.isSelected()) {
                        return;
                    }
                    // the last item is the "all" tag, not a poi
                    for (int i = 0; i < poiAdapter.getData().size() - 1; i++) {
                        // The cast holds because getFiltersSuccess puts only PoisBean entries
                        // before the tag.
                        HotelFilters.PoisBean poi = (HotelFilters.PoisBean) poiAdapter.getData().get(i);
                        poi.setSelected(false);
                    }
                    poiSelectebean.setSelected(true);
                    // Single-choice: all other locations are cleared first, then the chosen one is
                    // stored and the grid is reloaded through the observer.
                    mFilterConditions.setSelectedPoi(poiSelectebean);
                    mFilterConditions.notifyConditionsChanged();
                }
                poiAdapter.notifyDataSetChanged();
            }
        });
        // Multi-choice chips: a tap toggles one item, then the selection and id string are rebuilt
        // from all non-tag items.
        starPriceAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable Object o) {
                if (o instanceof HotelFilters.TagBean) {
                    if (destViewModel.isCity()) {
                        HotelListFilterAcitivity.startActivity(getActivity(),
                                new HotelListFilterAcitivity.HotelListIntentHelper(
                                        destViewModel.destModelLiveData.getValue().getIdStr(),
                                        destViewModel.destModelLiveData.getValue().getName(), dates, 2));
                    }
                    return;
                }
                if (o instanceof HotelFilters.StarPricesBean) {
                    StringBuilder selectedStarIds = new StringBuilder();
                    selectedStars.clear();
                    HotelFilters.StarPricesBean currentBean = (HotelFilters.StarPricesBean) o;
                    currentBean.setSelected(!currentBean.isSelected());
                    // Stays true only when no star item before the trailing tag is selected after
                    // the toggle.
                    boolean haveSelected = true;
                    for (int i = 0; i < starPriceAdapter.getData().size() - 1; i++) {
                        HotelFilters.StarPricesBean starPricesBean = (HotelFilters.StarPricesBean) starPriceAdapter.getData().get(i);
                        if (starPricesBean.isSelected()) {
                            selectedStars.add(starPricesBean);
                            selectedStarIds.append(starPricesBean.getValue()).append(",");
                            haveSelected = false;
                        }
                    }
                    // Deselecting the last selected chip is undone, so at least one stays
                    // selected; the method returns before the adapter refresh and before the
                    // conditions change.
                    if (haveSelected) {//如果都是未选中状态给用户设置为选中
                        currentBean.setSelected(true);
                        return;
                    }
                    adapter.notifyItemChanged(position);
                    // Ids are joined with commas and the trailing one is stripped, e.g. values 3
                    // and 5 give "3,5," then "3,5".
                    mFilterConditions.setStar_ids(selectedStarIds.toString().replaceAll(",$", ""));
                    mFilterConditions.notifyConditionsChanged();

                }

            }
        });
    }

    /**
     * Separate if blocks, not else-if; each bound id matches exactly one branch.
     */
    @OnClick({R.id.tvEndDate, R.id.tvHotelSelectioinEnd, R.id.tvSearchAction, R.id.tvSearchMapAction, R.id.tvStartDate})
    void onClick(View v) {
        if (v.getId() == R.id.tvEndDate || v.getId() == R.id.tvStartDate) {
            // Started for result with the current dates; the picked dates come back through
            // onActivityResult.
            DateSelectActivity.startActivity4Result(this, dates);
        }
        if (v.getId() == R.id.tvSearchAction) {
            if (destViewModel.isCity()) {
                HotelListFilterAcitivity.startActivity(getActivity(),
                        new HotelListFilterAcitivity.HotelListIntentHelper(
                                destViewModel.destModelLiveData.getValue().getIdStr(),
                                destViewModel.destModelLiveData.getValue().getName(), dates));
            }
        }
        if (v.getId() == R.id.tvSearchMapAction) {
            if (destViewModel.isCity()) {
                HotelListFilterAcitivity.startActivity(getActivity(),
                        new HotelListFilterAcitivity.HotelListIntentHelper(
                                destViewModel.destModelLiveData.getValue().getIdStr(),
                                destViewModel.destModelLiveData.getValue().getName(), dates, 8));
            }
        }
        if (v.getId() == R.id.tvHotelSelectioinEnd) {
            if (destViewModel.isCity()) {
                HotelListFilterAcitivity.startActivity(getActivity(),
                        new HotelListFilterAcitivity.HotelListIntentHelper(
                                destViewModel.destModelLiveData.getValue().getIdStr(),
                                destViewModel.destModelLiveData.getValue().getName(), dates));
            }
        }
    }

    /**
     * Fills both date labels and the nights label from epoch millisecond values.
     */
    void setHotelTime(long startTimeL, long endTimeL) {
        tvStartDate.setText(TimeUtil.getFormatMonthWeek(startTimeL));
        tvEndDate.setText(TimeUtil.getFormatMonthWeek(endTimeL));
        tvTime.setText(String.format("%s晚", getDayDiff(startTimeL, endTimeL)));
    }

    /**
     * Detaches the presenter before unbinding so its callbacks stop before the bound views are
     * released.
     */
    @Override
    public void onDestroyView() {
        cityDetailHotelPresenter.detach();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Returns the number of days rounded up using ceiling integer division, e.g. a 36-hour gap
     * gives (129600000 + 86399999) / 86400000 = 2. A gap of 0 gives 0. If either time is 0, the
     * result is 0.
     */
    public int getDayDiff(long startTimeL, long endTimeL) {
        if (startTimeL != 0 && endTimeL != 0) {
            // number of days, a partial day counts as a whole one
            int dayDiff = (int) ((endTimeL - startTimeL + 86400000L - 1) / 86400000L);
            return dayDiff;
        } else {
            return 0;
        }
    }

    /**
     * Only an OK result with request code 112 is handled; the date list comes from the "data01"
     * extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 112) {
                dates = (List<Date>) data.getSerializableExtra("data01");
                // New dates update the labels and conditions first, then the notify reloads hotels
                // for the new stay.
                initDate();
                mFilterConditions.notifyConditionsChanged();
            }
        }

    }

    /**
     * Needs at least two dates when non-empty; index 0 is check-in and index 1 is check-out. It
     * updates both the labels and the request conditions.
     */
    private void initDate() {
        if (CollectionUtil.isNotEmpty(dates)) {
            setHotelTime(dates.get(0).getTime(), dates.get(1).getTime());
            mFilterConditions.setChekin(TimeUtil.getSimpleTime(dates.get(0).getTime()));
            mFilterConditions.setCheckout(TimeUtil.getSimpleTime(dates.get(1).getTime()));
        }
    }

    /**
     * 获取搜索条件（位置福利、价位星级）
     *
     * @param hotelFilters
     */
    @Override
    public void getFiltersSuccess(HotelFilters hotelFilters) {
        // The first location is preselected and stored. At most three locations are shown,
        // followed by one tag, so the poi adapter holds between 2 and 4 items.
        ViewUtil.showView(hotelFilterTitle);
        if (CollectionUtil.isNotEmpty(hotelFilters.getPois())) {
            ViewUtil.showView(poiRecycler);
            hotelFilters.getPois().get(0).setSelected(true);
            mFilterConditions.setSelectedPoi(hotelFilters.getPois().get(0));
            List<Object> list = new ArrayList<>(hotelFilters.getPois().size() > 3 ? hotelFilters.getPois().subList(0, 3) : hotelFilters.getPois());
            HotelFilters.TagBean tagBean = new HotelFilters.TagBean("全部", "全部", false);
            list.add(tagBean);
            poiAdapter.setData(list);
        } else {
            mFilterConditions.setSelectedPoi(null);
            ViewUtil.goneView(poiRecycler);
        }
        if (CollectionUtil.isNotEmpty(hotelFilters.getStar_prices())) {
            ViewUtil.showView(starPriceRecycler);
            // The star list is reversed in place, so the element that was last becomes index 0 and
            // is the default selection and the initial star id.
            HotelFilters.StarPricesBean starPricesBean = hotelFilters.getStar_prices().get(hotelFilters.getStar_prices().size() - 1);
            Collections.reverse(hotelFilters.getStar_prices());
            hotelFilters.getStar_prices().get(0).setSelected(true);
            selectedStars.add(hotelFilters.getStar_prices().get(0));
            mFilterConditions.setStarPricesBeanList(selectedStars);
            mFilterConditions.setStar_ids(hotelFilters.getStar_prices().get(0).getValue());
            // Same cap as locations: up to three star items plus the trailing tag.
            List<Object> starList = new ArrayList<>(hotelFilters.getStar_prices().size() > 3 ? hotelFilters.getStar_prices().subList(0, 3) : hotelFilters.getStar_prices());
            HotelFilters.TagBean tagBean2 = new HotelFilters.TagBean("全部价位星级", "全部价位星级", false);
            starList.add(tagBean2);
            starPriceAdapter.setData(starList);
        } else {
            ViewUtil.goneView(starPriceRecycler);
            mFilterConditions.setStar_ids("");
        }
        // The title gets the location word when locations exist and the price word when star
        // prices exist, both in that order.
        hotelFilterTitle.setText(String.format("%s%s选酒店", CollectionUtil.isNotEmpty(hotelFilters.getPois()) ? "位置" : "", CollectionUtil.isNotEmpty(hotelFilters.getStar_prices()) ? "价位" : ""));
        // Triggers the first hotel list load with the default location and star selection.
        mFilterConditions.notifyConditionsChanged();
    }

    /**
     * Hides both chip rows and the title; the hotel grid and board keep their current state.
     */
    @Override
    public void getFiltersError() {
        ViewUtil.goneView(poiRecycler);
        ViewUtil.goneView(starPriceRecycler);
        ViewUtil.goneView(hotelFilterTitle);
    }

    /**
     * Replaces the grid data and shows it together with the end link; these are hidden again by
     * getHotelListError.
     */
    @Override
    public void getHotelListSuccess(List<SearchHotelItem> partLists) {
        ViewUtil.showView(hotelRecycler);
        ViewUtil.showView(tvHotelSelectioinEnd);
        hotelAdapter.setData(partLists);
    }

    @Override
    public void getHotelListError() {
        ViewUtil.goneView(hotelRecycler);
        ViewUtil.goneView(tvHotelSelectioinEnd);

    }

    /**
     * 各位大咖推荐酒店
     */
    @Override
    public void getHotelSelectionSuccess(List<HotelListDes> hotelLists) {
        // Shows the board and its divider only after data arrives; getHotelSelectionError hides
        // both.
        hotelBoardAdapter.setData(hotelLists);
        ViewUtil.showView(divider3);
        ViewUtil.showView(hotelBoardRecycler);
    }

    @Override
    public void getHotelSelectionError() {
        ViewUtil.goneView(divider3);
        ViewUtil.goneView(hotelBoardRecycler);
    }
}
