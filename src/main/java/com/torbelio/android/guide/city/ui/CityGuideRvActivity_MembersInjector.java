/*
 * Sets the two injected fields of CityGuideRvActivity from providers held since construction.
 * injectMembers rejects a null activity with a NullPointerException, then pulls one value from
 * each provider, so each call gets whatever instance the provider hands out at that moment. The
 * static inject methods each set a single field from a provider passed in directly, without the
 * null check.
 */
package com.torbelio.android.guide.city.ui;

import com.torbelio.android.guide.city.api.CityGuideApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityGuideRvActivity_MembersInjector implements MembersInjector<CityGuideRvActivity> {
  private final Provider<CityGuideApiService> mApiProvider;
  private final Provider<CityGuideRvAdapter> mAdapterProvider;

  public CityGuideRvActivity_MembersInjector(
      Provider<CityGuideApiService> mApiProvider, Provider<CityGuideRvAdapter> mAdapterProvider) {
    this.mApiProvider = mApiProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CityGuideRvActivity> create(
      Provider<CityGuideApiService> mApiProvider, Provider<CityGuideRvAdapter> mAdapterProvider) {
    return new CityGuideRvActivity_MembersInjector(mApiProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CityGuideRvActivity instance) {
    // Fails with a clear message here rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMApi(
      CityGuideRvActivity instance, Provider<CityGuideApiService> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMAdapter(
      CityGuideRvActivity instance, Provider<CityGuideRvAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
