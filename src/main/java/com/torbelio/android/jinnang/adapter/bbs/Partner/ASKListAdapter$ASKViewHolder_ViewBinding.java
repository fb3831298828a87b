/*
 * Binds the ASK row holder's fields to the views in an inflated row and sends clicks on the avatar
 * and on the row container to the holder's onClick. The constructor must run before the holder
 * reads its fields. unbind undoes both steps and may run only once.
 */
package com.torbelio.android.jinnang.adapter.bbs.Partner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class ASKListAdapter$ASKViewHolder_ViewBinding implements Unbinder {
  private ASKListAdapter.ASKViewHolder target;

  /**
   * Both clicked views are kept so unbind can detach their listeners after the holder's fields are
   * cleared.
   */
  private View aivUserPhotoClickView;

  private View llItemClickView;

  public ASKListAdapter$ASKViewHolder_ViewBinding(final ASKListAdapter.ASKViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the row; the message names the field and
    // method it is bound for, so a layout mismatch fails at bind time, not later.
    view = Utils.findRequiredView(source, R.id.aiv_user_photo, "field 'aivUserPhoto' and method 'onClick'");
    target.aivUserPhoto = Utils.castView(view, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    aivUserPhotoClickView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvBbsRead = Utils.findRequiredViewAsType(source, R.id.tv_bbs_read, "field 'tvBbsRead'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ASKListAdapter.ASKViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivUserPhoto = null;
    target.tvUserName = null;
    target.tvArticleTitle = null;
    target.tvPublishTime = null;
    target.tvBbsRead = null;
    target.tvReply = null;
    target.tvArticleContent = null;
    target.llItem = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the holder.
    aivUserPhotoClickView.setOnClickListener(null);
    aivUserPhotoClickView = null;
    llItemClickView.setOnClickListener(null);
    llItemClickView = null;
  }
}
