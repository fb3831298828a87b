/*
 * Binds one tile of a point-of-interest photo gallery and loads its picture. Some adapter
 * positions get a double-height tile, and the URL gets the text "640" appended unless it already
 * contains it. The base tile height is worked out once, in the constructor, from the screen width.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import android.view.ViewGroup;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * item_dest_all_photo poi详情页面的相册
 */
public class PoiDetailPhotoProvider extends BaseItemProvider<CountryOrCityPhotos.Pic, BaseViewHolder> {
    private int mNormalHeight;
    private static final float ASPECT_RATIO = 0.67f;

    public PoiDetailPhotoProvider() {
        // Half of the screen width less 22dp, times 0.67; on a 1080px screen at density 3 that is
        // (1080 − 66) / 2 = 507, then 339px.
        mNormalHeight = (int) (((DeviceUtil.getScreenWidth() - DensityUtil.dip2px(22)) / 2) * ASPECT_RATIO);
    }

    @Override
    public void convert(BaseViewHolder helper, CountryOrCityPhotos.Pic pic, int position) {
        if (pic == null) {
            return;
        }

        FrescoImageView pic_view = helper.getView(R.id.fivpic);
        int adapterPsotion = helper.getAdapterPosition() ;

        ViewGroup.LayoutParams params = pic_view.getLayoutParams();
        params.height = mNormalHeight ;
        // Adapter positions 1, 6, 11 and so on get two base heights plus a 6dp gap, e.g. 339 × 2 +
        // 18 = 696px at density 3; every other position uses the base height.
        if(adapterPsotion % 5 == 1 ){
            params.height = mNormalHeight * 2 + DensityUtil.dip2px(6);
        }else{
            params.height = mNormalHeight;
        }

        String url = pic.getUrl();

        if (TextUtil.isNotEmpty(url)) {
            // A URL that already contains "640" anywhere is used unchanged; otherwise "640" is
            // appended directly to its end. A null or empty URL leaves the image view untouched.
            if (url.contains("640")) {
                pic_view.setImageURIInAdapter(url);
            } else {
                pic_view.setImageURIInAdapter(url + "640");
            }
        }
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_dest_all_photo;
    }
}
