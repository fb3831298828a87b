/*
 * Binds an intro text subitem of item type "10" into the guide info layout, under the view type
 * given to the constructor. The synced payload is cast to String and shown in tv_content.
 */
package com.torbelio.android.jinnang.adapter.main.providers.feedgroup;

import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;

public class FeedIntroInfoProvider extends BaseItemProvider<HomeFeedItemSubitems, BaseViewHolder> {
    private int type;

    public FeedIntroInfoProvider(int type) {
        super();
        this.type = type;
    }

    @Override
    public int viewType() {
        return type;
    }

    @Override
    public int layout() {
        return R.layout.item_feed_group_guide_iofo;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItemSubitems oldItemData, int position) {
        // getItem_type() must not be null. Other item types leave the row untouched, and the cast
        // below assumes this type always carries a String.
        if (oldItemData.getItem_type().equals("10")) {
            String contentInfo = (String) oldItemData.getNewSync();
            // An empty string leaves tv_content unchanged, so a recycled row can still show the
            // text of its previous item.
            if (TextUtil.isNotEmpty(contentInfo)) {
                ((TextView)helper.getView(R.id.tv_content)).setText(contentInfo);
            }
        }
    }
}
