/*
 * Wraps BasePageWebModule.provideBaseViewPageWeb as a Factory that needs no other provider. get
 * forwards the module's return value and throws NullPointerException with the message below when
 * it is null.
 */
package com.ixletro.webview.module;

import com.ixletro.webview.ui.interfaces.BaseViewPageWeb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasePageWebModule_ProvideBaseViewPageWebFactory
    implements Factory<BaseViewPageWeb> {
  private final BasePageWebModule module;

  public BasePageWebModule_ProvideBaseViewPageWebFactory(BasePageWebModule module) {
    this.module = module;
  }

  @Override
  public BaseViewPageWeb get() {
    return Preconditions.checkNotNull(
        module.provideBaseViewPageWeb(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new, unscoped factory each time it is called.
   */
  public static Factory<BaseViewPageWeb> create(BasePageWebModule module) {
    return new BasePageWebModule_ProvideBaseViewPageWebFactory(module);
  }
}
