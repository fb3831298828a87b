/*
 * Binds one weekly-pick item into its row by loading the cover and setting title and tag. A null
 * item hides the row instead.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedWeek;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 每周特选
 *
 */
@Deprecated
public class HomeWeekSelectedtemAdapter extends BaseRvAdapter<HomeFeedWeek, BaseViewHolder> {

    public HomeWeekSelectedtemAdapter() {
        super(R.layout.subitem_home_feed_week_selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeedWeek item) {
        // Unlike the slide-ad adapter, there is no early return here. The else branch keeps a null
        // item from reaching the getters.
        if (null == item) {
            ViewUtil.goneView(helper.itemView);
        } else {
            // The cover is set without a width, as in the daily-pick adapter.
            FrescoImageView imageView = helper.getView(R.id.week_selected_subitem_cover);
            imageView.setImageURI(item.getCover());

            helper.setText(R.id.week_selected_subitem_title, item.getTitle());
            helper.setText(R.id.week_selected_subitem_tag, item.getTag());
        }

    }
}
