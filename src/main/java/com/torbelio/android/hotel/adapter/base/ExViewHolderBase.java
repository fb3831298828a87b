/*
 * Records each refresh position in mPosition, then hands off to the subclass's no-argument
 * refresh.
 */
package com.torbelio.android.hotel.adapter.base;

public abstract class ExViewHolderBase implements ExViewHolder {

    protected int mPosition;

    public abstract void invalidateConvertView();

    @Override
    public void invalidateConvertView(int position) {
        // Assigned first so the override reads the new position.
        mPosition = position;
        invalidateConvertView();
    }
}
