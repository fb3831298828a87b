/*
 * Binds a question-style post card. The constructor computes a square picture size from the screen
 * width once. convert applies that size to the picture view, then fills the title, the author
 * avatar, the name and a count taken from the item's likes string.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomePostAskProvider extends BaseItemProvider<PostItem, BaseViewHolder> {
    private Activity mActivity;
    private int POST_HEGIT_1;//高宽是相等的
    private RelativeLayout.LayoutParams paramSquare;

    public HomePostAskProvider(Activity activity) {
        this.mActivity = activity;
        // This is half of the width left after three 5dp gaps. For example, a 1080px screen at 3px
        // per dp gives (1080 - 45) / 2 = 517px.
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(5) * 3) / 2;
        // This single LayoutParams object is shared by every picture view this provider binds.
        paramSquare = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_1);
    }

    @Override
    public int viewType() {
        return 37;
    }

    @Override
    public int layout() {
        return R.layout.item_post_ask;
    }

    @Override
    public void convert(BaseViewHolder helper, PostItem item, int position) {
        // A null item hides the row and leaves its views as they were.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        helper.getView(R.id.fivPic).setLayoutParams(paramSquare);
        helper.setText(R.id.tvTitle, item.getTitle());
        FrescoImageView ficAvatar = helper.getView(R.id.ficAvatar);
        ficAvatar.setImageURI(item.getAvator());
        helper.setText(R.id.tvName, item.getUsername());
        // The reply-count view shows the item's likes string.
        helper.setText(R.id.tvReplyConut, item.getLikes());
    }
}
