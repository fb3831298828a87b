/*
 * Wraps the default EventBus so callers can register and unregister in lifecycle methods without
 * tracking whether they already did. Null subscribers are ignored, and post goes straight to the
 * default bus.
 */
package com.torbelio.android.lib.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus: registering twice or unregistering a stranger is a no-op.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
