/*
 * Factory for the module's NestedWebView binding. Each get call takes the Activity from its
 * provider and calls provideWebView, which creates and configures a new view every time. Wrapping
 * this factory in DoubleCheck is what keeps it to one view per scope.
 */
package com.ixletro.webview.module;

import android.app.Activity;
import android.webkit.WebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNestedWebViewModule_ProvideWebViewFactory implements Factory<WebView> {
  private final BaseNestedWebViewModule module;

  private final Provider<Activity> activityProvider;

  public BaseNestedWebViewModule_ProvideWebViewFactory(
      BaseNestedWebViewModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public WebView get() {
    // A null view from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWebView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and Activity provider in a new factory. Nothing is built until get is
   * called.
   */
  public static Factory<WebView> create(
      BaseNestedWebViewModule module, Provider<Activity> activityProvider) {
    return new BaseNestedWebViewModule_ProvideWebViewFactory(module, activityProvider);
  }
}
