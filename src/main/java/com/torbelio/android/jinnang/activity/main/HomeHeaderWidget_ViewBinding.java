/*
 * Looks up the eleven views of the home header in the source view by id, casts each to its
 * expected type and stores it in a field of the target widget; unbind clears them again.
 * Utils.findRequiredViewAsType throws when a view is missing or of another type, and its
 * description string names the field in that error. The binding holds the target until unbind,
 * which works once per binding because it then drops the target.
 */
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;

public class HomeHeaderWidget_ViewBinding<T extends HomeHeaderWidget> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHeaderWidget_ViewBinding(T target, View source) {
    this.target = target;

    // The class passed here must match the field type declared on HomeHeaderWidget and the view
    // class used in the layout.
    target.mRvFeedTags = Utils.findRequiredViewAsType(source, R.id.rvFeedTags, "field 'mRvFeedTags'", RecyclerView.class);
    target.mUserLoginInLayout = Utils.findRequiredViewAsType(source, R.id.user_login_in_layout, "field 'mUserLoginInLayout'", FrameLayout.class);
    target.mUserUnloginLayout = Utils.findRequiredViewAsType(source, R.id.user_unlogin_layout, "field 'mUserUnloginLayout'", FrameLayout.class);
    target.mLoginInBtn = Utils.findRequiredViewAsType(source, R.id.btn_notice_user_login_in, "field 'mLoginInBtn'", TextView.class);
    target.mUserNoticeTagPrefix = Utils.findRequiredViewAsType(source, R.id.tv_user_notice_tag_prefix, "field 'mUserNoticeTagPrefix'", TextView.class);
    target.mUserNoticeTag = Utils.findRequiredViewAsType(source, R.id.tv_user_notice_tag, "field 'mUserNoticeTag'", TextView.class);
    target.mNoticeSetting = Utils.findRequiredViewAsType(source, R.id.img_notice_setting, "field 'mNoticeSetting'", ImageView.class);
    target.llIconList = Utils.findRequiredViewAsType(source, R.id.ll_iconList, "field 'llIconList'", LinearLayout.class);
    target.mIconItemDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'mIconItemDiv'", HomeAutoChangeLineViewGroup.class);
    target.llTopicRecommendDiv = Utils.findRequiredViewAsType(source, R.id.llTopicRecommendDiv, "field 'llTopicRecommendDiv'", LinearLayout.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'rvTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the widget no longer keeps the old view tree
    // reachable.
    target.mRvFeedTags = null;
    target.mUserLoginInLayout = null;
    target.mUserUnloginLayout = null;
    target.mLoginInBtn = null;
    target.mUserNoticeTagPrefix = null;
    target.mUserNoticeTag = null;
    target.mNoticeSetting = null;
    target.llIconList = null;
    target.mIconItemDiv = null;
    target.llTopicRecommendDiv = null;
    target.rvTopic = null;

    this.target = null;
  }
}
