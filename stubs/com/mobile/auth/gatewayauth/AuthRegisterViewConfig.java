/*
 * Stand-in for Aliyun number auth's custom-view registration on its login page: the view, its
 * root id and its click callback, set through a builder.
 */
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {

    final View view;
    final int rootViewId;
    final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        view = builder.mView;
        rootViewId = builder.mRootViewId;
        customInterface = builder.mCustomInterface;
    }

    public static class Builder {

        private View mView;
        private int mRootViewId;
        private CustomInterface mCustomInterface;

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            mRootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            mCustomInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
