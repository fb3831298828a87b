/*
 * Renders guide nodes as list rows showing a cover, a title, a place line and a last-update date,
 * and forwards row taps to the item click listener by position. A constructor flag decides, once
 * per inflated row, whether the split line gets a right margin. Drawing reads the item at the
 * holder's current position, builds the place text from continent and country, and prefers the
 * local update time over the remote one when formatting the date.
 */
package com.torbelio.android.jinnang.guidearc.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.guide.launcher.vo.BaseJnInfo;
import com.torbelio.android.jinnang.guidearc.vo.JnCategory;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.SimpleDateFormat;

public class JnNodeLvAdapter extends ExAdapter<JnCategory.JnNode> {
    /**
     * Fixed at construction. When true, each row's split line is given an 11.7dp right margin at
     * creation.
     */
    private boolean         isSpitLineCutThrough;
    /**
     * Day-precision formatter shared by all rows; times reach it as epoch milliseconds.
     */
    private SimpleDateFormat mSdf;

    public JnNodeLvAdapter(boolean isSpitLineCutThrough) {
        this.isSpitLineCutThrough = isSpitLineCutThrough;
        mSdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHodler();
    }

    class ViewHodler extends ExViewHolderBase {
        @BindView(R.id.fiv_cover) FrescoImageView fivCover;
        @BindView(R.id.tv_title) TextView         tvTitle;
        @BindView(R.id.tv_item_category) TextView tvCategory;
        @BindView(R.id.tv_update_time) TextView   tvUpdateTime;
        @BindView(R.id.splitLine) View            spitLine;

        public int getConvertViewRid() {
            return R.layout.item_jn_list_item;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            if (isSpitLineCutThrough) {
                // The cast assumes the split line sits inside a RelativeLayout. The margin is set
                // once when the row view is created, not on every redraw.
                RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) spitLine.getLayoutParams();
                rllp.rightMargin = DensityUtil.dip2px(11.7f);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        public void invalidateConvertView() {
            JnCategory.JnNode item = getItem(mPosition);
            if (item != null) {
                // The cover is requested at a fixed 56.5 by 86.3 dp, converted to pixels for the
                // device density.
                fivCover.resize(item.coverUrl(), DensityUtil.dip2px(56.5f), DensityUtil.dip2px(86.3f));
                tvTitle.setText(item.name());
                invalidateCategoryCountry(item.continentName(), item.countryName());
                invalidateUpdateTime(item);

            }
        }

        private void invalidateCategoryCountry(String category, String country) {
            // Joins both parts with a slash, or uses whichever one is non-empty. For example, Asia
            // and Japan give Asia/Japan, and Japan alone gives Japan.
            if (!TextUtil.isEmpty(category) && !TextUtil.isEmpty(country)) {
                tvCategory.setText(category + "/" + country);
            } else if (!TextUtil.isEmpty(category)) {
                tvCategory.setText(category);
            } else if (!TextUtil.isEmpty(country)) {
                tvCategory.setText(country);
            } else {
                // Cleared explicitly so a recycled row does not keep the previous item's text.
                tvCategory.setText("");
            }
        }

        private void invalidateUpdateTime(BaseJnInfo jnInfo) {
            // A positive local time wins. Otherwise a positive remote time is used, and if both
            // are zero or negative the date is blanked. For example, local 0 with a positive
            // remote time shows the remote date.
            if (jnInfo.localUpdateTime() <= 0) {
                if (jnInfo.updateTime() <= 0) {
                    tvUpdateTime.setText("");
                } else {
                    // The long is boxed and formatted as milliseconds since the epoch, then placed
                    // into the fmt_update string.
                    tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.fmt_update,
                            mSdf.format(jnInfo.updateTime())));
                }
            } else {
                tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.fmt_update,
                        mSdf.format(jnInfo.localUpdateTime())));
            }
        }
    }
}
