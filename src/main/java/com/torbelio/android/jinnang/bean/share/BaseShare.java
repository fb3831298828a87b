/*
 * All six fields start as empty strings, so a page that sets only some of them still gets no null
 * back from the getters unless a setter stored one. PlanShareInfo extends this class and adds no
 * fields.
 */
package com.torbelio.android.jinnang.bean.share;

import java.io.Serializable;

/**
 * What a page offers to share: its title, text, description, link, picture and the id of its
 * content.
 */
public class BaseShare implements Serializable {

    /**
     * The class is Serializable without a declared serialVersionUID, so its class id is computed
     * from the class's shape and changes when its members change.
     */
    private String title = "";
    private String content = "";
    private String description = "";
    private String url = "";
    private String photoUrl = "";
    private String contentId = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
