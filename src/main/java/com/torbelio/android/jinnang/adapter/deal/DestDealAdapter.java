package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DestDealBean;

/**
 * Rows of a destination's deals: a title row, rows of two places (each click's view carries the
 * place name as its tag) and deal rows (the click's view carries the {@link DestDealBean}).
 */
public class DestDealAdapter extends ExAdapter<DestDealBean> {

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        DestDealBean item = getItem(position);
        if (item == null) {
            return DestDealBean.TYPE_DEAL;
        }
        int type = item.getType();
        return type == DestDealBean.TYPE_TITLE || type == DestDealBean.TYPE_POI ? type : DestDealBean.TYPE_DEAL;
    }

    @Override
    protected ExViewHolder<DestDealBean> getViewHolder(int position) {
        int type = getItemViewType(position);
        if (type == DestDealBean.TYPE_TITLE) {
            return new TitleHolder(true);
        } else if (type == DestDealBean.TYPE_POI) {
            return new TitleHolder(false);
        }
        return new DealHolder();
    }

    /** A row of two places; the first row of an area also shows the area's title. */
    private class TitleHolder extends ExViewHolderBase<DestDealBean> {
        private final boolean showTitle;
        private TextView tvTitle;
        private TextView tvLeft;
        private TextView tvRight;

        TitleHolder(boolean showTitle) {
            this.showTitle = showTitle;
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_deal_poi_jndeal;
        }

        @Override
        public void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvLeft = (TextView) convertView.findViewById(R.id.tvLeftName);
            tvRight = (TextView) convertView.findViewById(R.id.tvRightName);
            bindPoiClick(tvLeft);
            bindPoiClick(tvRight);
        }

        @Override
        public void invalidateConvertView() {
            DestDealBean item = getItem(mPosition);
            tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            tvTitle.setText(item.getTitle());
            showPoi(tvLeft, item.getmPoiLgeft());
            showPoi(tvRight, item.getmPoiRight());
        }

        private void bindPoiClick(TextView tv) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }

    private class DealHolder extends ExViewHolderBase<DestDealBean> {
        private View root;
        private SimpleDraweeView sdvCover;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvSold;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_deal_deal_jndeal;
        }

        @Override
        public void initConvertView(View convertView) {
            root = convertView;
            sdvCover = (SimpleDraweeView) convertView.findViewById(R.id.sdvCover);
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            tvSold = (TextView) convertView.findViewById(R.id.tvSaledCount);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            DestDealBean item = getItem(mPosition);
            root.setTag(item);
            sdvCover.setImageURI(item.getPhoto());
            tvTitle.setText(item.getTitle());
            tvPrice.setText(item.getFormatPrice());
            tvSold.setText(item.getSold());
        }
    }

    private static void showPoi(TextView tv, String poi) {
        if (poi == null) {
            tv.setVisibility(View.INVISIBLE);
            tv.setTag(null);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(poi);
            tv.setTag(poi);
        }
    }
}
