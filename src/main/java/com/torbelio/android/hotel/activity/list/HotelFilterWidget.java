/*
 * Builds the four-tab filter bar above a hotel list, plus a horizontal strip of quick-pick chips
 * drawn from the same filter data. Tapping a tab opens its popup: district, star/price, sort rule
 * or tag. setHotelFilters fills every popup and rebuilds the chip list. Chip taps and popup
 * selections change the same bean selection state and update each tab's title and arrow.
 * Star/price, sort and tag choices are written into the HotelFilterConditions given through
 * setFilterConditions, followed by notifyConditionsChanged; district choices are published through
 * the shared ViewModel's selectedDistrict instead. mCurrentShowingPop tracks the single open
 * popup.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.adapter.list.HotelRecommendFilterAdapter;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * onCreateView runs first and wires the views, adapter and ViewModel. setFilterConditions must be
 * called before any chip or popup selection, because those listeners call methods on
 * mFilterConditions.
 */
public class HotelFilterWidget extends ExLayoutWidget implements View.OnClickListener {

    private LinearLayout mLlLocation;//区域
    private LinearLayout mLlStarPrice;//星级价格
    private LinearLayout mLlSort;//排序
    private LinearLayout mLlTag;//筛选
    private TextView mTvLocationTitle;
    private TextView mTvStarPriceTitle;
    private TextView mTvSortTitle;
    private TextView mTvTagTitle;
    private ImageView mIvLocationArrow;
    private ImageView mIvStarPriceArrow;
    private ImageView mIvSortArrow;
    private ImageView mIvTagArrow;

    /**
     * Each popup is created lazily by its getter, which also attaches its listeners, so these
     * fields should be read through the getters.
     */
    private HotelSortDistrictsPopWindow mDistrictsPop;
    private HotelSortStarsPopWindow mStarPricePop;
    private HotelSortRulePopWindow mRulesPop;
    private HotelSortTagPopWindow mTagPop;

    private HotelFilters mHotelFilters;
    private HotelFilterConditions mFilterConditions;

    private RecyclerView recyclerView;
    private HotelRecommendFilterAdapter hotelRecommendFilterAdapter;
    private LinearLayoutManager hotelRecommendLayoutManager;

    /**
     * The popup that is currently open, or null when none is. It is set right after a popup is
     * shown and cleared by every popup's dismiss listener.
     */
    private BasePopupWindow mCurrentShowingPop;

    /**
     * Built on first use and then shared by all four arrows, so the pivot comes from whichever
     * arrow was animated first.
     */
    private RotateAnimation openAnimation;
    private RotateAnimation closeAnimation;

    private String mCityName;
    /**
     * Default tab labels in tab order: location, star/price, sort, filter. Selection listeners
     * compare against title[1] and title[2] to decide whether a tab shows as selected.
     */
    private String[] title = {"位置区域", "价格星级", "推荐排序", "筛选"};
    /**
     * Holds chip items of four different bean types, so the chip click handler dispatches on
     * instanceof.
     */
    private List<Object> recommendFilterTags = new ArrayList<>();

    private HotelFilterViewModel hotelFilterViewModel;

    public HotelFilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Scoped to the host activity, so other widgets in the same activity share mapState and
        // selectedDistrict. The cast requires a FragmentActivity host.
        hotelFilterViewModel = ViewModelProviders.of(((FragmentActivity) getActivity())).get(HotelFilterViewModel.class);

        View view = LayoutInflater.from(activity).inflate(R.layout.qh_view_hotel_filter, null);

        mLlLocation = view.findViewById(R.id.llLocation);
        mLlStarPrice = view.findViewById(R.id.llPrice);
        mLlSort = view.findViewById(R.id.llSort);
        mLlTag = view.findViewById(R.id.llTag);
        mTvLocationTitle = view.findViewById(R.id.tvLocation);
        mIvLocationArrow = view.findViewById(R.id.ivLocation);
        mIvStarPriceArrow = view.findViewById(R.id.ivPriceArrow);
        mIvSortArrow = view.findViewById(R.id.ivSortArrow);
        mIvTagArrow = view.findViewById(R.id.ivTagArrow);
        mTvStarPriceTitle = view.findViewById(R.id.tvPriceTitle);
        mTvSortTitle = view.findViewById(R.id.tvSortTitle);
        mTvTagTitle = view.findViewById(R.id.tvTagTitle);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so the chips scroll sideways starting from the left.
        hotelRecommendLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(hotelRecommendLayoutManager);
        hotelRecommendFilterAdapter = new HotelRecommendFilterAdapter();
        recyclerView.setAdapter(hotelRecommendFilterAdapter);

        // Must run after the adapter and the ViewModel exist, because it attaches listeners to
        // both.
        initListener();
        mLlLocation.setOnClickListener(this);
        mLlStarPrice.setOnClickListener(this);
        mLlSort.setOnClickListener(this);
        mLlTag.setOnClickListener(this);
        return view;
    }

    private void initListener() {
        // Chips are the same bean objects the popups hold. Toggling a chip's selection here and
        // then notifying the popup keeps both views in agreement.
        hotelRecommendFilterAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, Object item) {

                QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.hotellist_outfilter);

                if (item instanceof HotelFilters.District.DistrictBean) {
                    HotelFilters.District.DistrictBean districtBean = (HotelFilters.District.DistrictBean) item;

                    districtBean.setSelected(!districtBean.isSelected());
                    // The district popup is asked to reflect the already toggled bean.
                    getDistrictsPop().notifyItem(districtBean, true);
                }

                if (item instanceof HotelFilters.StarPricesBean) {
                    HotelFilters.StarPricesBean starPricesBean = (HotelFilters.StarPricesBean) item;
                    starPricesBean.setSelected(!starPricesBean.isSelected());

                    // Uses the index recorded in setHotelFilters, so the popup selects the same
                    // row the chip came from.
                    getStarPricePop().selectItem(starPricesBean.getPosition(), starPricesBean.isSelected());
                }

                if (item instanceof HotelFilterTag.DataListBean.TagListBean) {
                    HotelFilterTag.DataListBean.TagListBean tagListBean = (HotelFilterTag.DataListBean.TagListBean) item;

                    // Tag chips are not toggled here; the tag popup's notifyItem is left to handle
                    // the change.
                    getTagPop().notifyItem(tagListBean);
                }

                // These beans are the synthetic in_selection and brand chips created in
                // setHotelFilters. Each maps directly onto one boolean in the conditions.
                if (item instanceof HotelFilters.TagBean) {
                    HotelFilters.TagBean tagBean = (HotelFilters.TagBean) item;
                    tagBean.setSelected(!tagBean.isSelected());
                    if (TextUtils.equals("in_selection", tagBean.getValue())) {
                        mFilterConditions.setInSelection(tagBean.isSelected());
                    }
                    if (TextUtils.equals("brand", tagBean.getValue())) {
                        mFilterConditions.setHas_brand(tagBean.isSelected());

                    }
                    mFilterConditions.notifyConditionsChanged();
                }
                // Redraws every chip, since any branch above may have changed a selection.
                hotelRecommendFilterAdapter.notifyDataSetChanged();
            }
        });

        // The observer is tied to the activity lifecycle, so it stops when the activity is
        // destroyed.
        hotelFilterViewModel.mapState.observe(((LifecycleOwner) getActivity()), new Observer<HotelFilterMapBoxHeaderWidget.MapState>() {
            @Override
            public void onChanged(HotelFilterMapBoxHeaderWidget.MapState mapState) {
                // While the map is EXPANDed the sort tab is made unclickable and greyed out; any
                // other state re-enables it.
                if (mapState == HotelFilterMapBoxHeaderWidget.MapState.EXPAND) {
                    mLlSort.setClickable(false);
                    mTvSortTitle.setEnabled(false);
                    mIvSortArrow.setEnabled(false);
                } else {
                    mLlSort.setClickable(true);
                    mTvSortTitle.setEnabled(true);
                    mIvSortArrow.setEnabled(true);
                }
            }
        });
    }

    public void setFilterConditions(HotelFilterConditions conditions) {
        this.mFilterConditions = conditions;
    }

    /**
     * Returns false when the back press was used to close a popup, and true when the caller should
     * handle it.
     */
    public boolean onBackPress() {
        if (mCurrentShowingPop != null) {
            mCurrentShowingPop.dismiss();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Position 0 to 3 follows tab order; any other value does nothing. Each toggle is posted to
     * the tab view's queue, so it runs after pending work such as layout, letting the popup anchor
     * to a measured view.
     */
    public void showOrDismissPop(int position) {
        try {
            if (position == 0)
                mLlLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrDismissPop(mLlLocation);
                    }
                });
            if (position == 1)
                mLlStarPrice.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrDismissPop(mLlStarPrice);
                    }
                });
            if (position == 2)
                mLlSort.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrDismissPop(mLlSort);
                    }
                });
            if (position == 3)
                mLlTag.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrDismissPop(mLlTag);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If the tapped tab's popup is open, it is closed. If a different popup is open, that one is
     * closed first and the new one is shown 150 ms later, so the two never overlap.
     * mCurrentShowingPop is reassigned only inside the delayed run, after the old popup's
     * dismissal.
     */
    private void showOrDismissPop(View v) {
        BasePopupWindow pop = null;
        if (v.getId() == R.id.llLocation) pop = getDistrictsPop();
        else if (v.getId() == R.id.llPrice) pop = getStarPricePop();
        else if (v.getId() == R.id.llSort) pop = getRulesPop();
        else if (v.getId() == R.id.llTag) pop = getTagPop();
        if (pop != null) {
            if (pop.isShowing()) {
                pop.dismiss();
            } else {
                if (mCurrentShowingPop != null && mCurrentShowingPop.isShowing()) {
                    mCurrentShowingPop.dismiss();
                    final BasePopupWindow current = pop;
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRotateAnimation(true, current);
                            current.setAlignBackground(true).showPopupWindow(v);
                            mCurrentShowingPop = current;
                        }
                    }, 150);
                } else {
                    setRotateAnimation(true, pop);
                    pop.setAlignBackground(true).showPopupWindow(v);
                    mCurrentShowingPop = pop;
                }
            }
        }
    }

    /**
     * Matches the popup by identity to its tab arrow; an unknown popup yields null, and then no
     * animation runs.
     */
    private ImageView getImageView(BasePopupWindow pop) {
        if (pop == mDistrictsPop) return mIvLocationArrow;
        else if (pop == mStarPricePop) return mIvStarPriceArrow;
        else if (pop == mRulesPop) return mIvSortArrow;
        else if (pop == mTagPop) return mIvTagArrow;
        return null;
    }

    /**
     * over true rotates the arrow from 0 to 180 degrees, which is the open state; false rotates it
     * back. fillAfter keeps the arrow at its end angle once the 200 ms rotation finishes.
     */
    private void setRotateAnimation(boolean over, BasePopupWindow pop) {
        ImageView iv = getImageView(pop);
        if (iv != null) {
            if (over) {
                if (openAnimation == null) {
                    openAnimation = new RotateAnimation(0, 180, iv.getWidth() / 2, iv.getHeight() / 2);
                    openAnimation.setFillAfter(true);
                    openAnimation.setDuration(200);
                }
                iv.startAnimation(openAnimation);
            } else {
                if (closeAnimation == null) {
                    closeAnimation = new RotateAnimation(180, 0, iv.getWidth() / 2, iv.getHeight() / 2);
                    closeAnimation.setFillAfter(true);
                    closeAnimation.setDuration(200);
                }
                iv.startAnimation(closeAnimation);
            }
        }
    }

    private HotelSortDistrictsPopWindow getDistrictsPop() {
        if (mDistrictsPop == null) {
            mDistrictsPop = new HotelSortDistrictsPopWindow(getActivity());
            mDistrictsPop.setOnSelectedItemChangedListener((districtBean, selected) -> {
                hotelRecommendFilterAdapter.notifyDataSetChanged();
                // Only a selection is published to the ViewModel. A deselection leaves the last
                // published district in place.
                if (selected) {
                    hotelFilterViewModel.selectedDistrict.setValue(districtBean);
                }
                // A null bean means nothing is selected, so the tab falls back to its default
                // label and shows as unselected.
                if (districtBean == null) {
                    setTitleAndArrow(mTvLocationTitle, title[0], mIvLocationArrow, false);
                } else {
                    setTitleAndArrow(mTvLocationTitle, districtBean.getName(), mIvLocationArrow, true);
                }
            });
            mDistrictsPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setRotateAnimation(false, mDistrictsPop);
                    mCurrentShowingPop = null;
                }
            });
        }
        return mDistrictsPop;
    }

    private HotelSortStarsPopWindow getStarPricePop() {
        if (mStarPricePop == null) {
            mStarPricePop = new HotelSortStarsPopWindow(getActivity(), mCityName);
            mStarPricePop.setOnSelectedItemChangedListener((starPriceBean, value, priceRange, title) -> {
                hotelRecommendFilterAdapter.notifyDataSetChanged();

                // Example: value ",," becomes empty once commas are removed; with priceRange
                // "0,100000" the tab shows as unselected. The tab shows as selected when the title
                // differs from the default label or value is non-empty. When neither test holds,
                // the tab's appearance is left unchanged.
                if (TextUtil.isEmpty(value.replace(",", "")) && priceRange.equals("0,100000"))
                    setTitleAndArrow(mTvStarPriceTitle, title, mIvStarPriceArrow, false);
                else if (!title.equals(HotelFilterWidget.this.title[1]) || TextUtil.isNotEmpty(value))
                    setTitleAndArrow(mTvStarPriceTitle, title, mIvStarPriceArrow, true);

                // Star ids and price ranges are passed on as the comma-separated strings the popup
                // produced.
                mFilterConditions.setPrice_ranges(priceRange);
                mFilterConditions.setStar_ids(value);
                if (mFilterConditions != null) mFilterConditions.notifyConditionsChanged();
            });
            mStarPricePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setRotateAnimation(false, mStarPricePop);
                    mCurrentShowingPop = null;
                }
            });
        }
        return mStarPricePop;
    }

    private HotelSortRulePopWindow getRulesPop() {
        if (mRulesPop == null) {
            mRulesPop = new HotelSortRulePopWindow(getActivity());
            mRulesPop.setOnSelectedItemChangedListener(orderbyBean -> {
                // Choosing the rule whose name equals the default sort label shows the tab as
                // unselected; any other rule shows it as selected.
                if (orderbyBean.getName().equals(title[2])) {
                    setTitleAndArrow(mTvSortTitle, orderbyBean.getName(), mIvSortArrow, false);
                } else {
                    setTitleAndArrow(mTvSortTitle, orderbyBean.getName(), mIvSortArrow, true);
                }
                mFilterConditions.setOrder(orderbyBean.getValue());
                if (mFilterConditions != null) mFilterConditions.notifyConditionsChanged();
            });
            mRulesPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setRotateAnimation(false, mRulesPop);
                    mCurrentShowingPop = null;
                }
            });
        }
        return mRulesPop;
    }

    private HotelSortTagPopWindow getTagPop() {
        if (mTagPop == null) {
            mTagPop = new HotelSortTagPopWindow(getActivity());
            // An empty where string means no tags are chosen. The tab label stays title[3] in both
            // cases; only its selected state changes.
            mTagPop.setOnSelectedItemChangedListener(where -> {
                hotelRecommendFilterAdapter.notifyDataSetChanged();

                if (TextUtil.isEmpty(where)) {
                    setTitleAndArrow(mTvTagTitle, title[3], mIvTagArrow, false);
                } else {
                    setTitleAndArrow(mTvTagTitle, title[3], mIvTagArrow, true);
                }
                mFilterConditions.setTag_ids(where);
                if (mFilterConditions != null) mFilterConditions.notifyConditionsChanged();
            });
            mTagPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setRotateAnimation(false, mTagPop);
                    mCurrentShowingPop = null;
                }
            });
        }
        return mTagPop;
    }

    /**
     * Clears and rebuilds the chip list and hides the location, sort and tag tabs when their data
     * is empty; the star/price tab is never hidden. It then feeds each popup and adds chips in a
     * fixed order: in_selection, district items flagged isOutter, star prices flagged isOutter,
     * tag beans, brand. Passing null leaves empty popups and no chips. Any exception is printed
     * and swallowed, which can leave the bar partly updated.
     */
    public void setHotelFilters(HotelFilters hotelFilters) {

        try {
            this.mHotelFilters = hotelFilters;
            recommendFilterTags.clear();
            if (mHotelFilters != null) {
                mLlLocation.setVisibility(CollectionUtil.isEmpty(mHotelFilters.getDistrict()) ? View.GONE : View.VISIBLE);
                mLlSort.setVisibility(CollectionUtil.isEmpty(mHotelFilters.getOrderby()) ? View.GONE : View.VISIBLE);
                mLlTag.setVisibility(CollectionUtil.isEmpty(mHotelFilters.getTag()) ? View.GONE : View.VISIBLE);
            }
            // The district popup receives null rather than an empty list when there are no
            // filters.
            getDistrictsPop().setData(mHotelFilters == null ? null : mHotelFilters.getDistrict());
            getStarPricePop().setData(mHotelFilters == null ? new ArrayList<>() : mHotelFilters.getStar_prices());
            getRulesPop().setData(mHotelFilters == null ? new ArrayList<>() : mHotelFilters.getOrderby());
            // The tag popup's setData returns the tag beans that become chips.
            List<HotelFilterTag.DataListBean.TagListBean> tagListBeans = getTagPop().setData(mHotelFilters == null ? new ArrayList<>() : mHotelFilters.getTag());
            // The tag tab is reset to unselected every time, even when filters are null.
            setTitleAndArrow(mTvTagTitle, title[3], mIvTagArrow, false);

            if (hotelFilters != null && hotelFilters.isHasSelection()) {
                recommendFilterTags.add(new HotelFilters.TagBean("必住榜", "in_selection", false));
            }
            if (hotelFilters != null && CollectionUtil.isNotEmpty(hotelFilters.getDistrict())) {
                // Only the first district group's list is scanned for chip items.
                for (HotelFilters.District.DistrictBean districtBean : hotelFilters.getDistrict().get(0).getList()) {
                    if (districtBean.isOutter()) {
                        recommendFilterTags.add(districtBean);
                    }
                }
                setTitleAndArrow(mTvLocationTitle, title[0], mIvLocationArrow, false);
            }

            if (hotelFilters != null && CollectionUtil.isNotEmpty(hotelFilters.getStar_prices())) {
                for (int i = 0; i <= hotelFilters.getStar_prices().size() - 1; i++) {
                    if (hotelFilters.getStar_prices().get(i).isOutter()) {
                        // Records the index so that a chip tap can call selectItem on the
                        // star/price popup with it.
                        hotelFilters.getStar_prices().get(i).setPosition(i);
                        recommendFilterTags.add(hotelFilters.getStar_prices().get(i));
                    }
                }
                setTitleAndArrow(mTvStarPriceTitle, title[1], mIvStarPriceArrow, false);
            }

            if (hotelFilters != null && CollectionUtil.isNotEmpty(tagListBeans)) {
                recommendFilterTags.addAll(tagListBeans);
            }

            if (hotelFilters != null && CollectionUtil.isNotEmpty(hotelFilters.getOrderby())) {
                // The first sort rule is marked selected as the default, and the sort tab shows
                // its unselected default label.
                hotelFilters.getOrderby().get(0).setSelected(true);
                setTitleAndArrow(mTvSortTitle, title[2], mIvSortArrow, false);
            }

            if (hotelFilters != null && hotelFilters.isHasBrand()) {
                recommendFilterTags.add(new HotelFilters.TagBean("品牌连锁", "brand", false));
            }


            // The adapter gets the same list instance each time; it was cleared and refilled
            // above. The strip then scrolls back to its start.
            hotelRecommendFilterAdapter.setData(recommendFilterTags);
            hotelRecommendLayoutManager.scrollToPositionWithOffset(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The selected state is set on both the label and the arrow, so a tab's two views always
     * change together.
     */
    private void setTitleAndArrow(TextView textView, String text, ImageView imageView, boolean selected) {
        textView.setText(text);
        textView.setSelected(selected);
        imageView.setSelected(selected);
    }


    /**
     * Logs an analytics event carrying the tab's label, then toggles that tab's popup.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.llLocation) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.hotellist_filter, "位置区域");
            showOrDismissPop(v);
        } else if (viewId == R.id.llPrice) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.hotellist_filter, "价格星级");
            showOrDismissPop(v);
        } else if (viewId == R.id.llSort) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.hotellist_filter, "推荐排序");
            showOrDismissPop(v);
        } else if (viewId == R.id.llTag) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.hotellist_filter, "筛选");
            showOrDismissPop(v);
        }
    }

    /**
     * Selects a district from outside the widget through the district popup, then redraws the
     * chips, since they share the same beans.
     */
    public void selectDistrict(HotelFilters.District.DistrictBean selectedItem) {
        getDistrictsPop().selectItem(selectedItem);
        hotelRecommendFilterAdapter.notifyDataSetChanged();
    }

    /**
     * The name is stored for when the star/price popup is first created, and is forwarded right
     * away if that popup already exists.
     */
    public void setCityName(String cityName) {
        this.mCityName = cityName;

        if (mStarPricePop != null) {
            mStarPricePop.setCityName(cityName);
        }
    }

}
