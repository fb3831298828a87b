/*
 * Gives a UIDelegateX5 its view, a BaseViewWebX5, and its BaseUiActivity from two Dagger
 * providers. This is the injector type UIDelegateX5_Factory applies to each delegate it
 * constructs, so once the factory returns, both fields hold values from these providers.
 * injectMembers rejects null; the static methods each set one field.
 */
package com.ixletro.webview.ui;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.webview.ui.interfaces.BaseViewWebX5;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UIDelegateX5_MembersInjector implements MembersInjector<UIDelegateX5> {
  private final Provider<BaseViewWebX5> mBaseViewX5Provider;

  private final Provider<BaseUiActivity> mActivityProvider;

  public UIDelegateX5_MembersInjector(Provider<BaseViewWebX5> mBaseViewX5Provider,
      Provider<BaseUiActivity> mActivityProvider) {
    this.mBaseViewX5Provider = mBaseViewX5Provider;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<UIDelegateX5> create(
      Provider<BaseViewWebX5> mBaseViewX5Provider, Provider<BaseUiActivity> mActivityProvider) {
    return new UIDelegateX5_MembersInjector(mBaseViewX5Provider, mActivityProvider);
  }

  @Override
  public void injectMembers(UIDelegateX5 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view field is assigned before the activity; if a provider's get throws, the fields after
    // it stay unset.
    instance.mBaseViewX5 = mBaseViewX5Provider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectMBaseViewX5(UIDelegateX5 instance,
      Provider<BaseViewWebX5> mBaseViewX5Provider) {
    instance.mBaseViewX5 = mBaseViewX5Provider.get();
  }

  public static void injectMActivity(UIDelegateX5 instance,
      Provider<BaseUiActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
