package com.torbelio.android.jinnang.adapter.deal;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;

/**
 * Tag strip of a featured deal list. The item at selectedPosition is drawn selected, bold and
 * underlined; callers set selectedPosition and rebind.
 */
public class DealQyerFeaturedTagAdapter extends ExRvAdapter<DealQyerFeaturedTagAdapter.ViewHolder, com.torbelio.android.jinnang.bean.deal.DealQyerFeaturedBean.Tag> {

    public int selectedPosition;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_deal_featured_tag_jndeal));
    }

    class ViewHolder extends ExRvViewHolder<com.torbelio.android.jinnang.bean.deal.DealQyerFeaturedBean.Tag> {

        private final TextView tvTitle;
        private final View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            vLine = itemView.findViewById(R.id.vLine);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, com.torbelio.android.jinnang.bean.deal.DealQyerFeaturedBean.Tag tag) {
            tvTitle.setText(tag == null ? "" : tag.getTag_name());
            if (position == selectedPosition) {
                tvTitle.setSelected(true);
                tvTitle.setTypeface(null, Typeface.BOLD);
                ViewUtil.showView(vLine);
            } else {
                tvTitle.setSelected(false);
                tvTitle.setTypeface(null, Typeface.NORMAL);
                ViewUtil.hideView(vLine);
            }
        }
    }
}
