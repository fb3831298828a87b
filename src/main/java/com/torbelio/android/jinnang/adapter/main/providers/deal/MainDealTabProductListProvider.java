/*
 * Binds a tabbed product row: a strip of text tabs built from the row's topics sits above a
 * horizontal deal list that shows one topic's products at a time. convert measures paddings,
 * clears and rebuilds the tab strip, and loads the first topic's list into the holder's adapter.
 * Each tab stores its topic and the RecyclerView as view tags. A tab click can therefore deselect
 * its siblings, log analytics and swap the adapter data without a holder reference. The Activity
 * passed to the constructor is used only for margin conversion; the holder gets its own Activity
 * for opening deal details.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRvAdapter;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTabProductList;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTopic;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class MainDealTabProductListProvider extends BaseItemProvider<MarketHomeTabProductList, MainDealTabProductListProvider.ViewHolder> {
    private Activity mActivity;
    /**
     * Pixel paddings read by createOneTitle. convert recomputes them before it calls addTitleView,
     * so they are set before any tab is created.
     */
    private int dp18;
    private int dp10;

    public MainDealTabProductListProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_special_recommend;
    }

    @Override
    public int viewType() {
        return 20;
    }

    @Override
    public void convert(ViewHolder holder, MarketHomeTabProductList data, int position) {
        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
        RecyclerView recyclerView = holder.getView(R.id.rvDealList);
        dp10 = DensityUtil.dip2px(linearLayout.getContext(), 10);
        dp18 = DensityUtil.dip2px(linearLayout.getContext(), 18);
        // Tabs from the previous bind are removed because holders are reused; without this the
        // strip would grow on every rebind.
        linearLayout.removeAllViews();
        addTitleView(linearLayout, recyclerView, data);
        if (data != null && !CollectionUtil.isEmpty(data.getList())) {
            // After a bind the list shows only the first topic's products, which matches the tab
            // that addTitleView marks as selected.
            holder.adapter.setData(data.getList().get(0).getList());
        }
    }

    private void addTitleView(LinearLayout linearLayout, RecyclerView recyclerView, MarketHomeTabProductList data) {
        // Null data or an empty topic list leaves the strip empty.
        if (data == null || CollectionUtil.isEmpty(data.getList())) {
            linearLayout.removeAllViews();
            return;
        }

        for (int i = 0; i < data.getList().size(); i++) {
            final MarketHomeTopic titleValue = data.getList().get(i);
            View titleView = createOneTitle(linearLayout.getContext(), recyclerView, titleValue);
            final int finalI = i;
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped index is recorded on the data object before the visual selection
                    // changes.
                    data.setCurrentPosition(finalI);
                    onTitleClick(v);
                }
            });
            LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first tab starts selected and bold and gets a 14dp left margin, so the strip is
            // inset from the edge; every tab gets a 14dp right margin.
            if (i == 0) {
                titleView.setSelected(true);
                ((TextView) titleView).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                linearlayoutparams.leftMargin = DensityUtil.dip2px(mActivity, 14);
            } else {
                linearlayoutparams.leftMargin = 0;
            }
            linearlayoutparams.rightMargin = DensityUtil.dip2px(mActivity, 14);
            linearLayout.addView(titleView, linearlayoutparams);
        }
    }

    private View createOneTitle(Context context, RecyclerView recyclerView, MarketHomeTopic titleValue) {
        TextView textView = new TextView(context);
        textView.setText(titleValue.getTitle());
        // The color state list and the background selector both follow the selected state, so
        // setSelected alone switches a tab's look; the typeface is changed separately.
        textView.setTextColor(context.getResources().getColorStateList(R.color.selector_text_black80_white));
        textView.setBackgroundResource(R.drawable.selector_shape_rectangle_corner_green);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // These tags let onTitleClick find the topic and the target list from the clicked view
        // alone.
        textView.setTag(R.id.tag_rv_item, titleValue);
        textView.setTag(R.id.tag_recycler_view, recyclerView);
        textView.setPadding(dp18, dp10, dp18, dp10);
        return textView;
    }

    private void onTitleClick(View tableTitle) {
        // A tap on the already selected tab does nothing, so repeated taps neither log events nor
        // reset the list.
        if (tableTitle instanceof TextView && !tableTitle.isSelected()) {
            // cancel other selected
            ViewGroup parent = (ViewGroup) tableTitle.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Every child is cast to TextView. This holds because addTitleView adds only views
                // built by createOneTitle.
                child.setSelected(false);
                ((TextView) child).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            tableTitle.setSelected(true);
            // The event suffix is one-based. For example, tapping the third tab (index 2) logs
            // "shophotel-tbtj3" with the topic's title and lids joined by a space.
            final int position = parent.indexOfChild(tableTitle) + 1;
            ((TextView) tableTitle).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            Object tableValue = tableTitle.getTag(R.id.tag_rv_item);
            Object recyclerViewTag = tableTitle.getTag(R.id.tag_recycler_view);
            if (tableValue instanceof MarketHomeTopic && recyclerViewTag instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) recyclerViewTag;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // This check matches the HorizontalDealRvAdapter installed by ViewHolder. After
                // the data swap, the list scrolls back to its first item.
                if (adapter instanceof HorizontalDealRvAdapter) {
                    UmengAgent.onEvent(tableTitle.getContext(), "shophotel-tbtj" + position, ((MarketHomeTopic) tableValue).getTitle() + " " + ((MarketHomeTopic) tableValue).getLids());
                    QyerAgent.onQyEvent("shophotel-tbtj" + position, ((MarketHomeTopic) tableValue).getTitle() + " " + ((MarketHomeTopic) tableValue).getLids());
                    ((HorizontalDealRvAdapter) adapter).setData(((MarketHomeTopic) tableValue).getList());
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        HorizontalDealRvAdapter adapter;

        /**
         * Sets up the nested list once per holder: horizontal layout, the adapter, an optional
         * shared pool and spacing. The click listener opens a deal detail using the entry's
         * numeric id converted to a string, and null entries are ignored.
         */
        public ViewHolder(Activity activity, View view, RecyclerView.RecycledViewPool viewPool) {
            super(view);
            RecyclerView recyclerView = view.findViewById(R.id.rvDealList);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new HorizontalDealRvAdapter();
            recyclerView.setAdapter(adapter);
            if (viewPool != null) {
                recyclerView.setRecycledViewPool(viewPool);
            }
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 1, DensityUtil.dip2px(10)));
            adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<DealFilterList.ListEntity>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View itemView, int position, DealFilterList.ListEntity item) {
                    if (null != item) {
                        DealDetailActivity.startActivity(activity, String.valueOf(item.getId()));
                    }
                }
            });
        }

    }
}
