/*
 * Component that wires DestGuideRvActivity. initialize builds three objects once per component: a
 * provider of DestGuideService, a provider of DestGuideRvAdapter bound to the builder's module,
 * and a members injector holding both. inject then simply delegates to that injector. The Builder
 * supplies a default module when none was set.
 */
package com.torbelio.android.guide.dest.di;

import com.torbelio.android.guide.dest.api.DestGuideService;
import com.torbelio.android.guide.dest.api.DestGuideService_Factory;
import com.torbelio.android.guide.dest.ui.DestGuideRvActivity;
import com.torbelio.android.guide.dest.ui.DestGuideRvActivity_MembersInjector;
import com.torbelio.android.guide.dest.ui.DestGuideRvAdapter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDestGuideComponent implements DestGuideComponent {
  private Provider<DestGuideService> destGuideServiceProvider;

  private Provider<DestGuideRvAdapter> provideAdapterProvider;

  private MembersInjector<DestGuideRvActivity> destGuideRvActivityMembersInjector;

  private DaggerDestGuideComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DestGuideComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.destGuideServiceProvider =
        DestGuideService_Factory.create(MembersInjectors.<DestGuideService>noOp());

    this.provideAdapterProvider =
        DestGuideInjectModule_ProvideAdapterFactory.create(builder.destGuideInjectModule);

    // Built last because it captures the two providers above; moving it earlier would hand it null
    // providers.
    this.destGuideRvActivityMembersInjector =
        DestGuideRvActivity_MembersInjector.create(destGuideServiceProvider, provideAdapterProvider);
  }

  @Override
  public void inject(DestGuideRvActivity activity) {
    destGuideRvActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DestGuideInjectModule destGuideInjectModule;

    private Builder() {}

    public DestGuideComponent build() {
      // A missing module is replaced with a fresh one, so builder().build() and create() work
      // without any configuration.
      if (destGuideInjectModule == null) {
        this.destGuideInjectModule = new DestGuideInjectModule();
      }
      return new DaggerDestGuideComponent(this);
    }

    public Builder destGuideInjectModule(DestGuideInjectModule destGuideInjectModule) {
      // An explicit null module is rejected here with a NullPointerException instead of being
      // replaced later in build.
      this.destGuideInjectModule = Preconditions.checkNotNull(destGuideInjectModule);
      return this;
    }
  }
}
