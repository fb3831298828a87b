/*
 * Wraps BaseWebViewModule.provideBaseViewWeb as a dependency-free Factory. get returns the
 * module's value or throws NullPointerException with the message below if it is null.
 */
package com.ixletro.webview.module;

import com.ixletro.webview.ui.interfaces.BaseViewWeb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseWebViewModule_ProvideBaseViewWebFactory
    implements Factory<BaseViewWeb> {
  private final BaseWebViewModule module;

  public BaseWebViewModule_ProvideBaseViewWebFactory(BaseWebViewModule module) {
    this.module = module;
  }

  @Override
  public BaseViewWeb get() {
    return Preconditions.checkNotNull(
        module.provideBaseViewWeb(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory on each call. DaggerBaseWebViewComponent memoizes it with DoubleCheck.
   */
  public static Factory<BaseViewWeb> create(BaseWebViewModule module) {
    return new BaseWebViewModule_ProvideBaseViewWebFactory(module);
  }
}
