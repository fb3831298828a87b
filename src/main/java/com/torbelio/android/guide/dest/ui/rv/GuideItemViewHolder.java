/*
 * Binds one guide entry (JnInfoJson) to a list row. The constructor looks up the row's views and
 * fixes the cover size once. Then invalidateConvertView runs on each bind to fill the cover, name,
 * category/country line and update date. The online-read child view is registered for child
 * clicks, so a tap on it is reported apart from a tap on the row.
 */
package com.torbelio.android.guide.dest.ui.rv;

import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;

import java.text.SimpleDateFormat;

public class GuideItemViewHolder extends BaseViewHolder {

    private FrescoImage mAivCover;
    private TextView mTvName;
    private TextView mTvCategory;
    private TextView mTvUpdateTime;
    /**
     * Static, so all holders share one formatter, and each constructor replaces it with a fresh
     * yyyy-MM-dd instance.
     */
    private static SimpleDateFormat mSdf;

    private int width;
    private int height;

    public static int getLayoutId() {
        return R.layout.qy_guide_item_dest_guide_rv;
    }

    public GuideItemViewHolder(View itemView) {
        super(itemView);
        mSdf = new SimpleDateFormat("yyyy-MM-dd");
        initItemView(itemView);
    }

    private void initItemView(View itemView) {
        mAivCover = (FrescoImage) itemView.findViewById(R.id.aivCover);
        mTvName = (TextView) itemView.findViewById(R.id.tvName);
        mTvCategory = (TextView) itemView.findViewById(R.id.tvCategory);
        mTvUpdateTime = (TextView) itemView.findViewById(R.id.tvUpdateTime);
        // The cover target of 80 by 120 dp is converted to pixels once here, so every bind reuses
        // the same values.
        width = DensityUtil.dip2px(itemView.getContext().getApplicationContext(), 80f);
        height = DensityUtil.dip2px(itemView.getContext().getApplicationContext(), 120f);
        addOnClickListener(R.id.tvOnlineRead);
    }

    public void invalidateConvertView(JnInfoJson mJnInfoJson) {
        mAivCover.resize(mJnInfoJson.getCover260390(), width, height);
        mTvName.setText(mJnInfoJson.getNameCn());
        invalidateCategoryCountry(mJnInfoJson.getCategoryNameCn(), mJnInfoJson.getCountryNameCn());
        // The update time is formatted as yyyy-MM-dd and then inserted into the update-time format
        // string.
        mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.qy_guide_fmt_update, mSdf.format(mJnInfoJson.getUpdateTime())));
    }

    /**
     * Joins the non-empty parts with a slash: "Food" and "Japan" give "Food/Japan", and only
     * "Japan" gives "Japan". When both are empty the text is set to "", so a recycled row shows
     * nothing stale.
     */
    private void invalidateCategoryCountry(String categoryName, String countryName) {
        if (!TextUtil.isEmpty(categoryName) && !TextUtil.isEmpty(countryName)) {
            mTvCategory.setText(categoryName + "/" + countryName);
        } else if (!TextUtil.isEmpty(categoryName)) {
            mTvCategory.setText(categoryName);
        } else if (!TextUtil.isEmpty(countryName)) {
            mTvCategory.setText(countryName);
        } else {
            mTvCategory.setText("");
        }
    }

}
