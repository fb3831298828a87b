/*
 * The holder names its layout, looks up the label once in initConvertView and writes the same
 * fixed string on every invalidateConvertView. The row's Object data is never read.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;

/**
 * The title row above the places the user may have been to.
 */
public class TitleHolder extends ExViewHolderBase<Object> {

    private TextView mTvTitle;

    @Override
    public int getConvertViewRid() {
        return R.layout.item_public_white_section_title;
    }

    @Override
    public void initConvertView(View convertView) {
        mTvTitle = (TextView) convertView.findViewById(R.id.tvSectionLable);
    }

    @Override
    public void invalidateConvertView() {
        mTvTitle.setText(R.string.onway_might_been);
    }
}
