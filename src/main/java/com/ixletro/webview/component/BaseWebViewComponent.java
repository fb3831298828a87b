/*
 * A Dagger component, built from BaseWebViewModule, that fills the injected fields of the web view
 * activity and fragment; its ActivityScope bindings last as long as one component instance.
 */
package com.ixletro.webview.component;

import com.ixletro.inject.ActivityScope;
import com.ixletro.webview.module.BaseWebViewModule;
import com.ixletro.webview.ui.BaseWebViewActivity;
import com.ixletro.webview.ui.BaseWebViewFragment;

import dagger.Component;

/**
 * Injects the presenter and the UI delegate of the system WebView screens.
 */
@ActivityScope
@Component(modules = BaseWebViewModule.class)
public interface BaseWebViewComponent {
    void inject(BaseWebViewActivity activity);

    void inject(BaseWebViewFragment fragment);
}
