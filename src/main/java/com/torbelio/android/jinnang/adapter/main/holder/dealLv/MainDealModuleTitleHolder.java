/*
 * Binds a module heading on the home page. When the host adapter's item at mPosition is a
 * DealTitleEntity, it shows the title with fixed top and right padding and a bottom padding taken
 * from the entity; otherwise it hides the text view. initConvertView must run first to find the
 * TextView.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DealTitleEntity;

/**
 * @des 首页模块的title
 */
public class MainDealModuleTitleHolder extends ExViewHolderBase {
    /**
     * 文字
     */
    private TextView mTvTitle;

    private ExAdapter mHostAdapter;

    public MainDealModuleTitleHolder(ExAdapter hostAdapter) {
        this.mHostAdapter = hostAdapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_module_title;
    }

    @Override
    public void initConvertView(View convertView) {
        mTvTitle = (TextView) convertView.findViewById(R.id.title);

    }

    @Override
    public void invalidateConvertView() {
        if (mHostAdapter != null && mHostAdapter.getItem(mPosition) instanceof DealTitleEntity) {
            DealTitleEntity entity = (DealTitleEntity) mHostAdapter.getItem(mPosition);
            mTvTitle.setText(entity.getTitle());
            // Shown again because a recycled holder may have hidden it for a non-title item.
            ViewUtil.showView(mTvTitle);

            // A bottom padding of 0 falls back to 20 dp. Any other value is used as raw pixels, so
            // 40 gives 40 px, not 40 dp. The left padding is always 0.
            if (entity.getBottomPadding() == 0) {
                mTvTitle.setPadding(0, DensityUtil.dip2px(30), DensityUtil.dip2px(20), DensityUtil.dip2px(20));
            } else {
                mTvTitle.setPadding(0, DensityUtil.dip2px(30), DensityUtil.dip2px(20), entity.getBottomPadding());
            }
        } else {
            ViewUtil.goneView(mTvTitle);
        }
    }
}
