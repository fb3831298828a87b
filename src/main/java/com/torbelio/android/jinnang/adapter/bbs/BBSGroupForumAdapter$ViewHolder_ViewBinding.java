/*
 * Binds a BBSGroupForumAdapter.ViewHolder to its row. The constructor looks up the photo, name,
 * article count and description views plus the ll_content container and stores each in the holder.
 * It sends the container's debounced clicks to onClick with the clicked view. unbind clears every
 * field and detaches the listener, and it may run only once per binding.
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

public class BBSGroupForumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BBSGroupForumAdapter.ViewHolder target;

  private View llContentView;

  public BBSGroupForumAdapter$ViewHolder_ViewBinding(final BBSGroupForumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here instead of
    // leaving a null field.
    target.aivForumPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_forum_photo, "field 'aivForumPhoto'", FrescoImageView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    target.tvArticleCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'tvArticleCount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The container is also kept here because unbind removes its listener after nulling the
    // holder's llContent.
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BBSGroupForumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivForumPhoto = null;
    target.tvForumName = null;
    target.tvArticleCount = null;
    target.tvDescription = null;
    target.llContent = null;

    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
