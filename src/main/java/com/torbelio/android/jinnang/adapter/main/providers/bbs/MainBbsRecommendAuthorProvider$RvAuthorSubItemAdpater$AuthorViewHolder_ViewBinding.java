/*
 * Connects the author card holder's annotated view fields to the views found by id in the author
 * card layout, and clears them again on unbind. All seven fields are resolved in the constructor
 * from the given root view, and unbind nulls each of them once.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainBbsRecommendAuthorProvider$RvAuthorSubItemAdpater$AuthorViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is null after unbind.
     */
    private MainBbsRecommendAuthorProvider.RvAuthorSubItemAdpater.AuthorViewHolder target;

    public MainBbsRecommendAuthorProvider$RvAuthorSubItemAdpater$AuthorViewHolder_ViewBinding(MainBbsRecommendAuthorProvider.RvAuthorSubItemAdpater.AuthorViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field text, if the id is missing from source or has
        // another type; ivAdd is resolved from the iv_follow_status id.
        target.fivAuthorUserPhoto = Utils.findRequiredViewAsType(source, R.id.fivAuthorUserPhoto, "field 'fivAuthorUserPhoto'", FrescoImageView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
        target.tvThreadNum = Utils.findRequiredViewAsType(source, R.id.tvThreadNum, "field 'tvThreadNum'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'ivAdd'", ImageView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        MainBbsRecommendAuthorProvider.RvAuthorSubItemAdpater.AuthorViewHolder target = this.target;
        // A repeated unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fivAuthorUserPhoto = null;
        target.tvAuthorName = null;
        target.tvThreadNum = null;
        target.tvLikeNum = null;
        target.ivAdd = null;
        target.rlItem = null;
        target.tvDesc = null;
    }
}
