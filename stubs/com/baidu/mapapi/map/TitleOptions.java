// Stand-in for the Baidu map SDK's TitleOptions (the Baidu map SDK is not served here).
// A plain builder holding a marker title's text, colour, size and anchor.
package com.baidu.mapapi.map;

public class TitleOptions {

    String text;
    int fontColor;
    int fontSize;
    float anchorX;
    float anchorY;

    public TitleOptions() {
    }

    public TitleOptions text(String text) {
        this.text = text;
        return this;
    }

    public TitleOptions titleFontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TitleOptions titleFontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TitleOptions titleAnchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        return this;
    }
}
