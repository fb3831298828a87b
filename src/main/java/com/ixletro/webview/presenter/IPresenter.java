/*
 * What a web screen asks of the WebView that shows it, so screens can work with the system or the
 * X5 implementation alike.
 */
package com.ixletro.webview.presenter;

import android.view.View;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The web view of a web screen and what the screen asks of it.
 */
public interface IPresenter {

    View getWebView();

    void load(String url);

    void reload();

    String getUrl();

    String getTitle();

    boolean goBack();

    void goForward();

    /** The html of the page last loaded, read when it finished; empty before. */
    Document getDocument();

    /**
     * Null when the last read page has no element with that tag.
     */
    Element getFirstElementByTag(String tag);

    /** The value of attribute valueAttr of the first element whose attribute keyAttr is key. */
    String getAttribute(String keyAttr, String key, String valueAttr);

    void onLifecycleEvent(int event);

    void destroy();
}
