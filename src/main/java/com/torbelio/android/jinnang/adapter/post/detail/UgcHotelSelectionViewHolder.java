package com.torbelio.android.jinnang.adapter.post.detail;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.post.detail.converter.HotelHorizontalRvConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.HotelMediaConverter;
import com.torbelio.android.jinnang.adapter.post.detail.converter.HotelTitleConverter;
import com.torbelio.android.jinnang.bean.post.UgcDetail;

/**
 * Holds a hotel selection row: convert binds the title, media and horizontal hotel list converters
 * in that order with the same item and position. convertHotelRv refreshes only the horizontal list
 * without rebinding title or media, which is what the list adapter's payload bind calls.
 */
public class UgcHotelSelectionViewHolder extends BaseViewHolder {

    private HotelTitleConverter mTitleConverter;
    private HotelMediaConverter mMediaConverter;
    private HotelHorizontalRvConverter mHotelRvConverter;

    public UgcHotelSelectionViewHolder(Activity activity,@NonNull View itemView) {
        super(itemView);

        mTitleConverter = new HotelTitleConverter(this, itemView);
        mMediaConverter = new HotelMediaConverter(activity, this, itemView);
        mHotelRvConverter = new HotelHorizontalRvConverter(activity, this, itemView);
    }

    public void convert(UgcDetail ugcDetail, int position) {
        mTitleConverter.convert(ugcDetail, position);
        mMediaConverter.convert(ugcDetail, position);
        mHotelRvConverter.convert(ugcDetail, position);
    }

    void convertHotelRv() {
        mHotelRvConverter.convertHotelRv();
    }
}
