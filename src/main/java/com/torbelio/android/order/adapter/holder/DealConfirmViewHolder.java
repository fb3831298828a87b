/*
 * Binds a DealConfirm to one list row with a confirm-type icon, a confirm text and a reserve
 * label. invalidateItemView hides the whole row for a null item, and otherwise sets each of the
 * three views on its own from the item's fields.
 */
package com.torbelio.android.order.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.deal.DealConfirm;
import com.torbelio.order.R;

public class DealConfirmViewHolder extends ExLvViewHolder<DealConfirm> {

    /**
     * Compared against DealConfirm.getNeed(): "0" picks the immediate-confirm icon and "1" the
     * twice-confirm icon.
     */
    private final String TYPE_IMMEDIATELY_CONFIRM = "0";
    private final String TYPE_TWICE_CONFIRM = "1";
    private ImageView mIvConfirm;
    private TextView mTvConfirm;
    private TextView mTvReserve;

    public DealConfirmViewHolder(View itemView) {
        super(itemView);
        mIvConfirm = (ImageView) itemView.findViewById(R.id.ivConfirm);
        mTvConfirm = (TextView) itemView.findViewById(R.id.tvConfirm);
        mTvReserve = (TextView) itemView.findViewById(R.id.tvReserveLabel);

    }

    @Override
    public void invalidateItemView(int position, DealConfirm item) {
        // A null item hides the row and returns early, so the getters below never run on null.
        if (item == null) {
            ViewUtil.goneView(getItemView());
            return;
        }

        if (TYPE_IMMEDIATELY_CONFIRM.equals(item.getNeed())) {
            mIvConfirm.setImageResource(R.drawable.qyorder_ic_immediately_confirm);
        } else if (TYPE_TWICE_CONFIRM.equals(item.getNeed())) {
            mIvConfirm.setImageResource(R.drawable.qyorder_ic_twice_confirm);
        } else {
            ViewUtil.goneView(mIvConfirm);
        }

        // The text is set before the view is shown, and an empty content hides the view. The same
        // is done for the reserve label, so a reused row never shows the text from an earlier
        // item.
        if (TextUtil.isEmpty(item.getContent())) {
            ViewUtil.goneView(mTvConfirm);
        } else {
            mTvConfirm.setText(item.getContent());
            ViewUtil.showView(mTvConfirm);
        }

        if (TextUtil.isEmpty(item.getReserve_label())) {
            ViewUtil.goneView(mTvReserve);
        } else {
            mTvReserve.setText(item.getReserve_label());
            ViewUtil.showView(mTvReserve);
        }
    }
}
