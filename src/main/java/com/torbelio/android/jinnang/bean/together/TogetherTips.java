/*
 * Holds one bubble text, starting as "" but stored raw by its setter, so it can become null.
 */
package com.torbelio.android.jinnang.bean.together;

public class TogetherTips {
    private String bubble = "";

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }
}
