/*
 * Shows hotel search history names. Each holder sends clicks from both the row and its clear icon
 * to one onClick method. That method packs a Bundle and passes it to the AdapterClickListener
 * given to the constructor. The first row shows the history header, and the last row hides its
 * divider line.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;

public class HotleHistoryAdapter extends ExAdapter<String> {
    private AdapterClickListener mlistener;

    public HotleHistoryAdapter(AdapterClickListener listener) {
        mlistener = listener;
    }

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase implements View.OnClickListener {
        private TextView mTvHotelName;
        private View mVHistory, mVClear, mVLine;

        @Override
        public void invalidateConvertView() {
            if (mPosition == 0) {
                ViewUtil.showView(mVHistory);
            } else {
                mVHistory.setVisibility(View.GONE);
            }

            // Only the last row hides its divider line; with 3 items, position 2 hides it.
            if (mPosition >= getCount() - 1) {
                ViewUtil.hideView(mVLine);
            } else {
                ViewUtil.showView(mVLine);
            }
            mTvHotelName.setText(getData().get(mPosition));
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(this);
            mTvHotelName = (TextView) convertView.findViewById(R.id.tv_cnname);
            mVHistory = convertView.findViewById(R.id.ll_history);
            mVLine = convertView.findViewById(R.id.vline);
            mVClear = convertView.findViewById(R.id.iv_clear);
            mVClear.setOnClickListener(this);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hotel_history;
        }

        @Override
        public void onClick(View v) {
            if (mlistener == null) {
                return;
            }
            Bundle bundle = new Bundle();
            if (v.getId() == R.id.iv_clear) {
                bundle.putBoolean("clear", true);
            } else {
                bundle.putString("name", getData().get(mPosition));
                bundle.putBoolean("clear", false);
            }
            mlistener.OnClickListener(bundle);
        }

    }
}
