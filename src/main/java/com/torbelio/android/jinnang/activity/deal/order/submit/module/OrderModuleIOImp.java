/*
 * Contract for order-form modules: add request parameters, receive activity results, and report
 * whether required input is filled.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import android.content.Intent;

import com.rentalor.http.params.HttpTaskParams;

public interface OrderModuleIOImp {
    HttpTaskParams onPostModuleParams(HttpTaskParams params);

    void onModuleActivityResult(int requestCode, int resultCode, Intent data);

    boolean checkEmpty();
}
