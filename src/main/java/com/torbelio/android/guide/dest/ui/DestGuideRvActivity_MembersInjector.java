/*
 * Fills DestGuideRvActivity's two injected fields from the providers it was created with.
 * injectMembers rejects a null activity with a NullPointerException before touching any field,
 * then pulls a value from each provider on every call. The static helpers each set a single field
 * from a given provider.
 */
package com.torbelio.android.guide.dest.ui;

import com.torbelio.android.guide.dest.api.DestGuideService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DestGuideRvActivity_MembersInjector
    implements MembersInjector<DestGuideRvActivity> {
  private final Provider<DestGuideService> mHttpServiceProvider;

  private final Provider<DestGuideRvAdapter> mAdapterProvider;

  public DestGuideRvActivity_MembersInjector(
      Provider<DestGuideService> mHttpServiceProvider,
      Provider<DestGuideRvAdapter> mAdapterProvider) {
    this.mHttpServiceProvider = mHttpServiceProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<DestGuideRvActivity> create(
      Provider<DestGuideService> mHttpServiceProvider,
      Provider<DestGuideRvAdapter> mAdapterProvider) {
    return new DestGuideRvActivity_MembersInjector(mHttpServiceProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(DestGuideRvActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields have no access modifier in the activity, and this class shares its package,
    // which is what lets it assign them directly.
    instance.mHttpService = mHttpServiceProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMHttpService(
      DestGuideRvActivity instance, Provider<DestGuideService> mHttpServiceProvider) {
    instance.mHttpService = mHttpServiceProvider.get();
  }

  public static void injectMAdapter(
      DestGuideRvActivity instance, Provider<DestGuideRvAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
