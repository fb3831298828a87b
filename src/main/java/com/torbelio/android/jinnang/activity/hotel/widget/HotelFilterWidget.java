/*
 * Builds the hotel list's top filter bar. It has three header buttons, each opening a drop-down
 * popup for location area, price and star, or sort order, plus a horizontal strip of quick-filter
 * chips. setHotelFilters fills all three popups and picks the chips from the same bean lists. A
 * chip tap or popup selection flips the shared bean's selected flag, updates the header title and
 * arrow, writes into the shared HotelFilterConditions and calls notifyConditionsChanged.
 * mCurrentShowingPop tracks the popup currently shown; each popup's dismiss listener clears it,
 * and onBackPress reads it.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelFilterMapBoxHeaderWidget;
import com.torbelio.android.jinnang.activity.hotel.HotelRecommendFilterAdapter;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilterConditions;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilterViewModel;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 顶部的筛选条件 选择位置区域、价格之类的 还有快速筛选条件
 */


public class HotelFilterWidget extends ExLayoutWidget implements View.OnClickListener {
    private HotelRecommendFilterAdapter hotelRecommendFilterAdapter;
    private HotelSortPoisPopWindow mPoisPop;
    private HotelSortStarsPopWindow mStarPricePop;
    private HotelSortRulePopWindow mRulesPop;
    /**
     * Set only after a popup is shown through showOrDismissPop and reset to null by that popup's
     * dismiss listener, so a non-null value means a popup is open.
     */
    private PopupWindow mCurrentShowingPop;
    private RecyclerView recyclerView;
    private HotelFilterViewModel hotelFilterViewModel;


    private LinearLayout mLlLocation, mLlStarPrice, mLlSort;
    private ImageView mIvSortArrow, mIvLocationArrow, mIvStarPriceArrow;
    private TextView mTvLocationTitle, mTvStarPriceTitle, mTvSortTitle;
    /**
     * Default header texts, indexed 0 location, 1 price/star, 2 sort; the price and sort listeners
     * also compare against them to tell whether the default choice is active.
     */
    private String[] title = {"位置区域", "价格星级", "推荐排序"};
    private HotelFilters mHotelFilters;
    private HotelFilterConditions mFilterConditions;
    private String mCityName;
    /**
     * Mixed list of PoisBean, StarPricesBean and TagBean objects shown in the chip strip; the pois
     * and star beans are taken from the lists handed to the popups, so a toggle made in one place
     * is seen by the other.
     */
    private List<Object> recommendFilterTags = new ArrayList<>();


    public HotelFilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The view model is scoped to the host activity, so other widgets of the same activity
        // share mapState and selectedPoi; the cast requires the host to be a FragmentActivity.
        hotelFilterViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(HotelFilterViewModel.class);
        View mContentView = LayoutInflater.from(activity).inflate(R.layout.view_hotel_filter, null);
        mLlLocation = mContentView.findViewById(R.id.llLocation);
        mLlStarPrice = mContentView.findViewById(R.id.llPrice);
        mLlSort = mContentView.findViewById(R.id.llSort);
        mTvLocationTitle = mContentView.findViewById(R.id.tvLocation);
        mIvLocationArrow = mContentView.findViewById(R.id.ivLocation);
        mIvStarPriceArrow = mContentView.findViewById(R.id.ivPriceArrow);
        mIvSortArrow = mContentView.findViewById(R.id.ivSortArrow);
        mTvStarPriceTitle = mContentView.findViewById(R.id.tvPriceTitle);
        mTvSortTitle = mContentView.findViewById(R.id.tvSortTitle);
        recyclerView = mContentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        hotelRecommendFilterAdapter = new HotelRecommendFilterAdapter();
        recyclerView.setAdapter(hotelRecommendFilterAdapter);
        // Must run after the adapter and view model above are created, since it registers
        // listeners on both.
        initListener();
        mLlLocation.setOnClickListener(this);
        mLlStarPrice.setOnClickListener(this);
        mLlSort.setOnClickListener(this);
        return mContentView;
    }

    private void initListener() {
        // Every chip tap is logged to both analytics agents, then the tapped bean's selected flag
        // is inverted and the change is pushed to whichever component owns that kind of bean.
        hotelRecommendFilterAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int position, @Nullable Object data) {
                UmengAgent.onEvent(getActivity(), "hotellist_outfilter");
                QyerAgent.onQyEvent("hotellist_outfilter");
                if (data instanceof HotelFilters.PoisBean) {
                    HotelFilters.PoisBean poisBean = (HotelFilters.PoisBean) data;
                    poisBean.setSelected(!poisBean.isSelected());
                    // The popup is told the bean's index within the full pois list, not its index
                    // within the chip strip.
                    getPoisPop().notifyItem(mHotelFilters.getPois().indexOf(data), true);
                }
                if (data instanceof HotelFilters.StarPricesBean) {
                    HotelFilters.StarPricesBean starPricesBean = (HotelFilters.StarPricesBean) data;
                    starPricesBean.setSelected(!starPricesBean.isSelected());
                    // Uses the position stored by setHotelFilters; with five star_prices, the two
                    // chips carry positions 4 and 3.
                    getStarPricePop().selectItem(starPricesBean.getPosition(), starPricesBean.isSelected());
                }
                if (data instanceof HotelFilters.TagBean) {
                    HotelFilters.TagBean tagBean = (HotelFilters.TagBean) data;
                    tagBean.setSelected(!tagBean.isSelected());
                    // The brand chip has no popup; it writes has_brand straight into the
                    // conditions, so setFilterConditions must have been called before such a chip
                    // can be tapped, as there is no null check here.
                    mFilterConditions.setHas_brand(tagBean.isSelected());
                    mFilterConditions.notifyConditionsChanged();
                }
                // Redraws the whole strip so the toggled chip shows its new state.
                hotelRecommendFilterAdapter.notifyDataSetChanged();
            }
        });

        // Only the EXPAND state disables the sort button; a null or any other state re-enables it.
        hotelFilterViewModel.mapState.observe((LifecycleOwner) getActivity(), new Observer<HotelFilterMapBoxHeaderWidget.MapState>() {
            @Override
            public void onChanged(@Nullable HotelFilterMapBoxHeaderWidget.MapState mapState) {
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

    public void setFilterConditions(HotelFilterConditions filterConditions) {
        mFilterConditions = filterConditions;
    }

    /**
     * Delegates the selection to the location popup, then redraws the chips because the selected
     * bean may be one of them.
     */
    public void selectPoi(HotelFilters.PoisBean poisBean) {
        getPoisPop().selectItem(poisBean);
        hotelRecommendFilterAdapter.notifyDataSetChanged();
    }


    /**
     * Returns false when the back press was used to close the open popup, and true when nothing
     * was open and the caller should handle it.
     */
    public boolean onBackPress() {
        if (mCurrentShowingPop != null) {
            mCurrentShowingPop.dismiss();
            return false;
        }
        return true;
    }

    /**
     * Index 0, 1 or 2 picks the location, price or sort button; any other value does nothing. The
     * toggle is posted to the button's message queue, so it runs after the current UI work rather
     * than inside this call.
     */
    public void showOrDismissPop(int index) {
        try {
            if (index == 0) {
                mLlLocation.post(new Runnable() {
                    @Override
                    public void run() {

                        showOrDismissPop(mLlLocation);
                    }
                });
            }
            if (index == 1) {
                mLlStarPrice.post(new Runnable() {
                    @Override
                    public void run() {

                        showOrDismissPop(mLlStarPrice);
                    }
                });
            }
            if (index == 2) {
                mLlSort.post(new Runnable() {
                    @Override
                    public void run() {

                        showOrDismissPop(mLlSort);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The clicked view's id picks the popup; an id other than the three buttons leaves pop null
     * and nothing happens. Tapping the button of the already-open popup closes it.
     */
    private void showOrDismissPop(final View view) {
        PopupWindow pop = null;
        if (view.getId() == R.id.llLocation) {
            pop = getPoisPop();
        } else if (view.getId() == R.id.llPrice) {
            pop = getStarPricePop();
        } else if (view.getId() == R.id.llSort) {
            pop = getRulesPop();
        }

        if (pop != null) {
            final PopupWindow nextPop = pop;
            if (nextPop.isShowing()) {
                // dismiss fires the popup's own dismiss listener, which rotates its arrow back and
                // clears mCurrentShowingPop.
                nextPop.dismiss();
            }
            // another pop is open: dismiss it first, then show this one after a short delay
            else if (mCurrentShowingPop != null && mCurrentShowingPop.isShowing()) {
                // The old popup's dismiss listener clears mCurrentShowingPop right away, and the
                // delayed runnable then sets it to the new popup 150 ms later.
                mCurrentShowingPop.dismiss();
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRotateAnimation(true, nextPop);
                        nextPop.showAsDropDown(view);
                        mCurrentShowingPop = nextPop;
                    }
                }, 150);
            } else {
                setRotateAnimation(true, nextPop);
                nextPop.showAsDropDown(view);
                mCurrentShowingPop = nextPop;
            }
        }
    }

    /**
     * Matches the popup by identity to its header arrow; any other popup yields null, and no
     * animation runs for it.
     */
    private ImageView getImageView(PopupWindow pop) {
        ImageView imageView = null;
        if (pop == mPoisPop) {
            imageView = mIvLocationArrow;
        } else if (pop == mStarPricePop) {
            imageView = mIvStarPriceArrow;
        } else if (pop == mRulesPop) {
            imageView = mIvSortArrow;
        }
        return imageView;
    }

    private RotateAnimation openAnimation;
    private RotateAnimation closeAnimation;

    /**
     * The two animations are created once and reused for all three arrows, so their pivot comes
     * from the first arrow they were built for. A 24×24 arrow, for example, gives pivot (12, 12)
     * for every later use. setFillAfter keeps the arrow at 180 degrees after opening until the
     * close animation turns it back.
     */
    private void setRotateAnimation(boolean isOpen, final PopupWindow pop) {
        ImageView imageView = getImageView(pop);
        if (imageView != null) {
            if (isOpen) {
                if (openAnimation == null) {
                    openAnimation = new RotateAnimation(0, 180, imageView.getWidth() / 2, imageView.getHeight() / 2);
                    openAnimation.setFillAfter(true);
                    openAnimation.setDuration(200);
                }
                imageView.startAnimation(openAnimation);

            } else {
                if (closeAnimation == null) {
                    closeAnimation = new RotateAnimation(180, 0, imageView.getWidth() / 2, imageView.getHeight() / 2);
                    closeAnimation.setFillAfter(true);
                    closeAnimation.setDuration(200);
                }
                imageView.startAnimation(closeAnimation);
            }
        }
    }

    /**
     * Created lazily on first access, so the listeners below are attached exactly once. Only when
     * isClick is true is the chosen bean published to the view model's selectedPoi; a null bean
     * restores the default title and the unselected arrow.
     */
    private HotelSortPoisPopWindow getPoisPop() {
        if (mPoisPop == null) {
            mPoisPop = new HotelSortPoisPopWindow(getActivity());
            mPoisPop.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mPoisPop.setOnSelectedItemChangedListener((bean, isClick) -> {
                hotelRecommendFilterAdapter.notifyDataSetChanged();
                if (isClick) {
                    hotelFilterViewModel.selectedPoi.setValue(bean);
                }
                if (bean == null) {
                    setTitleAndArrow(mTvLocationTitle, title[0], mIvLocationArrow, false);
                } else {
                    setTitleAndArrow(mTvLocationTitle, bean.getName(), mIvLocationArrow, true);
                }

            });
            mPoisPop.setOnDismissListener(() -> {
                setRotateAnimation(false, mPoisPop);
                mCurrentShowingPop = null;
            });
        }
        return mPoisPop;
    }

    /**
     * mCityName is passed in only when this popup is first built, so a later setCityName does not
     * reach an existing popup.
     */
    private HotelSortStarsPopWindow getStarPricePop() {
        if (mStarPricePop == null) {
            mStarPricePop = new HotelSortStarsPopWindow(getActivity(), mCityName);
            mStarPricePop.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mStarPricePop.setOnSelectedItemChangedListener((isSelect, starIds, priceRanges, chooseTitle) -> {
                hotelRecommendFilterAdapter.notifyDataSetChanged();
                // Counts as the default state when the star ids hold nothing but commas and the
                // price range is exactly "0,100000". For example, ",," with "0,100000" leaves the
                // header unselected.
                if (TextUtil.isEmpty(starIds.replace(",", "")) && priceRanges.equals("0,100000")) {
                    setTitleAndArrow(mTvStarPriceTitle, chooseTitle, mIvStarPriceArrow, false);
                } else if (!chooseTitle.equals(title[1]) || TextUtil.isNotEmpty(starIds)) {
                    setTitleAndArrow(mTvStarPriceTitle, chooseTitle, mIvStarPriceArrow, true);
                }
                // The chosen star ids and price range are applied only when conditions have been
                // set; otherwise only the header changes.
                if (mFilterConditions != null) {
                    mFilterConditions.setPrice_ranges(priceRanges);
                    mFilterConditions.setStar_ids(starIds);
                    mFilterConditions.notifyConditionsChanged();
                }
            });
            mStarPricePop.setOnDismissListener(() -> {
                setRotateAnimation(false, mStarPricePop);
                mCurrentShowingPop = null;
            });
        }
        return mStarPricePop;
    }

    private HotelSortRulePopWindow getRulesPop() {
        if (mRulesPop == null) {
            mRulesPop = new HotelSortRulePopWindow(getActivity());
            mRulesPop.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mRulesPop.setOnSelectedItemChangedListener(bean -> {
                // Choosing the entry named like the default sort title shows the header as
                // unselected; any other entry marks it selected.
                if (bean.getName().equals(title[2])) {
                    setTitleAndArrow(mTvSortTitle, bean.getName(), mIvSortArrow, false);
                } else {
                    setTitleAndArrow(mTvSortTitle, bean.getName(), mIvSortArrow, true);
                }
                if (mFilterConditions != null) {
                    // The bean's value, not its name, is stored as the order sent with the
                    // conditions.
                    mFilterConditions.setOrder(bean.getValue());
                    mFilterConditions.notifyConditionsChanged();
                }
            });
            mRulesPop.setOnDismissListener(() -> {
                setRotateAnimation(false, mRulesPop);
                mCurrentShowingPop = null;
            });
        }
        return mRulesPop;
    }


    /**
     * Rebuilds everything from a new filter set: button visibility, popup data, default headers
     * and the chip list. The three getters below create all popups, so setCityName must be called
     * before this for the price popup to get the city.
     */
    public void setHotelFilters(HotelFilters hotelFilters) {
        try {
            mHotelFilters = hotelFilters;
            recommendFilterTags.clear();
            if (mHotelFilters != null) {
                // The location button needs at least five pois; with four, it is hidden even
                // though the popup and chips still receive them.
                if (CollectionUtil.isEmpty(mHotelFilters.getPois()) || mHotelFilters.getPois().size() < 5) {
                    mLlLocation.setVisibility(View.GONE);
                } else {
                    mLlLocation.setVisibility(View.VISIBLE);
                }
                if (CollectionUtil.isEmpty(mHotelFilters.getOrderby())) {
                    mLlSort.setVisibility(View.GONE);
                } else {
                    mLlSort.setVisibility(View.VISIBLE);
                }
            }
            // A null filter set gives each popup an empty list, and the chips are left empty as
            // well.
            getPoisPop().setData(mHotelFilters == null ? new ArrayList<>() : mHotelFilters.getPois());
            getStarPricePop().setData(mHotelFilters == null ? new ArrayList<>() : mHotelFilters.getStar_prices());
            getRulesPop().setData(mHotelFilters == null ? new ArrayList<>() : mHotelFilters.getOrderby());
            if (hotelFilters != null && CollectionUtil.isNotEmpty(hotelFilters.getPois())) {
                // Only the first two pois, indexes 0 and 1, become chips, each recording its index
                // as its position.
                for (int i = 0; i < hotelFilters.getPois().size(); i++) {
                    if (i > 1) break;
                    hotelFilters.getPois().get(i).setPosition(i);
                    recommendFilterTags.add(hotelFilters.getPois().get(i));
                }
                setTitleAndArrow(mTvLocationTitle, title[0], mIvLocationArrow, false);
            }
            if (hotelFilters != null && CollectionUtil.isNotEmpty(hotelFilters.getStar_prices())) {
                // Walks backwards and stops after the last two entries, so five star_prices add
                // index 4 and then index 3 to the chips.
                for (int i = hotelFilters.getStar_prices().size() - 1; i >= 0; i--) {
                    if (i < hotelFilters.getStar_prices().size() - 2) break;
                    hotelFilters.getStar_prices().get(i).setPosition(i);
                    recommendFilterTags.add(hotelFilters.getStar_prices().get(i));
                }
                setTitleAndArrow(mTvStarPriceTitle, title[1], mIvStarPriceArrow, false);
            }

            if (hotelFilters != null && CollectionUtil.isNotEmpty(hotelFilters.getOrderby())) {
                // Marks the first sort rule as the active default.
                hotelFilters.getOrderby().get(0).setSelected(true);
                setTitleAndArrow(mTvSortTitle, title[2], mIvSortArrow, false);
            }
            if (hotelFilters != null && hotelFilters.isHasBrand()) {
                // A fresh, unselected brand chip is created on each call, so reloading filters
                // clears any earlier brand choice in the strip.
                recommendFilterTags.add(new HotelFilters.TagBean("品牌连锁", "brand", false));
            }
            hotelRecommendFilterAdapter.setData(recommendFilterTags);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The title text and its arrow always receive the same selected flag, so their styles change
     * together.
     */
    private void setTitleAndArrow(TextView textView, String title, ImageView ivArrow, boolean selected) {
        textView.setText(title);
        textView.setSelected(selected);
        ivArrow.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        // Each header logs the tap to both analytics agents with its own label, then toggles its
        // popup.
        switch (v.getId()) {
            case R.id.llLocation:
                UmengAgent.onEvent(getActivity(), "hotellist_filter ", "位置区域");
                QyerAgent.onQyEvent("hotellist_filter ", "位置区域");
                showOrDismissPop(v);
                break;
            case R.id.llPrice:
                UmengAgent.onEvent(getActivity(), "hotellist_filter ", "价格星级");
                QyerAgent.onQyEvent("hotellist_filter ", "价格星级");
                showOrDismissPop(v);
                break;
            case R.id.llSort:

                UmengAgent.onEvent(getActivity(), "hotellist_filter ", "推荐排序");
                QyerAgent.onQyEvent("hotellist_filter ", "推荐排序");
                showOrDismissPop(v);
                break;
            default:

                break;
        }
    }

    /**
     * Takes effect only if called before the price popup is first created by setHotelFilters, a
     * header tap or a chip tap.
     */
    public void setCityName(String cityName) {
        mCityName = cityName;
    }
}
