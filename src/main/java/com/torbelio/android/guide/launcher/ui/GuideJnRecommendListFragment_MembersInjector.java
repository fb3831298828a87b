/*
 * Dagger members injector that copies a ViewModelProvider.Factory from its provider into
 * GuideJnRecommendListFragment.viewModelFactory. injectMembers throws NullPointerException for a
 * null fragment. The static injectViewModelFactory does the same assignment without that check.
 */
package com.torbelio.android.guide.launcher.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideJnRecommendListFragment_MembersInjector implements MembersInjector<GuideJnRecommendListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GuideJnRecommendListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GuideJnRecommendListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GuideJnRecommendListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GuideJnRecommendListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so the provider's binding decides whether fragments share
    // one factory.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(GuideJnRecommendListFragment instance,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
