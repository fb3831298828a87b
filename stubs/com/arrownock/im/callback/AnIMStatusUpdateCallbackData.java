// Stand-in for the Arrownock IM SDK's AnIMStatusUpdateCallbackData (the Arrownock IM service is
// not rebuilt here). A plain holder of a connection status change and the failure behind it, if any.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;
import com.arrownock.im.AnIMStatus;

public class AnIMStatusUpdateCallbackData extends AnIMCallbackData {

    private final AnIMStatus status;

    public AnIMStatusUpdateCallbackData(AnIMStatus status, ArrownockException exception) {
        super(exception != null, exception);
        this.status = status;
    }

    public AnIMStatus getStatus() {
        return status;
    }
}
