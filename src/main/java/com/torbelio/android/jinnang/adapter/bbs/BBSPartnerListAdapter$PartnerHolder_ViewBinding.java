/*
 * Wires a PartnerHolder to the views of one partner list row. The constructor looks up each
 * required view by id, stores it in the matching holder field, and registers a click handler on
 * the row container that calls the holder's onClick. unbind reverses this by nulling every field
 * and removing the click listener, and may run only once per binding.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BBSPartnerListAdapter$PartnerHolder_ViewBinding implements Unbinder {
  private BBSPartnerListAdapter.PartnerHolder target;

  private View llItemView;

  public BBSPartnerListAdapter$PartnerHolder_ViewBinding(BBSPartnerListAdapter.PartnerHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing from the
    // row layout or the view has another type, so a layout that drops one of these ids fails at
    // bind time.
    target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
    target.tvTravelPlace = Utils.findRequiredViewAsType(source, R.id.tv_travel_place, "field 'tvTravelPlace'", TextView.class);
    target.tvBbsRead = Utils.findRequiredViewAsType(source, R.id.tv_bbs_read, "field 'tvBbsRead'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    // The row container is looked up once as a plain View, then cast for the llItem field and kept
    // in llItemView so unbind can detach its listener without going through the holder.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still
    // pending, so a rapid double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BBSPartnerListAdapter.PartnerHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The anonymous listener holds the holder, so clearing it from the view cuts the view's link
    // back to the holder.
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
