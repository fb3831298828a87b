/*
 * Dagger factory that serves IPresenter by asking its provider for a BaseWebX5Presenter and
 * returning it unchanged through provideIPresenter, so the screen sees the X5 presenter only
 * through the interface. get fails with NullPointerException if that result is null.
 */
package com.ixletro.webview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseWebX5Module_ProvideIPresenterFactory implements Factory<com.ixletro.webview.presenter.IPresenter> {
  private final BaseWebX5Module module;

  private final Provider<com.ixletro.webview.presenter.BaseWebX5Presenter> presenterProvider;

  public BaseWebX5Module_ProvideIPresenterFactory(BaseWebX5Module module, Provider<com.ixletro.webview.presenter.BaseWebX5Presenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Whether get returns a fresh presenter depends on the provider passed in, since this class
   * keeps none.
   */
  @Override
  public com.ixletro.webview.presenter.IPresenter get() {
    return Preconditions.checkNotNull(
        module.provideIPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.ixletro.webview.presenter.IPresenter> create(BaseWebX5Module module, Provider<com.ixletro.webview.presenter.BaseWebX5Presenter> presenterProvider) {
    return new BaseWebX5Module_ProvideIPresenterFactory(module, presenterProvider);
  }
}
