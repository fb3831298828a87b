/*
 * Lists search groups, hot or history, each as a row with an icon, a title and a line-wrapping set
 * of tappable chips built from the item's entries. One DataViewHolder type serves all rows:
 * ButterKnife binds its fields in initConvertView, and invalidateConvertView refills them for each
 * position. Every click, on the clear-history button or on a chip, goes to the single listener set
 * by setOnSubItemClickListener. That listener tells the clicks apart by the view passed in and,
 * for chips, by its tag.
 */
package com.torbelio.android.hotel.adapter.search;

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
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.search.SearchItem;
import com.torbelio.android.hotel.view.AutoChangeLineViewGroup;

import java.util.List;

public class SearchHotHistoryGridAdapter extends ExAdapter<SearchItem> {

    /**
     * May be null; clicks are then ignored.
     */
    private View.OnClickListener mOnSubItemClickListener;
    private Activity mActivity;

    public SearchHotHistoryGridAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setOnSubItemClickListener(View.OnClickListener mOnSubItemClickListener) {
        this.mOnSubItemClickListener = mOnSubItemClickListener;
    }

    @Override
    protected ExViewHolder<SearchItem> getViewHolder(int type) {
        // The type is unused: every row gets the same holder.
        return new DataViewHolder();
    }

    class DataViewHolder extends ExViewHolderBase<SearchItem> {
        private int mItemWidth;

        @BindView(R.id.fivIcon)
        FrescoImage fivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvClearHistory)
        TextView tvClearHistory;
        @BindView(R.id.rlTitleDiv)
        RelativeLayout rlTitleDiv;
        @BindView(R.id.vLine)
        View vLine;
        @BindView(R.id.autoVSubItemDiv)
        AutoChangeLineViewGroup autoVSubItemDiv;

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
            setAutoVSubItemData(item.getEntry());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.qh_item_search_hothistory_grid;
        }

        @Override
        public void initConvertView(View itemView) {
            ButterKnife.bind(this, itemView);

            // Chip width is a third of the screen minus both side margins, computed once per
            // holder. If dip2px(9) is 27 and dip2px(14) is 42 on a 1080-pixel screen, (1080 - 54 -
            // 84) / 3 = 314 with integer division.
            mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(9.0f) * 2 - DensityUtil.dip2px(14) * 2) / 3;
        }

        @OnClick(R.id.tvClearHistory)
        public void onClick() {
            if (mOnSubItemClickListener != null) {
                // The clear button itself is passed, so the listener can tell this click from a
                // chip click.
                mOnSubItemClickListener.onClick(tvClearHistory);
            }
        }

        private void setAutoVSubItemData(List<String> list) {
            // Old sub-views are cleared first, so an empty or null entry list leaves no chips of
            // the previous row in place.
            autoVSubItemDiv.removeAllViews();
            // A null list or empty strings add no chip.
            if (CollectionUtil.isNotEmpty(list)) {
                for (String data : list) {
                    if (TextUtil.isNotEmpty(data)) {
                        // Each chip gets width mItemWidth and wraps its height.
                        autoVSubItemDiv.addView(createSubItemView(data), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

        private View createSubItemView(final String data) {
            // Inflated without a parent, so the layout params come from the addView call.
            View subView = mActivity.getLayoutInflater().inflate(R.layout.qh_item_search_hothistory_grid_subitem, null);
            ((TextView) subView.findViewById(R.id.tvSubItem)).setText(data);
            subView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnSubItemClickListener != null) {
                        // The chip text is stored as the view's tag before the shared listener
                        // runs, which is how the listener learns which entry was tapped.
                        v.setTag(data);
                        mOnSubItemClickListener.onClick(v);
                    }
                }
            });
            return subView;
        }
    }

}
