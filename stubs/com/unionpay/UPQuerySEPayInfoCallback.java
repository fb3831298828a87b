/*
 * Stand-in for the UnionPay SDK's callback for the query of the phone's secure-element payment
 * (e.g. a phone-maker pay): a result or an error.
 */
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {

    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
