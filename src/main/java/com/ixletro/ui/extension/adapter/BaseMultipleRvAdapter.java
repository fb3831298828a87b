/*
 * Binds rows of several types, each through a BaseItemProvider keyed by its viewType.
 * finishInitialize builds a type-to-provider map and a MultiTypeDelegate of type-to-layout. It
 * must run before any holder is created, because onCreateDefViewHolder reads the delegate. Binding
 * and clicks look up the provider by the holder's view type and pass data positions, with the
 * header slot taken off.
 */
package com.ixletro.ui.extension.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter of several row types, each bound by a BaseItemProvider. A subclass lists its providers
 * in getItemProviders, tells each item's type in getItemViewType, and calls finishInitialize from its
 * constructor once the providers can be built.
 */
public abstract class BaseMultipleRvAdapter<T, V extends BaseViewHolder> extends BaseRvAdapter<T, V> {

    /**
     * Keyed by viewType; if two providers share a type, the later one stays in the map.
     */
    private final SparseArray<BaseItemProvider> mProviders = new SparseArray<>();
    private MultiTypeDelegate mMultiTypeDelegate;

    public BaseMultipleRvAdapter(List<T> data) {
        super(data);
    }

    public BaseMultipleRvAdapter() {
        super(null);
    }

    protected abstract List<BaseItemProvider> getItemProviders();

    protected abstract int getItemViewType(T item);

    /**
     * A second call rebuilds both maps from a fresh getItemProviders list.
     */
    public void finishInitialize() {
        mMultiTypeDelegate = new MultiTypeDelegate();
        mProviders.clear();
        for (BaseItemProvider provider : getItemProviders()) {
            // Providers share the adapter's list object rather than holding their own.
            provider.mData = mData;
            mProviders.put(provider.viewType(), provider);
            mMultiTypeDelegate.registerItemType(provider.viewType(), provider.layout());
        }
    }

    public MultiTypeDelegate getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public SparseArray<BaseItemProvider> getItemProviderArray() {
        return mProviders;
    }

    @Override
    public void setData(List<T> data) {
        super.setData(data);
        for (int i = 0; i < mProviders.size(); i++) {
            // setData may swap in a new list object, so each provider is pointed at it again.
            mProviders.valueAt(i).mData = mData;
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // BaseRvAdapter passes a data position here, already past the header slot.
        return getItemViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mMultiTypeDelegate.getLayoutId(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviders.get(helper.getItemViewType());
        // A view type with no provider binds nothing.
        if (provider == null) {
            return;
        }
        provider.mContext = helper.itemView.getContext();
        // Layout position minus the header slot gives the data index. Example: with a header,
        // layout position 4 is data row 3.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convertPayloads(V helper, T item, List<Object> payloads) {
        BaseItemProvider provider = mProviders.get(helper.getItemViewType());
        if (provider == null) {
            return;
        }
        provider.mContext = helper.itemView.getContext();
        provider.convertPayloads(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount(), payloads);
    }

    /** Without an OnItemClickListener, a row's click goes to its provider. */
    @SuppressWarnings("unchecked")
    @Override
    protected void onItemClick(BaseViewHolder holder, View v, int position) {
        // An OnItemClickListener takes the click; the provider's onClick runs only when none is
        // set.
        if (getOnItemClickListener() != null) {
            super.onItemClick(holder, v, position);
            return;
        }
        BaseItemProvider provider = mProviders.get(holder.getItemViewType());
        if (provider != null) {
            provider.onClick(holder, getItem(position), position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onItemLongClick(BaseViewHolder holder, View v, int position) {
        if (getOnItemLongClickListener() != null) {
            return super.onItemLongClick(holder, v, position);
        }
        BaseItemProvider provider = mProviders.get(holder.getItemViewType());
        // Without a provider, the long click is not consumed.
        return provider != null && provider.onLongClick(holder, getItem(position), position);
    }
}
