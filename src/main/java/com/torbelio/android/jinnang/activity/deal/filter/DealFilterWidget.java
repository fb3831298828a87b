/*
 * Shows a deal list's filter bar: a tab row of primary categories and, below it, a single row of
 * sub filter chips, each chip opening a popup of choices. invalidate builds the tabs, the chips
 * and one popup per sub filter from a ProductList. The popups are kept in sub filter order, so a
 * chip's adapter position, its popup's index and its data index are the same number. Tab picks and
 * popup picks are written into the activity-scoped DealListFilterViewModel's list filter and then
 * announced through notifyDataSetChange: tabs with REFRESH_SECOND, popup choices with
 * DO_NOT_REFRESH.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DealFilterWidget extends ExLayoutWidget implements DealSortRulePopWindow.OnSelectedItemChangedListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.controllerView)
    TabLayout controllerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottomDivider)
    View bottomDivider;

    /**
     * The last list passed to invalidate with invokeRefresh true. It is null until then, and the
     * other methods read their tabs and sub filters from it.
     */
    private ProductList dealFilterList;
    private DealListFilterSubAdapter subAdapter;
    /**
     * One popup per sub filter, at that sub filter's index. It is rebuilt on each invalidate and
     * indexed both by chip position and by the windowPosition the popups report back.
     */
    private List<BasePopupWindow> popManager = new ArrayList<>();

    /**
     * Arrow rotations, built lazily by setRotateAnimation and shared by every chip.
     */
    private RotateAnimation openAnimation;
    private RotateAnimation closeAnimation;

    private final DealListFilterViewModel dealListFilterViewModel;

    /**
     * The view model comes from the activity's scope, so every component of the same
     * FragmentActivity that asks for DealListFilterViewModel gets this instance. An activity that
     * is not a FragmentActivity fails the cast.
     */
    public DealFilterWidget(Activity activity) {
        super(activity);
        dealListFilterViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(DealListFilterViewModel.class);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_deal_list_filter_widget, null);
        // Binding must come before the two init calls, because they use the bound views.
        ButterKnife.bind(this, view);
        initControl();
        initSub();
        return view;
    }

    private void initControl() {
        // Selected and unselected text share one colour, so a selected tab is shown only by the
        // bold typeface set in the tab listener methods.
        controllerView.setTabTextColors(Color.BLACK, Color.BLACK);
        controllerView.setTextAppearance(0);
    }

    private void initSub() {
        subAdapter = new DealListFilterSubAdapter();
        recyclerView.setAdapter(subAdapter);
        // Chips sit on one row without wrapping, and free space is spread evenly between them.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.NOWRAP);
        layoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * With invokeRefresh true, the tabs are rebuilt and the whole list is kept. With false, only
     * the new sub filters are copied into the kept list, so a call with true must come first.
     * Either way the chips and all popups are rebuilt from the sub filters.
     */
    public void invalidate(ProductList dealFilterList, boolean invokeRefresh) {
        if (invokeRefresh) {
            controllerView.removeAllTabs();
            // The listener is off while tabs are removed and added, so tab changes made during the
            // rebuild don't run onTabSelected and push a category id to the view model. It is
            // added back below.
            controllerView.removeOnTabSelectedListener(this);
            for (int i = 0; i < dealFilterList.getFilters().getTab_list().size(); i++) {
                TabLayout.Tab tab = controllerView.newTab();
                tab.setText(dealFilterList.getFilters().getTab_list().get(i).getName());
                // Tabs after the first are set to normal weight; the first keeps the typeface
                // newTab gives it.
                if (i != 0) {
                    tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
                controllerView.addTab(tab, i);
            }
            this.dealFilterList = dealFilterList;
        } else {
            this.dealFilterList.getFilters().setSubFilters(dealFilterList.getFilters().getSubFilters());
        }
        controllerView.addOnTabSelectedListener(this);
        // From here on, sub filters are read from the argument. In the false case it holds the
        // same list that was just copied into the kept list.
        if (CollectionUtil.isNotEmpty(dealFilterList.getFilters().getSubFilters())) {
            ViewUtil.showView(recyclerView);
        } else {
            ViewUtil.goneView(recyclerView);
        }
        subAdapter.setData(dealFilterList.getFilters().getSubFilters());
        subAdapter.notifyDataSetChanged();
        // A new listener each time starts its remembered open position at -1.
        subAdapter.setOnItemClickListener(new SubItemListener());
        // Old popups are dropped without being dismissed. The new ones are added in sub filter
        // order, so index i belongs to chip i.
        popManager.clear();
        for (int i = 0; i < dealFilterList.getFilters().getSubFilters().size(); i++) {
            // Source place and date filters use the tag window, all others the rule list window
            BasePopupWindow popupWindow;
            if (dealFilterList.getFilters().getSubFilters().get(i).getType() != ProductList.FiltersBean.SubType.SOURCE_PLACE
                    && dealFilterList.getFilters().getSubFilters().get(i).getType() != ProductList.FiltersBean.SubType.DATE) {
                popupWindow = new DealSortRulePopWindow(getActivity());
                ((DealSortRulePopWindow) popupWindow).setData(dealFilterList.getFilters().getSubFilters().get(i), i);
                ((DealSortRulePopWindow) popupWindow).setOnSelectedItemChangedListener(this);
                ((DealSortRulePopWindow) popupWindow).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The window's own stored position finds the chip to rotate its arrow
                        // back; a chip that is not laid out has no arrow to rotate.
                        BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(((DealSortRulePopWindow) popupWindow).windowPosition);
                        if (baseViewHolder != null) {
                            setRotateAnimation(false, (ImageView) baseViewHolder.getView(R.id.ivArrow));
                        }
                    }
                });
            } else {
                popupWindow = new DealSortTagWindow(getActivity());
                ((DealSortTagWindow) popupWindow).setData(dealFilterList.getFilters().getSubFilters().get(i), i);
                ((DealSortTagWindow) popupWindow).setOnSelectedItemChangedListener(this);
                ((DealSortTagWindow) popupWindow).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(((DealSortTagWindow) popupWindow).windowPosition);
                        if (baseViewHolder != null) {
                            setRotateAnimation(false, (ImageView) baseViewHolder.getView(R.id.ivArrow));
                        }
                    }
                });
            }
            popManager.add(popupWindow);
        }
    }

    /**
     * A null tab, or one with an empty id, leaves the view model untouched.
     */
    private void clickPrimaryType(ProductList.FiltersBean.TabListBean primaryType) {
        if (primaryType == null) {
            return;
        }
        if (!TextUtil.isEmpty(primaryType.getId())) {
            dealListFilterViewModel.getListFilter().setId(primaryType.getId());
            dealListFilterViewModel.notifyDataSetChange(DealListFilterParamsHelper.STATE.REFRESH_SECOND);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Tab positions match tab_list indexes because invalidate adds the tabs in list order.
        clickPrimaryType(dealFilterList.getFilters().getTab_list().get(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * A popup calls this with the chosen item and its own index, which also indexes the sub
     * filters and popManager.
     */
    @Override
    public void onSelectedItemChanged(ProductList.FiltersBean.SubFilterBean subFilterBean, int windowPosition) {
        try {
            ProductList.FiltersBean.SubTypeData data = dealFilterList.getFilters().getSubFilters().get(windowPosition);
            BasePopupWindow popupWindow = popManager.get(windowPosition);
            // The popup closes first, which runs its dismiss listener and turns the chip's arrow
            // back.
            popupWindow.dismiss();
            // The choice is stored on the sub filter data that the adapter holds. The type then
            // picks which list filter field gets the chosen id, and a SOURCE_PLACE choice also
            // passes its inland flag.
            data.setSelectedBean(subFilterBean);
            if (data.getType() == ProductList.FiltersBean.SubType.ORDER) {
                dealListFilterViewModel.getListFilter().setOrder(subFilterBean.getId());
            } else if (data.getType() == ProductList.FiltersBean.SubType.SOURCE_PLACE) {
                dealListFilterViewModel.getListFilter().setSource_place(subFilterBean.getId(), subFilterBean.isInland());
            } else if (data.getType() == ProductList.FiltersBean.SubType.DATE) {
                dealListFilterViewModel.getListFilter().setTime(subFilterBean.getId());
            } else if (data.getType() == ProductList.FiltersBean.SubType.DAYS) {
                dealListFilterViewModel.getListFilter().setDays(subFilterBean.getId());
            } else if (data.getType() == ProductList.FiltersBean.SubType.SUB_TYPE) {
                dealListFilterViewModel.getListFilter().setS_type(subFilterBean.getId());
            }
            subAdapter.notifyDataSetChanged();
            dealListFilterViewModel.notifyDataSetChange(DealListFilterParamsHelper.STATE.DO_NOT_REFRESH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the tab whose id equals categoryId and, when filterId is given, the matching item of
     * a trailing SUB_TYPE sub filter, without notifying the view model. It returns at once before
     * onCreateView has bound the views, and an empty categoryId does nothing.
     */
    public void setSelectedPrimary(String categoryId, String filterId) {
        if (controllerView == null) {
            return;
        }
        if (TextUtil.isNotEmpty(categoryId)) {
            for (int i = 0; i < dealFilterList.getFilters().getTab_list().size(); i++) {
                if (TextUtils.equals(dealFilterList.getFilters().getTab_list().get(i).getId(), categoryId)) {
                    if (controllerView.getTabAt(i) != null) {
                        if (!controllerView.getTabAt(i).isSelected()) {
                            // The listener is off while selecting, so clickPrimaryType doesn't
                            // run. The typefaces that onTabSelected and onTabUnselected would set
                            // are therefore set here, and tab 0 is reset rather than whichever tab
                            // was selected before.
                            controllerView.removeOnTabSelectedListener(this);
                            controllerView.getTabAt(0).getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                            controllerView.getTabAt(i).getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                            controllerView.getTabAt(i).select();
                            controllerView.addOnTabSelectedListener(this);
                        }
                    }

                    // For 4 sub filters this is 3. For none it is -1, but the emptiness check ends
                    // the condition before get(-1) is reached.
                    int lastIndexOfSubFilter = dealFilterList.getFilters().getSubFilters().size() - 1;
                    if (TextUtil.isNotEmpty(filterId)
                            && CollectionUtil.isNotEmpty(dealFilterList.getFilters().getSubFilters())
                            && dealFilterList.getFilters().getSubFilters().get(lastIndexOfSubFilter).getType() == ProductList.FiltersBean.SubType.SUB_TYPE) {
                        ProductList.FiltersBean.SubTypeData subTypeData = dealFilterList.getFilters().getSubFilters().get(lastIndexOfSubFilter);
                        List<ProductList.FiltersBean.SubFilterBean> subFilterBeanList = subTypeData.getList();
                        for (int j = 0; j < subFilterBeanList.size(); j++) {
                            if (TextUtils.equals(subFilterBeanList.get(j).getId(), filterId)) {
                                ((DealSortRulePopWindow) popManager.get(lastIndexOfSubFilter)).setSelected(subFilterBeanList.get(j));
                                subTypeData.setSelectedBean(subFilterBeanList.get(j));
                                subAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens and closes chip popups, keeping in prePosition the chip whose popup it opened last, or
     * -1. Tapping chip 0 opens it and stores 0; tapping 0 again dismisses it and resets to -1;
     * tapping 0 then 2 dismisses popup 0, opens popup 2 and stores 2. A popup closed by picking an
     * item leaves prePosition as it was, so the next tap on that chip finds it not showing,
     * reopens it and resets to -1.
     */
    class SubItemListener implements BaseRvAdapter.OnItemClickListener<ProductList.FiltersBean.SubTypeData> {

        private int prePosition = -1;

        @Override
        public void onItemClick(BaseRvAdapter adapter, View itemView, int position, ProductList.FiltersBean.SubTypeData subTypeData) {
            ImageView arrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            if (prePosition == -1) {
                // Showing is posted through the chip view to run 150 ms later; it turns the arrow
                // and anchors the popup to bottomDivider.
                itemView.postDelayed(() -> {
                    setRotateAnimation(true, arrow);
                    popManager.get(position).setAlignBackground(true).showPopupWindow(bottomDivider);
                }, 150);
                prePosition = position;
            } else if (prePosition == position) {
                if (popManager.get(position).isShowing()) {
                    popManager.get(position).dismiss();
                } else {
                    itemView.postDelayed(() -> {
                        setRotateAnimation(true, arrow);
                        popManager.get(position).setAlignBackground(true).showPopupWindow(bottomDivider);
                    }, 150);
                }
                prePosition = -1;
            } else if (prePosition >= 0) {
                if (popManager.get(prePosition).isShowing()) {
                    popManager.get(prePosition).dismiss();
                }
                itemView.postDelayed(() -> {
                    setRotateAnimation(true, arrow);
                    popManager.get(position).setAlignBackground(true).showPopupWindow(bottomDivider);
                }, 150);
                prePosition = position;
            }
        }
    }

    /**
     * isClick true turns the arrow from 0 to 180 degrees, and false turns it back; fill-after
     * holds the end angle. Each animation is built once, with its pivot at the centre of the first
     * arrow passed in, and is reused for every later arrow. A null view does nothing.
     */
    private void setRotateAnimation(boolean isClick, ImageView imageView) {
        if (imageView != null) {
            if (isClick) {
                if (null == openAnimation) {
                    openAnimation = new RotateAnimation(0, 180, imageView.getWidth() / 2, imageView.getHeight() / 2);
                    openAnimation.setFillAfter(true);
                    openAnimation.setDuration(200);
                }
                imageView.startAnimation(openAnimation);
            } else {
                if (null == closeAnimation) {
                    closeAnimation = new RotateAnimation(180, 0, imageView.getWidth() / 2, imageView.getHeight() / 2);
                    closeAnimation.setFillAfter(true);
                    closeAnimation.setDuration(200);
                }
                imageView.startAnimation(closeAnimation);
            }

        }
    }
}
