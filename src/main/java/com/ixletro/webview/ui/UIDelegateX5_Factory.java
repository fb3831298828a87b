/*
 * Makes UIDelegateX5 objects for Dagger: every get builds a new one with the no-argument
 * constructor and runs the stored members injector on it, so callers receive a delegate whose
 * injected fields are already set.
 */
package com.ixletro.webview.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UIDelegateX5_Factory implements Factory<UIDelegateX5> {
  private final MembersInjector<UIDelegateX5> uIDelegateX5MembersInjector;

  public UIDelegateX5_Factory(MembersInjector<UIDelegateX5> uIDelegateX5MembersInjector) {
    this.uIDelegateX5MembersInjector = uIDelegateX5MembersInjector;
  }

  @Override
  public UIDelegateX5 get() {
    return MembersInjectors.injectMembers(uIDelegateX5MembersInjector, new UIDelegateX5());
  }

  public static Factory<UIDelegateX5> create(
      MembersInjector<UIDelegateX5> uIDelegateX5MembersInjector) {
    return new UIDelegateX5_Factory(uIDelegateX5MembersInjector);
  }
}
