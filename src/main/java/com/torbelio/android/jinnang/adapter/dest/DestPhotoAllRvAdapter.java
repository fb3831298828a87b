/*
 * Grid adapter for a country's or city's photos. The constructor works out one tile height from
 * the screen width. convert then gives each recycled tile either that height or a double height,
 * depending on its adapter position, and loads its photo.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.ViewGroup;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestPhotoAllRvAdapter extends BaseRvAdapter<CountryOrCityPhotos.Pic, BaseViewHolder> {

    private int mNormalHeight;
    private static final float ASPECT_RATIO = 0.67f;

    public DestPhotoAllRvAdapter() {
        super(R.layout.item_dest_all_photo);
        // Half the screen width less 22 dp, times 0.67. On a 1080 px screen at density 3: (1080 −
        // 66) / 2 = 507 in integer division, and 507 × 0.67 = 339.69, which is cast to 339.
        mNormalHeight = (int) (((DeviceUtil.getScreenWidth() - DensityUtil.dip2px(22)) / 2) * ASPECT_RATIO);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryOrCityPhotos.Pic item) {
        final FrescoImageView fivPic = (FrescoImageView) helper.getView(R.id.fivpic);

        int itemPosition = helper.getAdapterPosition();

        // The params are changed in place, and both branches assign height so that a recycled tile
        // never keeps its previous height.
        ViewGroup.LayoutParams lp = fivPic.getLayoutParams();
        // every fifth item, starting at position 1, spans two rows
        if (itemPosition % 5 == 1) {
            // For positions 1, 6, 11 and so on the height is two normal tiles plus 6 dp, e.g. 339
            // × 2 + 18 = 696 px at density 3.
            lp.height = mNormalHeight * 2 + DensityUtil.dip2px(6);
        } else {
            lp.height = mNormalHeight;
        }
        String url = item.getUrl();
        // A URL containing "640" is loaded as it is; any other URL gets "640" appended.
        if (url.contains("640")) {
            fivPic.setImageURIInAdapter(url);
        } else {
            fivPic.setImageURIInAdapter(url + "640");
        }
    }
}
