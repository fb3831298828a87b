/*
 * Wraps a RecyclerView with a LinearLayoutManager in a SwipeRefreshLayout and gives it a
 * HeaderAdapter that shows header views, then the rows of the caller's adapter, then footer views.
 * setAdapter makes the caller's adapter the inner one, and the wrapper relays its change notices
 * shifted past the headers. A scroll listener calls Host.onLoadMore once the last wrapper position
 * is visible. addLoadMoreIfNecessary places a loading TextView among the footers. mLoadingMore
 * works as a latch: it is set here and must be cleared by the host before another page can be
 * asked for.
 */
package com.ixletro.ui.extension;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixletro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged RecyclerView of the Ex-adapter list screens: the list inside a SwipeRefreshLayout, its
 * header views, and the next page asked for when the list is scrolled to its end.
 */
class ExRvPager {

    interface Host {
        void onSwipeRefresh();

        void onLoadMore();
    }

    final RecyclerView mRecyclerView;
    final SwipeRefreshLayout mSwipeRl;
    /**
     * One wrapper for the pager's life, so setAdapter can swap the inner adapter without replacing
     * the RecyclerView's adapter.
     */
    private final HeaderAdapter mWrapper = new HeaderAdapter();
    private final View mLoadMoreView;
    /**
     * Off until setLoadMoreEnable(true); both the scroll trigger and the loading footer's
     * visibility follow it.
     */
    private boolean mLoadMoreEnable;
    boolean mLoadingMore;

    ExRvPager(Context context, final Host host) {
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRl = new SwipeRefreshLayout(context);
        mSwipeRl.setColorSchemeResources(R.color.color_accent);
        mSwipeRl.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRl.setOnRefreshListener(host::onSwipeRefresh);
        TextView loadMore = new TextView(context);
        loadMore.setText(R.string.ixletro_load_more_loading);
        loadMore.setGravity(android.view.Gravity.CENTER);
        // The footer is full width, and its height is read from appcompat's default action bar
        // height dimension.
        loadMore.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(
                androidx.appcompat.R.dimen.abc_action_bar_default_height_material)));
        mLoadMoreView = loadMore;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // Positions here are wrapper positions, so headers and footers count. Example: 1
                // header, 10 rows and 1 footer give 12 items, and seeing position 11 triggers.
                // RecyclerView also calls onScrolled with dx and dy of 0 after a layout that
                // changes the visible range, so a short list whose end already shows asks at once.
                if (mLoadMoreEnable && !mLoadingMore && lm instanceof LinearLayoutManager
                        && mWrapper.getItemCount() > 0
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= mWrapper.getItemCount() - 1) {
                    mLoadingMore = true;
                    host.onLoadMore();
                }
            }
        });
    }

    void setAdapter(RecyclerView.Adapter adapter) {
        // setInner moves the observer to the new adapter and sends a full refresh, which covers
        // the swap when the wrapper is already attached.
        mWrapper.setInner(adapter);
        // Only the first call attaches the wrapper; later calls leave the RecyclerView's adapter
        // in place.
        if (mRecyclerView.getAdapter() != mWrapper) {
            mRecyclerView.setAdapter(mWrapper);
        }
    }

    void addHeaderView(View view) {
        // Every inner position shifts by one, so a full refresh is sent instead of a single
        // insert.
        mWrapper.mHeaders.add(view);
        mWrapper.notifyDataSetChanged();
    }

    void addFooterView(View view) {
        mWrapper.mFooters.add(view);
        mWrapper.notifyDataSetChanged();
    }

    /** Shows the loading footer at the end of the list while load-more is on. */
    void addLoadMoreIfNecessary() {
        // The contains check keeps repeated calls from adding the loading footer twice.
        if (!mWrapper.mFooters.contains(mLoadMoreView)) {
            mWrapper.mFooters.add(mLoadMoreView);
        }
        // When load-more is off, the footer stays in the list but is GONE, so it takes no height.
        mLoadMoreView.setVisibility(mLoadMoreEnable ? View.VISIBLE : View.GONE);
        mWrapper.notifyDataSetChanged();
    }

    void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        // Only the visibility changes, with no notify; the footer keeps its slot in the list.
        mLoadMoreView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /** The header views, then the rows of the inner adapter, then the footer views. */
    private static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A header gets this base plus its index as its view type, and a footer gets the footer
         * base plus its index. onCreateViewHolder maps a type back to its view by that offset, so
         * an inner type inside either range would be taken for a header or footer.
         */
        private static final int TYPE_HEADER_BASE = 0x7f000000;
        private static final int TYPE_FOOTER_BASE = 0x7e000000;

        final List<View> mHeaders = new ArrayList<>();
        final List<View> mFooters = new ArrayList<>();
        private RecyclerView.Adapter mInner;
        /**
         * Relays inner changes with positions moved past the headers. Example: with 2 headers, an
         * inner insert at 0 becomes a wrapper insert at 2.
         */
        private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }
        };

        void setInner(RecyclerView.Adapter inner) {
            // The old inner adapter is unregistered so its later changes no longer reach this
            // wrapper.
            if (mInner != null) {
                mInner.unregisterAdapterDataObserver(mObserver);
            }
            mInner = inner;
            // inner must not be null, because it is registered on directly.
            inner.registerAdapterDataObserver(mObserver);
            notifyDataSetChanged();
        }

        private int innerCount() {
            return mInner == null ? 0 : mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + innerCount() + mFooters.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 2 headers, 5 inner rows and 1 footer. Position 1 gives the header base
            // + 1. Position 4 gives the type of inner row 2. Position 7 gives inner 5, which minus
            // 5 rows is footer base + 0.
            if (position < mHeaders.size()) {
                return TYPE_HEADER_BASE + position;
            }
            int inner = position - mHeaders.size();
            if (inner < innerCount()) {
                return mInner.getItemViewType(inner);
            }
            return TYPE_FOOTER_BASE + inner - innerCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The size bounds keep a type whose index no longer has a view from falling into get
            // and throwing.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaders.size()) {
                return new FixedHolder(wrap(mHeaders.get(viewType - TYPE_HEADER_BASE)));
            }
            if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooters.size()) {
                return new FixedHolder(wrap(mFooters.get(viewType - TYPE_FOOTER_BASE)));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        private static View wrap(View view) {
            // A view can have only one parent, so it is taken out of any earlier frame before a
            // new FrameLayout wraps it. If a second holder of the same type is created, the view
            // moves to the newest frame.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            frame.addView(view);
            return frame;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A fixed holder already holds its header or footer view, so there is nothing to bind.
            if (holder instanceof FixedHolder) {
                return;
            }
            // The inner adapter receives its own positions, with the headers subtracted.
            mInner.onBindViewHolder(holder, position - mHeaders.size());
        }

        private static class FixedHolder extends RecyclerView.ViewHolder {
            FixedHolder(View view) {
                super(view);
            }
        }
    }
}
