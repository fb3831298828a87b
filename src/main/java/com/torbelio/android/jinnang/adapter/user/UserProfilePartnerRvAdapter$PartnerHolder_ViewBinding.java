/*
 * Binds the views of a partner list row to the holder's fields, looking each one up by id in the
 * row view, and clears those fields again when unbind() is called.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfilePartnerRvAdapter$PartnerHolder_ViewBinding implements Unbinder {
    private UserProfilePartnerRvAdapter.PartnerHolder target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from the row or
     * the view has a different type, so the row layout must contain all nine ids with these view
     * classes.
     */
    public UserProfilePartnerRvAdapter$PartnerHolder_ViewBinding(UserProfilePartnerRvAdapter.PartnerHolder target,
            View source) {
        this.target = target;

        target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
        target.tvTravelPlace = Utils.findRequiredViewAsType(source, R.id.tv_travel_place, "field 'tvTravelPlace'", TextView.class);
        target.tvBbsRead = Utils.findRequiredViewAsType(source, R.id.tv_bbs_read, "field 'tvBbsRead'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the fields can still be cleared after
        // this.target is set to null.
        UserProfilePartnerRvAdapter.PartnerHolder target = this.target;
        // Refuses a second unbind, which would otherwise clear fields that may already have been
        // bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clears the holder's fields so the binding no longer keeps the row's views reachable
        // through them.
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
    }
}
