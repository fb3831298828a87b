/*
 * Flattens a list of search sections into one row per entry string. getCount adds up the entry
 * sizes, and each holder maps its flat position back to a section and an offset through
 * getItemText. The first row of a section shows the section name instead of the short divider
 * line. Only the very first row of the list shows the clear control, and only when its section is
 * history. Taps on a name or the clear control go to one listener, and isShow hides every row
 * without dropping the data.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchItem;
import com.torbelio.android.jinnang.view.QaTextView;

/**
 * 搜索热门/历史列表的adapter
 */
public class SearchHotHistoryListAdapter extends ExAdapter<SearchItem> {
    private View.OnClickListener mOnSubItemClickListener;

    //因为要把Item里的List<String>展开显示，所以Item个数应该等于list中string的个数
    @Override
    public int getCount() {
        if (!isShow) {
            return 0;
        }
        // For example, sections holding 3 and 2 entries give 5 rows. Sections with empty entries
        // add nothing.
        if (CollectionUtil.isNotEmpty(getData())) {
            int count = 0;
            for (SearchItem item : getData()) {
                if (CollectionUtil.isNotEmpty(item.getEntry())) {
                    count += item.getEntry().size();
                }
            }
            return count;
        } else {
            // With no data, the base adapter's count is used instead.
            return super.getCount();
        }
    }

    boolean isShow = true;

    public void setIsShow(boolean flag) {
        if (flag == isShow)
            return;
        isShow = flag;
        // The list is refreshed only when the flag actually changes.
        notifyDataSetChanged();
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new DataViewHolder();
    }

    class DataViewHolder extends ExViewHolderBase {

        @BindView(R.id.view_short_line)
        View viewShortLine;
        @BindView(R.id.tv_item_category)
        QaTextView tvItemCategory;
        @BindView(R.id.im_item_clear)
        LinearLayout imItemClear;
        @BindView(R.id.tv_item_name)
        QaTextView tvItemName;
        @BindView(R.id.tvItemNameDiv)
        LinearLayout tvItemNameDiv;

        private SearchItem mCurrentItem;
        private boolean mIsCateFirst;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView() {
            // getItemText must run first because it sets mCurrentItem and mIsCateFirst, which the
            // checks below read for this position.
            String currentItemText = getItemText(mPosition);
            tvItemName.setText(currentItemText);
            if (mPosition == 0 && mCurrentItem.isHistory()) {
                ViewUtil.showView(imItemClear);
            } else {
                ViewUtil.goneView(imItemClear);
            }
            if (mIsCateFirst) {
                tvItemCategory.setText(mCurrentItem.getName());
                ViewUtil.goneView(viewShortLine);
                ViewUtil.showView(tvItemCategory);
            } else {
                ViewUtil.showView(viewShortLine);
                ViewUtil.goneView(tvItemCategory);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_item_category;
        }

        @OnClick({R.id.im_item_clear, R.id.tvItemNameDiv})
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tvItemNameDiv:
                    if (mOnSubItemClickListener != null) {
                        // The text is recomputed from mPosition at tap time. This also points
                        // mCurrentItem at the tapped row's section.
                        v.setTag(getItemText(mPosition));
                        mOnSubItemClickListener.onClick(v);
                    }
                    break;
                case R.id.im_item_clear:
                    if (mOnSubItemClickListener != null) {
                        mOnSubItemClickListener.onClick(imItemClear);
                    }
                    break;
            }
        }


        /**
         * Subtracts section sizes until the index fits inside one section. For example, with sizes
         * [3, 2] and index 4: 4 < 3 fails, so index becomes 1; then 1 < 2 matches section 1, which
         * returns its second entry with mIsCateFirst false. Index 3 instead lands on offset 0 of
         * section 1 and shows its header.
         */
        private String getItemText(int index) {

            for (int i = 0; i < CollectionUtil.size(getData()); i++) {
                if (index < CollectionUtil.size(getData().get(i).getEntry())) {
                    mCurrentItem = getItem(i);
                    break;
                } else {
                    index -= CollectionUtil.size(getData().get(i).getEntry());
                }
            }
            mIsCateFirst = (mCurrentItem != null) && (index == 0);
            return null != mCurrentItem ? mCurrentItem.getEntry().get(index) : "";
        }

    }

    public void setOnSubItemClickListener(View.OnClickListener l) {
        this.mOnSubItemClickListener = l;
    }

}
