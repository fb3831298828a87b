/*
 * Shows folder tags in a RecyclerView as a row of titles in which one position is highlighted. The
 * adapter inflates one layout per row. Each holder binds its views and calls bindOnClickListener
 * in its constructor. When a row is redrawn, the holder compares its position with the shared
 * selectedPosition field: a match gets selected bold text and a visible underline, and any other
 * row gets normal text and a hidden line.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FolderTagListBean;

public class UserCollectionFolderListTagAdapter extends ExRvAdapter<UserCollectionFolderListTagAdapter.ViewHolder, FolderTagListBean> {

    /**
     * Index of the highlighted tag. Holders read it only when a row is redrawn, so rows must be
     * refreshed after this value changes.
     */
    public int selectedPosition;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_collection_list_tag_text));
    }

    class ViewHolder extends ExRvViewHolder<FolderTagListBean> {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.vLine)
        View    vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, FolderTagListBean folderTagListBean) {
            tvTitle.setText(folderTagListBean.getTag_name());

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
