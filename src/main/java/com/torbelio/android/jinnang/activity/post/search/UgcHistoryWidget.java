/*
 * Builds a header widget that shows a "history" label, an action link and a horizontal list of
 * previously inserted UGC items. Clicks on the action link are forwarded through
 * callbackWidgetViewClickListener to whoever listens on the widget. Tapping an item returns it to
 * the activity as RESULT_OK under the key "ugcItem" and finishes the activity. invalidate hides
 * the header and the list when there is nothing to show and rebinds the adapter only when a
 * different list object arrives.
 */
package com.torbelio.android.jinnang.activity.post.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.post.UgcHistoryItemAdapter;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;

import java.util.List;

public class UgcHistoryWidget extends ExLayoutWidget {

    private RecyclerView         mRecyclerView;
    private UgcHistoryItemAdapter     mAdapter;

    private RelativeLayout rlSearchHistory;

    public UgcHistoryWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(final Activity activity, Object... prames) {
        // tvSearchLabel1, tvTip and tvHotAction are only configured here and are not kept in
        // fields.
        View view = ViewUtil.inflateLayout(R.layout.view_ugc_head_history);

        rlSearchHistory = view.findViewById(R.id.rlSearchHistory);

        TextView tvSearchLabel1 = view.findViewById(R.id.tvSearchLabel1);
        TextView tvTip = view.findViewById(R.id.tvTip);

        TextView tvHotAction = view.findViewById(R.id.tvHotAction);
        tvSearchLabel1.setText("历史");
        tvHotAction.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);

        tvHotAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Vertical padding of 15dp, converted to pixels, pads the horizontal strip above and
        // below.
        mRecyclerView.setPadding(0, DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new UgcHistoryItemAdapter();
        mAdapter.setOnItemClickListener((adapter, view1, position, item) -> openDetailPage(item));
        // The layout manager is built with the application context instead of the passed activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(QaApplication.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));
        // The result uses the same "ugcItem" key and RESULT_OK code as UgcHistoryFragment, so the
        // caller reads both paths the same way.
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<SearchUgcItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, SearchUgcItem item) {
                Intent intent = new Intent();
                intent.putExtra("ugcItem", item);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return view;
    }

    private void openDetailPage(SearchUgcItem item) {

    }

    public void invalidate(List<SearchUgcItem> list) {

        // An empty list hides both the header row and the list and leaves the adapter data as it
        // was.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(rlSearchHistory);
            ViewUtil.goneView(mRecyclerView);
            return;
        }
        ViewUtil.showView(mRecyclerView);
        ViewUtil.showView(rlSearchHistory);

        // The list object is kept in the view tag and compared by identity, so passing the same
        // list again after changing it in place does not refresh the adapter.
        if (list != mRecyclerView.getTag()) {
            mRecyclerView.setTag(list);
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

}
