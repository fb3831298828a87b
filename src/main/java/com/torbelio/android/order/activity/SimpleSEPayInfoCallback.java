/*
 * Receives UnionPay's secure-element pay-info query results, logs the reported fields and passes
 * the outcome to an OrderToPayActivity if it still exists.
 */
package com.torbelio.android.order.activity;

import android.os.Bundle;

import com.ixletro.utils.LogMgr;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.lang.ref.WeakReference;

public class SimpleSEPayInfoCallback implements UPQuerySEPayInfoCallback {

    /**
     * A weak reference keeps a pending query from holding the activity in memory after it has been
     * closed.
     */
    private WeakReference<OrderToPayActivity> mActivityRef;

    public SimpleSEPayInfoCallback(OrderToPayActivity activity) {
        mActivityRef = new WeakReference<OrderToPayActivity>(activity);
    }

    @Override
    public void onResult(String SEName, String seType, int cardNumbers, Bundle seBundle) {
        LogMgr.w("SimpleSEPayInfoCallback", "SEName = " + SEName);
        LogMgr.w("SimpleSEPayInfoCallback", "seType = " + seType);
        LogMgr.w("SimpleSEPayInfoCallback", "cardNumbers = " + cardNumbers);

        // get() is called twice, so the check and the call can see different values if the
        // activity is collected in between; when it is gone, the result is only logged.
        if (mActivityRef != null && mActivityRef.get() != null) {
            mActivityRef.get().onSEPayInfoResult(seType);
        }
    }

    @Override
    public void onError(String SEName, String seType, String errorCode, String errorDesc) {
        LogMgr.w("SimpleSEPayInfoCallback", "SEName = " + SEName);
        LogMgr.w("SimpleSEPayInfoCallback", "seType = " + seType);
        LogMgr.w("SimpleSEPayInfoCallback", "errorCode = " + errorCode);
        LogMgr.w("SimpleSEPayInfoCallback", "errorDesc = " + errorDesc);

        if (mActivityRef != null && mActivityRef.get() != null) {
            // An error only tells the activity that the query failed; the error code and
            // description are logged but not passed on.
            mActivityRef.get().onSEPayInfoError();
        }
    }
}
