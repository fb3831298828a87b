/*
 * List rows that show the local name of each CategoryCoutryBean search result. The whole row is
 * clickable and reports its position through the adapter's item-view click callback.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.CategoryCoutryBean;
import com.torbelio.android.jinnang.view.QaTextView;

public class CategoryCountrySearchResultAdapter extends ExAdapter<CategoryCoutryBean> {

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new MyHolder();
    }

    private class MyHolder extends ExViewHolderBase {

        private QaTextView mTvName;

        @Override
        public void initConvertView(View convertView) {
            mTvName = (QaTextView) convertView.findViewById(R.id.tvName);
            // The listener is attached once per view. mPosition is read at click time, so a reused
            // row reports the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            CategoryCoutryBean tItem = getItem(mPosition);
            mTvName.setText(tItem.getCountry_name());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_category_search_result;
        }
    }

}
