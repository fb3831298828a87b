/*
 * Turns the concrete presenter into the IPresenter binding through
 * BaseNestedWebViewModule.provideIPresenter. Each get call reads the presenter provider and then
 * hands the result to the module, which returns that same object. Whether repeated calls share one
 * presenter depends on the provider passed in, such as a DoubleCheck wrapper.
 */
package com.ixletro.webview.module;

import com.ixletro.webview.presenter.BaseWebViewPresenter;
import com.ixletro.webview.presenter.IPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNestedWebViewModule_ProvideIPresenterFactory
    implements Factory<IPresenter> {
  private final BaseNestedWebViewModule module;

  private final Provider<BaseWebViewPresenter> presenterProvider;

  public BaseNestedWebViewModule_ProvideIPresenterFactory(
      BaseNestedWebViewModule module, Provider<BaseWebViewPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IPresenter get() {
    // If the module returns null, this throws NullPointerException carrying the message below
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.provideIPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory per call. The module and the presenter provider are only stored here and
   * are not read until get runs.
   */
  public static Factory<IPresenter> create(
      BaseNestedWebViewModule module, Provider<BaseWebViewPresenter> presenterProvider) {
    return new BaseNestedWebViewModule_ProvideIPresenterFactory(module, presenterProvider);
  }
}
