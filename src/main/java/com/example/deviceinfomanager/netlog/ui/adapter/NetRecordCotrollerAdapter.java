/*
 * Lists NetLogOverViewInfo entries, each row showing a date and a record count. Row taps are
 * forwarded to whatever item-click listener the base ExLvAdapter holds.
 */
package com.example.deviceinfomanager.netlog.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.deviceinfomanager.R;
import com.example.deviceinfomanager.netlog.logengine.NetLogOverViewInfo;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;

public class NetRecordCotrollerAdapter extends ExLvAdapter<NetRecordCotrollerAdapter.MyHolder,NetLogOverViewInfo> {

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.qydevice_item_net_log_overview));
    }

    class MyHolder extends ExLvViewHolder<NetLogOverViewInfo> {
        private TextView mTvDate;
        private TextView mTvNumber;
        public MyHolder(View view) {
            super(view);
            mTvDate = view.findViewById(R.id.tvDate);
            mTvNumber = view.findViewById(R.id.tvNumber);

            // The listener is attached once, when the holder is built, but holders are rebound to
            // other rows. So it reads getPosition() at click time rather than fixing a position at
            // construction.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemClickListener(getPosition(),v);
                }
            });

        }

        @Override
        public void invalidateItemView(int position, NetLogOverViewInfo info) {
            mTvDate.setText(info.getDate());
            // The count is shown with the suffix 条, so 12 becomes "12条".
            mTvNumber.setText(info.getNum()+"条");
        }
    }
}
