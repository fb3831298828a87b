// Stand-in for the Arrownock IM SDK's AnIMRemoveClientsCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of the result of removing clients from a topic.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

public class AnIMRemoveClientsCallbackData extends AnIMCallbackData {

    public AnIMRemoveClientsCallbackData(boolean error, ArrownockException exception) {
        super(error, exception);
    }
}
