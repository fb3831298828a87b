/*
 * Shows a BbsTodayTopicList as a horizontal, page-snapping strip of topics inside one row of an
 * outer list. The holder builds the inner RecyclerView once: layout manager,
 * HorizontalBbsTopicAdapter, click routing and snap helper. Each convert call then only swaps the
 * adapter's data, or hides the strip when the list is empty. A click logs an analytics event with
 * the topic URL and hands the URL to the application's URL router. The router's callback opens the
 * matching screen through the Activity passed to the provider, which the holder keeps as
 * mActivity.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HorizontalBbsTopicAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsTodayTopicList;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;

@Deprecated
public class MainBbsTopicProvider extends BaseItemProvider<BbsTodayTopicList, MainBbsTopicProvider.MainBbsTopicHolder> {

    Activity activity;

    public MainBbsTopicProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public void convert(MainBbsTopicHolder helper, BbsTodayTopicList data, int position) {
        // The flag is true only when the list has at least one item, so an empty list leaves the
        // old adapter data in place and only changes the visibility call.
        if (CollectionUtil.size(data.getList()) > 0) {
            helper.setGone(R.id.recyclerView, true);
            helper.mRvAdapter.setData(data.getList());
        } else {
            helper.setGone(R.id.recyclerView, false);
        }
    }

    public static class MainBbsTopicHolder extends BaseViewHolder {
        public Activity                   mActivity;
        public HorizontalBbsTopicAdapter mRvAdapter;

        public MainBbsTopicHolder(View view, Activity activity) {
            super(view);
            this.mActivity = activity;

            RecyclerView recyclerView = getView(R.id.recyclerView);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // The 15dp top margin is set once per holder, not per bind, so it is the same on every
            // row of this type.
            layoutParams.topMargin = DensityUtil.dip2px(15);
            recyclerView.setLayoutParams(layoutParams);
            // Turning off nested scrolling keeps this horizontal strip from passing its scroll
            // events up to the outer scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager lim = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(lim);
            mRvAdapter = new HorizontalBbsTopicAdapter();
            mRvAdapter.setOnItemClickListener((adapter, view1, position, t) -> {
                // Clicks on positions with no item object are ignored, so neither logging nor
                // routing runs for them.
                if (t != null) {
                    String url = t.getUrl();
                    UmengAgent.onEvent(mActivity, "bbsHomeTopicClick", url);
                    QaApplication.getUrlRouter().doMatch(
                            url, (pool, match, analyserUrl) -> ActivityUrlUtil2.startActivityByHttpUrl(mActivity, pool, match, analyserUrl));
                }
            });
            recyclerView.setAdapter(mRvAdapter);
            // PagerSnapHelper makes a fling settle on one item at a time, like a pager, instead of
            // free scrolling.
            PagerSnapHelper snap = new PagerSnapHelper();
            snap.attachToRecyclerView(recyclerView);
        }
    }
}
