/*
 * RecyclerView counterpart of the node list rows, binding any BaseJnInfo into the same row layout
 * with cover, title, continent/country label and update date. Click handling is registered through
 * the base holder's bindOnClickListener. One date formatter is shared by every holder. Unlike the
 * ListView version, there is no flag: the split line margin is always applied.
 */
package com.torbelio.android.guide.launcher.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.launcher.vo.BaseJnInfo;
import com.torbelio.android.guide.util.ViewUtil;

import java.text.SimpleDateFormat;

/**
 * 基础内容item
 */
public class JnNodeRvAdapter extends ExRvAdapter<JnNodeRvAdapter.ViewHolder, BaseJnInfo> {

    /**
     * Formatter with a hyphen-separated year-month-day pattern. It is built once in the
     * constructor and reused for each bind rather than per row.
     */
    private SimpleDateFormat mSdf;

    public JnNodeRvAdapter() {
        mSdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.qy_guide_item_jn_list_item));
    }

    class ViewHolder extends ExRvViewHolder<BaseJnInfo> {

        FrescoImage fivCover;
        TextView    tvTitle;
        TextView    tvCategory;
        TextView    tvUpdateTime;
        View        spitLine;

        public ViewHolder(View itemView) {
            super(itemView);
            initConvertView(itemView);
        }

        public void initConvertView(View itemView) {
            fivCover = (FrescoImage) findViewById(R.id.fiv_cover);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvCategory = (TextView) findViewById(R.id.tv_item_category);
            tvUpdateTime = (TextView) findViewById(R.id.tv_update_time);
            spitLine = findViewById(R.id.splitLine);
            // Click wiring is handed to the base holder, with this holder as the argument, instead
            // of a listener set on itemView here. The next statement then sets the split line's
            // right margin to 11.7dp in pixels on every row, which requires a RelativeLayout
            // parent.
            bindOnClickListener(this);
            ((RelativeLayout.LayoutParams) spitLine.getLayoutParams()).rightMargin = DensityUtil.dip2px(BaseApplication
                    .getContext(), 11.7f);

        }

        @Override
        public void invalidateItemView(int position, BaseJnInfo info) {

            // Uses the same 56.5 by 86.3 dp cover size as the list version, converted to pixels on
            // each bind.
            fivCover.resize(info.coverUrl(), DensityUtil.dip2px(BaseApplication.getContext(), 56.5f), DensityUtil
                    .dip2px(BaseApplication.getContext(), 86.3f));
            tvTitle.setText(info.name());
            // Steps run in the same order as the list version: cover, title, label, then date.
            invalidateCategoryCountry(info.continentName(), info.countryName());
            invalidateUpdateTime(info);
        }

        /**
         * Joins both names with "/", or else uses whichever is present. For example, continent
         * "Europe" with an empty country gives "Europe", and both empty gives empty text so
         * recycled rows are cleared.
         */
        private void invalidateCategoryCountry(String continent, String country) {
            if (!TextUtil.isEmpty(continent) && !TextUtil.isEmpty(country)) {
                tvCategory.setText(continent + "/" + country);
            } else if (!TextUtil.isEmpty(continent)) {
                tvCategory.setText(continent);
            } else if (!TextUtil.isEmpty(country)) {
                tvCategory.setText(country);
            } else {
                tvCategory.setText("");
            }
        }

        private void invalidateUpdateTime(BaseJnInfo info) {
            // A positive local time wins, then a positive remote update time, and otherwise the
            // text is cleared. Either time is formatted as epoch milliseconds and placed into the
            // qy_guide_fmt_update string.
            if (info.localUpdateTime() <= 0) {
                if (info.updateTime() <= 0) {
                    tvUpdateTime.setText("");
                } else {
                    tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.qy_guide_fmt_update,
                            mSdf.format(info.updateTime())));
                }
            } else {
                tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.qy_guide_fmt_update,
                        mSdf.format(info.localUpdateTime())));
            }
        }

    }

}
