/*
 * Callbacks a host implements to follow a BaseWebviewWidget. The widget forwards page start,
 * progress, completion, navigation decisions and Android 5+ file chooser requests through them.
 */
package com.torbelio.android.order.activity.widgets.common;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewListener {

	void onWebViewProgressChanged(WebView webView, int newProgress);

	void onWebViewPageFinished(String url, boolean urlError);

	void onWebViewPageStarted(String url, Bitmap favicon);

	void onWebViewReceivedError(int errorCode, String description, String failingUrl);

	boolean onWebViewShouldOverrideUrlLoading(String url);

	void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType);

	void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg);

}
