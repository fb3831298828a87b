/*
 * A screen with no visible layout that loads a deal's order type and forwards the user to the
 * matching next screen. startActivity puts the deal id into the intent; initData reads it into
 * mDealId, and onCreate sets an empty content view and starts the request. On success the
 * subscriber picks one of three targets: deal detail with one country, a country selection screen,
 * or plain deal detail, and then finishes. On failure the loading state is cleared and the
 * activity finishes.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.order.IntentHelper;
import com.torbelio.android.order.bean.EuropeCountrySet;
import com.torbelio.android.order.http.OrderApi;

import java.util.ArrayList;
import java.util.UUID;

import rx.functions.Action0;
import rx.functions.Action1;

public class OrderTypeFilterActivity extends BaseHttpUiActivity {

    /**
     * Deal id taken from the "id" intent extra; it is passed unchanged to the request and to every
     * follow-up screen.
     */
    private String mDealId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty FrameLayout is enough because this screen only shows the base class's loading
        // state while it routes.
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);

        requestOrderType();
    }

    @Override
    protected void initData() {
        super.initData();
        // The key "id" must match the one written in startActivity below.
        mDealId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setStatusBarColor(Color.TRANSPARENT);
    }

    private void requestOrderType() {
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getOrderType(mDealId))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .compose(OrderTypeFilterActivity.this.<EuropeCountrySet>bindToLifecycle())
                .subscribe(new Action1<EuropeCountrySet>() {
                    @Override
                    public void call(EuropeCountrySet europeCountrySet) {
                        hideLoading();
                        // Only rail deals need a country choice; any other deal opens the plain
                        // detail screen.
                        if (europeCountrySet.isEuroRail()) {
                            // The count arrives as a string and is parsed here, so a value such as
                            // "1" selects the single-country path and a non-numeric value throws
                            // NumberFormatException.
                            if (Integer.valueOf(europeCountrySet.getCountry_count()) == 1) {
                                // The list holds at most the first country and stays empty if the
                                // response's country list is empty.
                                ArrayList countryList = new ArrayList<>();
                                if (CollectionUtil.isNotEmpty(europeCountrySet.getCountry_list())) {
                                    countryList.add(europeCountrySet.getCountry_list().get(0));
                                }
                                OrderDealDetailActivity.startActivity(OrderTypeFilterActivity.this, mDealId, countryList);
                            } else {
                                // The whole country set is kept in IntentHelper under a fresh
                                // random key rather than in the intent, and only the key is
                                // passed, so the next screen must look it up by that key.
                                String key = UUID.randomUUID().toString();
                                IntentHelper.getInstance().put(key, europeCountrySet);
                                EuropeRailCountrySelectActivity.startActivity(OrderTypeFilterActivity.this, mDealId, key);
                            }
                            // Finishing right after launching keeps this routing screen out of the
                            // back stack.
                            finish();
                        } else {
                            OrderDealDetailActivity.startActivity(OrderTypeFilterActivity.this, mDealId);
                            finish();
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error ends the screen; an error that comes as a JoyError also
                        // shows its message as a toast.
                        super.call(throwable);
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        showToast(joyError.getMessage());
                    }

                });
    }

    /**
     * Left empty, so a retry request from the base class does nothing here.
     */
    @Override
    public void doOnRetry() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    public static void startActivity(Activity activity, String tuanid) {
        Intent intent = new Intent(activity, OrderTypeFilterActivity.class);
        intent.putExtra("id", tuanid);
        activity.startActivity(intent);
        // Passing 0 for both animations suppresses the transition, so the jump through this
        // invisible screen is not visible.
        activity.overridePendingTransition(0, 0);
    }

}
