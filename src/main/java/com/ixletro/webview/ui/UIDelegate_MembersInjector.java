/*
 * Sets a UIDelegate's mBaseView, a BaseViewWeb, and its mActivity, a BaseUiActivity, from two
 * Dagger providers. UIDelegate_Factory accepts an injector of this type and runs it on each new
 * delegate, so the delegate's view and activity come from here. injectMembers checks for null
 * before asking either provider for a value.
 */
package com.ixletro.webview.ui;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.webview.ui.interfaces.BaseViewWeb;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UIDelegate_MembersInjector implements MembersInjector<UIDelegate> {
  private final Provider<BaseViewWeb> mBaseViewProvider;

  private final Provider<BaseUiActivity> mActivityProvider;

  public UIDelegate_MembersInjector(Provider<BaseViewWeb> mBaseViewProvider,
      Provider<BaseUiActivity> mActivityProvider) {
    this.mBaseViewProvider = mBaseViewProvider;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<UIDelegate> create(Provider<BaseViewWeb> mBaseViewProvider,
      Provider<BaseUiActivity> mActivityProvider) {
    return new UIDelegate_MembersInjector(mBaseViewProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(UIDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBaseView = mBaseViewProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMBaseView(UIDelegate instance, Provider<BaseViewWeb> mBaseViewProvider) {
    // With a null instance this throws NullPointerException on the field write, without the
    // message the explicit check in injectMembers gives.
    instance.mBaseView = mBaseViewProvider.get();
  }

  public static void injectMActivity(UIDelegate instance,
      Provider<BaseUiActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
