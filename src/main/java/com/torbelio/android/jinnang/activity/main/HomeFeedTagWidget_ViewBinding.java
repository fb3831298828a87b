/*
 * Finds the widget's six views in source by id. The login button, the followed-tags text and the
 * settings icon also get click listeners that forward to target.onClick. Those three views are
 * kept in fields so that unbind can remove their listeners as well as null the target's fields.
 */
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class HomeFeedTagWidget_ViewBinding<T extends HomeFeedTagWidget> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View loginInBtnView;

  private View userNoticeTagView;

  private View noticeSettingView;

  @UiThread public HomeFeedTagWidget_ViewBinding(final T target, View source) {
    this.target = target;

    target.mUserLoginInLayout = Utils.findRequiredViewAsType(source, R.id.user_login_in_layout, "field 'mUserLoginInLayout'", FrameLayout.class);
    target.mUserUnloginLayout = Utils.findRequiredViewAsType(source, R.id.user_unlogin_layout, "field 'mUserUnloginLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_notice_user_login_in, "field 'mLoginInBtn' and method 'onClick'");
    target.mLoginInBtn = Utils.castView(view, R.id.btn_notice_user_login_in, "field 'mLoginInBtn'", TextView.class);
    loginInBtnView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
    // passing one on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserNoticeTagPrefix = Utils.findRequiredViewAsType(source, R.id.tv_user_notice_tag_prefix, "field 'mUserNoticeTagPrefix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_notice_tag, "field 'mUserNoticeTag' and method 'onClick'");
    target.mUserNoticeTag = Utils.castView(view, R.id.tv_user_notice_tag, "field 'mUserNoticeTag'", TextView.class);
    userNoticeTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notice_setting, "field 'mNoticeSetting' and method 'onClick'");
    target.mNoticeSetting = Utils.castView(view, R.id.img_notice_setting, "field 'mNoticeSetting'", ImageView.class);
    noticeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserLoginInLayout = null;
    target.mUserUnloginLayout = null;
    target.mLoginInBtn = null;
    target.mUserNoticeTagPrefix = null;
    target.mUserNoticeTag = null;
    target.mNoticeSetting = null;

    // Removing the listeners drops the anonymous classes' hold on target, along with the views
    // kept in this binding.
    loginInBtnView.setOnClickListener(null);
    loginInBtnView = null;
    userNoticeTagView.setOnClickListener(null);
    userNoticeTagView = null;
    noticeSettingView.setOnClickListener(null);
    noticeSettingView = null;

    this.target = null;
  }
}
