// Stand-in for the Arrownock IM SDK's AnIMBinaryCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of a received binary chat message; the stand-in connects to nothing, so it
// never receives one itself.
package com.arrownock.im.callback;

import java.util.Map;

public class AnIMBinaryCallbackData {

    private final String msgId;
    private final String from;
    private final long timestamp;
    private final Map<String, String> customData;
    private final byte[] content;

    public AnIMBinaryCallbackData(String msgId, String from, long timestamp, Map<String, String> customData, byte[] content) {
        this.msgId = msgId;
        this.from = from;
        this.timestamp = timestamp;
        this.customData = customData;
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public byte[] getContent() {
        return content;
    }
}
