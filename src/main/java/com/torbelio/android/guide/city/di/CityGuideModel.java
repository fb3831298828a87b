/*
 * Supplies the list adapter for the city guide screen; provideAdapter builds a new
 * CityGuideRvAdapter each time it is called.
 */
package com.torbelio.android.guide.city.di;

import com.ixletro.inject.ActivityScope;
import com.torbelio.android.guide.city.ui.CityGuideRvAdapter;

import dagger.Module;
import dagger.Provides;

@ActivityScope
@Module
public class CityGuideModel {

    @Provides
    CityGuideRvAdapter provideAdapter() {
        return new CityGuideRvAdapter();
    }
}
