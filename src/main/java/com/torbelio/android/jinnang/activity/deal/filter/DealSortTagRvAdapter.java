/*
 * Multi-type RecyclerView adapter for sort filter options: each item reports its own view type,
 * and the base adapter renders it with the provider whose viewType matches, either a title row or
 * a tag cell. Title rows are stretched across every column of the staggered grid when they are
 * attached.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.bean.deal.ProductList;

import java.util.ArrayList;
import java.util.List;

public class DealSortTagRvAdapter extends BaseMultipleRvAdapter<ProductList.FiltersBean.SubFilterBean, BaseViewHolder> {

    /**
     * Row kinds an item can report through getItemIType; these values must equal the viewType of
     * the matching provider.
     */
    public interface IDealTag{
        int TYPE_TAG = 0;
        int TYPE_MAIN_TITLE = 1;

        int getItemIType();
    }

    public DealSortTagRvAdapter() {
        finishInitialize();
    }

    /**重写此方法，与getItemProviders对应*/
    @Override
    protected int getItemViewType(ProductList.FiltersBean.SubFilterBean bean) {
        return bean.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new DealSortTagTitleProvider());
        providers.add(new DealSortTagProvider());
        return providers;
    }


    /**设置StaggeredGridLayout的宽度*/
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int itemType = holder.getItemViewType();
        // Tag cells keep the normal one-column width, so only titles take the full span.
        if(itemType == DealSortTagRvAdapter.IDealTag.TYPE_MAIN_TITLE){
            setFullSpan(holder);
        }
    }


}
