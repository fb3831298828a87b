/*
 * Fills the injected fields of a BaseWebViewPresenter from two providers: the WebView first, then
 * the screen's view callbacks. It only assigns fields, so the clients and bridge are still
 * installed later, by the presenter's first webView() call.
 */
package com.ixletro.webview.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewPresenter_MembersInjector implements MembersInjector<BaseWebViewPresenter> {
  private final Provider<android.webkit.WebView> mWebViewProvider;

  private final Provider<com.ixletro.webview.ui.interfaces.BaseViewWeb> mBaseViewProvider;

  public BaseWebViewPresenter_MembersInjector(Provider<android.webkit.WebView> mWebViewProvider,
      Provider<com.ixletro.webview.ui.interfaces.BaseViewWeb> mBaseViewProvider) {
    this.mWebViewProvider = mWebViewProvider;
    this.mBaseViewProvider = mBaseViewProvider;
  }

  public static MembersInjector<BaseWebViewPresenter> create(Provider<android.webkit.WebView> mWebViewProvider,
      Provider<com.ixletro.webview.ui.interfaces.BaseViewWeb> mBaseViewProvider) {
    return new BaseWebViewPresenter_MembersInjector(mWebViewProvider, mBaseViewProvider);
  }

  @Override
  public void injectMembers(BaseWebViewPresenter instance) {
    // A null target is refused with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWebView = mWebViewProvider.get();
    instance.mBaseView = mBaseViewProvider.get();
  }
}
