// Stand-in for the Arrownock IM SDK's AnIMBindAnPushServiceCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of the result of binding the push service.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

public class AnIMBindAnPushServiceCallbackData extends AnIMCallbackData {

    public AnIMBindAnPushServiceCallbackData(boolean error, ArrownockException exception) {
        super(error, exception);
    }
}
