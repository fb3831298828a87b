/*
 * Builds the object graph for the X5 WebView screen and injects it into a BaseWebX5Activity or
 * BaseWebX5Fragment. The graph uses the imported X5 WebView class rather than
 * android.webkit.WebView. The Builder requires an ActivityModule and a BaseWebX5Module, and the
 * constructor wires the providers once in initialize. Each provider is wrapped in DoubleCheck, so
 * the Activity, WebView, BaseViewWebX5, presenter, IPresenter, BaseUiActivity and UIDelegateX5
 * exist at most once per component. The presenter is filled with the WebView and view callback,
 * the delegate with the callback and BaseUiActivity, and the screen with IPresenter and the
 * delegate.
 */
package com.ixletro.webview.component;

import android.app.Activity;

import com.ixletro.inject.module.ActivityModule;
import com.ixletro.inject.module.ActivityModule_ProvideActivityFactory;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.webview.module.BaseWebX5Module;
import com.ixletro.webview.module.BaseWebX5Module_ProvideBaseUiActivityFactory;
import com.ixletro.webview.module.BaseWebX5Module_ProvideBaseViewWebX5Factory;
import com.ixletro.webview.module.BaseWebX5Module_ProvideIPresenterFactory;
import com.ixletro.webview.module.BaseWebX5Module_ProvideWebViewFactory;
import com.ixletro.webview.presenter.BaseWebX5Presenter;
import com.ixletro.webview.presenter.BaseWebX5Presenter_Factory;
import com.ixletro.webview.presenter.BaseWebX5Presenter_MembersInjector;
import com.ixletro.webview.presenter.IPresenter;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.ixletro.webview.ui.BaseWebX5Activity_MembersInjector;
import com.ixletro.webview.ui.BaseWebX5Fragment;
import com.ixletro.webview.ui.BaseWebX5Fragment_MembersInjector;
import com.ixletro.webview.ui.UIDelegateX5;
import com.ixletro.webview.ui.UIDelegateX5_Factory;
import com.ixletro.webview.ui.UIDelegateX5_MembersInjector;
import com.ixletro.webview.ui.interfaces.BaseViewWebX5;
import com.tencent.smtt.sdk.WebView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseWebX5Component implements BaseWebX5Component {
  private Provider<BaseViewWebX5> provideBaseViewWebX5Provider;

  private Provider<Activity> provideActivityProvider;

  /**
   * Holds the X5 WebView type imported above. Code that expects android.webkit.WebView cannot take
   * this value.
   */
  private Provider<WebView> provideWebViewProvider;

  private MembersInjector<BaseWebX5Presenter> baseWebX5PresenterMembersInjector;

  private Provider<BaseWebX5Presenter> baseWebX5PresenterProvider;

  private Provider<IPresenter> provideIPresenterProvider;

  private Provider<BaseUiActivity> provideBaseUiActivityProvider;

  private MembersInjector<UIDelegateX5> uIDelegateX5MembersInjector;

  private Provider<UIDelegateX5> uIDelegateX5Provider;

  private MembersInjector<BaseWebX5Activity> baseWebX5ActivityMembersInjector;

  private MembersInjector<BaseWebX5Fragment> baseWebX5FragmentMembersInjector;

  private DaggerBaseWebX5Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before a later factory receives it, since factories capture the
   * reference at creation time. Reordering these steps would give a dependent factory a null
   * provider that only fails when it is first used.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.provideWebViewProvider =
        DoubleCheck.provider(
            BaseWebX5Module_ProvideWebViewFactory.create(
                builder.baseWebX5Module, provideActivityProvider));

    this.provideBaseViewWebX5Provider =
        DoubleCheck.provider(
            BaseWebX5Module_ProvideBaseViewWebX5Factory.create(builder.baseWebX5Module));

    // This injector is not memoized. It fills the presenter's fields from the shared WebView and
    // BaseViewWebX5 providers.
    this.baseWebX5PresenterMembersInjector =
        BaseWebX5Presenter_MembersInjector.create(provideWebViewProvider, provideBaseViewWebX5Provider);

    // The single presenter instance created here backs the IPresenter binding, which is later
    // injected into the screens.
    this.baseWebX5PresenterProvider =
        DoubleCheck.provider(BaseWebX5Presenter_Factory.create(baseWebX5PresenterMembersInjector));

    this.provideIPresenterProvider =
        DoubleCheck.provider(
            BaseWebX5Module_ProvideIPresenterFactory.create(
                builder.baseWebX5Module, baseWebX5PresenterProvider));

    this.provideBaseUiActivityProvider =
        DoubleCheck.provider(
            BaseWebX5Module_ProvideBaseUiActivityFactory.create(
                builder.baseWebX5Module, provideActivityProvider));

    this.uIDelegateX5MembersInjector =
        UIDelegateX5_MembersInjector.create(
            provideBaseViewWebX5Provider, provideBaseUiActivityProvider);

    this.uIDelegateX5Provider =
        DoubleCheck.provider(UIDelegateX5_Factory.create(uIDelegateX5MembersInjector));

    // The activity and fragment injectors draw from the same memoized IPresenter and UIDelegateX5
    // providers, so both receive identical instances from one component.
    this.baseWebX5ActivityMembersInjector =
        BaseWebX5Activity_MembersInjector.create(provideIPresenterProvider, uIDelegateX5Provider);

    this.baseWebX5FragmentMembersInjector =
        BaseWebX5Fragment_MembersInjector.create(provideIPresenterProvider, uIDelegateX5Provider);
  }

  @Override
  public void inject(BaseWebX5Activity activity) {
    // The first call builds the shared objects lazily, and repeat calls on the same component
    // reuse them.
    baseWebX5ActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseWebX5Fragment fragment) {
    baseWebX5FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both modules are mandatory. A null passed to a setter throws NullPointerException immediately,
   * and a module that was never set makes build throw IllegalStateException.
   */
  public static final class Builder {
    private BaseWebX5Module baseWebX5Module;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * The activity module is checked first and then the X5 module, so the message names the first
     * one missing. Every call returns a fresh component with its own memoized objects.
     */
    public BaseWebX5Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseWebX5Module == null) {
        throw new IllegalStateException(BaseWebX5Module.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseWebX5Component(this);
    }

    public Builder baseWebX5Module(BaseWebX5Module baseWebX5Module) {
      this.baseWebX5Module = Preconditions.checkNotNull(baseWebX5Module);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
