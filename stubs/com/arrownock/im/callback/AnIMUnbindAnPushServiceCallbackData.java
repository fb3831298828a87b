// Stand-in for the Arrownock IM SDK's AnIMUnbindAnPushServiceCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of the result of unbinding the push service.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

public class AnIMUnbindAnPushServiceCallbackData extends AnIMCallbackData {

    public AnIMUnbindAnPushServiceCallbackData(boolean error, ArrownockException exception) {
        super(error, exception);
    }
}
