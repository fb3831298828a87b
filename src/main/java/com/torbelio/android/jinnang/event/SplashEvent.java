/*
 * Empty event with no fields; its class alone is the message.
 */
package com.torbelio.android.jinnang.event;

public class SplashEvent {

    public SplashEvent() {
    }

}
