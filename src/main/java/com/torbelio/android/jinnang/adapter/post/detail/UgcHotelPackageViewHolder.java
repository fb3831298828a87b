package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.post.detail.converter.HotelMediaConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.HotelTitleConverter;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

/**
 * Holds a hotel package row: convert binds the title converter, then the media converter, with the
 * same item and position. The showMorePackages flag comes from the adapter at creation, never
 * changes, and is only read through isShowMorePackages.
 */
public class UgcHotelPackageViewHolder extends BaseViewHolder {

    private boolean showMorePackages;
    private HotelTitleConverter mTitleConverter;
    private HotelMediaConverter mMediaConverter;

    public UgcHotelPackageViewHolder(Activity activity, @NonNull View itemView, boolean showMorePackages) {
        super(itemView);

        this.showMorePackages = showMorePackages;

        mTitleConverter = new HotelTitleConverter(this, itemView);
        mMediaConverter = new HotelMediaConverter(activity, this, itemView);
    }

    public void convert(UgcDetail ugcDetail, int position) {
        mTitleConverter.convert(ugcDetail, position);
        mMediaConverter.convert(ugcDetail, position);
    }

    public boolean isShowMorePackages() {
        return showMorePackages;
    }
}
