/*
 * Binds a list of book catalog entries to popup rows, each showing a position-based index, the
 * entry's title, a bookmark icon and a card background. Each row's view holder sends a click on
 * the whole row to the adapter's item-click callback with the row's current position, then
 * refreshes its widgets from the entry at that position.
 */
package com.torbelio.android.jinnang.adapter.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.guide.JnBookCatalog;

public class GuideJnReadCatalogAdapter extends ExAdapter<JnBookCatalog> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private View mCovertView;
        private TextView mTvIndex, mTvTitle;
        private ImageView mIvMarked;

        @Override
        public void initConvertView(View covertView) {
            mCovertView = covertView;
            // The listener reads mPosition when the click happens, not when it is attached, so a
            // recycled row reports whichever position it was last bound to.
            mCovertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            mTvIndex = (TextView) covertView.findViewById(R.id.tvIndex);
            mTvTitle = (TextView) covertView.findViewById(R.id.tvTitle);
            mIvMarked = (ImageView) covertView.findViewById(R.id.ivMarked);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_guide_jn_read_catalog_pop;
        }

        @Override
        public void invalidateConvertView() {
            JnBookCatalog item = getItem(mPosition);
            // Pads single-digit numbers: positions 0 to 8 show "01" to "09", and position 9 shows
            // "10".
            if (mPosition < 9) {
                mTvIndex.setText("0" + (mPosition + 1));
            } else {
                mTvIndex.setText(String.valueOf(mPosition + 1));
            }
            mTvTitle.setText(item.getTitle());
            // Selected state is set on both text views together, so the layout's selectors can
            // highlight the current chapter.
            mTvIndex.setSelected(item.isSelected());
            mTvTitle.setSelected(item.isSelected());
            if (item.isMarked()) {
                ViewUtil.showImageView(mIvMarked, R.drawable.ic_jn_book_mark_big_red);
            } else {
                ViewUtil.goneImageView(mIvMarked);
            }
            // Picks the card shape by place in the list. With one item, position 0 is checked
            // first, so it gets the top background; with two or more, the last row gets the bottom
            // one.
            if (0 == mPosition) {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_top_trans);
            } else if (mPosition < getCount() - 1) {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_mid_trans);
            } else {
                mCovertView.setBackgroundResource(R.drawable.selector_bg_card_item_btm_trans);
            }
        }
    }
}
