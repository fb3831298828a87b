/*
 * Binds the seven views of one UserProfileASKRvAdapter.ASKViewHolder row by id, storing each in
 * the holder's field, and clears them again in unbind. No listeners are attached here, so click
 * handling rests with the holder's own constructor.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfileASKRvAdapter$ASKViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private UserProfileASKRvAdapter.ASKViewHolder target;

    public UserProfileASKRvAdapter$ASKViewHolder_ViewBinding(UserProfileASKRvAdapter.ASKViewHolder target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is missing from the row layout or
        // the view has another type.
        target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserProfileASKRvAdapter.ASKViewHolder target = this.target;
        // A binding can be cleared only once: the target is nulled before the fields, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aivUserPhoto = null;
        target.tvUserName = null;
        target.tvArticleTitle = null;
        target.tvPublishTime = null;
        target.tvReply = null;
        target.tvArticleContent = null;
        target.llItem = null;
    }
}
