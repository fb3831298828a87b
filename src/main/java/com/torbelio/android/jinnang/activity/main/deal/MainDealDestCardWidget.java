/*
 * Shows recommended destinations as a three-column grid. onCreateView inflates the card, binds the
 * RecyclerView, attaches a 6dp spacing decoration and creates the adapter. invalidateData then
 * fills that adapter and makes each cell open its own URL. invalidateData depends on the adapter
 * that onCreateView creates, so it must run after the view is built.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.deal.MainDealDestAdapter;
import com.torbelio.android.jinnang.bean.main.MainDealRecommendDest;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.photoselect.GridSpacingItemDecoration;

public class MainDealDestCardWidget extends ExLayoutWidget {

    @BindView(R.id.recyclerView)
    RecyclerView  recyclerView;
    private MainDealDestAdapter adapter;

    public MainDealDestCardWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_main_deal_rv_dest_card,null);
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Spacing is 6dp converted to pixels, and the column count given here must match the 3
        // spans of the layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(6), false));
        adapter = new MainDealDestAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void invalidateData(MainDealRecommendDest model) {
        // An empty or missing list leaves the adapter holding whatever it showed before, rather
        // than clearing it.
        if (!CollectionUtil.isEmpty(model.getList())) {
            adapter.setData(model.getList());
            adapter.notifyDataSetChanged();
        }
        // The click listener is set again on every refresh. The lambda's first parameter hides the
        // adapter field inside the lambda body.
        adapter.setOnItemClickListener((adapter, view, position, item) -> {
            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), item.getUrl());
        });
    }
}
