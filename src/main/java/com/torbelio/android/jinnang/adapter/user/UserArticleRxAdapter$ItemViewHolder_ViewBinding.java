/*
 * Connects the view fields of UserArticleRxAdapter.ItemViewHolder to the views of one row, and
 * disconnects them later. The constructor looks up each view by id in the row and stores it, cast
 * to its type, in the holder's matching field. unbind nulls the same fields, and can succeed only
 * once. ButterKnife.bind in the holder reaches this class through its name, so these fields and
 * ids must match the @BindView declarations.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * ItemView ViewBinding
 *
 */
public class UserArticleRxAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null once unbind runs.
     */
    private UserArticleRxAdapter.ItemViewHolder target;

    public UserArticleRxAdapter$ItemViewHolder_ViewBinding(UserArticleRxAdapter.ItemViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view has a
        // different type. The quoted field text names the field in that error.
        target.aivUserPhoto =
                Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvArticleTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.aivArticlePhoto1 =
                Utils.findRequiredViewAsType(source, R.id.aiv_article_photo1, "field 'aivArticlePhoto1'",
                        FrescoImageView.class);
        target.aivArticlePhoto2 =
                Utils.findRequiredViewAsType(source, R.id.aiv_article_photo2, "field 'aivArticlePhoto2'",
                        FrescoImageView.class);
        target.aivArticlePhoto3 =
                Utils.findRequiredViewAsType(source, R.id.aiv_article_photo3, "field 'aivArticlePhoto3'",
                        FrescoImageView.class);
        target.hsvPhoto = Utils.findRequiredViewAsType(source, R.id.hsv_photo, "field 'hsvPhoto'", LinearLayout.class);
        target.tvBbsRead = Utils.findRequiredViewAsType(source, R.id.tv_bbs_read, "field 'tvBbsRead'", TextView.class);
        target.tvPublishTime =
                Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    /**
     * target is cleared before the fields, so a second call throws instead of running again.
     */
    @Override public void unbind() {
        UserArticleRxAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
    }
}
