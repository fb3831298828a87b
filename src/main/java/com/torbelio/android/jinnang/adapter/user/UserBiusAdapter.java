/*
 * Shows each post in the user's list as a single image by loading its cover URL into the fivPic
 * view. No other field of the post is bound.
 */
package com.torbelio.android.jinnang.adapter.user;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserBiusAdapter extends BaseRvAdapter<PostItem, BaseViewHolder> {

    public UserBiusAdapter() {
        super(R.layout.item_user_biu);
    }

    @Override protected void convert(BaseViewHolder helper, PostItem json) {
        FrescoImageView imageView = helper.getView(R.id.fivPic);
        imageView.setImageURI(json.getCover());
    }
}
