/*
 * Shows hotel selection pictures from URL strings. For a post whose rectype is "1", the first row
 * also gets a cover view and is filled with the selection's city name, title and label. The cover
 * is inflated from one of three layouts, picked at random once per adapter. Rows are skipped until
 * setUgcDetail supplies the detail.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcHotelSelection;
import com.torbelio.android.jinnang.view.TransTextView;

import java.util.Random;

public class SelectionPicsAdapter extends HotelPicsRvAdapter<String, BaseViewHolder> {

    /**
     * Candidate cover layouts; the constructor picks an index in [0, 3).
     */
    private static int[] mSelectionViewResIds = new int[]{
            R.layout.view_ugc_hotel_selection_cover_1,
            R.layout.view_ugc_hotel_selection_cover_2,
            R.layout.view_ugc_hotel_selection_cover_3
    };

    private UgcDetail mUgcDetail;

    private int mResId;

    public SelectionPicsAdapter() {
        super(R.layout.item_ugc_hotel_selection_pics);

        // Picking once in the constructor keeps the same cover style across rebinds of this
        // adapter, while a new adapter may pick another.
        mResId = mSelectionViewResIds[new Random().nextInt(mSelectionViewResIds.length)];
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (mUgcDetail == null) {
            return;
        }
        FrescoImage fivPic = (FrescoImage) helper.getView(R.id.fivPic);
        fivPic.setImageURI(item);

        FrameLayout flSelection = (FrameLayout) helper.getView(R.id.flSelection);
        if ("1".equals(mUgcDetail.getRectype()) && helper.getAdapterPosition() == 0) {
            flSelection.setVisibility(View.VISIBLE);
            // The cover is added only to an empty frame, so rebinding the first row reuses the
            // inflated cover instead of stacking copies.
            if (flSelection.getChildCount() == 0) {
                flSelection.addView(ViewUtil.inflateLayout(helper.itemView.getContext(), mResId));
            }
            UgcHotelSelection selectionInfo = mUgcDetail.getSelection_info();
            // Without selection info the cover is still shown, but its texts are left as they
            // were.
            if (selectionInfo != null) {
                TransTextView tvCityName = helper.getView(R.id.tvCityName);
                if (tvCityName != null) {
                    tvCityName.clearCavas();
                    tvCityName.setText(selectionInfo.getCity_enname());
                }
                helper.setText(R.id.tvSelectionTitle, selectionInfo.getTitle());
                helper.setText(R.id.tvSelectionLabel, helper.itemView.getContext().getString(R.string.fmt_ugc_selection_label, selectionInfo.getCity_name()));
            }
            // 封面样式不是 R.layout.view_ugc_hotel_selection_cover_1 时，第一张图片需要覆盖一层背景色
            fivPic.getHierarchy().setOverlayImage(mResId == R.layout.view_ugc_hotel_selection_cover_1
                    ? null
                    : helper.itemView.getContext().getDrawable(R.color.black_trans20));
        } else {
            // Other rows clear the overlay and hide the frame, so a recycled first-row view does
            // not carry the cover; INVISIBLE still keeps its space in the layout.
            fivPic.getHierarchy().setOverlayImage(null);
            flSelection.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUgcDetail(UgcDetail ugcDetail) {
        this.mUgcDetail = ugcDetail;
    }
}
