/*
 * Factory for DestGuideService handed to the component. Every get() constructs a new service and
 * runs it through the stored members injector, so instances are not shared between calls. create
 * is the static entry point the component uses, passing a no-op injector.
 */
package com.torbelio.android.guide.dest.api;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DestGuideService_Factory implements Factory<DestGuideService> {
  private final MembersInjector<DestGuideService> destGuideServiceMembersInjector;

  public DestGuideService_Factory(MembersInjector<DestGuideService> destGuideServiceMembersInjector) {
    this.destGuideServiceMembersInjector = destGuideServiceMembersInjector;
  }

  @Override
  public DestGuideService get() {
    return MembersInjectors.injectMembers(
        destGuideServiceMembersInjector, new DestGuideService());
  }

  public static Factory<DestGuideService> create(
      MembersInjector<DestGuideService> destGuideServiceMembersInjector) {
    return new DestGuideService_Factory(destGuideServiceMembersInjector);
  }
}
