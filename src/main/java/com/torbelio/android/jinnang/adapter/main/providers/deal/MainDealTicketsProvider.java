/*
 * Binds a tabbed ticket row: text tabs built from the row's ticket groups sit above a two-column
 * grid of ticket entries. The holder caches the tab container, the grid and its
 * MainDealTicketsRvAdapter, and opens a deal detail by an entry's lid when it is tapped. convert
 * rebuilds the tabs on every bind and fills the grid with the first group's list. Tab clicks read
 * the group and the grid from view tags and swap the grid's data, without logging any analytics.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.deal.MainDealTicketsRvAdapter;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlightTickets;
import com.torbelio.android.jinnang.bean.main.deal.MarketTicketsRvItem;

public class MainDealTicketsProvider extends BaseItemProvider<MarketTicketsRvItem, MainDealTicketsProvider.ViewHolder> {
    @Override
    public int layout() {
        // Same layout as the tab product list row: linearLayout holds the tabs and rvDealList
        // holds the entries.
        return R.layout.item_main_deal_special_recommend;
    }

    @Override
    public int viewType() {
        return 22;
    }

    @Override
    public void convert(ViewHolder holder, MarketTicketsRvItem data, int position) {
        // Old tabs are cleared first because a reused holder would otherwise accumulate them;
        // addTitleView also clears the strip when there is no data.
        holder.linearLayout.removeAllViews();
        addTitleView(holder.linearLayout, holder.recyclerView, data);
        if (data != null && !CollectionUtil.isEmpty(data.getTickets())) {
            // The grid starts on the first group, which matches the tab that addTitleView selects.
            holder.adapter.setData(data.getTickets().get(0).getList());
        }
    }

    private void addTitleView(LinearLayout linearLayout, RecyclerView recyclerView, MarketTicketsRvItem data) {
        if (data == null || CollectionUtil.isEmpty(data.getTickets())) {
            linearLayout.removeAllViews();
            return;
        }

        for (int i = 0; i < data.getTickets().size(); i++) {
            final MarketHomeFlightTickets titleValue = data.getTickets().get(i);
            View titleView = createOneTitle(linearLayout.getContext(), recyclerView, titleValue);
            final int finalI = i;
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped index is saved on the row data before onTitleClick updates the
                    // selection.
                    data.setCurrentPosition(finalI);
                    onTitleClick(v);
                }
            });
            LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Index 0 starts selected and bold with a 14dp left inset; every tab has a 14dp right
            // margin.
            if (i == 0) {
                titleView.setSelected(true);
                ((TextView) titleView).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                linearlayoutparams.leftMargin = DensityUtil.dip2px(14);
            } else {
                linearlayoutparams.leftMargin = 0;
            }
            linearlayoutparams.rightMargin = DensityUtil.dip2px(14);
            linearLayout.addView(titleView, linearlayoutparams);
        }
    }

    private View createOneTitle(Context context, RecyclerView recyclerView, MarketHomeFlightTickets titleValue) {
        TextView textView = new TextView(context);
        textView.setText(titleValue.getShowName());
        textView.setTextColor(context.getResources().getColorStateList(R.color.selector_text_black80_white));
        textView.setBackgroundResource(R.drawable.selector_shape_rectangle_corner_green);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // These tags carry the group and the grid, so the click handler needs nothing else to swap
        // the data.
        textView.setTag(R.id.tag_rv_item, titleValue);
        textView.setTag(R.id.tag_recycler_view, recyclerView);
        // Paddings are converted on each call with the context-free dip2px overload: 18dp
        // horizontally and 10dp vertically.
        int dp18 = DensityUtil.dip2px(18);
        int dp10 = DensityUtil.dip2px(10);
        textView.setPadding(dp18, dp10, dp18, dp10);
        return textView;
    }

    private void onTitleClick(View tableTitle) {
        // A tap on the selected tab is ignored. Otherwise every sibling is deselected and set to
        // normal weight, which relies on all children being TextViews built by createOneTitle.
        if (tableTitle instanceof TextView && !tableTitle.isSelected()) {
            // cancel other selected
            ViewGroup parent = (ViewGroup) tableTitle.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                child.setSelected(false);
                ((TextView) child).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            tableTitle.setSelected(true);
            ((TextView) tableTitle).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            Object tableValue = tableTitle.getTag(R.id.tag_rv_item);
            Object recyclerViewTag = tableTitle.getTag(R.id.tag_recycler_view);
            if (tableValue instanceof MarketHomeFlightTickets && recyclerViewTag instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) recyclerViewTag;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Data is swapped only when the grid's adapter is the MainDealTicketsRvAdapter set
                // in ViewHolder. Scrolling to position 0 then resets the grid to its top.
                if (adapter instanceof MainDealTicketsRvAdapter) {
                    ((MainDealTicketsRvAdapter) adapter).setData(((MarketHomeFlightTickets) tableValue).getList());
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        LinearLayout linearLayout;
        RecyclerView recyclerView;
        MainDealTicketsRvAdapter adapter;
        Activity activity;

        /**
         * Keeps the Activity for the click listener and gives the grid two columns with spacing.
         * The listener is attached before the adapter is set on the RecyclerView, and null entries
         * do not open a detail.
         */
        public ViewHolder(Activity activity, View view) {
            super(view);
            this.activity = activity;
            linearLayout = view.findViewById(R.id.linearLayout);
            recyclerView = view.findViewById(R.id.rvDealList);
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 1, DensityUtil.dip2px(10)));
            adapter = new MainDealTicketsRvAdapter();
            adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<MarketHomeFlightTickets.ListEntity>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View itemView, int position, MarketHomeFlightTickets.ListEntity item) {
                    if (null != item) {
                        DealDetailActivity.startActivity(activity, item.getLid());
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

    }
}
