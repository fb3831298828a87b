/*
 * Binds one daily-pick item into its row by loading the cover URI into the Fresco view and setting
 * the title and tag texts.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedDaily;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 每日精选
 *
 */
@Deprecated
public class HomeDailyTopicItemAdapter extends BaseRvAdapter<HomeFeedDaily, BaseViewHolder> {

    public HomeDailyTopicItemAdapter() {
        super(R.layout.subitem_home_feed_daily_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeedDaily item) {
        FrescoImageView imageView = helper.getView(R.id.daily_topic_subitem_cover);
        // Unlike the ad adapters, the cover is loaded without a target width or size.
        imageView.setImageURI(item.getCover());

        helper.setText(R.id.daily_topic_subitem_title, item.getTitle());
        helper.setText(R.id.daily_topic_subitem_tag, item.getTag());
    }
}
