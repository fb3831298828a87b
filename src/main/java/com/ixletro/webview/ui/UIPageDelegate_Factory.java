/*
 * Builds UIPageDelegate objects for a fragment type F bounded by BaseUiFragment. get makes a new
 * UIPageDelegate<F> and runs the stored injector on it before returning it. F only ties the
 * factory, injector and product types together; nothing in this class reads it, so create works
 * with whatever F the caller's context infers.
 */
package com.ixletro.webview.ui;

import com.ixletro.ui.fragment.BaseUiFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UIPageDelegate_Factory<F extends BaseUiFragment> implements Factory<UIPageDelegate<F>> {
  private final MembersInjector<UIPageDelegate<F>> uIPageDelegateMembersInjector;

  public UIPageDelegate_Factory(MembersInjector<UIPageDelegate<F>> uIPageDelegateMembersInjector) {
    this.uIPageDelegateMembersInjector = uIPageDelegateMembersInjector;
  }

  @Override
  public UIPageDelegate<F> get() {
    return MembersInjectors.injectMembers(uIPageDelegateMembersInjector, new UIPageDelegate<F>());
  }

  public static <F extends BaseUiFragment> Factory<UIPageDelegate<F>> create(
      MembersInjector<UIPageDelegate<F>> uIPageDelegateMembersInjector) {
    return new UIPageDelegate_Factory<F>(uIPageDelegateMembersInjector);
  }
}
