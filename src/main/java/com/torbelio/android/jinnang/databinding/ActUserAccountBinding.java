/*
 * Data-binding class for the user account layout act_user_account. It exposes each view that has
 * an id as a final field and holds the bindable view model and action handler. The static inflate
 * overloads create the views from the layout resource, and the bind overloads attach to a view
 * that is already inflated. Both use the default DataBindingComponent unless one is passed. The
 * concrete subclass supplies setModel and setActionHandler, which push values into the views.
 */
package com.torbelio.android.jinnang.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.UserAccountPresenter;
import com.torbelio.android.jinnang.activity.user.UserAccountViewModel;

public abstract class ActUserAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBindEmail;

  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llBindQQ;

  @NonNull
  public final LinearLayout llBindTaoBao;

  @NonNull
  public final LinearLayout llBindWeChat;

  @NonNull
  public final LinearLayout llBindWeibo;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView qtvPhone;

  @NonNull
  public final TextView qtvQQ;

  @NonNull
  public final TextView qtvTaoBao;

  @NonNull
  public final TextView qtvWeChat;

  @NonNull
  public final TextView qtvWeibo;

  @NonNull
  public final RelativeLayout rlLogoutAccount;

  @NonNull
  public final TextView tvEmail;

  /**
   * Written by the subclass's setModel; getModel returns null until a model has been set.
   */
  @Bindable
  protected UserAccountViewModel mModel;

  /**
   * Same pattern as mModel, for the presenter that receives the screen's actions.
   */
  @Bindable
  protected UserAccountPresenter mActionHandler;

  /**
   * The subclass calls this with the views it found in the inflated layout; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected ActUserAccountBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBindEmail, LinearLayout llBindPhone,
      LinearLayout llBindQQ, LinearLayout llBindTaoBao, LinearLayout llBindWeChat,
      LinearLayout llBindWeibo, LinearLayout llPassword, TextView qtvPhone, TextView qtvQQ,
      TextView qtvTaoBao, TextView qtvWeChat, TextView qtvWeibo, RelativeLayout rlLogoutAccount,
      TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBindEmail = llBindEmail;
    this.llBindPhone = llBindPhone;
    this.llBindQQ = llBindQQ;
    this.llBindTaoBao = llBindTaoBao;
    this.llBindWeChat = llBindWeChat;
    this.llBindWeibo = llBindWeibo;
    this.llPassword = llPassword;
    this.qtvPhone = qtvPhone;
    this.qtvQQ = qtvQQ;
    this.qtvTaoBao = qtvTaoBao;
    this.qtvWeChat = qtvWeChat;
    this.qtvWeibo = qtvWeibo;
    this.rlLogoutAccount = rlLogoutAccount;
    this.tvEmail = tvEmail;
  }

  public abstract void setModel(@Nullable UserAccountViewModel model);

  @Nullable
  public UserAccountViewModel getModel() {
    return mModel;
  }

  public abstract void setActionHandler(@Nullable UserAccountPresenter actionHandler);

  @Nullable
  public UserAccountPresenter getActionHandler() {
    return mActionHandler;
  }

  /**
   * root may be null, and the layout is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static ActUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActUserAccountBinding)DataBindingUtil.<ActUserAccountBinding>inflate(inflater, R.layout.act_user_account, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ActUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActUserAccountBinding)DataBindingUtil.<ActUserAccountBinding>inflate(inflater, R.layout.act_user_account, null, false, bindingComponent);
  }

  /**
   * Expects a view inflated from act_user_account, since that layout id is what the overload below
   * passes to the base bind.
   */
  public static ActUserAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActUserAccountBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActUserAccountBinding)bind(bindingComponent, view, R.layout.act_user_account);
  }
}
