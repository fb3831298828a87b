/*
 * Binds the view type 4 advertisement row, showing the first banner of the place ad as a
 * full-width image. The banner container is toggled with setGone depending on whether any banner
 * exists. A null row leaves the views exactly as they were.
 */
package com.torbelio.android.uitest.dest.provider;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.uitest.dest.model.MainDestAdData;

import java.util.List;

public class MainDestAdvertisementProvider extends BaseItemProvider<MainDestAdData, BaseViewHolder> {

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.dest_banner_widget_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, MainDestAdData data, int position) {
        if (data != null) {
            FrescoImageView fivPicture = helper.getView(R.id.fivPicture);
            List<MainDestAdvertisementBean.MainDestBannerBean> mainDestBannerList = null;

            if (data.getPlace_ad() != null) {
                mainDestBannerList = data.getPlace_ad().getItems();
            }

            // A null place ad leaves the list null, which takes the same branch as an empty list.
            if (CollectionUtil.isNotEmpty(mainDestBannerList)) {
                String strPicture = mainDestBannerList.get(0).getPhoto();
                if (TextUtil.isNotEmpty(strPicture)) {
                    // The height follows the image view's aspect ratio so the banner keeps its
                    // shape at full screen width. For example, a 1080 px screen and a ratio of 2.0
                    // give 540 px; the int cast drops any fraction.
                    int height = (int) (DeviceUtil.getScreenWidth() / fivPicture.getAspectRatio());
                    fivPicture.setImageGifURI(strPicture, DeviceUtil.getScreenWidth(), height);
                }
                helper.setGone(R.id.rlBannerDiv, true);
            } else {
                helper.setGone(R.id.rlBannerDiv, false);
            }
        }
    }

}
