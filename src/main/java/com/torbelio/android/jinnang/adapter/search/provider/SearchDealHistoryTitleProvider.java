/*
 * Binds a SearchDealTitle into a section header that shows a title with either an action button or
 * a tip line, chosen by the item's type.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchDealTitle;

public class SearchDealHistoryTitleProvider extends BaseItemProvider<SearchDealTitle, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.view_search_ugc_history_title;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchDealTitle item, int position) {
        // Only a non-null item gets its padding and texts; the padding is 5dp top and 8dp bottom,
        // converted to pixels by DensityUtil.dip2px.
        if (item == null) {
            return;
        }
        ((RelativeLayout) holder.getView(R.id.rlSearchHistory)).setPadding(0, DensityUtil.dip2px(5), 0, DensityUtil.dip2px(8));
        ((TextView) holder.getView(R.id.tvSearchLabel1)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tvTip)).setText(item.getTip());
        // Type 0 shows tvHotAction and registers it with addOnClickListener so taps reach the
        // adapter's child-click handling. Any other type hides the action, shows the tip and
        // clears the action's listener so a recycled header no longer responds to taps.
        if (item.getType() == 0) {
            holder.getView(R.id.tvHotAction).setVisibility(View.VISIBLE);
            holder.getView(R.id.tvTip).setVisibility(View.GONE);
            holder.addOnClickListener(R.id.tvHotAction);
        } else {
            holder.getView(R.id.tvHotAction).setVisibility(View.GONE);
            holder.getView(R.id.tvTip).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tvHotAction)).setOnClickListener(null);
        }
    }
}
