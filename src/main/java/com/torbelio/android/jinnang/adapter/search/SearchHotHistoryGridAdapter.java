/*
 * Turns each SearchItem into a block with a title, an icon and a wrapping grid of entry buttons
 * for the search screen. Items flagged as history get the time icon and a visible clear-history
 * button, while the others get the hot-search icon with that button hidden. One listener, set
 * through setOnSubItemClickListener, receives both clear-history clicks and entry clicks. It is
 * read at click time, so it may be set after rows are bound.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchItem;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

/**
 * @ClassName: SearchHotHistoryGridAdapter
 */
public class SearchHotHistoryGridAdapter extends ExAdapter<SearchItem> {
    private Activity mActivity;

    /**
     * Shared by every row; while it is null, all clear-history and entry clicks are ignored.
     */
    private View.OnClickListener mOnSubItemClickListener;

    public SearchHotHistoryGridAdapter(Activity activity) {
        super();
        this.mActivity = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new DataViewHolder();
    }

    class DataViewHolder extends ExViewHolderBase {

        @BindView(R.id.fivIcon)
        FrescoImageView fivIcon;
        @BindView(R.id.tvTitle)
        QaTextView tvTitle;
        @BindView(R.id.tvClearHistory)
        TextView tvClearHistory;
        @BindView(R.id.rlTitleDiv)
        RelativeLayout rlTitleDiv;
        @BindView(R.id.vLine)
        View vLine;
        @BindView(R.id.autoVSubItemDiv)
        AutoChangeLineViewGroup autoVSubItemDiv;

        /**
         * 子项的宽度
         */
        private int mItemWidth;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // Fits three entries per row, for example screen 1080px at density 3: (1080 - 27*2 -
            // 42*2) / 3 = 942 / 3 = 314px, with integer division dropping any remainder.
            mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(9) * 2 - DensityUtil.dip2px(14) * 2) / 3;
        }

        @Override
        public void invalidateConvertView() {
            SearchItem item = getItem(mPosition);
            tvTitle.setText(item.getName());
            if (item.isHistory()) {
                fivIcon.setImageURI(R.drawable.ic_time1);
                ViewUtil.showView(tvClearHistory);
            } else {
                fivIcon.setImageURI(R.drawable.ic_search_hot);
                ViewUtil.hideView(tvClearHistory);
            }
            // Runs on every bind because the holder is reused for other positions.
            setAutoVSubItemData(item.getEntry());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hothistory_grid;
        }

        @OnClick({R.id.tvClearHistory})
        public void onClick() {
            if (mOnSubItemClickListener != null) {
                // Passes tvClearHistory itself, so the listener can tell this click from entry
                // clicks, which pass an untagged-by-id sub-item view carrying the entry text as
                // its tag.
                mOnSubItemClickListener.onClick(tvClearHistory);
            }
        }

        /**
         * 设置子项数据
         */
        private void setAutoVSubItemData(List<String> entryList) {
            // Clears the previous position's entries first; without this, recycled rows would keep
            // appending buttons.
            autoVSubItemDiv.removeAllViews();
            if (CollectionUtil.isNotEmpty(entryList)) {

                for (String name : entryList) {
                    // Null or empty names are skipped, so a row can show fewer buttons than the
                    // list has entries.
                    if (TextUtil.isNotEmpty(name)) {
                        // Width is fixed per child, and height wraps to the inflated text.
                        autoVSubItemDiv.addView(createSubItemView(name), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

        /**
         * 创建子项视图
         */
        private View createSubItemView(final String name) {
            // Inflated without a parent, so the root's XML layout params are dropped and the ones
            // given in addView apply instead.
            View subItemView = mActivity.getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
            TextView tvSubItem = (TextView) subItemView.findViewById(R.id.tvSubItem);
            tvSubItem.setText(name);
            subItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSubItemClickListener != null) {
                        // The entry text travels to the listener as the view's tag and is set only
                        // when a listener exists.
                        v.setTag(name);
                        mOnSubItemClickListener.onClick(v);
                    }
                }
            });
            return subItemView;
        }

    }

    public void setOnSubItemClickListener(View.OnClickListener l) {
        this.mOnSubItemClickListener = l;
    }

}
