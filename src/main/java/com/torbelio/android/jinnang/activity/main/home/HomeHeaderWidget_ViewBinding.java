// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills HomeHeaderWidget's topic list, feed tags, icon group and the login and notice views from
 * the source tree. Three of those views send clicks to target.onClick. Every lookup is required
 * and throws if its id is missing or has the wrong view type.
 */
public class HomeHeaderWidget_ViewBinding implements Unbinder {
  private HomeHeaderWidget target;

  /**
   * These fields hold the notice setting icon, the notice tag text and the login button, which are
   * the views that got listeners, so unbind can detach them.
   */
  private View view2131430445;

  private View view2131430447;

  private View view2131430449;

  @UiThread
  public HomeHeaderWidget_ViewBinding(final HomeHeaderWidget target, View source) {
    this.target = target;

    View view;
    // The topic recycler, its container, the feed tag recycler and the icon views are bound
    // without listeners.
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'rvTopic'", RecyclerView.class);
    target.llTopicRecommendDiv = Utils.findRequiredViewAsType(source, R.id.llTopicRecommendDiv, "field 'llTopicRecommendDiv'", LinearLayout.class);
    target.mRvFeedTags = Utils.findRequiredViewAsType(source, R.id.rvFeedTags, "field 'mRvFeedTags'", RecyclerView.class);
    // mIconItemDiv comes from R.id.aclDiv and must be the project's HomeAutoChangeLineViewGroup,
    // or the lookup throws.
    target.mIconItemDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'mIconItemDiv'", HomeAutoChangeLineViewGroup.class);
    target.llIconList = Utils.findRequiredViewAsType(source, R.id.ll_iconList, "field 'llIconList'", LinearLayout.class);
    // The notice setting icon, the notice tag text and the login button all share onClick, so that
    // method has to branch on the view it is passed.
    view = Utils.findRequiredView(source, R.id.img_notice_setting, "field 'mNoticeSetting' and method 'onClick'");
    target.mNoticeSetting = Utils.castView(view, R.id.img_notice_setting, "field 'mNoticeSetting'", ImageView.class);
    view2131430445 = view;
    // Debounced, so repeated taps before the first click is handled reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserNoticeTagPrefix = Utils.findRequiredViewAsType(source, R.id.tv_user_notice_tag_prefix, "field 'mUserNoticeTagPrefix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_notice_tag, "field 'mUserNoticeTag' and method 'onClick'");
    target.mUserNoticeTag = Utils.castView(view, R.id.tv_user_notice_tag, "field 'mUserNoticeTag'", TextView.class);
    view2131430447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the logged-in and logged-out frames are bound, letting the widget switch between them;
    // neither frame has a listener.
    target.mUserLoginInLayout = Utils.findRequiredViewAsType(source, R.id.user_login_in_layout, "field 'mUserLoginInLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_notice_user_login_in, "field 'mLoginInBtn' and method 'onClick'");
    target.mLoginInBtn = Utils.castView(view, R.id.btn_notice_user_login_in, "field 'mLoginInBtn'", TextView.class);
    view2131430449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserUnloginLayout = Utils.findRequiredViewAsType(source, R.id.user_unlogin_layout, "field 'mUserUnloginLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderWidget target = this.target;
    // Guards against a second unbind call, which would otherwise dereference views that have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopic = null;
    target.llTopicRecommendDiv = null;
    target.mRvFeedTags = null;
    target.mIconItemDiv = null;
    target.llIconList = null;
    target.mNoticeSetting = null;
    target.mUserNoticeTagPrefix = null;
    target.mUserNoticeTag = null;
    target.mUserLoginInLayout = null;
    target.mLoginInBtn = null;
    target.mUserUnloginLayout = null;

    // Removing the three listeners drops the captured target from each clickable view after the
    // fields are cleared.
    view2131430445.setOnClickListener(null);
    view2131430445 = null;
    view2131430447.setOnClickListener(null);
    view2131430447 = null;
    view2131430449.setOnClickListener(null);
    view2131430449 = null;
  }
}
