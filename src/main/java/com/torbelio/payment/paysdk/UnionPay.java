/*
 * Thin front to UPPayAssistEx that starts a UnionPay payment for a server trade number, either
 * through the plain UnionPay flow or through one of the phone's pay types, always in the same
 * mode.
 */
package com.torbelio.payment.paysdk;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

public class UnionPay {

    /** mode "00": the production environment of UnionPay */
    private static final String MODE = "00";

    /**
     * Starts UnionPay's payment of the trade number; the answer comes to the activity's
     * onActivityResult (extra "pay_result").
     */
    public static void payWithUnion(Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, MODE);
    }

    /**
     * The same with the phone's own pay type (seType from UPPayAssistEx.getSEPayInfo).
     */
    public static void payWithAndroid(Activity activity, String tn, String seType) {
        UPPayAssistEx.startSEPay(activity, null, null, tn, MODE, seType);
    }
}
