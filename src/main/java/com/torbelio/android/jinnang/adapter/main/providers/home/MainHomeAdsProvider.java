/*
 * Renders a single-image ad row in the home feed. The provider is registered under view type -1
 * and inflates item_home_feed_ads. convert shows the cover at full screen width with the column
 * label, or hides the row for a null item.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 *
 * 类说明：广告条目
 * <p>
 */
@Deprecated
public class MainHomeAdsProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    /**
     * Kept from the constructor; convert does not read it.
     */
    private Activity mActivity;

    public MainHomeAdsProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        // This value identifies the provider's rows and must differ from the other providers'
        // types, such as -11 for slide ads and -111 for video ads.
        return -1;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_ads;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem item, int position) {
        if (null == item) {
            ViewUtil.goneView(helper.itemView);
        } else {
            FrescoImageView imageView = helper.getView(R.id.fivPic);
            // Passing the screen width asks for the cover at the full width of the feed.
            imageView.setImageURI(item.getCover(),  DimenCons.SCREEN_WIDTH);
            helper.setText(R.id.tvColumn, item.getColumn());
        }
    }


}
