/*
 * Dagger-generated provider that calls CityGuideModel.provideAdapter on every get and does no
 * caching of its own.
 */
package com.torbelio.android.guide.city.di;

import com.torbelio.android.guide.city.ui.CityGuideRvAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for {@link CityGuideModel#provideAdapter()}.
 */
public final class CityGuideModel_ProvideAdapterFactory implements Factory<CityGuideRvAdapter> {
  private final CityGuideModel module;

  public CityGuideModel_ProvideAdapterFactory(CityGuideModel module) {
    this.module = module;
  }

  @Override
  public CityGuideRvAdapter get() {
    // A null from the module fails here with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<CityGuideRvAdapter> create(CityGuideModel module) {
    return new CityGuideModel_ProvideAdapterFactory(module);
  }
}
