/*
 * Lists share targets, each drawn as an icon above a short label from item_share_layout. The
 * holder finds its two views by id, caps the label width relative to its text size and registers
 * itself for clicks through the base class. Binding copies the item's icon and name resource ids
 * into the views.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;

public class ShareItemAdapter extends ExRvAdapter<ShareItemAdapter.ViewHolder, ShareItem> {


    @Override
    public ShareItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_share_layout));
    }

    class ViewHolder extends ExRvViewHolder<ShareItem> {
        ImageView mIvIcon;
        TextView  mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) findViewById(R.id.ivIcon);
            mTvName = (TextView) findViewById(R.id.tvName);

            // The cap is 4.7 times the label's text size in pixels and is truncated to int: 14px
            // text gives 65.8, so the label is capped at 65px.
            float textSize = mTvName.getTextSize();
            mTvName.setMaxWidth((int) (textSize * 4.7));

            bindOnClickListener(ViewHolder.this);
        }

        @Override
        public void invalidateItemView(int position, ShareItem data) {
            // Both fields are resource ids, so the text is resolved from resources rather than
            // passed as a string.
            mIvIcon.setImageResource(data.mIconResId);
            mTvName.setText(data.mNameResId);
        }
    }

}
