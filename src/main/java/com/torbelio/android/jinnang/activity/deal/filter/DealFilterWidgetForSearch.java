/*
 * Shows a horizontal row of primary categories from a ProductList and keeps one of them marked as
 * selected. invalidate marks the entry at currentSelectedPosition and hands the list to the
 * adapter. onItemClick moves the mark, refreshes the two affected rows and writes the new category
 * id into the activity-scoped DealListFilterViewModel, announced with DO_NOT_REFRESH.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.ProductList;

import java.util.ArrayList;
import java.util.List;

public class DealFilterWidgetForSearch extends ExLayoutWidget implements BaseRvAdapter.OnItemClickListener<ProductList.FiltersBean.TabListBean> {

    @BindView(R.id.controlRecyclerView)
    RecyclerView controlRecyclerView;

    private DealListFilterControlAdapter controlAdapter;
    private List<DealSortRulePopWindow> popManager = new ArrayList<>();
    /**
     * Index of the marked category in the adapter's list; it starts at the first entry.
     */
    private int currentSelectedPosition = 0;

    private final DealListFilterViewModel dealListFilterViewModel;

    public DealFilterWidgetForSearch(Activity activity) {
        super(activity);
        dealListFilterViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(DealListFilterViewModel.class);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_deal_list_filter_widget_for_search, null);
        ButterKnife.bind(this, view);
        initControl();
        return view;
    }

    private void initControl() {
        controlAdapter = new DealListFilterControlAdapter();
        controlRecyclerView.setAdapter(controlAdapter);
        controlRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        controlAdapter.setOnItemClickListener(this);
    }

    /**
     * An empty tab list leaves the adapter showing its previous data. Only the entry at the
     * current index is set selected; other entries keep the flags they arrive with.
     */
    public void invalidate(ProductList productList) {
        if (CollectionUtil.isNotEmpty(productList.getFilters().getTab_list())) {
            // The current index must be valid for the new list; a list shorter than the previous
            // one falls back to the first category.
            if (currentSelectedPosition >= productList.getFilters().getTab_list().size()) {
                // Example: an index of 3 with a new list of 2 entries falls back to 0.
                currentSelectedPosition = 0;
            }
            productList.getFilters().getTab_list().get(currentSelectedPosition).setSelected(true);
            controlAdapter.setData(productList.getFilters().getTab_list());
            controlAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter baseRvAdapter, View itemView, int currentPosition, ProductList.FiltersBean.TabListBean bean) {
        if (bean == null) {
            return;
        }
        // Tapping the category that is already marked does nothing, so the view model is not
        // notified again for the same id.
        if (currentPosition == currentSelectedPosition) {
            return;
        }
        ((ProductList.FiltersBean.TabListBean) baseRvAdapter.getData().get(currentSelectedPosition)).setSelected(false);
        // The old entry was found and unmarked just above through the index still in
        // currentSelectedPosition. That index moves only after both rows are notified.
        bean.setSelected(true);
        baseRvAdapter.notifyItemChanged(currentSelectedPosition);
        baseRvAdapter.notifyItemChanged(currentPosition);
        currentSelectedPosition = currentPosition;
        dealListFilterViewModel.getListFilter().setId(bean.getId());
        dealListFilterViewModel.notifyDataSetChange(DealListFilterParamsHelper.STATE.DO_NOT_REFRESH);
    }
}
