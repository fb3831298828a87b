/*
 * Supplies one Activity, the one given at construction, to the component built with this module.
 */
package com.ixletro.inject.module;

import android.app.Activity;

import com.ixletro.inject.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity a component is built for.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * The scope makes an activity-scoped component reuse that one instance.
     */
    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }
}
