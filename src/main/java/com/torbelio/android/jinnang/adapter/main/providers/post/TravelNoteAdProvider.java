/*
 * Binds travel-note ad rows for view type 39 with the item_article_ad layout. It switches between
 * two ad blocks inside the same row according to the item's ad type.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostBbsArticleItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class TravelNoteAdProvider extends BaseItemProvider<PostBbsArticleItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return 39;
    }

    @Override
    public void convert(BaseViewHolder helper, PostBbsArticleItem item, int position) {
        // Ad type 2 uses the picture-only block and fills only its image. Every other ad type uses
        // the block with user name, title, avatar and photo. The two blocks always receive
        // opposite gone flags.
        if (item.getAdtype() == 2) {
            helper.setGone(R.id.flAd02, true);
            helper.setGone(R.id.flAd01, false);
            helper.setFrescoImage(R.id.ivViewPagerItem, item.getPhoto());
        } else {
            helper.setGone(R.id.flAd01, true);
            helper.setGone(R.id.flAd02, false);
            helper.setText(R.id.tv_user_name, item.getUsername());
            helper.setText(R.id.tv_title, item.getTitle());
            ((FrescoImageView) helper.getView(R.id.fiv_user_photo)).setImageURI(item.getAvatar());
            ((FrescoImageView) helper.getView(R.id.fiv_feed_photo)).setImageURI(item.getPhoto());
        }

    }

    @Override
    public int layout() {
        return R.layout.item_article_ad;
    }
}
