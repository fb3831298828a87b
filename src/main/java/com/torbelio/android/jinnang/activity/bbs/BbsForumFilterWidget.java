/*
 * Runs a full-screen filter overlay for the forum screen. setData gathers the filter items of all
 * groups into one list. show binds a SearchFragment and marks items from its current params.
 * Accept joins the selected params with commas and writes them back to that fragment. Reset clears
 * the items, and the empty area or cancel hides the view.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.view.SearchFragment;
import com.torbelio.android.jinnang.adapter.bbs.Partner.ForumFilterAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsFilterGroup;
import com.torbelio.android.jinnang.bean.bbs.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class BbsForumFilterWidget extends ExLayoutWidget {


    @BindView(R.id.lv_list)
    ListView lvList;
    ForumFilterAdapter adapter;
    View content;

    public BbsForumFilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // The view is kept so show and cancel can toggle its visibility. Match-parent params make
        // it cover the whole frame.
        content = View.inflate(activity, R.layout.view_forum_filter, null);
        ButterKnife.bind(this, content);

        adapter = new ForumFilterAdapter(getActivity());
        lvList.setAdapter(adapter);

        content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT));
        return content;
    }

    public void show(Fragment fragment) {
        // With no filter data, whether not yet loaded or empty, only a toast appears. The fragment
        // is later cast to SearchFragment.
        if (CollectionUtil.isEmpty(filterList)) {
            ToastUtil.showToast("本版面暂无筛选项");
            return;
        }
        this.fragment = fragment;
        setSelectedItem();
        adapter.notifyDataSetChanged();
        ViewUtil.showView(content);
    }

    public void setSelectedItem() {
        if (fragment == null) return;
        String params = ((SearchFragment) fragment).getSearchParams();
        // Empty params reset every item. Otherwise each item gets the whole param string and marks
        // its own selection from it.
        if (TextUtil.isEmpty(params)) {
            resetParams();
            return;
        }
        for (FilterItem item : filterList) {
            item.setSelected(params);
        }
    }


    Fragment fragment;
    List<FilterItem> filterList;

    public void setData(List<BbsFilterGroup> result) {
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        // Items are appended to any existing list rather than replacing it.
        for (BbsFilterGroup group : result) {
            filterList.addAll(group.getFilterItem());
        }
        adapter.setData(filterList);
    }

    @OnClick(value = {R.id.tv_accept, R.id.tv_reset, R.id.v_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_accept:
                setResult();
                break;
            case R.id.tv_reset:
                resetParams();
                break;
            case R.id.v_empty:
                cancel();
                break;
        }
    }

    /**
     * Returns whether the overlay was visible before hiding it, which onKeyDown uses to decide
     * whether back was handled.
     */
    public boolean cancel() {
        boolean state = content.isShown();
        ViewUtil.goneView(content);
        return state;
    }

    private void resetParams() {
        // Works only after show has bound a fragment.
        if (fragment == null) return;
        for (FilterItem item : filterList) {
            item.resetParams();
        }
        adapter.notifyDataSetChanged();
    }

    private void setResult() {
        if (fragment == null) return;
        // Empty params are skipped, so a comma appears only between non-empty ones: "p1", "", "p2"
        // gives "p1,p2".
        StringBuilder sb = new StringBuilder();
        for (FilterItem item : filterList) {
            String params = item.getSelectedParams();
            if (TextUtil.isNotEmpty(params)) {
                if (sb.length() > 0) sb.append(",");
                sb.append(params);
            }
        }
        ViewUtil.goneView(content);
        ((SearchFragment) fragment).setSearchParams(sb.toString());
    }

    public String getFilterParams() {
        // Builds the same joined string without a bound fragment, and returns "" when no filter
        // data exists.
        if (CollectionUtil.isEmpty(filterList)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (FilterItem item : filterList) {
            String params = item.getSelectedParams();
            if (TextUtil.isNotEmpty(params)) {
                if (sb.length() > 0) sb.append(",");
                sb.append(params);
            }
        }
        return sb.toString();
    }
}
