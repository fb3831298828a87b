/*
 * Adapts BasePageWebModule.provideBaseUiActivity to a Factory. Each get call reads the Activity
 * from the supplied provider, passes it to the module and returns the result.
 */
package com.ixletro.webview.module;

import android.app.Activity;

import com.ixletro.ui.activity.BaseUiActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasePageWebModule_ProvideBaseUiActivityFactory
    implements Factory<BaseUiActivity> {
  private final BasePageWebModule module;

  private final Provider<Activity> activityProvider;

  public BasePageWebModule_ProvideBaseUiActivityFactory(
      BasePageWebModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseUiActivity get() {
    // A null result throws NullPointerException with the message below. Any caching is left to
    // whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.provideBaseUiActivity(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory that only holds the module and the provider, without scoping or
   * memoizing.
   */
  public static Factory<BaseUiActivity> create(
      BasePageWebModule module, Provider<Activity> activityProvider) {
    return new BasePageWebModule_ProvideBaseUiActivityFactory(module, activityProvider);
  }
}
