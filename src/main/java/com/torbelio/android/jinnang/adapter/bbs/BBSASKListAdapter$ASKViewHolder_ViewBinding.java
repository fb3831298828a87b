/*
 * Wires the question list row's views into an ASKViewHolder and sends taps on the avatar and on
 * the whole row to the holder's onClick. The constructor looks up each view by id, casting it to
 * the field's type, and keeps the two clickable views. unbind uses them to detach their listeners
 * as well as null the holder's fields. unbind may run only once.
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

public class BBSASKListAdapter$ASKViewHolder_ViewBinding implements Unbinder {
  private BBSASKListAdapter.ASKViewHolder target;

  private View aivUserPhotoClickView;

  private View llItemClickView;

  public BBSASKListAdapter$ASKViewHolder_ViewBinding(final BBSASKListAdapter.ASKViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.aiv_user_photo, "field 'aivUserPhoto' and method 'onClick'");
    target.aivUserPhoto = Utils.castView(view, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    aivUserPhotoClickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    // The row container is the second click source; onClick tells it apart from the avatar by view
    // id.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BBSASKListAdapter.ASKViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivUserPhoto = null;
    target.tvUserName = null;
    target.tvArticleTitle = null;
    target.tvPublishTime = null;
    target.tvReply = null;
    target.tvArticleContent = null;
    target.llItem = null;

    // The listeners are removed too, so the views no longer call back into the holder after
    // unbinding.
    aivUserPhotoClickView.setOnClickListener(null);
    aivUserPhotoClickView = null;
    llItemClickView.setOnClickListener(null);
    llItemClickView = null;
  }
}
