/*
 * Binds a shared review's photo row by loading the wrapped photo's URL into a single image view. A
 * null wrapper, a null photo or an empty URL returns early, so a recycled row keeps whatever image
 * it showed before.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.poi;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.bean.dest.poi.PoiCommentPhotoData;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiShareCommentPhotoProvider extends BaseItemProvider<PoiCommentPhotoData, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_poi_photo_layout;
    }

    @Override
    public int viewType() {
        return 18;
    }

    @Override
    public void convert(BaseViewHolder helper, PoiCommentPhotoData data, int position) {
        if (data == null || data.getPoiCommentPhoto() == null) {
            return;
        }

        PoiCommentPhoto commentPhoto = data.getPoiCommentPhoto();

        if (TextUtil.isNotEmpty(commentPhoto.getUrl())) {
            ((FrescoImageView) helper.getView(R.id.fivCommentPhoto)).setImageURI(commentPhoto.getUrl());
        }
    }
}
