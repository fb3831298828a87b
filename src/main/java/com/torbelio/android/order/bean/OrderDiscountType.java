/*
 * Source-only int annotation naming the four discount type codes, 0 to 3, used to mark discount
 * type fields and parameters.
 */
package com.torbelio.android.order.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderDiscountType {

    int TYPE_DISCOUNT_NONE = 0;
    int TYPE_DISCOUNT_STEP_PRICE_DOWN = 1;
    int TYPE_DISCOUNT_STEP_PRICE_REBATE = 2;
    int TYPE_DISCOUNT_APP_CUT = 3;
}
