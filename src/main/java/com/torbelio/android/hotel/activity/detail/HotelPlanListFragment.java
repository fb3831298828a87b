/*
 * Shows the room and rate-plan list for the hotel supplier held in an activity-scoped
 * HotelDetailSuppliersViewModel, with a toolbar, a date/guest bar and a row of filter chips
 * stacked above the RecyclerView. Each header widget is added at the current content-view top
 * margin, which is then grown by that widget's height, so the order of the add calls sets the
 * vertical layout. The list is rebuilt from supplierLiveData in setAdapterData, and dateLiveData
 * switches between a skeleton placeholder while loading and the real list. Filter chips narrow
 * each room's rate plans by key through filterRatePlan, and the result replaces the adapter data.
 */
package com.torbelio.android.hotel.activity.detail;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.ui.view.ExTipView;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.widget.HotelPlanListFilterWidget;
import com.torbelio.android.hotel.activity.detail.widget.HotelPlanListSelectDateWidget;
import com.torbelio.android.hotel.activity.detail.widget.HotelPlanListToolBarWidget;
import com.torbelio.android.hotel.adapter.detail.HotelPlanListAdapter;
import com.torbelio.android.hotel.bean.HotelDetailExpandableTitle;
import com.torbelio.android.hotel.bean.HotelRoomFilterEntity;
import com.torbelio.android.hotel.bean.HotelRoomFilterItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.view.stickyLayoutManager.StickyHeadersLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are IMainHotelItem values told apart by getItemIType(); type 15 rows are rooms whose
 * rate-plan children (type 17) the adapter can expand and collapse.
 */
public class HotelPlanListFragment extends BaseHttpRvFragmentEx<IMainHotelItem> implements BaseRvAdapter.OnItemClickListener<IMainHotelItem>, BaseRvAdapter.OnItemChildClickListener<IMainHotelItem> {

    /**
     * Holds the rows currently given to the adapter; setAdapterData replaces it with a new list,
     * while filter clicks clear and refill it in place.
     */
    private HotelPlanListAdapter mRvAdapter;
    private ArrayList<IMainHotelItem> mAdapterData;
    /**
     * Parallel to filterNames: the key at index i is paired with the label at the same index in
     * createRoomFilterEntity, so both arrays must keep the same length and order.
     */
    private static String[] filterKeys = new String[]{"double_bed", "twin_bed", "free_cancel", "has_meal", "immediate_confirm"};
    private static String[] filterNames = new String[]{"大床", "双床", "免费取消", "含早餐", "立即确认"};
    /**
     * Keys of the chips that are currently on, in the order they were turned on; every key must be
     * present in a rate plan's filter list for the plan to match.
     */
    private List<String> currentFilterKeys = new ArrayList<>();
    private HotelRoomFilterEntity roomFilterEntity;
    private HotelPlanListToolBarWidget mToolBarWidget;
    private HotelPlanListFilterWidget mFilterWidget;
    private HotelPlanListSelectDateWidget mDateWidget;
    /**
     * Full top offset of the list below the toolbar, date bar and filter row, recorded after
     * addFilterWidget so onDateChange can restore it after loading.
     */
    private int mContentViewTopMargin;
    /**
     * Created lazily on the first loading state and reused afterwards.
     */
    private SkeletonScreen skeletonScreen;
    private HotelDetailSuppliersViewModel mViewModel;


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Opening and closing both slide in from the right when entering and out to the right when
        // leaving; any other transit returns null so the default behaviour applies.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.qh_in_from_right);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.qh_out_to_right);
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.qh_in_from_right);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.qh_out_to_right);
            }
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, the total-price toggle and filter scroll are reset, and filterRatePlan() with
        // no keys collapses every room and clears its filtered plans, so the next show starts
        // unfiltered.
        if (hidden) {
            mFilterWidget.setTotalPriceSelected(false);
            mFilterWidget.getScrollView().scrollTo(0, 0);
            filterRatePlan();
            getRecyclerView().scrollToPosition(0);
        } else {
            // On show, the list and chip selections are rebuilt from the ViewModel's current
            // supplier.
            setAdapterData();
        }
    }

    @Override
    protected void initData() {
        mViewModel = ViewModelProviders.of(getActivity()).get(HotelDetailSuppliersViewModel.class);
        // Both observers are bound to this fragment's lifecycle, so updates arrive only while it
        // is active.
        mViewModel.dateLiveData.observe(this, entity -> {
            onDateChange(entity);
        });
        mViewModel.supplierLiveData.observe(this, supplier -> {
            if (mToolBarWidget != null) {
                mToolBarWidget.invalidateContentView(mViewModel);
            }
            // A supplier with no price or no rooms counts as having no availability: the filters
            // and list are hidden and the error tip is shown instead.
            if (null == supplier || TextUtil.isZero(supplier.getPrice()) || CollectionUtil.isEmpty(supplier.get_subItems())) {
                if (mFilterWidget != null) {
                    hideView(mFilterWidget.getContentView());
                }
                showErrorTip();
                mAdapterData.clear();
                hideContent();
            } else {
                if (mFilterWidget != null) {
                    // The filter row stays hidden while a date change is still loading;
                    // onDateChange shows it once loading ends.
                    if (mViewModel.dateLiveData.getValue() == null || !mViewModel.dateLiveData.getValue().isI_loading()) {
                        showView(mFilterWidget.getContentView());
                    }
                }
                hideTipView();
                showContent();
            }
            setAdapterData();
        });
        // setAdapterData and addFilterWidget both read roomFilterEntity, so it has to exist before
        // the content view is built.
        createRoomFilterEntity();
    }

    @Override
    protected void initContentView() {
        getContentParent().setBackgroundColor(Color.WHITE);
        getContentParent().setClickable(true);
        getContentParent().setFocusable(true);
        getRecyclerView().setBackgroundResource(R.color.qa_f5f5f5);
        // These four calls must keep this order: each widget takes the top margin left by the
        // previous one, and the tip view is placed below all of them.
        addTitleView();
        addDateWidget();
        addFilterWidget();
        configTipView();
        mRvAdapter = new HotelPlanListAdapter(getActivity());
        setAdapter(mRvAdapter);
        setAdapterData();
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);
    }

    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new StickyHeadersLinearLayoutManager<>(getActivity());
    }


    private void addTitleView() {
        // lay content out behind the status bar
        getContentParent().setSystemUiVisibility
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mToolBarWidget = new HotelPlanListToolBarWidget(getActivity());
        mToolBarWidget.setOnViewClickListener(view -> {
            if (view.getId() == R.id.ivBack && getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Height covers the 40dp bar plus the status bar; e.g. if dip2px(40) gives 120 and the
        // status bar is 72, the toolbar is 192 high with its content padded down by 72.
        int titleH = DensityUtil.dip2px(40) + DimenCons.STATUS_BAR_HEIGHT;
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleH);
        mToolBarWidget.getContentView().setPadding(0, DimenCons.STATUS_BAR_HEIGHT, 0, 0);
        getContentParent().addView(mToolBarWidget.getContentView(), lp);
        // Pushes the list below the toolbar; later widgets read this value as their own top.
        getContentViewLp().topMargin += titleH;
        mToolBarWidget.invalidateContentView(mViewModel);
    }

    private void addDateWidget() {
        mDateWidget = new HotelPlanListSelectDateWidget(getActivity());
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getContentViewLp().topMargin;
        getContentParent().addView(mDateWidget.getContentView(), lp);
        // The date bar is reserved a fixed 50dp rather than its measured height.
        getContentViewLp().topMargin += DensityUtil.dip2px(50);
        View selectDate = mDateWidget.getContentView().findViewById(R.id.llSelectDate);
        // Date and guest-count taps are forwarded to HotelDetailActivity with position -1 and the
        // current date entity, which will not work if this fragment is hosted by another activity
        // type.
        selectDate.setOnClickListener(view -> {
            ((HotelDetailActivity) getActivity()).callbackRvAdapterItemChildClickListener(mRvAdapter, selectDate, -1, mViewModel.dateLiveData.getValue());
        });

        View selectCount = mDateWidget.getContentView().findViewById(R.id.llCounts);
        selectCount.setOnClickListener(view -> {
            ((HotelDetailActivity) getActivity()).callbackRvAdapterItemChildClickListener(mRvAdapter, selectCount, -1, mViewModel.dateLiveData.getValue());
        });
        // If a date is already known when the bar is created, it is drawn immediately instead of
        // waiting for the next dateLiveData change.
        if (mViewModel.dateLiveData.getValue() != null) {
            mDateWidget.invalidateContentView(mViewModel.dateLiveData.getValue());
        }
    }


    private void addFilterWidget() {
        mFilterWidget = new HotelPlanListFilterWidget(getActivity(), roomFilterEntity);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getContentViewLp().topMargin;
        getContentParent().addView(mFilterWidget.getContentView(), lp);
        getContentViewLp().topMargin += mFilterWidget.getItemHeight();
        // This is the full offset with the filter row visible; onDateChange subtracts the filter
        // height from it while loading.
        mContentViewTopMargin = getContentViewLp().topMargin;
        mFilterWidget.setOnViewClickListener(view -> {
            int id = view.getId();
            if (id == R.id.tvName) {
                onFilterItemClick(view);
            } else if (id == R.id.tvTotalPrice) {
                // The total-price toggle only changes how prices are shown in the adapter; it does
                // not refilter the rows.
                mFilterWidget.setTotalPriceSelected(!mFilterWidget.isTotalPriceSelected());
                mRvAdapter.setTotalPriceSelected(mFilterWidget.isTotalPriceSelected());
                mRvAdapter.notifyDataSetChanged();
            }

        });
    }

    private void configTipView() {
        ((FrameLayout.LayoutParams) mTipView.getLayoutParams()).topMargin = getContentViewLp().topMargin;
        if (mTipView instanceof ExTipView) {
            ((ExTipView) mTipView).getImageTip().getLayoutParams().width = DensityUtil.dip2px(200);
            ((ExTipView) mTipView).getImageTip().getLayoutParams().height = DensityUtil.dip2px(160);
        }
    }

    @Override
    public void doOnRetry() {

    }

    @Override
    protected ObjectRequest<IMainHotelItem> getRequest(int page, int pageSize) {
        // No request is built here; rows come only from supplierLiveData in setAdapterData.
        return null;
    }

    @Override
    public void showEmptyTip() {
        setTipType(1);
        if (mTipView instanceof ExTipView) {
            SpannableStringBuilder titleStrBuilder = new SpannableStringUtils.Builder()
                    .append("抱歉，没有符合筛选的结果").setFontSize(14, true).setBold().setForegroundColor(Color.BLACK)
                    .append("\n请尝试去掉一些筛选项").setFontSize(12, true).setForegroundColor(Color.parseColor("#99000000"))
                    .create();
            ((ExTipView) mTipView).setTipDisableView(R.drawable.qh_bg_hotel_pan_list_tip);
            ((ExTipView) mTipView).getmContent().setText(titleStrBuilder);
            goneView(((ExTipView) mTipView).getButton());
        }
        showView(mTipView);
    }

    @Override
    public void showErrorTip() {
        setTipType(1);
        if (mTipView instanceof ExTipView) {
            SpannableStringBuilder titleStrBuilder = new SpannableStringUtils.Builder()
                    .append("抱歉，没有空房了").setFontSize(14, true).setBold().setForegroundColor(Color.BLACK)
                    .append("\n更改日期或人数查看价格").setFontSize(12, true).setForegroundColor(Color.parseColor("#99000000"))
                    .create();
            ((ExTipView) mTipView).setTipFaildView(R.drawable.qh_bg_hotel_pan_list_tip);
            ((ExTipView) mTipView).getmContent().setText(titleStrBuilder);
            goneView(((ExTipView) mTipView).getButton());
        }
        showView(mTipView);
    }


    private void onDateChange(HotelDetailSelectDateEntity detailDetailEntity) {
        if (mDateWidget != null) {
            mDateWidget.invalidateContentView(detailDetailEntity);
        }
        // dayDiff is the number of nights; a 3-night stay gives 3, which sets the adapter's stay
        // length and turns on the total-price option, while a 1-night stay hides it.
        int dayDiff = HotelJumpUtils.getDayDiff(detailDetailEntity.getI_startDateInMillis(), detailDetailEntity.getI_endDateInMillis());
        mRvAdapter.setStayDays(dayDiff);

        if (mFilterWidget != null) {
            roomFilterEntity.setShowTotalPrice(dayDiff > 1);
        }
        // While loading, the filter row is hidden and the list is raised by the filter height so
        // the skeleton fills that space.
        if (detailDetailEntity.isI_loading()) {
            hideTipView();
            hideView(mFilterWidget.getContentView());
            showContent();
            getContentViewLp().topMargin = mContentViewTopMargin - mFilterWidget.getItemHeight();
            if (skeletonScreen == null) {
                // The skeleton wraps the real adapter with 5 shimmering placeholder rows on a 2000
                // ms cycle until hide() is called.
                skeletonScreen = Skeleton.bind(getRecyclerView())
                        .adapter(mRvAdapter)
                        .shimmer(true)
                        .angle(0)
                        .color(R.color.black_trans05)
                        .frozen(true)
                        .duration(2000)
                        .count(5)
                        .load(R.layout.qh_item_hotel_plan_list_skeleton)
                        .show();
            } else {
                skeletonScreen.show();
            }
        } else {
            // After loading, the offset recorded in addFilterWidget is restored and the filter row
            // comes back.
            getContentViewLp().topMargin = mContentViewTopMargin;
            showView(mFilterWidget.getContentView());
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        }
    }


    private void setAdapterData() {
        // Rebuilding the list drops every chip selection and the total-price toggle, so the
        // visible chips match the unfiltered rows.
        if (CollectionUtil.isNotEmpty(roomFilterEntity.getFilterItems())) {
            for (HotelRoomFilterItem item : roomFilterEntity.getFilterItems()) {
                item.setSelelected(false);
            }
            mFilterWidget.setTotalPriceSelected(false);
            mFilterWidget.invalidateContentView();
        }
        // Cleared together with the chip states so the next chip click starts from no active keys.
        currentFilterKeys.clear();
        mRvAdapter.setTotalPriceSelected(mFilterWidget.isTotalPriceSelected());
        // A new list is created each time, so the adapter never shares a list that the previous
        // filter pass has already cleared.
        mAdapterData = new ArrayList<>();
        Supplier supplier = mViewModel.supplierLiveData.getValue();
        if (supplier != null && CollectionUtil.isNotEmpty(supplier.get_subItems())) {
            mAdapterData.addAll(supplier.get_subItems());
        }
        HotelDetailSelectDateEntity detailDetailEntity = mViewModel.dateLiveData.getValue();
        if (detailDetailEntity != null) {
            int dayDiff = HotelJumpUtils.getDayDiff(detailDetailEntity.getI_startDateInMillis(), detailDetailEntity.getI_endDateInMillis());
            mRvAdapter.setStayDays(dayDiff);
        }
        mRvAdapter.setData(mAdapterData);
        // Listeners are set again on every rebuild; this fragment handles both row clicks and
        // child-view clicks.
        mRvAdapter.setOnItemClickListener(this);
        mRvAdapter.setOnItemChildClickListener(this);
        expandFirstRoom();
    }

    private void expandFirstRoom() {
        if (CollectionUtil.isEmpty(mAdapterData)) {
            return;
        }
        // The 20 ms delay lets the adapter take the new data before rows are expanded and the list
        // is scrolled back to the top.
        getContentView().postDelayed(() -> {
            if (!expandAllRoom()) {
                // If there are too many plans to open every room, only the first row is expanded,
                // and only when it is a room (type 15).
                if (mAdapterData.get(0) != null && mAdapterData.get(0).getItemIType() == 15) {
                    mRvAdapter.expand(0, false);
                }
            }
            getRecyclerView().scrollToPosition(0);
        }, 20);
    }

    private void createRoomFilterEntity() {
        roomFilterEntity = new HotelRoomFilterEntity();
        ArrayList<HotelRoomFilterItem> filterItems = new ArrayList<>();
        for (int i = 0; i < filterKeys.length; i++) {
            HotelRoomFilterItem item = new HotelRoomFilterItem(filterKeys[i], filterNames[i]);
            filterItems.add(item);
        }
        roomFilterEntity.setFilterItems(filterItems);
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem item) {
        if (item == null) return;
        // Type 15 toggles a room open or closed, 16 and 17 open room details, and 19 is an
        // expandable title that reveals hidden rows.
        switch (item.getItemIType()) {
            case 15:
                if (item instanceof HotelDetailRoomBean) {
                    if (((HotelDetailRoomBean) item).isExpanded()) {
                        mRvAdapter.collapse(position);
                    } else {
                        mRvAdapter.expand(position);
                    }
                }
                break;
            case 16:
                // A room-level tap opens details with the room's first rate plan, or with null
                // when it has none.
                HotelRoomInfoActivity.startActivity(getActivity(), ((HotelDetailRoomBean) item), CollectionUtil.isNotEmpty(((HotelDetailRoomBean) item).getRatePlan()) ? ((HotelDetailRoomBean) item).getRatePlan().get(0) : null);
                break;
            case 17:
                // A rate-plan row finds its room through the adapter's parent lookup; -1 means no
                // parent and nothing opens.
                int parentPosition = mRvAdapter.getParentPosition(item);
                if (parentPosition != -1) {
                    IMainHotelItem entity = mRvAdapter.getItem(parentPosition);
                    if (entity instanceof HotelDetailRoomBean) {
                        HotelRoomInfoActivity.startActivity(getActivity(), ((HotelDetailRoomBean) entity), (HotelDetailRatePlan) item);
                    }
                }
                break;
            case 19:
                // The title is expanded and then removed at the same position, so its revealed
                // children take its place in the list.
                if (!((HotelDetailExpandableTitle) item).isExpanded()) {
                    mRvAdapter.expand(position);
                    mRvAdapter.remove(position);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem item) {
        if (item == null) return;
        switch (item.getItemIType()) {
            // These row types are handled by HotelDetailActivity, the same handler the detail page
            // uses; with any other host activity the tap is ignored.
            case 4:
            case 15:
            case 16:
            case 17:
                if (getActivity() instanceof HotelDetailActivity) {
                    ((HotelDetailActivity) getActivity()).callbackRvAdapterItemChildClickListener(adapter, view, position, item);
                }
                break;
            // Type 25 rows carry filter chips, which share the toolbar chips' toggle logic.
            case 25:
                onFilterItemClick(view);
                break;

        }
    }


    private List filterRatePlan(String... keys) {
        // Returns null when there are no rooms, and the full room list with all filter state
        // cleared when no keys are given.
        Supplier supplier = mViewModel.supplierLiveData.getValue();
        if (supplier == null || CollectionUtil.isEmpty(supplier.get_subItems())) {
            return null;
        }
        if (null == keys || keys.length == 0) {
            for (HotelDetailRoomBean room : supplier.get_subItems()) {
                room.setExpanded(false);
                room.set_showFilter(false);
                room.set_filterRatePlan(null);
            }
            return supplier.get_subItems();
        }
        // With keys, a room is kept only if it is a room row (type 15) and at least one of its
        // plans contains every key.
        List<HotelDetailRoomBean> resultRoomBeans = new ArrayList<>();
        for (HotelDetailRoomBean room : supplier.get_subItems()) {
            room.setExpanded(false);
            room.set_showFilter(true);
            List<HotelDetailRatePlan> ratePlans = new ArrayList<>();
            // Every room is collapsed and marked as filtered, including rooms that end up
            // excluded.
            if (room.getItemIType() == 15 && CollectionUtil.isNotEmpty(room.getRatePlan())) {
                for (HotelDetailRatePlan ratePlan : room.getRatePlan()) {
                    if (CollectionUtil.isNotEmpty(ratePlan.getFilter())) {
                        boolean filterResult = true;
                        for (String filterKey : keys) {
                            // The check is an AND over all keys; e.g. keys double_bed and
                            // free_cancel reject a plan tagged only double_bed and has_meal. Plans
                            // with no filter list never match.
                            filterResult = filterResult & ratePlan.getFilter().contains(filterKey);
                        }
                        if (filterResult) {
                            ratePlans.add(ratePlan);
                        }
                    }

                }
                // The matching plans are stored on the room so the adapter and expandAllRoom show
                // them instead of the full plan list.
                room.set_filterRatePlan(ratePlans);
                if (ratePlans.size() > 0) {
                    resultRoomBeans.add(room);
                }
            }
        }
        return resultRoomBeans;
    }


    private void onFilterItemClick(View view) {
        Object obj = view.getTag();
        if (obj instanceof HotelRoomFilterItem) {
            HotelRoomFilterItem target = (HotelRoomFilterItem) obj;
            String key = target.getKey();
            // remove returns true only if the key was active, so one call both tests and switches
            // it off; otherwise the key is appended and the chip selected.
            boolean isExist = currentFilterKeys.remove(key);
            if (!isExist) {
                currentFilterKeys.add(key);
                target.setSelelected(true);
            } else {
                target.setSelelected(false);
            }
            List resultRoomsBeans = filterRatePlan(currentFilterKeys.toArray(new String[]{}));
            mAdapterData.clear();
            // When the filters match nothing, the list is emptied before the empty tip is shown.
            if (CollectionUtil.isNotEmpty(resultRoomsBeans)) {
                hideTipView();
                mAdapterData.addAll(resultRoomsBeans);
                expandFirstRoom();
            } else {
                mRvAdapter.setData(mAdapterData);
                showEmptyTip();
            }
            mFilterWidget.refreshFilterView();
            // Sets the refilled list on the adapter; expandFirstRoom's delayed expansion runs
            // after this call.
            mRvAdapter.setData(mAdapterData);
        }
    }

    private boolean expandAllRoom() {
        if (CollectionUtil.isNotEmpty(mAdapterData)) {
            int subRoomCount = 0;
            for (IMainHotelItem item : mAdapterData) {
                if (item.getItemIType() == 15) {
                    HotelDetailRoomBean roomBean = ((HotelDetailRoomBean) item);
                    // Filtered rooms count only their matching plans, so opening everything
                    // depends on what is currently visible.
                    List<HotelDetailRatePlan> ratePlans = roomBean.is_showFilter() ? roomBean.get_filterRatePlan() : roomBean.getRatePlan();
                    subRoomCount = subRoomCount + CollectionUtil.size(ratePlans);
                }
            }

            // Rooms are all opened only when there are fewer than 5 plans in total; e.g. rooms
            // with 2 and 1 plans give 3 and are all expanded, while 3 and 2 give 5 and leave the
            // caller to open the first room only.
            if (subRoomCount < 5) {
                // The walk runs from the last row back to the first so that children inserted by
                // expanding a room do not shift the positions of rooms not yet visited.
                for (int i = mAdapterData.size() - 1 + mRvAdapter.getHeaderLayoutCount(); i >= mRvAdapter.getHeaderLayoutCount(); i--)
                    if (mAdapterData.get(i).getItemIType() == 15) {
                        mRvAdapter.expandAll(i, false, true);
                    }
                // Returns true once the count is under the limit, even if no row is a room.
                return true;
            }
        }
        return false;
    }
}
