package com.rentalor.adapter;

/**
 * Keeps the bound group and child positions in mGroupPos and mChildPos before the refresh runs.
 */
public abstract class ExViewChildHolderBase implements ExViewChildHolder {

    protected int mGroupPos;
    protected int mChildPos;

    public abstract void invalidateChildView(boolean isLastChild);

    @Override
    public void invalidateChildView(int groupPos, int childPos, boolean isLastChild) {
        mGroupPos = groupPos;
        mChildPos = childPos;
        invalidateChildView(isLastChild);
    }
}
