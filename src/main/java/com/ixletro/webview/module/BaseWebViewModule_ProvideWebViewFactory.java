/*
 * Dagger factory for the system WebView of BaseWebViewModule. Each get takes the activity from its
 * provider and calls provideWebView, so it builds a new WebView every time. It fails with
 * NullPointerException if the module returned null.
 */
package com.ixletro.webview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseWebViewModule_ProvideWebViewFactory implements Factory<android.webkit.WebView> {
  private final BaseWebViewModule module;

  private final Provider<android.app.Activity> activityProvider;

  public BaseWebViewModule_ProvideWebViewFactory(BaseWebViewModule module, Provider<android.app.Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public android.webkit.WebView get() {
    return Preconditions.checkNotNull(
        module.provideWebView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<android.webkit.WebView> create(BaseWebViewModule module, Provider<android.app.Activity> activityProvider) {
    return new BaseWebViewModule_ProvideWebViewFactory(module, activityProvider);
  }
}
