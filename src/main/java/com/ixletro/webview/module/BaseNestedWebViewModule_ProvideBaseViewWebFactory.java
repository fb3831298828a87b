/*
 * Wraps BaseNestedWebViewModule.provideBaseViewWeb as a Factory that takes no dependencies. get
 * returns whatever callback the module holds and throws NullPointerException with the message
 * below if that is null.
 */
package com.ixletro.webview.module;

import com.ixletro.webview.ui.interfaces.BaseViewWeb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNestedWebViewModule_ProvideBaseViewWebFactory
    implements Factory<BaseViewWeb> {
  private final BaseNestedWebViewModule module;

  public BaseNestedWebViewModule_ProvideBaseViewWebFactory(BaseNestedWebViewModule module) {
    this.module = module;
  }

  @Override
  public BaseViewWeb get() {
    return Preconditions.checkNotNull(
        module.provideBaseViewWeb(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new, unscoped factory each time it is called.
   */
  public static Factory<BaseViewWeb> create(BaseNestedWebViewModule module) {
    return new BaseNestedWebViewModule_ProvideBaseViewWebFactory(module);
  }
}
