/*
 * Binds a list of NetOverViewInfo key/value pairs to rows of a two-column item layout, one row per
 * entry. The base ExLvAdapter holds the data and calls onCreateViewHolder and invalidateItemView.
 */
package com.example.deviceinfomanager.netlog.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.deviceinfomanager.R;
import com.example.deviceinfomanager.netlog.ui.bean.NetOverViewInfo;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;

public class NetOverViewAdapter extends ExLvAdapter<NetOverViewAdapter.MyHolder,NetOverViewInfo> {

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.qydevice_item_net_detail_over_view));
    }

    class MyHolder extends ExLvViewHolder<NetOverViewInfo> {
        private TextView mTvKey;
        private TextView mTvValue;

        public MyHolder(View view) {
            super(view);
            mTvKey = view.findViewById(R.id.tvKey);
            mTvValue = view.findViewById(R.id.tvValue);
            // The value column is made selectable so long values, such as addresses, can be
            // selected and copied. The key column is left plain.
            mTvValue.setTextIsSelectable(true);
        }

        @Override
        public void invalidateItemView(int position, NetOverViewInfo info) {
            mTvKey.setText(info.getKey());
            mTvValue.setText(info.getValue());
        }
    }

}
