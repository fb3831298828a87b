/*
 * Shows ShareItem icons and names in a horizontal row for sharing after a post. Each holder caps
 * the name's width and registers itself for clicks through the base class. The last item gets
 * extra right margin.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;

/**
 * @title 发贴成功分享Adapter
 */
public class PostSuccessShareAdapter extends ExRvAdapter<PostSuccessShareAdapter.ViewHolder, ShareItem> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_post_success_share));
    }

    class ViewHolder extends ExRvViewHolder<ShareItem> {

        ImageView mIvIcon;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) findViewById(R.id.ivIcon);
            mTvName = (TextView) findViewById(R.id.tvName);
            // 标题限制4.7个字大小
            final float textSize = mTvName.getTextSize();
            final double MAX_NUMS = 4.7;
            // For example, 12px text gives (int) 56.4 = 56px of width for the name.
            mTvName.setMaxWidth((int) (textSize * (MAX_NUMS)));

            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, ShareItem item) {
            mIvIcon.setImageResource(item.mIconResId);
            mTvName.setText(item.mNameResId);
            // The cast requires the row's parent to give it margin layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // The last item gets a 20dp right margin so it does not touch the edge. Every other
            // item is reset to 0, which clears any margin a recycled view kept from being last.
            if (position == getItemCount() - 1) {
                layoutParams.rightMargin = DensityUtil.dip2px(20f);
            } else {
                layoutParams.rightMargin = 0;
            }
        }
    }
}
