/*
 * Dagger component, one per activity scope, that fills the injected fields of the X5 web activity
 * or fragment from BaseWebX5Module, which has to be supplied when the component is built.
 */
package com.ixletro.webview.component;

import com.ixletro.inject.ActivityScope;
import com.ixletro.webview.module.BaseWebX5Module;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.ixletro.webview.ui.BaseWebX5Fragment;

import dagger.Component;

/**
 * Injects the presenter and the UI delegate of the X5 WebView screens.
 */
@ActivityScope
@Component(modules = BaseWebX5Module.class)
public interface BaseWebX5Component {
    void inject(BaseWebX5Activity activity);

    void inject(BaseWebX5Fragment fragment);
}
