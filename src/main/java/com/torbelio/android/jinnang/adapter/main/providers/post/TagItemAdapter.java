/*
 * Binds a horizontal list of sub-tag chips, giving each one a position-based margin and its tag
 * name as text.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SubTag;
import com.torbelio.android.lib.util.UmengAgent;

public class TagItemAdapter extends BaseRvAdapter<SubTag, BaseViewHolder> {

    private int DP8 = DensityUtil.dip2px(8);
    private int DP15 = DensityUtil.dip2px(15);

    public TagItemAdapter() {
        super(R.layout.subitem_post_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubTag item) {
        try {
            // First chip gets a 15dp left margin; later chips get 8dp of spacing on the left; the
            // last also gets 15dp on the right. A one-item list takes only the first branch, and
            // NO_POSITION matches none. The RecyclerView.LayoutParams cast assumes tvTag is the
            // row's root view.
            if (helper.getAdapterPosition() == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.tvTag).getLayoutParams();
                layoutParams.leftMargin = DP15;
                layoutParams.rightMargin = 0;
                helper.getView(R.id.tvTag).setLayoutParams(layoutParams);
            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.tvTag).getLayoutParams();
                layoutParams.leftMargin = DP8;
                layoutParams.rightMargin = DP15;
                helper.getView(R.id.tvTag).setLayoutParams(layoutParams);
            } else if (helper.getAdapterPosition() > 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.tvTag).getLayoutParams();
                layoutParams.leftMargin = DP8;
                layoutParams.rightMargin = 0;
                helper.getView(R.id.tvTag).setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            // Errors are reported to analytics, and the tag text is still set afterwards.
            e.printStackTrace();
            UmengAgent.onException(helper.getView(R.id.tvTag).getContext(), HomePostHeadTagGroupAdapter.class.getSimpleName() + ":" + e.getMessage());
        }

        helper.setText(R.id.tvTag, item.getTagName());
    }
}
