/*
 * Opens a deal by passing its id to OrderService.start with an empty second argument. All three
 * entry points do the same, so the destination and user ids they take are not passed on.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;

import com.torbelio.android.order.OrderService;

public class DealDetailActivity {
    public static void startActivity(Activity activity, String dealId) {
        OrderService.start(activity, dealId, "");
    }

    public static void startActivityForDealFilter(Activity activity, String dealId, String destId) {
        OrderService.start(activity, dealId, "");
    }

    public static void startActivityByPush(Activity activity, String dealId, String userId) {
        OrderService.start(activity, dealId, "");
    }
}
