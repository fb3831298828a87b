/*
 * Ties each account screen's EventBus registration to its lifetime: it registers in onCreate and
 * unregisters in onDestroy.
 */
package com.torbelio.android.auth.activity;

import android.os.Bundle;

import com.ixletro.ui.activity.BaseUiActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the sign-in, register and verify screens: each one listens on the default EventBus
 * (login done, SMS sent, verify done) while it lives.
 */
public abstract class BaseAccountActivity extends BaseUiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on a second registration of the same subscriber, hence the check.
        // Subclasses need at least one @Subscribe method, or register throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
