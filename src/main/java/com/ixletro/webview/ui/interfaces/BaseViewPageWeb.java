package com.ixletro.webview.ui.interfaces;

/**
 * A web page shown inside a fragment.
 */
public interface BaseViewPageWeb extends BaseViewWeb {
}
