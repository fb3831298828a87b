/*
 * Adapter for the photo strip. Each item is an image URI loaded into a FrescoImage, and the fifth
 * cell can carry an overlay marking that more photos exist.
 */
package com.torbelio.android.hotel.adapter.biu;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.utils.ViewUtil;

import java.util.List;

public class HotelPhotosAdapter extends BaseRvAdapter<String, BaseViewHolder> {

    /**
     * HotelOfficialPhotoWidget sets this before every setData call.
     */
    private boolean showMore = true;

    public HotelPhotosAdapter() {
        super(R.layout.qh_view_hotel_photos_item);
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrescoImage ivPic = helper.getView(R.id.fivPic);
        ivPic.setImageURI(item);
        // The overlay appears only when exactly five items are bound, the cell is at position 4
        // and showMore is on. Every other cell hides it, which also clears it on recycled views.
        if (CollectionUtil.size(getData()) == 5 && helper.getAdapterPosition() == 4 && showMore) {
            ViewUtil.showView(helper.getView(R.id.overlay));
        } else {
            ViewUtil.goneView(helper.getView(R.id.overlay));
        }
    }


}
