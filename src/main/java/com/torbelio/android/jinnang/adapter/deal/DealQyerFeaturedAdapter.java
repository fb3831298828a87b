/*
 * Feeds HomeFeedItem entries to a list through ExAdapter, which calls getViewHolder for a new
 * holder. Each holder supplies the item_recommend_deal layout and binds its views once in
 * initConvertView. It then refreshes them from the item at mPosition in invalidateConvertView. Row
 * clicks go back through callbackOnItemViewClickListener together with that position.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.order.utils.FrescoUtil;

public class DealQyerFeaturedAdapter extends ExAdapter<HomeFeedItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.vSplit)
        View vSplit;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_recommend_deal;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The listener reads mPosition only when a click happens, not when the listener is
            // set, so it reports whatever position the holder holds at that moment.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            final HomeFeedItem homeFeedItem = getItem(mPosition);
            if (homeFeedItem == null) {
                return;
            }
            FrescoUtil.resize(sdvImg, homeFeedItem.getCover(), DensityUtil.dip2px(96), DensityUtil.dip2px(96));
            tvTitle.setText(homeFeedItem.getTitle());
            tvSubTitle.setText(homeFeedItem.getSubject());

            // Only the final row hides the divider: with five items, position 4 hides vSplit and
            // positions 0 to 3 show it. Both branches set visibility explicitly, so the result
            // does not depend on the view's earlier state.
            if (mPosition == getCount() - 1) {
                ViewUtil.hideView(vSplit);
            } else {
                ViewUtil.showView(vSplit);
            }
        }

    }
}
