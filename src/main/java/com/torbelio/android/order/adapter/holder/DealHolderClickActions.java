/*
 * Tap callbacks for the deal detail view holders; the holders here skip each call when no receiver
 * was given.
 */
package com.torbelio.android.order.adapter.holder;

import com.torbelio.android.order.bean.deal.DealDetail;

public interface DealHolderClickActions {

    void onLowPriceClick();

    void onCommentClick();

    void onDateClick();

    void onSupplierEntryClick();

    void onExclItemClick(DealDetail.AppExclBean exclBean);
}
