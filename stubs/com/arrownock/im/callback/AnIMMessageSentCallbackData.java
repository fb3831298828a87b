// Stand-in for the Arrownock IM SDK's AnIMMessageSentCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of a send result: the message id and whether sending failed.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

public class AnIMMessageSentCallbackData extends AnIMCallbackData {

    private final String msgId;

    public AnIMMessageSentCallbackData(boolean error, ArrownockException exception, String msgId) {
        super(error, exception);
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
