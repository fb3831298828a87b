/*
 * Sets the presenter and UI-delegate fields of a BaseWebViewFragment from two Dagger providers. A
 * component obtains it through create, then calls injectMembers for each fragment, which rejects
 * null and takes one value from each provider per call. The static inject methods set one field
 * from a given provider without needing an instance of this class.
 */
package com.ixletro.webview.ui;

import com.ixletro.webview.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseWebViewFragment_MembersInjector implements MembersInjector<BaseWebViewFragment> {
  private final Provider<IPresenter> mPresenterProvider;

  private final Provider<UIDelegate> mUIDelegateProvider;

  public BaseWebViewFragment_MembersInjector(Provider<IPresenter> mPresenterProvider,
      Provider<UIDelegate> mUIDelegateProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUIDelegateProvider = mUIDelegateProvider;
  }

  public static MembersInjector<BaseWebViewFragment> create(Provider<IPresenter> mPresenterProvider,
      Provider<UIDelegate> mUIDelegateProvider) {
    return new BaseWebViewFragment_MembersInjector(mPresenterProvider, mUIDelegateProvider);
  }

  @Override
  public void injectMembers(BaseWebViewFragment instance) {
    // A null fragment fails at once with a message naming the cause, before either provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mUIDelegate = mUIDelegateProvider.get();
  }

  public static void injectMPresenter(BaseWebViewFragment instance,
      Provider<IPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMUIDelegate(BaseWebViewFragment instance,
      Provider<UIDelegate> mUIDelegateProvider) {
    instance.mUIDelegate = mUIDelegateProvider.get();
  }
}
