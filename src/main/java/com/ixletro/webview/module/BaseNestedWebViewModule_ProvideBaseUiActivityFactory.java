/*
 * Adapts BaseNestedWebViewModule.provideBaseUiActivity to a Factory. Each get call reads the
 * Activity from the supplied provider and passes it to the module. The result is returned only if
 * it is non-null.
 */
package com.ixletro.webview.module;

import android.app.Activity;

import com.ixletro.ui.activity.BaseUiActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNestedWebViewModule_ProvideBaseUiActivityFactory
    implements Factory<BaseUiActivity> {
  private final BaseNestedWebViewModule module;

  private final Provider<Activity> activityProvider;

  public BaseNestedWebViewModule_ProvideBaseUiActivityFactory(
      BaseNestedWebViewModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseUiActivity get() {
    // A null result from the module throws NullPointerException with this message. Any memoizing
    // is left to the caller, for example a DoubleCheck wrapper.
    return Preconditions.checkNotNull(
        module.provideBaseUiActivity(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call, so two calls do not share any state.
   */
  public static Factory<BaseUiActivity> create(
      BaseNestedWebViewModule module, Provider<Activity> activityProvider) {
    return new BaseNestedWebViewModule_ProvideBaseUiActivityFactory(module, activityProvider);
  }
}
