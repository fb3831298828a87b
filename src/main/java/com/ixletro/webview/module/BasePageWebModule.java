/*
 * Dagger module for a web page shown in a fragment. It hands out the page view given to its
 * constructor and the host activity, each as one instance per activity scope.
 */
package com.ixletro.webview.module;

import android.app.Activity;

import com.ixletro.inject.ActivityScope;
import com.ixletro.inject.module.ActivityModule;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.webview.ui.interfaces.BaseViewPageWeb;

import dagger.Provides;

/**
 * Provides the page view and the host activity of a web page inside a fragment.
 */
@dagger.Module(includes = ActivityModule.class)
public class BasePageWebModule {

    private final BaseViewPageWeb mBaseViewPageWeb;

    public BasePageWebModule(BaseViewPageWeb baseViewPageWeb) {
        mBaseViewPageWeb = baseViewPageWeb;
    }

    @ActivityScope
    @Provides
    BaseViewPageWeb provideBaseViewPageWeb() {
        return mBaseViewPageWeb;
    }

    /**
     * The Activity bound by ActivityModule is cast, so building the component for an activity that
     * is not a BaseUiActivity throws ClassCastException.
     */
    @ActivityScope
    @Provides
    BaseUiActivity provideBaseUiActivity(Activity activity) {
        return (BaseUiActivity) activity;
    }
}
