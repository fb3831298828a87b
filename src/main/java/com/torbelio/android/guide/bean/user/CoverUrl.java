/*
 * Holds two cover image address strings named by their sizes. Both start as empty strings, so the
 * getters return null only if a setter was given null.
 */
package com.torbelio.android.guide.bean.user;

public class CoverUrl {

    private String w260h390 = "";

    private String w140h210 = "";

    public CoverUrl() {

    }

    public String getW260h390() {
        return w260h390;
    }

    public void setW260h390(String w260h390) {
        this.w260h390 = w260h390;
    }

    public String getW140h210() {
        return w140h210;
    }

    public void setW140h210(String w140h210) {
        this.w140h210 = w140h210;
    }
}
