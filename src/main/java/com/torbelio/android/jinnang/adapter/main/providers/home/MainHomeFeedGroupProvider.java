/*
 * Binds feed rows of view type 7 from the item_home_feed_group layout, showing cover, column,
 * title and subject for a group item. A description line reports how many subitems the group has.
 * A null item hides the whole row. The count text comes from the provider's Activity resources, so
 * the provider must be built with a non-null Activity.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

@Deprecated
public class MainHomeFeedGroupProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    private Activity mActivity;

    public MainHomeFeedGroupProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_group;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);

        } else {
            // For example, three subitems give getString(R.string.feed_subitems_num, 3); a count
            // of 0 hides the line instead.
            int subItemsCount = CollectionUtil.size(item.getSubitems());
            if (subItemsCount == 0) {
                helper.setVisible(R.id.tvDesc, false);
            } else {
                // Made visible again here because a recycled row may have hidden it for an earlier
                // group with no subitems.
                helper.setVisible(R.id.tvDesc, true);
                helper.setText(R.id.tvDesc, mActivity.getResources().getString(R.string.feed_subitems_num, subItemsCount));
            }
            ((FrescoImageView) helper.getView(R.id.fivPic)).setImageURI(item.getCover(), DimenCons.SCREEN_WIDTH);

            helper.setText(R.id.tvColumn, item.getColumn());
            helper.setText(R.id.tvTitle, item.getTitle());
            // In this layout, the subject goes into tvContent rather than a tvSubject view.
            helper.setText(R.id.tvContent, item.getSubject());
        }
    }

}
