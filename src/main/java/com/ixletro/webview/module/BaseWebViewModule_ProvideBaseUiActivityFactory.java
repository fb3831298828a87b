/*
 * Adapts BaseWebViewModule.provideBaseUiActivity to a Factory used by DaggerBaseWebViewComponent.
 * Each get call reads the Activity from the supplied provider and hands it to the module.
 */
package com.ixletro.webview.module;

import android.app.Activity;

import com.ixletro.ui.activity.BaseUiActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseWebViewModule_ProvideBaseUiActivityFactory
    implements Factory<BaseUiActivity> {
  private final BaseWebViewModule module;

  private final Provider<Activity> activityProvider;

  public BaseWebViewModule_ProvideBaseUiActivityFactory(
      BaseWebViewModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseUiActivity get() {
    // A null return from the module throws NullPointerException with this message. The component
    // wraps this factory in DoubleCheck, so this runs at most once per component.
    return Preconditions.checkNotNull(
        module.provideBaseUiActivity(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory that only stores its two arguments.
   */
  public static Factory<BaseUiActivity> create(
      BaseWebViewModule module, Provider<Activity> activityProvider) {
    return new BaseWebViewModule_ProvideBaseUiActivityFactory(module, activityProvider);
  }
}
