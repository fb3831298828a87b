// Stand-in for the Arrownock IM SDK's AnIMMessage (the Arrownock IM service is not rebuilt here).
// A plain holder of one history message; the stand-in connects to nothing, so it never returns one
// itself.
package com.arrownock.im;

import java.util.Map;

public class AnIMMessage {

    private final String msgId;
    private final String topicId;
    private final String from;
    private final long timestamp;
    private final String message;
    private final byte[] content;
    private final Map<String, String> customData;

    public AnIMMessage(String msgId, String topicId, String from, long timestamp, String message, byte[] content,
                       Map<String, String> customData) {
        this.msgId = msgId;
        this.topicId = topicId;
        this.from = from;
        this.timestamp = timestamp;
        this.message = message;
        this.content = content;
        this.customData = customData;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getFrom() {
        return from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public byte[] getContent() {
        return content;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }
}
