/*
 * Carries the pop-up ad's cover image, link and version string as plain fields. Nothing here
 * compares versions, so callers reading getVersion must decide whether the ad was already shown.
 */
package com.torbelio.android.hotel.bean.channel;

/**
 * The hotel channel's pop-up ad, shown once per version.
 */
public class AdHasVersionInfo {

    private String cover;
    private String url;
    private String version;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
