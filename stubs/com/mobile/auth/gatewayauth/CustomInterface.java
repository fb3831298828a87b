/*
 * Stand-in for Aliyun number auth's click callback of a custom view on its login page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
