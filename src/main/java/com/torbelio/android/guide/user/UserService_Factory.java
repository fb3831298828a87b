/*
 * Dagger factory for UserService: each get call builds a new UserService and runs the members
 * injector over it before returning it. create wraps a given injector in a new factory.
 */
package com.torbelio.android.guide.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserService_Factory implements Factory<UserService> {
    private final MembersInjector<UserService> userServiceMembersInjector;

    public UserService_Factory(MembersInjector<UserService> userServiceMembersInjector) {
        this.userServiceMembersInjector = userServiceMembersInjector;
    }

    @Override
    public UserService get() {
        return MembersInjectors.injectMembers(userServiceMembersInjector, new UserService());
    }

    public static Factory<UserService> create(MembersInjector<UserService> userServiceMembersInjector) {
        return new UserService_Factory(userServiceMembersInjector);
    }
}
