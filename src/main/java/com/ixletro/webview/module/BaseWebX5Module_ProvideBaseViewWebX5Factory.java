/*
 * Dagger factory that returns the X5 view callbacks given to the BaseWebX5Module constructor. It
 * needs no other binding, and get throws NullPointerException when the module holds null.
 */
package com.ixletro.webview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseWebX5Module_ProvideBaseViewWebX5Factory implements Factory<com.ixletro.webview.ui.interfaces.BaseViewWebX5> {
  private final BaseWebX5Module module;


  public BaseWebX5Module_ProvideBaseViewWebX5Factory(BaseWebX5Module module) {
    this.module = module;

  }

  /**
   * Returns the same object on every call, since the module only hands back its field.
   */
  @Override
  public com.ixletro.webview.ui.interfaces.BaseViewWebX5 get() {
    return Preconditions.checkNotNull(
        module.provideBaseViewWebX5(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.ixletro.webview.ui.interfaces.BaseViewWebX5> create(BaseWebX5Module module) {
    return new BaseWebX5Module_ProvideBaseViewWebX5Factory(module);
  }
}
