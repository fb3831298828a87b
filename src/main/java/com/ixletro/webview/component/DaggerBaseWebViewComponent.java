/*
 * Builds the object graph for the android.webkit WebView screen and injects it into a
 * BaseWebViewActivity or BaseWebViewFragment. The Builder takes an ActivityModule and a
 * BaseWebViewModule, and build checks that both are set. The constructor then wires every provider
 * once in initialize. All seven providers are wrapped in DoubleCheck, so within one component the
 * Activity, WebView, BaseViewWeb, presenter, IPresenter, BaseUiActivity and UIDelegate are each
 * created at most once and shared by every inject call. The presenter receives the WebView and
 * BaseViewWeb by members injection, UIDelegate receives BaseViewWeb and BaseUiActivity, and the
 * screen receives IPresenter and UIDelegate.
 */
package com.ixletro.webview.component;

import android.app.Activity;
import android.webkit.WebView;

import com.ixletro.inject.module.ActivityModule;
import com.ixletro.inject.module.ActivityModule_ProvideActivityFactory;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.webview.module.BaseWebViewModule;
import com.ixletro.webview.module.BaseWebViewModule_ProvideBaseUiActivityFactory;
import com.ixletro.webview.module.BaseWebViewModule_ProvideBaseViewWebFactory;
import com.ixletro.webview.module.BaseWebViewModule_ProvideIPresenterFactory;
import com.ixletro.webview.module.BaseWebViewModule_ProvideWebViewFactory;
import com.ixletro.webview.presenter.BaseWebViewPresenter;
import com.ixletro.webview.presenter.BaseWebViewPresenter_Factory;
import com.ixletro.webview.presenter.BaseWebViewPresenter_MembersInjector;
import com.ixletro.webview.presenter.IPresenter;
import com.ixletro.webview.ui.BaseWebViewActivity;
import com.ixletro.webview.ui.BaseWebViewActivity_MembersInjector;
import com.ixletro.webview.ui.BaseWebViewFragment;
import com.ixletro.webview.ui.BaseWebViewFragment_MembersInjector;
import com.ixletro.webview.ui.UIDelegate;
import com.ixletro.webview.ui.UIDelegate_Factory;
import com.ixletro.webview.ui.UIDelegate_MembersInjector;
import com.ixletro.webview.ui.interfaces.BaseViewWeb;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseWebViewComponent implements BaseWebViewComponent {
  private Provider<BaseViewWeb> provideBaseViewWebProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<WebView> provideWebViewProvider;

  private MembersInjector<BaseWebViewPresenter> baseWebViewPresenterMembersInjector;

  private Provider<BaseWebViewPresenter> baseWebViewPresenterProvider;

  private Provider<IPresenter> provideIPresenterProvider;

  private Provider<BaseUiActivity> provideBaseUiActivityProvider;

  private MembersInjector<UIDelegate> uIDelegateMembersInjector;

  private Provider<UIDelegate> uIDelegateProvider;

  private MembersInjector<BaseWebViewActivity> baseWebViewActivityMembersInjector;

  private MembersInjector<BaseWebViewFragment> baseWebViewFragmentMembersInjector;

  /**
   * Private so instances only come from Builder.build, which has already made sure neither module
   * is null.
   */
  private DaggerBaseWebViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider field is assigned before it is handed to a later factory,
   * because the factories keep the provider reference they receive. Moving an assignment below its
   * first use would pass them a still-null field. The Activity provider comes first because both
   * the WebView and BaseUiActivity bindings read it.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.provideWebViewProvider =
        DoubleCheck.provider(
            BaseWebViewModule_ProvideWebViewFactory.create(
                builder.baseWebViewModule, provideActivityProvider));

    this.provideBaseViewWebProvider =
        DoubleCheck.provider(
            BaseWebViewModule_ProvideBaseViewWebFactory.create(builder.baseWebViewModule));

    // Not memoized: this injector sets the presenter's fields from the shared WebView and
    // BaseViewWeb providers each time it runs.
    this.baseWebViewPresenterMembersInjector =
        BaseWebViewPresenter_MembersInjector.create(provideWebViewProvider, provideBaseViewWebProvider);

    // The presenter factory runs the members injector on the new instance. DoubleCheck then keeps
    // that one instance for the life of this component.
    this.baseWebViewPresenterProvider =
        DoubleCheck.provider(BaseWebViewPresenter_Factory.create(baseWebViewPresenterMembersInjector));

    this.provideIPresenterProvider =
        DoubleCheck.provider(
            BaseWebViewModule_ProvideIPresenterFactory.create(
                builder.baseWebViewModule, baseWebViewPresenterProvider));

    this.provideBaseUiActivityProvider =
        DoubleCheck.provider(
            BaseWebViewModule_ProvideBaseUiActivityFactory.create(
                builder.baseWebViewModule, provideActivityProvider));

    this.uIDelegateMembersInjector =
        UIDelegate_MembersInjector.create(
            provideBaseViewWebProvider, provideBaseUiActivityProvider);

    this.uIDelegateProvider = DoubleCheck.provider(UIDelegate_Factory.create(uIDelegateMembersInjector));

    // The activity and fragment injectors share the same IPresenter and UIDelegate providers. An
    // activity and a fragment injected from one component therefore get the same presenter and
    // delegate objects.
    this.baseWebViewActivityMembersInjector =
        BaseWebViewActivity_MembersInjector.create(provideIPresenterProvider, uIDelegateProvider);

    this.baseWebViewFragmentMembersInjector =
        BaseWebViewFragment_MembersInjector.create(provideIPresenterProvider, uIDelegateProvider);
  }

  @Override
  public void inject(BaseWebViewActivity activity) {
    // The first injection triggers creation of the shared objects, and later injections from this
    // component reuse them.
    baseWebViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseWebViewFragment fragment) {
    baseWebViewFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required modules. Each setter rejects null at once with a
   * NullPointerException, and build rejects a module that was never set.
   */
  public static final class Builder {
    private BaseWebViewModule baseWebViewModule;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * ActivityModule is checked first, so when neither module is set the exception names
     * ActivityModule. Each successful call creates a new component with its own set of memoized
     * objects.
     */
    public BaseWebViewComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseWebViewModule == null) {
        throw new IllegalStateException(BaseWebViewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseWebViewComponent(this);
    }

    public Builder baseWebViewModule(BaseWebViewModule baseWebViewModule) {
      this.baseWebViewModule = Preconditions.checkNotNull(baseWebViewModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
