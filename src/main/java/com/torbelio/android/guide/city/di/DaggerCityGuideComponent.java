/*
 * Implements CityGuideComponent by wiring providers once at construction and replaying them on
 * each inject call. The Builder falls back to a new CityGuideModel when none was given. initialize
 * wraps that module in an adapter provider and pairs it with the API service factory inside a
 * members injector. inject then hands the activity to that injector, which sets both of its
 * fields.
 */
package com.torbelio.android.guide.city.di;

import com.torbelio.android.guide.city.api.CityGuideApiService_Factory;
import com.torbelio.android.guide.city.ui.CityGuideRvActivity;
import com.torbelio.android.guide.city.ui.CityGuideRvActivity_MembersInjector;
import com.torbelio.android.guide.city.ui.CityGuideRvAdapter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCityGuideComponent implements CityGuideComponent {
    private Provider<CityGuideRvAdapter> provideAdapterProvider;
    private MembersInjector<CityGuideRvActivity> cityGuideRvActivityMembersInjector;

    private DaggerCityGuideComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static CityGuideComponent create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {

        // Reads the module from the builder, which build guarantees is non-null by creating one
        // when absent.
        this.provideAdapterProvider =
                CityGuideModel_ProvideAdapterFactory.create(builder.cityGuideModel);

        this.cityGuideRvActivityMembersInjector =
                CityGuideRvActivity_MembersInjector.create(
                        CityGuideApiService_Factory.create(), provideAdapterProvider);
    }

    @Override
    public void inject(CityGuideRvActivity activity) {
        cityGuideRvActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private CityGuideModel cityGuideModel;

        private Builder() {}

        public CityGuideComponent build() {
            if (cityGuideModel == null) {
                this.cityGuideModel = new CityGuideModel();
            }
            return new DaggerCityGuideComponent(this);
        }

        public Builder cityGuideModel(CityGuideModel cityGuideModel) {
            // Rejects a null module at once, so build substitutes a default only for a module that
            // was never set.
            this.cityGuideModel = Preconditions.checkNotNull(cityGuideModel);
            return this;
        }
    }
}
