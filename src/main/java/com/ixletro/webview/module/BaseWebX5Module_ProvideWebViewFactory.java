/*
 * Dagger factory for the X5 WebView. Each get takes the activity from its provider and calls
 * provideWebView, building a new configured WebView with scroll forwarding every time; a null
 * result raises NullPointerException.
 */
package com.ixletro.webview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseWebX5Module_ProvideWebViewFactory implements Factory<com.tencent.smtt.sdk.WebView> {
  private final BaseWebX5Module module;

  private final Provider<android.app.Activity> activityProvider;

  public BaseWebX5Module_ProvideWebViewFactory(BaseWebX5Module module, Provider<android.app.Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * The activity is read at each call, not at construction.
   */
  @Override
  public com.tencent.smtt.sdk.WebView get() {
    return Preconditions.checkNotNull(
        module.provideWebView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.tencent.smtt.sdk.WebView> create(BaseWebX5Module module, Provider<android.app.Activity> activityProvider) {
    return new BaseWebX5Module_ProvideWebViewFactory(module, activityProvider);
  }
}
