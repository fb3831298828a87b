/*
 * Lists useful-info titles as a catalog of clickable rows. Each holder hides its marker view and
 * sets up its row click once, then each bind sets the title, mirrors the item's selected flag onto
 * it, and picks a top, middle or bottom card background by position so the rows look like one
 * card.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.AreaUsefulInfo;

public class InfoTitleAdapter extends ExAdapter<AreaUsefulInfo> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView mTvTitle;
        private View mIvMarked;
        private View mCovertView;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_guide_jn_read_catalog;
        }

        @Override
        public void initConvertView(View convertView) {
            mCovertView = convertView;
            mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mIvMarked = convertView.findViewById(R.id.ivMarked);
            // The marker is hidden once when the view is created and never shown again by this
            // adapter.
            ViewUtil.goneView(mIvMarked);

            mCovertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            AreaUsefulInfo item = getItem(mPosition);
            mTvTitle.setText(item.getTitle());
            // Selection styling follows the bean's flag, so the highlighted row changes only after
            // the data changes and the list is refreshed.
            mTvTitle.setSelected(item.isSelected());

            // With three rows the backgrounds are top, middle, bottom; with two, top and bottom; a
            // single row takes the top background because this check comes first.
            if (mPosition == 0) {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_top_trans);
            } else if (mPosition < getCount() - 1) {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_mid_trans);
            } else {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_btm_trans);
            }
        }
    }

}
