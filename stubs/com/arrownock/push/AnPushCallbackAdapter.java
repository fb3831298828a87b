// Stand-in for the Arrownock push SDK's AnPushCallbackAdapter (the Arrownock push service is not
// rebuilt here). The listener AnPush reports to; each callback does nothing unless overridden.
package com.arrownock.push;

import com.arrownock.exception.ArrownockException;

public abstract class AnPushCallbackAdapter {

    public void statusChanged(AnPushStatus status, ArrownockException exception) {
    }

    public void register(boolean error, String deviceToken, ArrownockException exception) {
    }

    public void unregister(boolean error, ArrownockException exception) {
    }
}
