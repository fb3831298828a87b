/*
 * Exposes the concrete BaseWebViewPresenter as the IPresenter binding through
 * BaseWebViewModule.provideIPresenter. Each get call first reads the presenter provider and then
 * passes the result to the module. In DaggerBaseWebViewComponent both providers are
 * DoubleCheck-wrapped, so one presenter serves every request.
 */
package com.ixletro.webview.module;

import com.ixletro.webview.presenter.BaseWebViewPresenter;
import com.ixletro.webview.presenter.IPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseWebViewModule_ProvideIPresenterFactory
    implements Factory<IPresenter> {
  private final BaseWebViewModule module;

  private final Provider<BaseWebViewPresenter> presenterProvider;

  public BaseWebViewModule_ProvideIPresenterFactory(
      BaseWebViewModule module, Provider<BaseWebViewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IPresenter get() {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory that holds the module and the presenter provider. Neither is read until
   * get runs.
   */
  public static Factory<IPresenter> create(
      BaseWebViewModule module, Provider<BaseWebViewPresenter> presenterProvider) {
    return new BaseWebViewModule_ProvideIPresenterFactory(module, presenterProvider);
  }
}
