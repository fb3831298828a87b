/*
 * Holds the parts of one pushed message: a uri, title, message body, messageId and type, all
 * strings exposed by getter/setter pairs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class QaPushMessage implements Serializable {

    private String uri;
    private String title;
    private String message;
    private String messageId;
    /**
     * A free-form String; nothing here checks it against known values, and like the other fields
     * it is null until set.
     */
    private String type;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
