/*
 * Grid cells that each show the name of one CategoryHotPoiBlock, inflated from the city grid item
 * layout. Each name tap is reported through the adapter's item-view click callback with the cell's
 * position, so the host decides what to open.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.app.Activity;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotPoiBlock;
import com.torbelio.android.jinnang.view.QaTextView;

public class CategoryCountryBarGridAdapter extends ExAdapter<CategoryHotPoiBlock> {
    private Activity mActivity;

    public CategoryCountryBarGridAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ExViewHolderBase {

        private QaTextView mTvDesName;

        @Override
        public void initConvertView(View convertView) {
            mTvDesName = (QaTextView) convertView.findViewById(R.id.tvDesName);
        }

        @Override
        public void invalidateConvertView() {
            // The listener is set again on every bind. It reads mPosition when the click happens,
            // so a recycled cell reports its current position.
            final CategoryHotPoiBlock data = getItem(mPosition);
            mTvDesName.setText(data.getName());
            mTvDesName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_category_city_fun_gridview;
        }
    }
}
