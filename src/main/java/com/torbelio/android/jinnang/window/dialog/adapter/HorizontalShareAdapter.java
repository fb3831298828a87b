/*
 * Shows ShareItem icons and names in a RecyclerView adapter. The layout to inflate can be given at
 * construction, and a value of 0 falls back to the default share item layout. Each holder caps the
 * name's width and registers itself for clicks through the base class.
 */
package com.torbelio.android.jinnang.window.dialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;

public class HorizontalShareAdapter extends ExRvAdapter<HorizontalShareAdapter.ViewHolder, ShareItem> {

    /**
     * Layout resource id used for every row. It stays 0 with the no-arg constructor, which selects
     * the default layout.
     */
    private int mViewType;


    public HorizontalShareAdapter(){

    }
    public HorizontalShareAdapter(int viewType){
        mViewType = viewType;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so all rows share one layout.
        int layoutType = mViewType;
        if(mViewType == 0){
            layoutType = R.layout.lib_item_share;
        }
        return new ViewHolder(inflateLayout(parent, layoutType));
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
            // Max width is the pixel text size times 4.7, e.g. 14px text gives (int) 65.8 = 65px,
            // so longer names are clipped or wrapped.
            mTvName.setMaxWidth((int) (textSize * (MAX_NUMS)));

            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, ShareItem item) {
            // Both icon and name come from resource ids on the item, not from strings or bitmaps.
            mIvIcon.setImageResource(item.mIconResId);
            mTvName.setText(item.mNameResId);
        }
    }
}
