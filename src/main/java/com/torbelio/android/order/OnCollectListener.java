/*
 * Two callbacks through which onHandleCollect reports success or cancellation.
 */
package com.torbelio.android.order;

public interface OnCollectListener {
    void onCollectionSuccess();

    void onCollectionCancel();
}
