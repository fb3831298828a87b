package com.rentalor.adapter;

/**
 * Keeps the bound group position in mGroupPos before the refresh runs.
 */
public abstract class ExViewGroupHolderBase implements ExViewGroupHolder {

    protected int mGroupPos;

    public abstract void invalidateGroupView(boolean isExpand);

    @Override
    public void invalidateGroupView(int groupPos, boolean isExpand) {
        mGroupPos = groupPos;
        invalidateGroupView(isExpand);
    }
}
