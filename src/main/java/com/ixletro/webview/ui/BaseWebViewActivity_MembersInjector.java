package com.ixletro.webview.ui;

import com.ixletro.webview.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewActivity_MembersInjector implements MembersInjector<BaseWebViewActivity> {
  private final Provider<IPresenter> mPresenterProvider;

  private final Provider<UIDelegate> mUIDelegateProvider;

  public BaseWebViewActivity_MembersInjector(Provider<IPresenter> mPresenterProvider,
      Provider<UIDelegate> mUIDelegateProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUIDelegateProvider = mUIDelegateProvider;
  }

  public static MembersInjector<BaseWebViewActivity> create(Provider<IPresenter> mPresenterProvider,
      Provider<UIDelegate> mUIDelegateProvider) {
    return new BaseWebViewActivity_MembersInjector(mPresenterProvider, mUIDelegateProvider);
  }

  @Override
  public void injectMembers(BaseWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mUIDelegate = mUIDelegateProvider.get();
  }
}
