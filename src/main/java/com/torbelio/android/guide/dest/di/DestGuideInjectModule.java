/*
 * Module supplying the guide list adapter; provideAdapter builds a new DestGuideRvAdapter on each
 * call.
 */
package com.torbelio.android.guide.dest.di;

import com.ixletro.inject.ActivityScope;
import com.torbelio.android.guide.dest.ui.DestGuideRvAdapter;

import dagger.Provides;

@ActivityScope
@dagger.Module
public class DestGuideInjectModule {

    @Provides
    DestGuideRvAdapter provideAdapter() {
        return new DestGuideRvAdapter();
    }
}
