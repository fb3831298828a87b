/*
 * Shows a city's hotel section: the stay dates, location and star/price filter chips, a horizontal
 * board of hotel selections and a two-column grid of hotels. When the activity-scoped
 * DestViewModel publishes a city, the presenter is asked for selections and filters, and its
 * callbacks fill the adapters. Every filter or date change goes into one HotelFilterConditions
 * object whose observer asks the presenter for a new hotel list. initData must run before
 * onViewCreated, because the view setup and listeners use the presenter and filter conditions it
 * creates.
 */
package com.torbelio.android.hotel.activity.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixletro.ui.view.recyclerview.GridSpacingItemDecoration;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.common.DateSelectActivity;
import com.torbelio.android.hotel.activity.list.HotelFilterConditions;
import com.torbelio.android.hotel.activity.list.HotelFilters;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.activity.selection.HotelSelectionActivity;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.adapter.channel.CityDetailHotelAdapter;
import com.torbelio.android.hotel.adapter.list.HotelRecommendFilterAdapter;
import com.torbelio.android.hotel.adapter.list.UgcHotelSearchListAdapter;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.selection.HotelListDes;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view: each success callback shows its section and loads the adapter, and
 * each error callback hides that section.
 */
public class CityDetailHotelFragmentTest extends BaseUiFragment implements CityDetailHotelPresenter.CityDetailHotelView {

    /**
     * The arguments bundle is empty; the fragment takes its city from the shared view model, not
     * from arguments.
     */
    public static CityDetailHotelFragmentTest newInstance() {
        Bundle bundle = new Bundle();
        CityDetailHotelFragmentTest fragment = new CityDetailHotelFragmentTest();
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.tvStartDate)
    TextView                         tvStartDate;
    @BindView(R.id.tvStartLabel)
    TextView                         tvStartLabel;
    @BindView(R.id.tvEndDate)
    TextView                         tvEndDate;
    @BindView(R.id.tvTime)
    TextView                         tvTime;
    @BindView(R.id.dateSelectRl)
    RelativeLayout                   dateSelectRl;
    @BindView(R.id.tvSearchAction)
    TextView                         tvSearchAction;
    @BindView(R.id.tvSearchMapAction)
    TextView                         tvSearchMapAction;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder                         unbinder;
    @BindView(R.id.poiRecycler)
    RecyclerView                     poiRecycler;
    @BindView(R.id.starPriceRecycler)
    RecyclerView                     starPriceRecycler;
    @BindView(R.id.hotelBoardRecycler)
    RecyclerView                     hotelBoardRecycler;
    @BindView(R.id.tvHotelSelectioinEnd)
    TextView                         tvHotelSelectioinEnd;
    @BindView(R.id.hotelRecycler)
    RecyclerView                     hotelRecycler;
    @BindView(R.id.hotelFilterTitle)
    TextView                         hotelFilterTitle;
    @BindView(R.id.divider1)
    View                             divider1;
    @BindView(R.id.divider2)
    View                             divider2;
    @BindView(R.id.divider3)
    View                             divider3;
    private CityDetailHotelPresenter cityDetailHotelPresenter;
    /**
     * Scoped to the host activity, so the fragment reads the same city and destination data as the
     * activity and its other fragments.
     */
    private DestViewModel            destViewModel;
    private UgcHotelSearchListAdapter hotelBoardAdapter;

    /**
     * Holds the city, dates, selected location and star ids for the hotel-list request; calling
     * notifyConditionsChanged on it triggers a reload.
     */
    private HotelFilterConditions         mFilterConditions;
    private HotelRecommendFilterAdapter   poiAdapter;
    private HotelRecommendFilterAdapter   starPriceAdapter;
    private CityDetailHotelAdapter        hotelAdapter;
    /**
     * Index 0 is check-in and index 1 is check-out; initDate and the date picker both read it this
     * way.
     */
    private List<Date>                    dates;
    /**
     * Star/price beans selected in the chip row; rebuilt on each star/price click.
     */
    private List<HotelFilters.StarPricesBean> selectedStars=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity as owner, so the model outlives this fragment's view.
        destViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);
        // The layout is inflated without a parent and then wrapped in a new FrameLayout, which
        // becomes the fragment's root view and the target for view binding.
        View contentView = inflater.inflate(R.layout.qh_frag_city_detail_hotel, null);
        mContentParent = new FrameLayout(getContext());
        mContentParent.addView(contentView);
        unbinder = ButterKnife.bind(this, mContentParent);
        // Runs before the view is returned, so the presenter and filter conditions exist when
        // onViewCreated uses them.
        initData();
        return mContentParent;
    }

    @Override
    protected void initData() {
        // Keeps dates that were already chosen when the view is recreated; only an empty list
        // falls back to the default booking dates.
        if (CollectionUtil.isEmpty(dates)) {
            dates = HotelJumpUtils.getHotelBookingDate();
        }
        // A new presenter is created and attached each time, and it is detached again in
        // onDestroyView.
        cityDetailHotelPresenter = new CityDetailHotelPresenter();
        cityDetailHotelPresenter.attach(this);
        mFilterConditions = new HotelFilterConditions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Writes check-in and check-out into the filter conditions without notifying, because no
        // observer is registered yet.
        initDate();

        // The location and star/price rows are horizontal chip lists with the same spacing.
        poiRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        poiRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(10)));
        poiAdapter = new HotelRecommendFilterAdapter();
        poiRecycler.setAdapter(poiAdapter);

        starPriceRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        starPriceRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(10)));
        starPriceAdapter = new HotelRecommendFilterAdapter();
        starPriceRecycler.setAdapter(starPriceAdapter);

        hotelBoardRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hotelBoardRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(14)));
        hotelBoardRecycler.setNestedScrollingEnabled(false);
       hotelBoardAdapter = new UgcHotelSearchListAdapter();
        hotelBoardRecycler.setAdapter(hotelBoardAdapter);
        hotelBoardRecycler.setNestedScrollingEnabled(false);

        // Two-column grid for hotel cards. Nested scrolling is off so the grid scrolls with the
        // page.
        hotelRecycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
        hotelRecycler.addItemDecoration(new GridSpacingItemDecoration(2,DensityUtil.dip2px(10),false));
        hotelRecycler.setNestedScrollingEnabled(false);
        hotelAdapter = new CityDetailHotelAdapter();
        hotelRecycler.setAdapter(hotelAdapter);

        // Must come after the adapters are created, because initListener sets click listeners on
        // them.
        initLiveData();
        initListener();
    }

    private void initLiveData() {
        // Bound to the view lifecycle, so the observer stops when the view is destroyed and is
        // registered again in the next onViewCreated.
        destViewModel.cityHomeBeanMutableLiveData.observe(getViewLifecycleOwner(), cityHomeBean -> {
            if (cityHomeBean == null){
                return;
            }
            // Non-city destinations load nothing, and the filter and hotel sections keep their
            // layout state.
            if (destViewModel.isCity()){
                cityDetailHotelPresenter.getHotelSelection(cityHomeBean.getCity_id());
                cityDetailHotelPresenter.getFilters(cityHomeBean.getCity_id());
                // Stored so that every later hotel-list request built from the conditions map
                // carries the city.
                mFilterConditions.setCity_id(cityHomeBean.getCity_id());
            }
        });

        // Each notifyConditionsChanged call, from a chip click, a date change or the first filter
        // load, ends here and sends one hotel-list request.
        mFilterConditions.registerObserver(new HotelFilterConditions.HotelFilterObserver() {
            @Override
            public void onFilterConditionsChanged(HotelFilterConditions filterConditions) {
                super.onFilterConditionsChanged(filterConditions);
                LogMgr.e(filterConditions.toString());
                // The source key is stamped on every request before the conditions are turned into
                // a query map.
                filterConditions.setFrom_key(HotelModuleConsts.HOTEL_FROM_CITY_HOTELCARD);
                cityDetailHotelPresenter.getHotelList(filterConditions.getAllConditionsToMap());
            }
        });
    }

    private void initListener() {
        hotelBoardAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotelListDes>() {
            @Override
            public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int position, HotelListDes item) {
                if (item != null){
                    HotelSelectionActivity.startActivityByCity(getActivity(),item.getCity_id(),item.getId());
                }
            }
        });
        // Each hotel card opens its own URL through the common router.
        hotelAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<SearchHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int position, SearchHotelItem item) {
                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(),item.getUrl());
            }
        });

        // The location row mixes PoisBean chips with a trailing TagBean, so items arrive as Object
        // and are told apart by type.
        poiAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int position, Object item) {
                // The trailing "all" tag opens the full hotel list with mode 8 instead of
                // filtering here. Outside a city it does nothing.
                if (item instanceof HotelFilters.TagBean) {
                    if (destViewModel.isCity()) {
                        HotelListFilterActivity.startActivity(getActivity(), new HotelListFilterActivity.HotelListIntentHelper(destViewModel.destModelLiveData.getValue().getIdStr(),
                                destViewModel.destModelLiveData.getValue().getName(), dates, 8));

                    }
                    return;
                } else if (item instanceof HotelFilters.PoisBean) {
                    HotelFilters.PoisBean poisBean = (HotelFilters.PoisBean) item;
                    // Tapping the chip that is already selected leaves the selection and request
                    // unchanged, so only one location is ever selected.
                    if (poisBean.isSelected()){
                        return;
                    }
                    // the last item is the "all" tag, so it is skipped
                    for (int i = 0; i < poiAdapter.getData().size() - 1; i++) {
                        ((HotelFilters.PoisBean) poiAdapter.getData().get(i)).setSelected(false);
                    }
                    // The tapped chip is selected after every other chip is cleared, and then a
                    // new hotel list is requested.
                    poisBean.setSelected(true);
                    mFilterConditions.setSelectedPoi(poisBean);
                    mFilterConditions.notifyConditionsChanged();
                }
                // Redraws the whole row, because the previously selected chip may be anywhere in
                // it.
                poiAdapter.notifyDataSetChanged();


            }
        });
        starPriceAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int position, Object item) {
                // The trailing tag in this row opens the full hotel list with mode 4.
                if (item instanceof HotelFilters.TagBean) {
                    if (destViewModel.isCity()) {
                        HotelListFilterActivity.startActivity(getActivity(), new HotelListFilterActivity.HotelListIntentHelper(destViewModel.destModelLiveData.getValue().getIdStr(),
                                destViewModel.destModelLiveData.getValue().getName(), dates, 4));

                    }
                    return;

                } else if (item instanceof HotelFilters.StarPricesBean) {
                    StringBuilder builder=new StringBuilder();
                    selectedStars.clear();
                    HotelFilters.StarPricesBean starPricesBean = (HotelFilters.StarPricesBean) item;
                    // Unlike the location row, star/price chips toggle, so several can be selected
                    // at once.
                    starPricesBean.setSelected(!starPricesBean.isSelected());

                    // at least one star/price item must stay selected
                    boolean cancleSelect=true;
                    // The comma-joined ids are built from the selected chips in row order. For
                    // example, if the chips with values "2" and "4" are selected, the builder
                    // holds "2,4," and the regex trims it to "2,4".
                    for (int i = 0; i < starPriceAdapter.getData().size() - 1; i++) {
                        HotelFilters.StarPricesBean bean = (HotelFilters.StarPricesBean) starPriceAdapter.getData().get(i);
                        if (bean.isSelected()){
                            selectedStars.add(bean);
                            cancleSelect=false;
                            builder.append(bean.getValue());
                            builder.append(",");
                        }

                    }
                    // If the tap cleared the last selected chip, the toggle is reverted and no
                    // request is sent.
                    if (cancleSelect){
                        starPricesBean.setSelected(true);
                        return;
                    }
                    // Only the tapped chip changed state, so only its position is redrawn.
                    baseRvAdapter.notifyItemChanged(position);
                    mFilterConditions.setStar_ids(builder.toString().replaceAll(",$",""));
                    mFilterConditions.notifyConditionsChanged();


                }

            }
        });

    }


    /**
     * The presenter is detached and the bindings released before the base class tears down the
     * view.
     */
    @Override
    public void onDestroyView() {
        cityDetailHotelPresenter.detach();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The five views have different ids, so at most one branch below runs per click.
     */
    @OnClick({R.id.tvStartDate, R.id.tvEndDate, R.id.tvSearchAction, R.id.tvSearchMapAction, R.id.tvHotelSelectioinEnd})
    void onClick(View v) {
        // Opens the date picker for a result, which comes back in onActivityResult.
        if (v.getId() == R.id.tvEndDate || v.getId() == R.id.tvStartDate) {
            DateSelectActivity.startActivity4Result(this, dates);
        }
        if (v.getId() == R.id.tvSearchAction && destViewModel.isCity()) {
            HotelListFilterActivity.startActivity(getActivity(), new HotelListFilterActivity.HotelListIntentHelper(destViewModel.destModelLiveData.getValue().getIdStr(),
                    destViewModel.destModelLiveData.getValue().getName(), dates));

        }
        // The map action opens the same list screen with mode 16. The search action and the
        // end-of-selection link open it without a mode.
        if (v.getId() == R.id.tvSearchMapAction && destViewModel.isCity()) {
            HotelListFilterActivity.startActivity(getActivity(), new HotelListFilterActivity.HotelListIntentHelper(destViewModel.destModelLiveData.getValue().getIdStr(),
                    destViewModel.destModelLiveData.getValue().getName(), dates, 16));
        }
        if (v.getId() == R.id.tvHotelSelectioinEnd && destViewModel.isCity()) {
            HotelListFilterActivity.startActivity(getActivity(), new HotelListFilterActivity.HotelListIntentHelper(destViewModel.destModelLiveData.getValue().getIdStr(),
                    destViewModel.destModelLiveData.getValue().getName(), dates));

        }
    }

    void setHotelTime(long checkinTime, long checkoutTime) {
        tvStartDate.setText(TimeUtil.getFormatMonthWeek(checkinTime));
        tvEndDate.setText(TimeUtil.getFormatMonthWeek(checkoutTime));
        // The night count comes from getDayDiff and is shown with a nights suffix.
        tvTime.setText(String.format("%s晚", getDayDiff(checkinTime, checkoutTime)));
    }

    /**
     * Returns the number of nights between two epoch-millisecond times, or 0 if either time is 0.
     */
    public int getDayDiff(long checkinTime, long checkoutTime) {
        int daydiff = 0;
        // A worked case: check-in at day start and check-out two days later gives (172800000 +
        // 86399999) / 86400000 = 2. One more millisecond makes it 3.
        if (checkinTime == 0 || checkoutTime == 0) {
            return daydiff;
        }
        // number of days, rounded up
        return (int) ((checkoutTime - checkinTime + 86400000L - 1) / 86400000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 112 is handled. It replaces the dates, refreshes the
        // labels and conditions, and then reloads the hotel list.
        if (resultCode == Activity.RESULT_OK && requestCode == 112) {
            dates = (List<Date>) data.getSerializableExtra("data01");
            initDate();
            mFilterConditions.notifyConditionsChanged();;

        }
    }

    private void initDate() {
        // Guards only against an empty list; a non-empty list must still hold at least two dates.
        if (CollectionUtil.isNotEmpty(dates)) {
            setHotelTime(dates.get(0).getTime(), dates.get(1).getTime());
            mFilterConditions.setChekin(TimeUtil.getSimpleTime(dates.get(0).getTime()));
            mFilterConditions.setCheckout(TimeUtil.getSimpleTime(dates.get(1).getTime()));
        }
    }

    /**
     * Seeds the default filters from the server data and builds both chip rows, then sends one
     * notify that triggers the first hotel-list request.
     */
    @Override
    public void getFiltersSuccess(HotelFilters data) {
        ViewUtil.showView(hotelFilterTitle);

        if (CollectionUtil.isNotEmpty(data.getPois())){
            ViewUtil.showView(poiRecycler);
            // The first location is selected by default, so a hotel list is filtered by location
            // from the first load.
            data.getPois().get(0).setSelected(true);
            mFilterConditions.setSelectedPoi(data.getPois().get(0));
            // The row shows at most the first three locations, followed by an "all" tag. The click
            // handlers treat this last entry as the tag.
            ArrayList poisBeans = new ArrayList<>(data.getPois().size() > 3 ? data.getPois().subList(0, 3) : data.getPois());
            poisBeans.add(new HotelFilters.TagBean("全部","全部",false));
            poiAdapter.setData(poisBeans);
        }else {
            // Without locations, the selected location is cleared so the request carries no
            // location filter.
            mFilterConditions.setSelectedPoi(null);
            ViewUtil.goneView(poiRecycler);
        }
        if (CollectionUtil.isNotEmpty(data.getStar_prices())){
            ViewUtil.showView(starPriceRecycler);
            HotelFilters.StarPricesBean starPricesBean = data.getStar_prices().get(data.getStar_prices().size() - 1);
            // The star/price list is reversed in place, so the former last entry becomes the
            // default selection. For example, with entries A to E, the row shows E (selected), D,
            // C and then the "all" tag.
            Collections.reverse(data.getStar_prices());
            data.getStar_prices().get(0).setSelected(true);
            selectedStars.add(data.getStar_prices().get(0));
            mFilterConditions.setStarPricesBeanList(selectedStars);
            mFilterConditions.setStar_ids(data.getStar_prices().get(0).getValue());
            ArrayList starPricesBeans = new ArrayList<>(data.getStar_prices().size() > 3 ? data.getStar_prices().subList(0, 3) : data.getStar_prices());
            starPricesBeans.add(new HotelFilters.TagBean("全部价位星级","全部价位星级",false));

            starPriceAdapter.setData(starPricesBeans);
        }else {
            ViewUtil.goneView(starPriceRecycler);
            // An empty star id string means the request has no star/price filter.
            mFilterConditions.setStar_ids("");
        }

        // The title names only the filter kinds present: with both, it reads location, then price,
        // then the "select hotels" text; with neither, only the last part remains.
        hotelFilterTitle.setText(String.format("%s%s选酒店",CollectionUtil.isNotEmpty(data.getPois())?"位置":"",CollectionUtil.isNotEmpty(data.getStar_prices())?"价位":""));
        // Sent whether or not any filters came back, so the hotel grid always gets a first
        // request.
        mFilterConditions.notifyConditionsChanged();


    }

    /**
     * Hides both chip rows and their title. The hotel grid is left as it is.
     */
    @Override
    public void getFiltersError() {
        ViewUtil.goneView(poiRecycler);
        ViewUtil.goneView(starPriceRecycler);
        ViewUtil.goneView(hotelFilterTitle);

    }


    /**
     * Shows the grid and the end-of-selection link together with the new list.
     */
    @Override
    public void getHotelListSuccess(List<SearchHotelItem> list) {
        ViewUtil.showView(hotelRecycler);
        ViewUtil.showView(tvHotelSelectioinEnd);
        hotelAdapter.setData(list);

    }

    @Override
    public void getHotelListError() {
        ViewUtil.goneView(hotelRecycler);
        ViewUtil.goneView(tvHotelSelectioinEnd);


    }

    /**
     * divider3 is shown and hidden together with the hotel board, so no divider is left above an
     * empty section.
     */
    @Override
    public void getHotelSelectionSuccess(List<HotelListDes> list) {
        hotelBoardAdapter.setData(list);
        ViewUtil.showView(divider3);
        ViewUtil.showView(hotelBoardRecycler);
    }

    @Override
    public void getHotelSelectionError() {
        ViewUtil.goneView(divider3);
        ViewUtil.goneView(hotelBoardRecycler);
    }
}
