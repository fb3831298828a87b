/*
 * Renders a list of hot search tags, each row showing the tag name, a marker for tags with an
 * activity and up to three cover images from the tag's sub-item list. getViewHolder makes a
 * DataHolder per row; its initConvertView binds the row's views through ButterKnife and must run
 * before invalidateConvertView, which reads them. invalidateConvertView picks a one-, two- or
 * three-image layout from the sub-item count and hands each shown slot to refreshView. Rows are
 * reused, so each image branch sets the visibility of both the second and third slot.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.HotTagSet;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchHotTagLvAdapter extends ExAdapter<HotTagSet.HotTagItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataHolder();
    }

    /**
     * Holds one row's views; the fields are filled by the generated binding class when
     * initConvertView runs.
     */
    class DataHolder extends ExViewHolderBase {
        @BindView(R.id.tvTagLabel) QaTextView   tvTagLabel;
        @BindView(R.id.ivTagActive) ImageView   ivTagActive;
        @BindView(R.id.tvMore) QaTextView       tvMore;
        @BindView(R.id.sdvCover1) FrescoImageView   sdvCover1;
        @BindView(R.id.ivType1) ImageView       ivType1;
        @BindView(R.id.ivFullView1) ImageView   ivFullView1;
        @BindView(R.id.rlImageView1) RelativeLayout rlImageView1;
        @BindView(R.id.sdvCover2) FrescoImageView   sdvCover2;
        @BindView(R.id.ivType2) ImageView       ivType2;
        @BindView(R.id.ivFullView2) ImageView   ivFullView2;
        @BindView(R.id.rlImageView2) RelativeLayout rlImageView2;
        @BindView(R.id.sdvCover3) FrescoImageView   sdvCover3;
        @BindView(R.id.ivType3) ImageView       ivType3;
        @BindView(R.id.ivFullView3) ImageView   ivFullView3;
        @BindView(R.id.rlImageView3) RelativeLayout rlImageView3;
        @BindView(R.id.llBius) LinearLayout     llBius;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this,convertView);
        }

        @Override
        public int getConvertViewRid() {
            // The layout must contain every id bound above, since each binding is required.
            return R.layout.item_search_hot_tag;
        }

        @Override
        public void invalidateConvertView() {
            // mPosition is the row's current position, so a reused holder reads the item it now
            // shows.
            HotTagSet.HotTagItem hotTagItem = getItem(mPosition);
            tvTagLabel.setText(hotTagItem.getTag_name());
            // INVISIBLE rather than GONE keeps the marker's space, so rows with and without an
            // activity lay out alike.
            ivTagActive.setVisibility(hotTagItem.isHasActivity() ? View.VISIBLE : View.INVISIBLE);
            // With no sub-items the whole image strip is removed with goneView, and the slot views
            // inside it are left as they were.
            if (CollectionUtil.isNotEmpty(hotTagItem.getList())) {
                ViewUtil.showView(llBius);
                // Only the first three sub-items are shown; a list of five fills slots 1 to 3 and
                // ignores the rest.
                if (CollectionUtil.size(hotTagItem.getList()) > 2) {//3张图
                    ViewUtil.showView(rlImageView2);
                    ViewUtil.showView(rlImageView3);
                    HotTagSet.HotTagItem.HotTagSubItem tagSubItem = hotTagItem.getList().get(0);
                    refreshView(sdvCover1, ivFullView1, ivType1, tagSubItem);

                    tagSubItem = hotTagItem.getList().get(1);
                    refreshView(sdvCover2, ivFullView2, ivType2, tagSubItem);

                    tagSubItem = hotTagItem.getList().get(2);
                    refreshView(sdvCover3, ivFullView3, ivType3, tagSubItem);
                } else if (CollectionUtil.size(hotTagItem.getList()) > 1) {//2张图
                    // The third slot is hidden here; the three-image branch shows it again when
                    // the row is recycled.
                    ViewUtil.hideView(rlImageView3);
                    ViewUtil.showView(rlImageView2);
                    HotTagSet.HotTagItem.HotTagSubItem tagSubItem = hotTagItem.getList().get(0);
                    refreshView(sdvCover1, ivFullView1, ivType1, tagSubItem);

                    tagSubItem = hotTagItem.getList().get(1);
                    refreshView(sdvCover2, ivFullView2, ivType2, tagSubItem);
                } else {//1张图
                    // This branch is reached with exactly one sub-item, since the list is known to
                    // be non-empty and not larger than one.
                    ViewUtil.hideView(rlImageView2);
                    ViewUtil.hideView(rlImageView3);
                    HotTagSet.HotTagItem.HotTagSubItem tagSubItem = hotTagItem.getList().get(0);
                    refreshView(sdvCover1, ivFullView1, ivType1, tagSubItem);
                }
            } else {
                ViewUtil.goneView(llBius);
            }
        }

    }

    /**
     * Loads the cover and hides both overlay icons; this is the only place the adapter touches
     * them, so they stay hidden on every shown slot.
     */
    private void refreshView(FrescoImageView sdvCover, ImageView ivFullView, ImageView ivType, HotTagSet.HotTagItem.HotTagSubItem hotTagSubItem) {
        sdvCover.setImageURI(hotTagSubItem.getCover());
        ViewUtil.hideView(ivFullView);
        ViewUtil.hideView(ivType);
    }
}
