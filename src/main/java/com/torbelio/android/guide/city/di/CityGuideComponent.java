/*
 * Declares the activity-scoped Dagger component, built from CityGuideModel, that fills the
 * injected fields of CityGuideRvActivity.
 */
package com.torbelio.android.guide.city.di;

import com.ixletro.inject.ActivityScope;
import com.torbelio.android.guide.city.ui.CityGuideRvActivity;

import dagger.Component;

@ActivityScope
@Component(modules = CityGuideModel.class)
public interface CityGuideComponent {

    void inject(CityGuideRvActivity activity);
}
