// Stand-in for Xiaomi push's MiPushMessage (Xiaomi push is not served here).
// A plain holder of a pushed message's id and content.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String messageId;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage id = " + messageId + ", content = " + content;
    }
}
