/*
 * A serializable bean of three strings for an app version, its change notes and its link. Nothing
 * here compares versions or checks the link.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * A newer app version the order screen may require, with its changes and download link.
 */
public class VersionInfo implements Serializable {

    /**
     * Every field defaults to an empty string, not null.
     */
    private String version = "";
    private String changelog = "";
    private String link = "";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
