/*
 * Assigns the injected fields of a BaseWebX5Presenter from two providers: the X5 WebView, then the
 * screen's view callbacks. It sets nothing else up; the bridge and clients come from the
 * presenter's first webView() call.
 */
package com.ixletro.webview.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebX5Presenter_MembersInjector implements MembersInjector<BaseWebX5Presenter> {
  private final Provider<com.tencent.smtt.sdk.WebView> mWebViewProvider;

  private final Provider<com.ixletro.webview.ui.interfaces.BaseViewWebX5> mBaseViewX5Provider;

  public BaseWebX5Presenter_MembersInjector(Provider<com.tencent.smtt.sdk.WebView> mWebViewProvider,
      Provider<com.ixletro.webview.ui.interfaces.BaseViewWebX5> mBaseViewX5Provider) {
    this.mWebViewProvider = mWebViewProvider;
    this.mBaseViewX5Provider = mBaseViewX5Provider;
  }

  public static MembersInjector<BaseWebX5Presenter> create(Provider<com.tencent.smtt.sdk.WebView> mWebViewProvider,
      Provider<com.ixletro.webview.ui.interfaces.BaseViewWebX5> mBaseViewX5Provider) {
    return new BaseWebX5Presenter_MembersInjector(mWebViewProvider, mBaseViewX5Provider);
  }

  @Override
  public void injectMembers(BaseWebX5Presenter instance) {
    // A null presenter raises NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWebView = mWebViewProvider.get();
    instance.mBaseViewX5 = mBaseViewX5Provider.get();
  }
}
