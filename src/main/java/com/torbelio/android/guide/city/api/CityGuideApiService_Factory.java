/*
 * Supplies a new CityGuideApiService on each get call, through the single enum constant that
 * create returns.
 */
package com.torbelio.android.guide.city.api;

import dagger.internal.Factory;

public enum CityGuideApiService_Factory implements Factory<CityGuideApiService> {
    INSTANCE;

    @Override
    public CityGuideApiService get() {
        return new CityGuideApiService();
    }

    public static Factory<CityGuideApiService> create() {
        return INSTANCE;
    }
}
