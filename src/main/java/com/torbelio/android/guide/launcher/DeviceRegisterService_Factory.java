/*
 * Supplies DeviceRegisterService instances to Dagger. Each get call creates a new service through
 * the no-argument constructor, then applies the given members injector to it before returning it.
 * create is the static entry that wraps an injector in this factory.
 */
package com.torbelio.android.guide.launcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeviceRegisterService_Factory implements Factory<DeviceRegisterService> {

  private final MembersInjector<DeviceRegisterService> deviceRegisterServiceMembersInjector;

  public DeviceRegisterService_Factory(
      MembersInjector<DeviceRegisterService> deviceRegisterServiceMembersInjector) {
    this.deviceRegisterServiceMembersInjector = deviceRegisterServiceMembersInjector;
  }

  @Override
  public DeviceRegisterService get() {
    return MembersInjectors.injectMembers(
        deviceRegisterServiceMembersInjector, new DeviceRegisterService());
  }

  public static Factory<DeviceRegisterService> create(
      MembersInjector<DeviceRegisterService> deviceRegisterServiceMembersInjector) {
    return new DeviceRegisterService_Factory(deviceRegisterServiceMembersInjector);
  }
}
