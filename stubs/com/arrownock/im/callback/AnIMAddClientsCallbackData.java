// Stand-in for the Arrownock IM SDK's AnIMAddClientsCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of the result of adding clients to a topic.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

public class AnIMAddClientsCallbackData extends AnIMCallbackData {

    public AnIMAddClientsCallbackData(boolean error, ArrownockException exception) {
        super(error, exception);
    }
}
