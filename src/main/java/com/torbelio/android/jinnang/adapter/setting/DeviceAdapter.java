/*
 * Shows device information as key–value rows. Each InfoBean in the list fills one row, with its
 * key in one text view and its value in the other. Each holder looks both views up once and
 * rebinds them for each position.
 */
package com.torbelio.android.jinnang.adapter.setting;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.example.deviceinfomanager.deviceinfo.InfoBean;
import com.torbelio.android.jinnang.R;

public class DeviceAdapter extends ExAdapter<InfoBean> {

    public DeviceAdapter() {
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        TextView mName;
        TextView mValue;

        @Override
        public void initConvertView(View convertView) {
            mName = (TextView) convertView.findViewById(R.id.key);
            mValue = (TextView) convertView.findViewById(R.id.value);
        }

        @Override
        public void invalidateConvertView() {
            // Rebinds from the current position, so recycled rows never keep an earlier entry's
            // text.
            InfoBean item = getItem(mPosition);
            mName.setText(item.getmKey());
            mValue.setText(item.getmValue());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_device_info;
        }
    }

}
