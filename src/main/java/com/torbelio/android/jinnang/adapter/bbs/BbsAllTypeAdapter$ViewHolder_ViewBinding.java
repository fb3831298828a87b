/*
 * Wires a BbsAllTypeAdapter.ViewHolder to the views of one article row. The constructor finds each
 * required view by id, stores it in the holder, and routes clicks on the row container to the
 * holder's onClick. unbind nulls every one of those fields and removes the click listener, and
 * throws if it is called a second time.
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

public class BbsAllTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BbsAllTypeAdapter.ViewHolder target;

  private View llItemView;

  public BbsAllTypeAdapter$ViewHolder_ViewBinding(BbsAllTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is absent from the layout or the view has a
    // different type, so every id listed here must exist in the row layout.
    target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    // The three photo slots and their container hsvPhoto are bound together because
    // appendArticlePicture shows or hides them per row.
    target.aivArticlePhoto1 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo1, "field 'aivArticlePhoto1'", FrescoImageView.class);
    target.aivArticlePhoto2 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo2, "field 'aivArticlePhoto2'", FrescoImageView.class);
    target.aivArticlePhoto3 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo3, "field 'aivArticlePhoto3'", FrescoImageView.class);
    target.hsvPhoto = Utils.findRequiredViewAsType(source, R.id.hsv_photo, "field 'hsvPhoto'", LinearLayout.class);
    target.tvBbsRead = Utils.findRequiredViewAsType(source, R.id.tv_bbs_read, "field 'tvBbsRead'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    // The row container is found once as a plain View, cast for llItem, and also kept in
    // llItemView so unbind can clear its listener directly.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still
    // pending, so a double tap opens the article once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BbsAllTypeAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check instead of
    // writing into a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivUserPhoto = null;
    target.tvUserName = null;
    target.tvArticleTitle = null;
    target.aivArticlePhoto1 = null;
    target.aivArticlePhoto2 = null;
    target.aivArticlePhoto3 = null;
    target.hsvPhoto = null;
    target.tvBbsRead = null;
    target.tvPublishTime = null;
    target.tvReply = null;
    target.llItem = null;

    // The anonymous listener captured the holder, so removing it drops the row view's reference
    // back to that holder.
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
