/*
 * Contract for a part that reports whether it holds data and exposes it as an
 * OrderToPayUserMsgModule.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.module;

import com.torbelio.android.jinnang.bean.deal.order.OrderToPayUserMsgModule;

public interface PropertyToDictonary {
    boolean isHaveData();
    OrderToPayUserMsgModule getPropertyDictonary();
}
