/*
 * Fills a UIPageDelegate's view field, a BaseViewPageWeb, and its BaseUiActivity from two Dagger
 * providers. UIPageDelegate_Factory takes an injector of this type and applies it to every
 * delegate it constructs. The providers do not depend on F, so the same providers can back an
 * injector for any BaseUiFragment subtype; create and the static inject methods declare their own
 * F since a static method cannot use the class's.
 */
package com.ixletro.webview.ui;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.fragment.BaseUiFragment;
import com.ixletro.webview.ui.interfaces.BaseViewPageWeb;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UIPageDelegate_MembersInjector<F extends BaseUiFragment> implements MembersInjector<UIPageDelegate<F>> {
  private final Provider<BaseViewPageWeb> mBaseViewProvider;

  private final Provider<BaseUiActivity> mActivityProvider;

  public UIPageDelegate_MembersInjector(Provider<BaseViewPageWeb> mBaseViewProvider,
      Provider<BaseUiActivity> mActivityProvider) {
    this.mBaseViewProvider = mBaseViewProvider;
    this.mActivityProvider = mActivityProvider;
  }

  public static <F extends BaseUiFragment> MembersInjector<UIPageDelegate<F>> create(
      Provider<BaseViewPageWeb> mBaseViewProvider, Provider<BaseUiActivity> mActivityProvider) {
    return new UIPageDelegate_MembersInjector<F>(mBaseViewProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(UIPageDelegate<F> instance) {
    if (instance == null) {
      // injectMembers throws on null before calling either provider; the view is then set before
      // the activity.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBaseView = mBaseViewProvider.get();
    instance.mActivity = mActivityProvider.get();
  }

  public static <F extends BaseUiFragment> void injectMBaseView(UIPageDelegate<F> instance,
      Provider<BaseViewPageWeb> mBaseViewProvider) {
    instance.mBaseView = mBaseViewProvider.get();
  }

  public static <F extends BaseUiFragment> void injectMActivity(UIPageDelegate<F> instance,
      Provider<BaseUiActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }
}
