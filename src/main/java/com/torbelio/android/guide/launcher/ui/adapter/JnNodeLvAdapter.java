/*
 * Binds guide content nodes into list rows showing a cover, a title, a continent/country label and
 * an update date. A constructor flag decides whether each row's split line gets a right margin.
 * One date formatter owned by the adapter is shared by all its ViewHolders. Taps report the row
 * position through the base adapter's item-click callback.
 */
package com.torbelio.android.guide.launcher.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.launcher.vo.BaseJnInfo;
import com.torbelio.android.guide.launcher.vo.JnCategory;
import com.torbelio.android.guide.util.ViewUtil;

import java.text.SimpleDateFormat;

/**
 * itemView 用于展示节点内容
 */
public class JnNodeLvAdapter extends ExLvAdapter<JnNodeLvAdapter.ViewHodler, JnCategory.JnNode> {

    /**
     * Set in the constructor and read only when a ViewHolder is created. Rows already built keep
     * the margin they got.
     */
    private boolean           isSpitLineCutThrough;
    /**
     * Created once per adapter and reused on every bind instead of building one per row.
     */
    private SimpleDateFormat  mSdf;

    public JnNodeLvAdapter(boolean isSpitLineCutThrough) {
        this.isSpitLineCutThrough = isSpitLineCutThrough;
        // The pattern gives a four-digit year, month and day, separated by hyphens.
        mSdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(ViewUtil.inflateLayout(R.layout.qy_guide_item_jn_list_item));
    }

    //=========================================================================
    //================================ ViewHolder =============================
    //=========================================================================
    class ViewHodler extends ExLvViewHolder<JnCategory.JnNode> {

        FrescoImage fivCover;
        TextView    tvTitle;
        TextView    tvCategory;
        TextView    tvUpdateTime;
        View        spitLine;

        public ViewHodler(View itemView) {
            super(itemView);
            initConvertView(itemView);
        }

        public void initConvertView(View itemView) {
            fivCover = (FrescoImage) findViewById(R.id.fiv_cover);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvCategory = (TextView) findViewById(R.id.tv_item_category);
            tvUpdateTime = (TextView) findViewById(R.id.tv_update_time);
            spitLine = findViewById(R.id.splitLine);
            // When the flag is set, the split line's right margin becomes 11.7dp converted to
            // pixels. The cast requires the line to sit directly in a RelativeLayout. Without the
            // flag, the layout's own margin stays.
            if (isSpitLineCutThrough) {
                ((RelativeLayout.LayoutParams) spitLine.getLayoutParams()).rightMargin =
                        DensityUtil.dip2px(BaseApplication.getContext(), 11.7f);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemClickListener(getPosition(), v);
                }
            });
        }

        /**
         * Builds the label from whichever names are non-empty. For example, "Asia" and "Japan"
         * give "Asia/Japan", only "Asia" gives "Asia", and neither gives empty text, so a recycled
         * row drops its old label.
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
            // A positive local update time is preferred. The other time is used only when the
            // local one is zero or negative, and the text is cleared when both are.
            // SimpleDateFormat formats a numeric value as milliseconds since the epoch.
            if (info.localUpdateTime() <= 0) {
                if (info.updateTime() <= 0) {
                    tvUpdateTime.setText("");
                } else {
                    // The formatted date becomes the format argument of the qy_guide_fmt_update
                    // string resource.
                    tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.qy_guide_fmt_update,
                            mSdf.format(info.updateTime())));
                }
            } else {
                tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.qy_guide_fmt_update,
                        mSdf.format(info.localUpdateTime())));
            }
        }

        @Override
        public void invalidateItemView(int position, JnCategory.JnNode jnNode) {
            // A null node leaves the row showing whatever it was last bound to.
            if (jnNode == null) return;
            // The cover is requested at 56.5 by 86.3 dp, converted to pixels for the current
            // screen density.
            fivCover.resize(jnNode.coverUrl(), DensityUtil.dip2px(BaseApplication.getContext(), 56.5f), DensityUtil.dip2px
                    (BaseApplication.getContext(), 86.3f));
            tvTitle.setText(jnNode.name());
            invalidateCategoryCountry(jnNode.continentName(), jnNode.countryName());
            invalidateUpdateTime(jnNode);

        }
    }
}
