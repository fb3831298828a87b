/*
 * Shows an announcement text in the item view and opens its URL in CommonWebActivity on tap,
 * hiding the whole item when there is no text.
 */
package com.torbelio.android.order.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.activity.CommonWebActivity;
import com.torbelio.android.order.bean.deal.DealDetail;

/**
 * Describe:公告提示，点击打开对应网页
 */
public class DealInportNoticeViewHolder extends ExLvViewHolder<DealDetail.InportNoticeBean> {

    private Context  mContext;
    private TextView mTvContent;

    public DealInportNoticeViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // Only a TextView item view becomes the content view, and binding non-empty content relies
        // on it.
        if (itemView instanceof TextView){
            mTvContent = (TextView)itemView;
        }
    }

    @Override
    public void invalidateItemView(int position, final DealDetail.InportNoticeBean inportNoticeBean) {
        // Null data or empty content hides the whole item.
        if (inportNoticeBean == null || TextUtil.isEmpty(inportNoticeBean.getContent())){
            ViewUtil.goneView(getItemView());
            return;
        }
        mTvContent.setText(inportNoticeBean.getContent());
        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.startActivity(mContext, inportNoticeBean.getUrl(), "");
            }
        });
        // The item is shown explicitly because a reused holder may have been hidden by an earlier
        // empty bind.
        ViewUtil.showView(getItemView());
    }
}
