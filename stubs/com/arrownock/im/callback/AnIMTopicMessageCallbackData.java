// Stand-in for the Arrownock IM SDK's AnIMTopicMessageCallbackData (the Arrownock IM service is not rebuilt here).
// A plain holder of a received topic message; the stand-in connects to nothing, so it never
// receives one itself.
package com.arrownock.im.callback;

import java.util.Map;

public class AnIMTopicMessageCallbackData {

    private final String msgId;
    private final String from;
    private final long timestamp;
    private final Map<String, String> customData;
    private final String topic;
    private final String message;

    public AnIMTopicMessageCallbackData(String msgId, String from, long timestamp, Map<String, String> customData, String topic, String message) {
        this.msgId = msgId;
        this.from = from;
        this.timestamp = timestamp;
        this.customData = customData;
        this.topic = topic;
        this.message = message;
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

    public String getTopic() {
        return topic;
    }

    public String getMessage() {
        return message;
    }
}
