/*
 * Binds an ASKViewHolder to its row layout. The constructor looks up each required child view by
 * id and stores it in the holder's field of the same role. It attaches debounced click listeners
 * to the avatar and the row container, and both pass the clicked view to the holder's
 * onClick(View). The binding keeps its own references to those two clickable views so unbind() can
 * detach their listeners later. unbind() nulls the holder's fields and both listeners, and a
 * second call throws IllegalStateException.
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

public class BbsPhotoArticleAdapter$ASKViewHolder_ViewBinding implements Unbinder {
  private BbsPhotoArticleAdapter.ASKViewHolder target;

  private View aivUserPhotoView;

  private View llItemView;

  @UiThread
  public BbsPhotoArticleAdapter$ASKViewHolder_ViewBinding(BbsPhotoArticleAdapter.ASKViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the layout lacks this id, so a
    // missing avatar view fails here instead of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.aiv_user_photo, "field 'aivUserPhoto' and method 'onClick'");
    target.aivUserPhoto = Utils.castView(view, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    aivUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the holder can tell avatar taps from row taps by
        // id.
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BbsPhotoArticleAdapter.ASKViewHolder target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivUserPhoto = null;
    target.tvUserName = null;
    target.tvArticleTitle = null;
    target.tvPublishTime = null;
    target.tvReply = null;
    target.tvArticleContent = null;
    target.llItem = null;

    aivUserPhotoView.setOnClickListener(null);
    aivUserPhotoView = null;
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
