/*
 * Injection entry point for DestGuideRvActivity, using DestGuideInjectModule for the adapter and
 * carrying the activity scope annotation.
 */
package com.torbelio.android.guide.dest.di;

import com.ixletro.inject.ActivityScope;
import com.torbelio.android.guide.dest.ui.DestGuideRvActivity;

import dagger.Component;

@ActivityScope
@Component(modules = DestGuideInjectModule.class)
public interface DestGuideComponent {

    void inject(DestGuideRvActivity activity);

}
