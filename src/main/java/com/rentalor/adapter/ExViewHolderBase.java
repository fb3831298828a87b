package com.rentalor.adapter;

/**
 * Keeps the bound position in mPosition before the no-argument refresh runs.
 */
public abstract class ExViewHolderBase<T> implements ExViewHolder<T> {

    protected int mPosition;

    public abstract void invalidateConvertView();

    @Override
    public void invalidateConvertView(int position) {
        mPosition = position;
        invalidateConvertView();
    }
}
