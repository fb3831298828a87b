/*
 * Binds one ad row: the root layout takes its padding from the data, and the first ad item's photo
 * is loaded at full screen width with a height derived from the image view's aspect ratio. A
 * banner container is toggled by whether any items exist, and a tap on the picture opens the first
 * item's ad through ActivityUrlUtil2. Rows with no data or no place ad are skipped without
 * touching the view.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import android.app.Activity;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.bean.main.dest.MainDestAdData;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

/**
 * 目的地页面推荐
 */
public class MainDestAdvertisementProvider extends BaseItemProvider<MainDestAdData, BaseViewHolder> {

    /**
     * Used only as the launch context when the picture is tapped.
     */
    private Activity mActivity;
    /**
     * Supplied by the caller and returned from viewType, so this provider answers to whatever type
     * it is registered with.
     */
    private int mItemType;

    public MainDestAdvertisementProvider(Activity mActivity, int itemType) {
        this.mActivity = mActivity;
        this.mItemType = itemType;
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.dest_banner_widget_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, MainDestAdData data, int position) {
        // Returning early leaves a recycled view showing whatever the previous row bound into it.
        if (data == null || data.getPlace_ad() == null) {
            return;
        }
        helper.getView(R.id.rootLayout).setPadding(data.getLeftPadding(), data.getTopPadding(), data.getRightPadding(), data.getBottomPadding());

        FrescoImageView fivPicture = (FrescoImageView) helper.getView(R.id.fivPicture);

        final List<MainDestAdvertisementBean.MainDestBannerBean> items = data.getPlace_ad().getItems();
        if (CollectionUtil.isNotEmpty(items)) {
            String photo = items.get(0).getPhoto();
            if (TextUtil.isNotEmpty(photo)) {
                // The height keeps the view's aspect ratio at full width: a 1080-pixel screen and
                // a ratio of 2 give 540.
                int height = (int) (DeviceUtil.getScreenWidth() / fivPicture.getAspectRatio());
                fivPicture.setImageGifURI(photo, DeviceUtil.getScreenWidth(), height);
            }
            // The banner container is updated even when the photo is empty, so it depends only on
            // whether any items exist.
            helper.setGone(R.id.rlBannerDiv, true);
        } else {
            helper.setGone(R.id.rlBannerDiv, false);
        }
        // The handler captures this row's items and checks the link of that row's first item.
        fivPicture.setOnClickListener(v -> {
            if (CollectionUtil.isNotEmpty(items) && TextUtil.isNotEmpty(items.get(0).getLink())) {
                // Navigation receives the item's ad object, not the link string that was checked.
                ActivityUrlUtil2.startActivityByHttpUrl4Ad(mActivity, items.get(0).getQyerBaseAd());
            }
        });
    }
}
