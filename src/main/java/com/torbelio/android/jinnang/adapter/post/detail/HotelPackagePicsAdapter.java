/*
 * Shows each picture URL string of a hotel package in a FrescoImage. Rows are left unbound until
 * setUgcDetail has supplied a detail, even though binding never reads the detail itself.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

public class HotelPackagePicsAdapter extends HotelPicsRvAdapter<String, BaseViewHolder> {

    private UgcDetail mUgcDetail;

    public HotelPackagePicsAdapter() {
        super(R.layout.item_ugc_hotel_package_pics);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A row bound before setUgcDetail keeps whatever image its recycled view last showed.
        if (mUgcDetail == null) {
            return;
        }
        FrescoImage fivPic = (FrescoImage) helper.getView(R.id.fivPic);
        fivPic.setImageURI(item);
    }

    @Override
    public void setUgcDetail(UgcDetail ugcDetail) {
        this.mUgcDetail = ugcDetail;
    }
}
