/*
 * Binds the views of one RecommendListAdapter.ArticleViewHolder row. The constructor looks up each
 * view by id in the source layout and stores it in the holder's field. It also hooks the group
 * label and the whole row to the holder's onClick through debouncing listeners. unbind reverses
 * this, clearing every field and both listeners, and can run only once per binding.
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

public class RecommendListAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RecommendListAdapter.ArticleViewHolder target;

    /**
     * The two views that get click listeners are kept so unbind can remove those listeners later.
     */
    private View view7f090dde;
    private View view7f090648;

    public RecommendListAdapter$ArticleViewHolder_ViewBinding(final RecommendListAdapter.ArticleViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type, and the quoted field name goes into the error message.
        target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.aivArticlePhoto1 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo1, "field 'aivArticlePhoto1'", FrescoImageView.class);
        target.aivArticlePhoto2 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo2, "field 'aivArticlePhoto2'", FrescoImageView.class);
        target.aivArticlePhoto3 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo3, "field 'aivArticlePhoto3'", FrescoImageView.class);
        target.hsvPhoto = Utils.findRequiredViewAsType(source, R.id.hsv_photo, "field 'hsvPhoto'", LinearLayout.class);
        // A view with a click handler is fetched once and then cast, so the same object both fills
        // the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_bbs_group, "field 'tvBbsGroup' and method 'onClick'");
        target.tvBbsGroup = Utils.castView(view, R.id.tv_bbs_group, "field 'tvBbsGroup'", TextView.class);
        view7f090dde = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
        target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        view7f090648 = view;
        // Both listeners call the same onClick, which gets the clicked view so a caller can tell
        // the row from the group label.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendListAdapter.ArticleViewHolder target = this.target;
        // Reading the target into a local and nulling the field first makes any later unbind call
        // throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aivUserPhoto = null;
        target.tvUserName = null;
        target.tvArticleTitle = null;
        target.aivArticlePhoto1 = null;
        target.aivArticlePhoto2 = null;
        target.aivArticlePhoto3 = null;
        target.hsvPhoto = null;
        target.tvBbsGroup = null;
        target.tvPublishTime = null;
        target.tvReply = null;
        target.llItem = null;

        // Removing the listeners drops their reference to the holder, so the views no longer keep
        // it reachable.
        view7f090dde.setOnClickListener(null);
        view7f090dde = null;
        view7f090648.setOnClickListener(null);
        view7f090648 = null;
    }
}
