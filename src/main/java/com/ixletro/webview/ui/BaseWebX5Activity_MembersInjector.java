/*
 * Fills a BaseWebX5Activity's presenter field and its UIDelegateX5 field from two Dagger providers
 * kept for the injector's lifetime. create and the constructor only store the providers; no value
 * is requested until injectMembers runs for an activity, and that method throws on null. The two
 * static inject methods each set one field from a provider the caller passes in.
 */
package com.ixletro.webview.ui;

import com.ixletro.webview.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseWebX5Activity_MembersInjector implements MembersInjector<BaseWebX5Activity> {
  private final Provider<IPresenter> mPresenterProvider;

  private final Provider<UIDelegateX5> mUIDelegateProvider;

  public BaseWebX5Activity_MembersInjector(Provider<IPresenter> mPresenterProvider,
      Provider<UIDelegateX5> mUIDelegateProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUIDelegateProvider = mUIDelegateProvider;
  }

  public static MembersInjector<BaseWebX5Activity> create(
      Provider<IPresenter> mPresenterProvider, Provider<UIDelegateX5> mUIDelegateProvider) {
    return new BaseWebX5Activity_MembersInjector(mPresenterProvider, mUIDelegateProvider);
  }

  @Override
  public void injectMembers(BaseWebX5Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a new object or a shared one is decided by the provider, not by
    // this injector.
    instance.mPresenter = mPresenterProvider.get();
    instance.mUIDelegate = mUIDelegateProvider.get();
  }

  public static void injectMPresenter(BaseWebX5Activity instance,
      Provider<IPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMUIDelegate(BaseWebX5Activity instance,
      Provider<UIDelegateX5> mUIDelegateProvider) {
    instance.mUIDelegate = mUIDelegateProvider.get();
  }
}
