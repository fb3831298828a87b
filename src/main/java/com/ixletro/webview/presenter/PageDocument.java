/*
 * Holds the html of the page as a parsed document: the page's own script delivers it through the
 * bridge, and the presenter queries it.
 */
package com.ixletro.webview.presenter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The html of the loaded page, as the page's script hands it over when the page finished.
 */
class PageDocument {

    static final String BRIDGE = "ixletroPage";
    static final String READ_SCRIPT = "javascript:window." + BRIDGE
            + ".onHtml(document.documentElement.outerHTML)";

    /**
     * Volatile because the bridge calls onHtml off the UI thread while the presenter reads it on
     * that thread.
     */
    private volatile Document mDocument = Jsoup.parse("");

    @android.webkit.JavascriptInterface
    public void onHtml(String html) {
        mDocument = Jsoup.parse(html == null ? "" : html);
    }

    Document get() {
        return mDocument;
    }

    Element firstByTag(String tag) {
        return mDocument.getElementsByTag(tag).first();
    }

    String attribute(String keyAttr, String key, String valueAttr) {
        // For example, keyAttr name, key description and valueAttr content give the content of the
        // first meta with name description; with no match the result is "" rather than null.
        Element element = mDocument.getElementsByAttributeValue(keyAttr, key).first();
        return element == null ? "" : element.attr(valueAttr);
    }
}
