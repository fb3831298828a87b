/*
 * Dagger factory for the host activity of BaseWebX5Module. Each get takes the Activity from its
 * provider and returns it cast by provideBaseUiActivity. It throws ClassCastException when the
 * Activity is not a BaseUiActivity and NullPointerException when the result is null.
 */
package com.ixletro.webview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseWebX5Module_ProvideBaseUiActivityFactory implements Factory<com.ixletro.ui.activity.BaseUiActivity> {
  private final BaseWebX5Module module;

  private final Provider<android.app.Activity> activityProvider;

  public BaseWebX5Module_ProvideBaseUiActivityFactory(BaseWebX5Module module, Provider<android.app.Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public com.ixletro.ui.activity.BaseUiActivity get() {
    return Preconditions.checkNotNull(
        module.provideBaseUiActivity(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only keeps the module and the activity provider; nothing is called until get.
   */
  public static Factory<com.ixletro.ui.activity.BaseUiActivity> create(BaseWebX5Module module, Provider<android.app.Activity> activityProvider) {
    return new BaseWebX5Module_ProvideBaseUiActivityFactory(module, activityProvider);
  }
}
