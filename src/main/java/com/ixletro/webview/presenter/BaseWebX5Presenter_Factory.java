/*
 * Dagger factory for BaseWebX5Presenter. Every get makes a new presenter with the empty
 * constructor and fills its WebView and view fields through the members injector before handing it
 * out.
 */
package com.ixletro.webview.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BaseWebX5Presenter_Factory implements Factory<BaseWebX5Presenter> {
  private final MembersInjector<BaseWebX5Presenter> membersInjector;

  public BaseWebX5Presenter_Factory(MembersInjector<BaseWebX5Presenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public BaseWebX5Presenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BaseWebX5Presenter());
  }

  public static Factory<BaseWebX5Presenter> create(MembersInjector<BaseWebX5Presenter> membersInjector) {
    return new BaseWebX5Presenter_Factory(membersInjector);
  }
}
