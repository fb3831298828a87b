/*
 * A search overlay that filters a country list by name prefix as the user types and reports the
 * picked country to a listener. The host passes the countries with setDataSource, adds
 * getContentView to its window, and calls show and hide. show refuses to open until a non-empty
 * list has been set. Each text change rebuilds mMatchedList from mDataSource for the adapter to
 * display. hide closes the keyboard first; once that posted step runs, it clears the query and
 * hides the view.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.CategoryRailCoutryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 欧铁通票搜索结果页窗口
 */
public class RailEuroSearchWidget extends ExLayoutWidget {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.lvSearchResult)
    ListView mLvSearchResult;

    /**
     * Set only when show opens the overlay and cleared only in hide's posted step, so it stays
     * true while the keyboard is closing.
     */
    private boolean mShowing = false;
    private SoftInputHandler mSoftHandler;
    private MyAdapter mAdapter;
    private OnSearchResultClickListener mLisn;
    private List<CategoryRailCoutryItem> mDataSource;
    /**
     * The reused list of current matches, created on the first keystroke. The adapter displays
     * this same list.
     */
    private List<CategoryRailCoutryItem> mMatchedList;

    public RailEuroSearchWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.view_category_rail_euro_search_widget);
        ButterKnife.bind(this, view);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The match list and adapter are built on the first text change, so both are null
                // until the user types.
                if (null == mMatchedList) {
                    mMatchedList = new ArrayList<>();
                }
                mMatchedList.clear();
                if (null == mAdapter) {
                    mAdapter = new MyAdapter();
                    mAdapter.setOnItemClickListener(new OnItemClickListener<CategoryRailCoutryItem>() {
                        @Override
                        public void onItemClick(int position, View convertView, CategoryRailCoutryItem data) {
                            // The overlay starts hiding before the listener runs, so the host
                            // handles the pick with the search already closing.
                            hide();
                            if (null != mLisn) {
                                mLisn.onSearchResultClick(data);
                            }
                        }
                    });
                    mLvSearchResult.setAdapter(mAdapter);
                }
                // The trimmed query is matched as a case-sensitive prefix of each country name,
                // and null items are skipped. An empty query, or no data, leaves the results
                // empty. For example, the query "Ab" keeps "Abc" but not "abc" or "Cab".
                String inputStr = s.toString().trim();
                // 按国家名前缀匹配
                if (TextUtil.isNotEmpty(inputStr) && CollectionUtil.isNotEmpty(mDataSource)) {
                    for (CategoryRailCoutryItem item : mDataSource) {
                        if (null == item) {
                            continue;
                        }

                        if (item.getCountry_name().startsWith(inputStr)) {
                            mMatchedList.add(item);
                        }
                    }
                }

                mAdapter.setData(mMatchedList);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSoftHandler = new SoftInputHandler(getActivity());
        return view;
    }

    /**
     * Keeps the given list itself, and matching reads it on the next keystroke.
     */
    public void setDataSource(List<CategoryRailCoutryItem> dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Clicks on the title bar and the search frame are taken and ignored, so taps there do not
     * reach the views under the overlay.
     */
    @OnClick({R.id.llSearchTitle, R.id.fl_Search})
    void emptyClick() {

    }

    @OnClick({R.id.cancle_search})
    void canel() {
        hide();
    }

    /**
     * Does nothing while open or before countries are set, so the search cannot open on an empty
     * list.
     */
    public void show() {
        if (mShowing || CollectionUtil.isEmpty(mDataSource)) {
            return;
        }
        ViewUtil.showView(getContentView());
        mEtSearch.requestFocus();
        mSoftHandler.showSoftInput(mEtSearch);
        mShowing = true;
    }

    public void hide() {
        // The keyboard is hidden first, and the rest of the work runs in the posted callback.
        mSoftHandler.hideSoftInputPost(mEtSearch, new Runnable() {
            @Override
            public void run() {
                // The query is cleared only when there were matches. setText fires onTextChanged
                // again, which leaves the results empty. A query that matched nothing stays in the
                // box for the next show.
                if (CollectionUtil.isNotEmpty(mMatchedList)) {
                    mMatchedList.clear();
                    mEtSearch.setText("");
                }

                ViewUtil.goneView(getContentView());
                mShowing = false;
            }
        });
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener lisn) {
        mLisn = lisn;
    }

    /**
     * Receives the country picked from the results; it is package-private, so only this package
     * can implement it.
     */
    interface OnSearchResultClickListener {
        void onSearchResultClick(CategoryRailCoutryItem item);
    }


    static class MyAdapter extends ExLvAdapter<MyAdapter.MyRailSearchResultHolder, CategoryRailCoutryItem> {

        @Override
        public MyRailSearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyRailSearchResultHolder(ViewUtil.inflateLayout(R.layout.item_rail_euro_search_result));
        }

        class MyRailSearchResultHolder extends ExLvViewHolder<CategoryRailCoutryItem> {
            private TextView mTvName;

            public MyRailSearchResultHolder(View itemView) {
                super(itemView);
                mTvName = (TextView) itemView.findViewById(R.id.tvName);
                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(int position, CategoryRailCoutryItem data) {
                mTvName.setText(data.getCountry_name());
            }
        }
    }

}
