/*
 * Binds a MarketHotTopicEntity to a seasonal topic header: a full-width image, then a title,
 * subtitle, description and a "see more" label that depend on the topic type. Type "tt_b" hides
 * the title. Type "tt_a" hides the subtitle and, if it has topic text, shows the description and
 * the "see more" label.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.order.utils.FrescoUtil;

public class MainDealSaleInSeasonProvider extends BaseItemProvider<MarketHotTopicEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 12;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_sales_hot_in_season_title;
    }

    @Override
    public void convert(BaseViewHolder helper, MarketHotTopicEntity item, int position) {

        SimpleDraweeView            sdvTopicImg = helper.getView(R.id.sdvTopicImg);
        // The image is resized to the screen width and 0.36666667 of it as height. Example: a 1080
        // px wide screen gives 1080 by 396 px.
        FrescoUtil.resizeInAdapter(sdvTopicImg, item.getImg_url(), DeviceUtil.getScreenWidth(), (int) (DeviceUtil.getScreenWidth() * 0.36666667f));

        // setVisible is used for the title and subtitle, while the description and label use
        // setGone.
        if ("tt_b".equals(item.getTopic_type())) {
            helper.setVisible(R.id.tvTitle, false);
        } else {
            helper.setVisible(R.id.tvTitle, true);
            helper.setText(R.id.tvTitle, item.getTitle());
        }

        if ("tt_a".equals(item.getTopic_type())) {
            helper.setVisible(R.id.tvSubTitle, false);
        } else {
            helper.setVisible(R.id.tvSubTitle, true);
            helper.setText(R.id.tvSubTitle, item.getSubtitile());
        }


        // The description and label are first reset to hidden so a recycled row never keeps them
        // from an earlier "tt_a" bind.
        helper.setGone(R.id.tvDescription, false);
        helper.setGone(R.id.tvSeeMore, false);

        // Both conditions must hold: a "tt_a" topic with empty topic text shows neither the
        // description nor the label.
        if ("tt_a".equals(item.getTopic_type()) && TextUtil.isNotEmpty(item.getTopic_context())) {
            helper.setGone(R.id.tvSeeMore, true);
            helper.setText(R.id.tvSeeMore, "点击查看更多");
            helper.setGone(R.id.tvDescription, true);
            helper.setText(R.id.tvDescription, item.getTopic_context());
        }

    }
}
