/*
 * Connects a partner-list row's layout to UserPartnerListAdapter.PartnerHolder. The constructor
 * looks up eight display views plus the ll_item container, and routes debounced clicks on ll_item
 * to the holder's onClick. unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserPartnerListAdapter$PartnerHolder_ViewBinding implements Unbinder {
  private UserPartnerListAdapter.PartnerHolder target;

  private View llItemView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw,
   * naming the field from the description string.
   */
  public UserPartnerListAdapter$PartnerHolder_ViewBinding(
      final UserPartnerListAdapter.PartnerHolder target, View source) {
    this.target = target;

    View view;
    target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
    target.tvTravelPlace = Utils.findRequiredViewAsType(source, R.id.tv_travel_place, "field 'tvTravelPlace'", TextView.class);
    target.tvBbsRead = Utils.findRequiredViewAsType(source, R.id.tv_bbs_read, "field 'tvBbsRead'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemView = view;
    // The listener drops the tapped view and calls onClick with no argument; onClick supplies
    // llItem itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserPartnerListAdapter.PartnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.aivUserPhoto = null;
    target.tvUserName = null;
    target.tvArticleTitle = null;
    target.tvTravelTime = null;
    target.tvTravelPlace = null;
    target.tvBbsRead = null;
    target.tvPublishTime = null;
    target.tvReply = null;
    target.llItem = null;

    // The view is kept in llItemView so its listener can still be removed after target.llItem has
    // been nulled.
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
