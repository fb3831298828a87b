/*
 * Binds a gate item as a nested three-column grid. Each bind creates a new adapter and grid layout
 * manager and loads the item's list. A tap on a cell opens that cell's URL, using the tapped
 * view's context as the Activity.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.MainPostBBSGateAdpater;
import com.torbelio.android.jinnang.bean.post.MainPostGateItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

public class MainPostGateProvider extends BaseItemProvider<MainPostGateItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, MainPostGateItem item, int position) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Nested scrolling is off so the inner grid does not scroll apart from the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        // A fresh adapter on every bind drops any state held by the previous bound item.
        MainPostBBSGateAdpater adpater = new MainPostBBSGateAdpater();
        recyclerView.setLayoutManager(new GridLayoutManager(QaApplication.getContext(), 3));
        recyclerView.setAdapter(adpater);
        adpater.setData(item.getList());
        adpater.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<MainPostGateItem.GateItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, MainPostGateItem.GateItem data) {
                // The cast needs the view's context to be an Activity; any other context throws
                // ClassCastException.
                ActivityUrlUtil2.startActivityByHttpUrl((Activity) view.getContext(), data.getUrl());
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.view_common_rv;
    }

    @Override
    public int viewType() {
        return 35;
    }


}
