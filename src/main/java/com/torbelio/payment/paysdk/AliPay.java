/*
 * Wraps the Alipay SDK's blocking payV2 call in an Observable, so the order is paid on an IO
 * thread and the parsed result is delivered on the Android main thread.
 */
package com.torbelio.payment.paysdk;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.torbelio.payment.bean.PayResult;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliPay {

    /**
     * Pays the order with Alipay off the main thread; Alipay's answer comes back on the main thread.
     */
    public static Observable<PayResult> pay(final Activity activity, final String orderInfo) {
        // fromCallable defers the call until subscription, so nothing is paid before someone
        // subscribes; an exception thrown by the SDK reaches the subscriber's onError.
        return Observable.fromCallable(new Callable<PayResult>() {
            @Override
            public PayResult call() {
                return new PayResult(new PayTask(activity).payV2(orderInfo, true));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
