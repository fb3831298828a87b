/*
 * Connects a UserPhotoArticleAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each required view in the source by id and writes it into the holder's field. It also
 * sends clicks on the item container to the holder's onClick. unbind reverses this by nulling
 * every field and removing the click listener, and it may run only once per instance.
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

public class UserPhotoArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private UserPhotoArticleAdapter.ViewHolder target;

    /**
     * Keeps the item container view so unbind can detach the click listener installed here.
     */
    private View view2131821283;

    public UserPhotoArticleAdapter$ViewHolder_ViewBinding(final UserPhotoArticleAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the source or belongs to a view of another
        // type; the quoted text names the field in that error.
        target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.aivArticlePhoto1 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo1, "field 'aivArticlePhoto1'", FrescoImageView.class);
        target.aivArticlePhoto2 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo2, "field 'aivArticlePhoto2'", FrescoImageView.class);
        target.aivArticlePhoto3 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo3, "field 'aivArticlePhoto3'", FrescoImageView.class);
        target.hsvPhoto = Utils.findRequiredViewAsType(source, R.id.hsv_photo, "field 'hsvPhoto'", LinearLayout.class);
        target.tvBbsRead = Utils.findRequiredViewAsType(source, R.id.tv_bbs_read, "field 'tvBbsRead'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        // The container is fetched once as a plain View so the same reference serves both the
        // typed field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
        target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        view2131821283 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserPhotoArticleAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of doing nothing.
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

        // Removing the listener drops the anonymous listener's reference to the holder along with
        // it.
        view2131821283.setOnClickListener(null);
        view2131821283 = null;
    }
}
