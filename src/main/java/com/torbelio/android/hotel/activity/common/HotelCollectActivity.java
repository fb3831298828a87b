/*
 * Shows the user's favorite hotels under a bar for dates and guests and a city filter, with the
 * list itself held in a HotelCollectFragment. Saved check-in info seeds both a local date entity
 * and the HotelCollectViewModel that this activity shares with the fragment. Picker results come
 * back through onActivityResult, which updates the helper, the entity and the view model, saves
 * the helper and asks the fragment to reload. A city tap writes cityId into the view model, and
 * the fragment reads it when it builds its next request.
 */
package com.torbelio.android.hotel.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.widget.HotelPlanListSelectDateWidget;
import com.torbelio.android.hotel.bean.HotelCollectCity;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class HotelCollectActivity extends BaseUiActivity implements OnItemClickListener<HotelCollectCity.FavHotelCityItem> {

    /**
     * Row that holds the date widget and, once the city request succeeds, the city widget below
     * it, in the order they are added.
     */
    @BindView(R.id.filterLayout)
    LinearLayout filterLayout;
    /**
     * Last saved check-in info; picker results change it and it is written back through
     * LatestVisitHotelUtil.saveHotelCheckinInfo.
     */
    HotelDetailParamsHelper mParamsHelper;


    @BindView(R.id.vAlphaBg)
    View vAlphaBg;
    private HotelCollectViewModel mViewModel;
    private HotelCollectCityWidget mFilterWidget;
    private HotelPlanListSelectDateWidget mDateWidget;
    /**
     * One instance is kept and changed in place, then set again on dateLiveData so that observers
     * are notified with the new values.
     */
    private HotelDetailSelectDateEntity mSelectDateItem;
    private PeopleSelectModel mPeopleModel;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HotelCollectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_collect);
        // Issued right after the layout is set, because the success callback adds the city widget
        // into filterLayout.
        launchHotelCollectCityRequest();
    }

    @Override
    protected void initData() {
        super.initData();
        // Also used below to seed the guest counts and the child detail in peopleData.
        mParamsHelper = LatestVisitHotelUtil.getHotelCheckinInfo();
        initSelectDateRvItem(mParamsHelper);
        mViewModel = ViewModelProviders.of(this).get(HotelCollectViewModel.class);
        // Values are seeded before observing, so the observer receives the current entity as soon
        // as the activity becomes active.
        mViewModel.dateLiveData.setValue(mSelectDateItem);
        mViewModel.peopleData.setValue(new PeopleSelectModel(mParamsHelper.getAdultCount(), mParamsHelper.getChildrenCount(), mParamsHelper.getChildrenDetail()));
        // Each new value redraws the date widget through onDateChange.
        mViewModel.dateLiveData.observe(this, (entity) -> onDateChange(entity));
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        setTitle(R.string.qh_hotel_collect);
        getTitleTextView().setTypeface(Typeface.DEFAULT_BOLD);
        getToolbar().setElevation(0f);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Fills filterLayout and vAlphaBg; this has to happen before addDateWidget, which adds its
        // view into filterLayout.
        ButterKnife.bind(this);
        addDateWidget();
        FragmentManager fragmentManager = getSupportFragmentManager();
        hotelRvResultFragment = (HotelCollectFragment) fragmentManager.findFragmentByTag("HotelCollectFragment");
        if (hotelRvResultFragment == null) {
            hotelRvResultFragment = new HotelCollectFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added with a tag only on this path; a fragment restored by the manager is reused
            // instead of adding another instance to the container.
            transaction.add(R.id.fragment, hotelRvResultFragment, "HotelCollectFragment");
            transaction.commit();
        }
    }

    /**
     * Copies only dates and adult and child counts; the child detail stays in mParamsHelper and
     * peopleData.
     */
    private void initSelectDateRvItem(HotelDetailParamsHelper helper) {
        mSelectDateItem = new HotelDetailSelectDateEntity();
        mSelectDateItem.setI_startDateInMillis(helper.getStartDateInMillis());
        mSelectDateItem.setI_endDateInMillis(helper.getEndDateInMillis());
        mSelectDateItem.setAdultCount(helper.getAdultCount());
        mSelectDateItem.setChildrenCount(helper.getChildrenCount());
    }

    private void addDateWidget() {
        mDateWidget = new HotelPlanListSelectDateWidget(this);
        filterLayout.addView(mDateWidget.getContentView());
        // The cast assumes rlFilterDiv sits in a FrameLayout inside the widget's layout; its top
        // margin is cleared.
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) mDateWidget.getContentView().findViewById(R.id.rlFilterDiv).getLayoutParams());
        params.topMargin = 0;
        //选择日期
        mDateWidget.getContentView().findViewById(R.id.llSelectDate).setOnClickListener(view -> {
            // A two-element list, start then end; onActivityResult accepts a result under code 112
            // only when it holds exactly two dates.
            List<Date> list = new ArrayList<>();
            list.add(new Date(mSelectDateItem.getI_startDateInMillis()));
            list.add(new Date(mSelectDateItem.getI_endDateInMillis()));
            DateSelectActivity.startActivity4Result(this, list);
        });
        //选择人数
        mDateWidget.getContentView().findViewById(R.id.llCounts).setOnClickListener(view -> NumberOfPeopleSelectActivity.startActivity(this, mViewModel.peopleData.getValue()));
        // Reads mViewModel, so it depends on initData having created and seeded it.
        if (mViewModel.dateLiveData.getValue() != null) {
            mDateWidget.invalidateContentView(mViewModel.dateLiveData.getValue());
        }
    }

    /**
     * Guarded because the observer may deliver a value before addDateWidget has created the
     * widget.
     */
    private void onDateChange(HotelDetailSelectDateEntity entity) {
        if (mDateWidget != null) {
            mDateWidget.invalidateContentView(entity);
        }
    }

    /**
     * The fragment rebuilds its request from the view model, so the view model has to be updated
     * before this is called.
     */
    private void refreshCollectList() {
        if (hotelRvResultFragment != null) {
            hotelRvResultFragment.launchRefreshOnly();
        }
    }

    //收藏列表fragment
    private HotelCollectFragment hotelRvResultFragment;

    /**
     * The widget is created and added only once; later calls, such as the re-request made after a
     * delete empties the list, only redraw it, so no second row is added.
     */
    private void addCityWidget(HotelCollectCity city) {
        if (mFilterWidget == null) {
            mFilterWidget = new HotelCollectCityWidget(this);
            mFilterWidget.setListener(this);
            filterLayout.addView(mFilterWidget.getContentView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        mFilterWidget.invalidate(city);
    }

    @Override
    public void onItemClick(int position, View view, HotelCollectCity.FavHotelCityItem item) {
        if (item != null) {
            // The leading "all" entry carries an empty city id, which clears the filter.
            mViewModel.cityId.setValue(item.getCity_id());
            refreshCollectList();
        }
    }

    /**
     * Called by the fragment when its list is empty.
     */
    public void goneFilterWidget() {
        if (mFilterWidget != null) {
            ViewUtil.goneView(mFilterWidget.getContentView());
        }
    }

    public void showAlphaBgView() {
        ViewUtil.showView(vAlphaBg);
    }

    public void goneAlphaBgView() {
        ViewUtil.goneView(vAlphaBg);
    }

    /**
     * 请求筛选项
     */
    public void launchHotelCollectCityRequest() {
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_USER_COLLECT_HOTEL_CITY_LIST, HotelCollectCity.class, HotelHtpUtil.getHotelCollectCityParams());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelCollectCity>() {
            @Override
            public void call(HotelCollectCity hotelCollectCity) {
                // Runs only when the response has cities. An entry with an empty id, labeled as
                // all favorites, is put at index 0 and pre-selected. With no cities, the widget is
                // neither added nor redrawn.
                if (CollectionUtil.isNotEmpty(hotelCollectCity.getList())) {
                    HotelCollectCity.FavHotelCityItem item = new HotelCollectCity.FavHotelCityItem();
                    item.setSelected(true);
                    item.setCity_id("");
                    item.setCityname("全部收藏");
                    hotelCollectCity.getList().add(0, item);
                    addCityWidget(hotelCollectCity);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 112 is the date result: both the saved helper and the displayed entity get the new
            // range. The entity is published again, the list reloads, and then the helper is
            // saved.
            if (requestCode == 112) {
                List<Date> list = (List<Date>) data.getSerializableExtra("data01");
                // Any list that does not have exactly two dates is ignored, and nothing changes.
                if (CollectionUtil.size(list) == 2) {
                    mParamsHelper.setStartDateInMillis(list.get(0).getTime());
                    mParamsHelper.setEndDateInMillis(list.get(1).getTime());
                    mSelectDateItem.setI_startDateInMillis(list.get(0).getTime());
                    mSelectDateItem.setI_endDateInMillis(list.get(1).getTime());
                    mViewModel.dateLiveData.setValue(mSelectDateItem);
                    refreshCollectList();
                    LatestVisitHotelUtil.saveHotelCheckinInfo(mParamsHelper);
                }
            } else if (requestCode == 111) {
                // 111 is the guest result. A missing extra leaves all state as it was.
                mPeopleModel = data.getParcelableExtra("NUMBER_OF_PEOPLE");
                if (mPeopleModel != null) {
                    // The fallbacks passed to MathUtil.parseInt are 2 adults and 0 children.
                    mParamsHelper.adultCount = MathUtil.parseInt(mPeopleModel.getAdultCount(), 2);
                    mParamsHelper.childrenCount = MathUtil.parseInt(mPeopleModel.getChildrenCount(), 0);
                    mParamsHelper.childrenDetail = mPeopleModel.getChildrenDetail();
                    mSelectDateItem.setAdultCount(mParamsHelper.adultCount);
                    mSelectDateItem.setChildrenCount(mParamsHelper.childrenCount);
                    // Both LiveData values are updated: dateLiveData redraws the bar, and
                    // peopleData feeds the price and detail parameters in the fragment.
                    mViewModel.dateLiveData.setValue(mSelectDateItem);
                    mViewModel.peopleData.setValue(mPeopleModel);
                    refreshCollectList();
                    LatestVisitHotelUtil.saveHotelCheckinInfo(mParamsHelper);
                }
            }
        }
    }
}
