/*
 * Shows a destination's thread items in a RecyclerView built in code, with ThreadRvAdapter drawing
 * the rows. onCreateView creates the list and adapter and wires the tap handler. invalidate
 * replaces the adapter's data, and setUmengKey stores the event that a tap reports, which is read
 * at tap time. invalidate uses mAdapter, so it depends on onCreateView having run.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.ThreadRvAdapter;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The threads (travel notes) about a destination, as thread rows; a tap opens the thread and
 * records the page's event ("umeng key").
 */
public class DestDetailThreadWidget extends ExLayoutWidget {

    private ThreadRvAdapter mAdapter;
    private String          mUmengKey;

    public DestDetailThreadWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling page,
        // and drags go to the outer scroller.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ThreadRvAdapter(activity);
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchAllType item) {
                // The adapter holds ISearchAllType items, so only BbsArticleItem rows with a
                // non-empty view link respond to a tap; other rows are ignored.
                if (item instanceof BbsArticleItem && TextUtil.isNotEmpty(((BbsArticleItem) item).getView_url())) {
                    if (TextUtil.isNotEmpty(mUmengKey)) {
                        UmengAgent.onEvent(getActivity(), mUmengKey);
                    }
                    // The link goes through the app's URL router, whose callback opens the matched
                    // page with ActivityUrlUtil2, passing on the pool, option and url it receives.
                    QaApplication.getUrlRouter().doMatch(((BbsArticleItem) item).getView_url(), (pool, option, url) ->
                            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), pool, option, url));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    public void invalidate(List<BbsArticleItem> list) {
        // Copies into a new list typed for the adapter, and a null list becomes an empty one,
        // which clears the rows.
        mAdapter.setData(list == null ? new ArrayList<ISearchAllType>() : new ArrayList<ISearchAllType>(list));
    }

    public void setUmengKey(String umengKey) {
        mUmengKey = umengKey;
    }
}
