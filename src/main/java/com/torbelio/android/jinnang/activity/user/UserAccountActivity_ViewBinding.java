/*
 * Connects UserAccountActivity's view fields and click handler to its layout, and later undoes
 * that connection. The constructor finds each required view by id and casts it to the field's
 * type. For the nine clickable rows it installs a debouncing listener that forwards to the
 * activity's onClick. It also keeps those rows in private fields, so unbind can detach their
 * listeners after nulling the activity's view fields.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class UserAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private UserAccountActivity target;

  /**
   * Each bound*View field holds the clickable row found under the matching id. It is kept only so
   * unbind can remove that row's listener without another lookup.
   */
  private View boundPhoneView;

  private View boundEmailView;

  private View boundPasswordView;

  private View boundTaoBaoView;

  private View boundWeChatView;

  private View boundQQView;

  private View boundWeiboView;

  private View boundLogoutAccountView;

  private View boundCancelView;

  public UserAccountActivity_ViewBinding(UserAccountActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has
    // called setContentView; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserAccountActivity_ViewBinding(final UserAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, instead of leaving the field null.
    target.qtvPhone = Utils.findRequiredViewAsType(source, R.id.qtvPhone, "field 'qtvPhone'", TextView.class);
    // This one local is reused for every clickable row: the row is found, cast into the activity
    // field, saved into its bound field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.llBindPhone, "field 'llBindPhone' and method 'onClick'");
    target.llBindPhone = Utils.castView(view, R.id.llBindPhone, "field 'llBindPhone'", LinearLayout.class);
    boundPhoneView = view;
    // Rapid repeated taps are filtered by the debouncing listener before doClick runs. The row
    // view itself is passed to onClick, so its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBindEmail, "field 'llBindEmail' and method 'onClick'");
    target.llBindEmail = Utils.castView(view, R.id.llBindEmail, "field 'llBindEmail'", LinearLayout.class);
    boundEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the bind rows, the password row has no text view of its own, so only the layout is
    // bound.
    view = Utils.findRequiredView(source, R.id.llPassword, "field 'llPassword' and method 'onClick'");
    target.llPassword = Utils.castView(view, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    boundPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qtvTaoBao = Utils.findRequiredViewAsType(source, R.id.qtvTaoBao, "field 'qtvTaoBao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBindTaoBao, "field 'llBindTaoBao' and method 'onClick'");
    target.llBindTaoBao = Utils.castView(view, R.id.llBindTaoBao, "field 'llBindTaoBao'", LinearLayout.class);
    boundTaoBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qtvWeChat = Utils.findRequiredViewAsType(source, R.id.qtvWeChat, "field 'qtvWeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBindWeChat, "field 'llBindWeChat' and method 'onClick'");
    target.llBindWeChat = Utils.castView(view, R.id.llBindWeChat, "field 'llBindWeChat'", LinearLayout.class);
    boundWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qtvQQ = Utils.findRequiredViewAsType(source, R.id.qtvQQ, "field 'qtvQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBindQQ, "field 'llBindQQ' and method 'onClick'");
    target.llBindQQ = Utils.castView(view, R.id.llBindQQ, "field 'llBindQQ'", LinearLayout.class);
    boundQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qtvWeibo = Utils.findRequiredViewAsType(source, R.id.qtvWeibo, "field 'qtvWeibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBindWeibo, "field 'llBindWeibo' and method 'onClick'");
    target.llBindWeibo = Utils.castView(view, R.id.llBindWeibo, "field 'llBindWeibo'", LinearLayout.class);
    boundWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLogoutAccount, "field 'rlLogoutAccount' and method 'onClick'");
    // The logout row is bound as a RelativeLayout, so the layout element under this id must be
    // that type or the cast fails.
    target.rlLogoutAccount = Utils.castView(view, R.id.rlLogoutAccount, "field 'rlLogoutAccount'", RelativeLayout.class);
    boundLogoutAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = Utils.castView(view, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    boundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAccountActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so if a later step throws, this binding is still marked
    // as released.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.qtvPhone = null;
    target.llBindPhone = null;
    target.tvEmail = null;
    target.llBindEmail = null;
    target.llPassword = null;
    target.qtvTaoBao = null;
    target.llBindTaoBao = null;
    target.qtvWeChat = null;
    target.llBindWeChat = null;
    target.qtvQQ = null;
    target.llBindQQ = null;
    target.qtvWeibo = null;
    target.llBindWeibo = null;
    target.rlLogoutAccount = null;
    target.llCancel = null;

    // Each listener is removed before its saved row is released, so a late tap cannot reach the
    // activity through this binding.
    boundPhoneView.setOnClickListener(null);
    boundPhoneView = null;
    boundEmailView.setOnClickListener(null);
    boundEmailView = null;
    boundPasswordView.setOnClickListener(null);
    boundPasswordView = null;
    boundTaoBaoView.setOnClickListener(null);
    boundTaoBaoView = null;
    boundWeChatView.setOnClickListener(null);
    boundWeChatView = null;
    boundQQView.setOnClickListener(null);
    boundQQView = null;
    boundWeiboView.setOnClickListener(null);
    boundWeiboView = null;
    boundLogoutAccountView.setOnClickListener(null);
    boundLogoutAccountView = null;
    boundCancelView.setOnClickListener(null);
    boundCancelView = null;
  }
}
