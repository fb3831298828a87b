/*
 * Stand-in for the UnionPay SDK's assistant. Payment is a service that is not rebuilt: the query
 * for a secure-element payment answers onError (none available), unless a test has set one with
 * setSEPayInfoForTest, which the app never calls. There is no UnionPay client here: starting a
 * payment starts nothing, so no payment is ever made.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    private static String sSEName;
    private static String sSEType;
    private static int sCardNumbers;

    /** For tests only: the secure-element payment that getSEPayInfo reports; null clears it. */
    public static void setSEPayInfoForTest(String seName, String seType, int cardNumbers) {
        sSEName = seName;
        sSEType = seType;
        sCardNumbers = cardNumbers;
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback == null) {
            return;
        }
        if (sSEType == null) {
            callback.onError("", "", "unavailable", "no secure-element payment on this device");
        } else {
            callback.onResult(sSEName, sSEType, sCardNumbers, null);
        }
    }

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
    }

    public static void startSEPay(Context context, String spId, String sysProvider, String tn, String mode,
            String seType) {
    }
}
