/*
 * Adapter for FilterItem rows, each with an optional title and up to three toggleable filter tags.
 * On each bind the holder reads the item at its position. It collapses the title, spacer and
 * divider when the title is empty, and it fills three fixed TextViews from the first three entries
 * of the item's filter list. Tapping a tag flips the selected flag on the FilterParams stored in
 * that view's tag and calls notifyDataSetChanged, so rows are bound again and the tag's background
 * and text color follow the new state. Selection lives in the FilterParams objects themselves, so
 * anyone holding the same item list sees the changes.
 */
package com.torbelio.android.jinnang.adapter.bbs.Partner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.FilterItem;
import com.torbelio.android.jinnang.bean.bbs.FilterParams;

public class ForumFilterAdapter extends ExAdapter<FilterItem> {

    /**
     * Used only to resolve the selected and unselected text colors in initView.
     */
    Context context;

    public ForumFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new FilterViewHolder();
    }

    class FilterViewHolder extends ExViewHolderBase {

        @BindView(R.id.v_spilt)
        View        vSpilt;
        @BindView(R.id.tv_title)
        TextView    tvTitle;
        @BindView(R.id.tv_filter1)
        TextView    tvFilter1;
        @BindView(R.id.tv_filter2)
        TextView    tvFilter2;
        @BindView(R.id.tv_filter3)
        TextView    tvFilter3;
        @BindView(R.id.v_empty)
        View        vEmpty;

        /**
         * Set at the start of invalidateConvertView and read by initView, so it must be assigned
         * before any initView call.
         */
        private FilterItem item;

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);
            if (TextUtil.isEmpty(item.getTitle())) {
                ViewUtil.goneView(tvTitle);
                ViewUtil.goneView(vEmpty);
                ViewUtil.goneView(vSpilt);
            } else {
                tvTitle.setText(item.getTitle());
                ViewUtil.showView(tvTitle);
                ViewUtil.showView(vEmpty);
                ViewUtil.showView(vSpilt);
            }
            // Only three slots exist. A list of five filters shows its first three, and a list of
            // one fills tvFilter1 and hides the other two.
            initView(tvFilter1, 0);
            initView(tvFilter2, 1);
            initView(tvFilter3, 2);
        }


        private void initView(TextView tv, int index) {
            // For example, with two filters the call for index 2 hides tvFilter3 and returns
            // before any list access.
            if (index >= item.getFilterList().size()) {
                ViewUtil.hideView(tv);
                return;
            }
            ViewUtil.showView(tv);
            FilterParams filterParams = item.getFilterList().get(index);
            tv.setText(filterParams.getTag_name());
            // The tag is set on every bind, so it always holds the entry this view currently
            // shows. onClick then finds the entry from the view alone, without a position.
            tv.setTag(filterParams);
            // The style depends only on isSelected, so the redraw after a toggle swaps both the
            // background and the text color.
            if (filterParams.isSelected()) {
                tv.setBackgroundResource(R.drawable.bg_bbs_filter_selected);
                tv.setTextColor(ContextCompat.getColor(context, R.color.green_trans80));
            } else {
                tv.setBackgroundResource(R.drawable.bg_tagview_defult);
                tv.setTextColor(ContextCompat.getColor(context, R.color.black_trans54));
            }

        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_forum_filter;
        }

        @OnClick({R.id.tv_filter1, R.id.tv_filter2, R.id.tv_filter3})
        public void onClick(View view) {
            // These are the same three ids listed in @OnClick; a view with any other id falls
            // through and changes nothing.
            switch (view.getId()) {
                case R.id.tv_filter1:
                case R.id.tv_filter2:
                case R.id.tv_filter3:
                    FilterParams filterParams = (FilterParams) view.getTag();
                    // Toggling in place changes the shared FilterParams; notifyDataSetChanged then
                    // binds the rows again so initView repaints the tag.
                    filterParams.setSelected(!filterParams.isSelected());
                    notifyDataSetChanged();
                    break;
            }

        }
    }
}
