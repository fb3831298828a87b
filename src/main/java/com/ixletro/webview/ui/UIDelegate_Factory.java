/*
 * Produces UIDelegate objects on demand: get constructs a new UIDelegate and passes it through the
 * stored members injector, which sets its fields and returns that same object, so each call yields
 * a separately built, injected delegate.
 */
package com.ixletro.webview.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UIDelegate_Factory implements Factory<UIDelegate> {
  private final MembersInjector<UIDelegate> uIDelegateMembersInjector;

  public UIDelegate_Factory(MembersInjector<UIDelegate> uIDelegateMembersInjector) {
    this.uIDelegateMembersInjector = uIDelegateMembersInjector;
  }

  @Override
  public UIDelegate get() {
    return MembersInjectors.injectMembers(uIDelegateMembersInjector, new UIDelegate());
  }

  public static Factory<UIDelegate> create(MembersInjector<UIDelegate> uIDelegateMembersInjector) {
    return new UIDelegate_Factory(uIDelegateMembersInjector);
  }
}
