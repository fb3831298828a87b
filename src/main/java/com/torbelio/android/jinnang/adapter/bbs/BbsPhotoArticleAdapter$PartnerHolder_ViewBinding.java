/*
 * Binds a PartnerHolder to its row layout, including the travel time and place labels. Each
 * required child view is looked up by id and stored in the matching holder field, and an absent or
 * mistyped id throws with the field name in its message. Only the row container receives a click
 * listener, which is debounced and calls the holder's no-argument onClick(). unbind() must run at
 * most once; it nulls the nine holder fields, then removes and forgets the row listener.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BbsPhotoArticleAdapter$PartnerHolder_ViewBinding implements Unbinder {
  private BbsPhotoArticleAdapter.PartnerHolder target;

  private View llItemView;

  @UiThread
  public BbsPhotoArticleAdapter$PartnerHolder_ViewBinding(BbsPhotoArticleAdapter.PartnerHolder target,
      View source) {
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
    // castView checks the view that was already found against LinearLayout, so a row container of
    // another type fails here even though findRequiredView succeeded.
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BbsPhotoArticleAdapter.PartnerHolder target = this.target;
    // Reading target into a local first lets the method null the field before clearing the holder,
    // so a second call sees null and throws.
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

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
