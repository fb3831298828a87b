/*
 * Shows the feed tags as a RecyclerView list: each holder is created with its item view bound for
 * clicks, and each bind sets the tag's name and selected state from its HomeFeedTag.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedTag;

/**
 * The row of feed tags above the home feed: each tag shows its name, the selected one in the
 * selected colour; a tap goes to the item click listener.
 */
public class RvFeedTagsAdapter extends ExRvAdapter<RvFeedTagsAdapter.TagViewHolder, HomeFeedTag> {

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same tag layout; no view type is checked.
        return new TagViewHolder(inflateLayout(parent, R.layout.item_rv_feed_tag));
    }

    class TagViewHolder extends ExRvViewHolder<HomeFeedTag> {

        private final TextView tvTag;

        TagViewHolder(View itemView) {
            super(itemView);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
            // The whole item view, not just the text, is the click target.
            bindOnClickListener(this, itemView);
        }

        @Override
        public void invalidateItemView(int position, HomeFeedTag data) {
            tvTag.setText(data.getTag_name());
            // The selected state comes from data on every bind, so a recycled view never keeps a
            // previous tag's selection.
            tvTag.setSelected(data.isSelected());
        }
    }
}
