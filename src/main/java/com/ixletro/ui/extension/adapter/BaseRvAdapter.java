/*
 * Adapts a data list to a RecyclerView with fixed slots around the rows, in this order: one header
 * LinearLayout holding every header view, the data rows, one footer LinearLayout, and a load-more
 * row. An empty view replaces the rows while the list is empty. Every data change is notified with
 * the header slot added to the position. Binding a row near the end calls autoLoadMore, which
 * marks the footer loading and asks the RequestLoadMoreListener for a page. The caller then
 * reports loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
package com.ixletro.ui.extension.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The RecyclerView adapter of the framework: a list of data rows bound by convert, between an
 * optional header layout and footer layout, followed by a load-more footer that asks its
 * RequestLoadMoreListener for the next page when it is reached.
 */
public abstract class BaseRvAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Data rows must use other view types, since isFixedViewType treats all four of these as fixed
     * slots.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null: the constructor and setData turn a null list into an empty one. A list passed in
     * is kept as given, not copied.
     */
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;

    private BaseLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    /**
     * False after loadMoreEnd until setData, loadMoreComplete or setOnLoadMoreListener sets it
     * again. mLoading is true between asking for a page and the caller's answer.
     */
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    /**
     * How many positions from the end a bind starts a load; setPreLoadNumber accepts only values
     * above 1.
     */
    private int mPreLoadNumber = 1;

    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;
    private OnItemChildClickListener<T> mOnItemChildClickListener;
    private OnItemChildLongClickListener<T> mOnItemChildLongClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRvAdapter adapter, View view, int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(BaseRvAdapter adapter, View view, int position, T item);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(BaseRvAdapter adapter, View view, int position, T item);
    }

    public interface OnItemChildLongClickListener<T> {
        boolean onItemChildLongClick(BaseRvAdapter adapter, View view, int position, T item);
    }

    public BaseRvAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // With 0 the field keeps its default, so a subclass that does not override
        // onCreateDefViewHolder has no layout to inflate.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseRvAdapter(List<T> data) {
        this(0, data);
    }

    public BaseRvAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseRvAdapter() {
        this(0, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    /*=================================== recycler ==================================*/

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding the same RecyclerView again is skipped, so its adapter is not reset.
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /*=================================== data ==================================*/

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // An index outside the rows returns null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the rows; a load-more footer waits for the next page again. */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Only with a listener: new data means paging starts over, so the footer goes back to
        // waiting.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoading = false;
            mLoadMoreView.setLoadMoreStatus(BaseLoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        setData(data);
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> items) {
        int start = mData.size();
        mData.addAll(items);
        // items must not be null here; the List overload of addAll checks for null first.
        notifyItemRangeInserted(start + getHeaderLayoutCount(), items.size());
    }

    public void addAll(List<? extends T> items) {
        if (items == null) {
            return;
        }
        addData(items);
    }

    public void addAll(int position, List<? extends T> items) {
        mData.addAll(position, items);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), items.size());
    }

    public void setData(int index, T item) {
        mData.set(index, item);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        // Also rebinds every row from the removed one to the end, so content that depends on
        // position updates. Example: removing index 2 of 10 remaining rows rebinds 8.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** The number of data rows, without header, footer and load-more views. */
    public int getRealItemCount() {
        return mData.size();
    }

    /*=================================== header / footer ==================================*/

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            // The header layout is created on first use, with the first header's context, vertical
            // and full width.
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        int childCount = mHeaderLayout.getChildCount();
        // An out-of-range index appends. Example: with 2 children, -1 or 5 becomes 2.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(header, index);
        // Only the first view creates the header slot; later views grow the layout already in
        // place, so no insert is notified.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return index;
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mFooterLayout.addView(footer, index);
        if (mFooterLayout.getChildCount() == 1) {
            // The footer slot sits after the header slot and all rows.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return index;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            notifyItemRemoved(getHeaderLayoutCount() + mData.size());
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyItemRemoved(getHeaderLayoutCount() + mData.size());
    }

    /** 1 while the header layout holds a view, else 0. */
    public int getHeaderLayoutCount() {
        // All headers share one adapter position, so this counts the slot, not the views.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Shown instead of the rows while there are none. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private int getEmptyViewCount() {
        // The empty view counts only when one is set and there are no rows.
        return mEmptyView != null && mData.isEmpty() ? 1 : 0;
    }

    /*=================================== load more ==================================*/

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        if (mRecyclerView == null) {
            bindToRecyclerView(recyclerView);
        }
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            mPreLoadNumber = preLoadNumber;
        }
    }

    /** 1 while the load-more footer is in the list: a listener is set, load-more is on and there are rows. */
    public int getLoadMoreViewCount() {
        // The footer needs both a listener and load-more turned on.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        // After loadMoreEnd, a footer with no end view, or one asked to be gone, leaves the list.
        if (!mNextLoadEnable && mLoadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        // With no rows there is no footer, so an empty list never triggers a page.
        return mData.isEmpty() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        // The footer comes after headers, rows and footer layout. Example: 1 header, 10 rows and
        // no footer layout put it at 11.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setEnableLoadMore(boolean enable) {
        // The slot count is compared before and after, so only a real appearance or disappearance
        // is notified. A returning footer starts at default.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreView.setLoadMoreStatus(BaseLoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** The page came: the footer waits for the end of the list again. */
    public void loadMoreComplete() {
        // Without a footer slot there is nothing to update, and the state is left as it is.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreView.setLoadMoreStatus(BaseLoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: the footer shows its end state, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        if (gone) {
            // With mNextLoadEnable false and end set to gone, getLoadMoreViewCount is now 0, so
            // the slot is removed.
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreView.setLoadMoreStatus(BaseLoadMoreView.STATUS_END);
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** The page failed: the footer shows the failure and a tap on it asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(BaseLoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * Example: 1 header, 20 rows and the footer give 22 items. With a preload number of 1, only
     * positions 21 and up qualify, which is the footer itself. With 3, binding position 19, which
     * is data row 18, already asks.
     */
    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        // Only a default footer asks. A loading or ended footer does not, and a failed one waits
        // for a tap.
        if (mLoadMoreView.getLoadMoreStatus() != BaseLoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(BaseLoadMoreView.STATUS_LOADING);
        // mLoading still guards when the status was put back to default while a request is out,
        // for example by setEnableLoadMore.
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Not during the layout pass that binds the row.
                mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    /** notifyItemChanged for a data position. */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /*=================================== expandable ==================================*/

    /**
     * Shows the sub items of the IExpandable row at this adapter position below it; returns how
     * many rows were added.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate, boolean shouldNotify) {
        // position is an adapter position; the data index has the header slot taken off.
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            // Sub items go into the data right after their parent row.
            mData.addAll(index + 1, subItems);
        }
        // With shouldNotify false the caller must notify, as expandAll does for the whole tree at
        // once.
        if (shouldNotify) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    public int expand(int position) {
        return expand(position, true, true);
    }

    /** Expands the row and, in turn, every expandable row below it among its sub items. */
    public int expandAll(int position, boolean animate, boolean notify) {
        int count = expand(position, animate, false);
        // The walk goes backwards over the rows just inserted, so expanding a lower row does not
        // shift rows not yet visited. Example: a parent at 2 with 3 sub items visits 5, 4 and then
        // 3.
        for (int i = position + count; i > position; i--) {
            T sub = getItem(i - getHeaderLayoutCount());
            if (sub instanceof IExpandable && !((IExpandable) sub).isExpanded()) {
                count += expandAll(i, animate, false);
            }
        }
        if (notify) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    /** Hides the shown sub items (and theirs) of the row at this adapter position; returns how many rows went. */
    public int collapse(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return 0;
        }
        // The count includes nested sub items removed below expanded children.
        int count = removeSubItems(index);
        ((IExpandable) item).setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private int removeSubItems(int index) {
        IExpandable expandable = (IExpandable) mData.get(index);
        List<?> subItems = expandable.getSubItems();
        int count = 0;
        if (subItems == null) {
            return 0;
        }
        // Sub items are matched backwards, each by identity from after the parent. A sub item that
        // is expanded loses its own sub items first, and one that is not in the data is skipped.
        for (int i = subItems.size() - 1; i >= 0; i--) {
            int subIndex = indexOfFrom(subItems.get(i), index + 1);
            if (subIndex < 0) {
                continue;
            }
            Object sub = mData.get(subIndex);
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                count += removeSubItems(subIndex);
                ((IExpandable) sub).setExpanded(false);
            }
            mData.remove(subIndex);
            count++;
        }
        return count;
    }

    private int indexOfFrom(Object item, int from) {
        for (int i = from; i < mData.size(); i++) {
            // Identity rather than equals, so items that are equal but distinct do not match each
            // other.
            if (mData.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** The data position of the expanded row whose sub items hold this item, or -1. */
    public int getParentPosition(T item) {
        // indexOf uses equals. If the item is absent it gives -1, the loop does not run, and -1 is
        // returned. Otherwise the nearest IExpandable above whose sub items contain the item wins.
        int index = mData.indexOf(item);
        for (int i = index - 1; i >= 0; i--) {
            Object candidate = mData.get(i);
            if (candidate instanceof IExpandable) {
                List<?> subItems = ((IExpandable) candidate).getSubItems();
                if (subItems != null && subItems.contains(item)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /*=================================== listeners ==================================*/

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemLongClickListener<T> getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener<T> getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener<T> listener) {
        mOnItemChildLongClickListener = listener;
    }

    public OnItemChildLongClickListener<T> getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    void onChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        // A position below 0 means a header-slot holder, which has no data item.
        if (mOnItemChildClickListener != null && position >= 0) {
            mOnItemChildClickListener.onItemChildClick(this, view, position, getItem(position));
        } else if (view == holder.itemView) {
            // the row's root as a child target has taken the row's click: with no child listener it stays a row click
            onRowClick(holder, view);
        }
    }

    boolean onChildLongClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        return mOnItemChildLongClickListener != null && position >= 0
                && mOnItemChildLongClickListener.onItemChildLongClick(this, view, position, getItem(position));
    }

    /*=================================== adapter ==================================*/

    @Override
    public int getItemCount() {
        // In empty mode there are headers, the empty view and the footer layout, and the load-more
        // row is left out.
        if (getEmptyViewCount() == 1) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (getEmptyViewCount() == 1) {
            // In empty mode the only slot after the empty view is the footer layout.
            return position == headers ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int adjPosition = position - headers;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        // Example: 1 header, 3 rows and a footer. Position 4 gives 4 - 1 - 3 = 0, the footer
        // layout, and position 5 gives the load-more row.
        return adjPosition < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and inflater are refreshed from the parent each time a holder is built.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(inflateItemView(mLoadMoreView.getLayoutId(), parent));
                holder.itemView.setOnClickListener(v -> {
                    // A tap only takes a failed footer back to default; the rebind from
                    // notifyItemChanged runs autoLoadMore, which asks again.
                    if (mLoadMoreView.getLoadMoreStatus() == BaseLoadMoreView.STATUS_FAIL) {
                        mLoadMoreView.setLoadMoreStatus(BaseLoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                break;
            case HEADER_VIEW:
                // Header, footer and empty views are single shared views, so each is detached from
                // any earlier parent before a new holder takes it.
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyView);
                holder = createBaseViewHolder(mEmptyView);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get row click and long-click listeners.
                bindViewClickListener(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(inflateItemView(layoutResId, parent));
    }

    protected View inflateItemView(int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Builds the holder of the adapter's holder class K, or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = getHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Class<?> outer = holderClass.getEnclosingClass();
                // A non-static inner holder class takes the enclosing adapter as its first
                // constructor argument.
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())
                        && outer != null && outer.isInstance(this)) {
                    Constructor<?> inner = holderClass.getDeclaredConstructor(outer, View.class);
                    inner.setAccessible(true);
                    return (K) inner.newInstance(this, view);
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception ignored) {
                // no (View) constructor, or one that fails on a header, footer, empty or loading
                // view: a plain holder
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> getHolderClass() {
        Class<?> c = getClass();
        // Walks up from the subclass to BaseRvAdapter and takes the first type argument that is a
        // BaseViewHolder class. Example: MyAdapter extends BaseRvAdapter<Item, MyHolder> gives
        // MyHolder. A type variable is not a Class, so a generic subclass falls back to a plain
        // holder.
        while (c != null && c != BaseRvAdapter.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> onRowClick(holder, v));
        view.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            // Positions outside the rows, such as a header slot, do not consume the long click.
            return position >= 0 && position < mData.size() && onItemLongClick(holder, v, position);
        });
    }

    private void onRowClick(BaseViewHolder holder, View v) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        // A click that lands outside the data rows is ignored.
        if (position >= 0 && position < mData.size()) {
            onItemClick(holder, v, position);
        }
    }

    /** A click on a data row; goes to the OnItemClickListener. */
    protected void onItemClick(BaseViewHolder holder, View v, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, v, position, getItem(position));
        }
    }

    protected boolean onItemLongClick(BaseViewHolder holder, View v, int position) {
        return mOnItemLongClickListener != null
                && mOnItemLongClickListener.onItemLongClick(this, v, position, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Runs for every bound position, so a row near the end can start a page before the footer
        // shows.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            mLoadMoreView.convert(holder);
        } else if (!isFixedViewType(viewType)) {
            // The row is found from the holder's layout position minus the header slot.
            convert(holder, getItem(holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            mLoadMoreView.convert(holder);
        } else if (!isFixedViewType(viewType)) {
            convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    protected void convertPayloads(K helper, T item, List<Object> payloads) {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
            // Wraps the old span lookup: fixed slots span the whole row, and data rows keep the
            // old span.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFixedViewType(type)) {
                        return gridManager.getSpanCount();
                    }
                    // The old lookup receives data positions, with the header slot taken off.
                    return old.getSpanSize(position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        // Fixed slots span the full width in a staggered grid.
        if (isFixedViewType(holder.getItemViewType())) {
            setFullSpan(holder);
        }
    }

    /** Lets the row fill the whole width of a staggered grid. */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
