/*
 * Dagger-generated provider that calls DestGuideInjectModule.provideAdapter on every get and does
 * no caching of its own.
 */
package com.torbelio.android.guide.dest.di;

import com.torbelio.android.guide.dest.ui.DestGuideRvAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for {@link DestGuideInjectModule#provideAdapter()}.
 */
public final class DestGuideInjectModule_ProvideAdapterFactory implements Factory<DestGuideRvAdapter> {
  private final DestGuideInjectModule module;

  public DestGuideInjectModule_ProvideAdapterFactory(DestGuideInjectModule module) {
    this.module = module;
  }

  @Override
  public DestGuideRvAdapter get() {
    // A null from the module fails here with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the module to wrap.
   */
  public static Factory<DestGuideRvAdapter> create(DestGuideInjectModule module) {
    return new DestGuideInjectModule_ProvideAdapterFactory(module);
  }
}
