/*
 * Dagger factory for BaseWebViewPresenter. Each get builds a new presenter with its empty
 * constructor, then fills its WebView and view fields through the members injector before
 * returning it, so callers never see the presenter with those fields unset.
 */
package com.ixletro.webview.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BaseWebViewPresenter_Factory implements Factory<BaseWebViewPresenter> {
  private final MembersInjector<BaseWebViewPresenter> membersInjector;

  public BaseWebViewPresenter_Factory(MembersInjector<BaseWebViewPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public BaseWebViewPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BaseWebViewPresenter());
  }

  public static Factory<BaseWebViewPresenter> create(MembersInjector<BaseWebViewPresenter> membersInjector) {
    return new BaseWebViewPresenter_Factory(membersInjector);
  }
}
