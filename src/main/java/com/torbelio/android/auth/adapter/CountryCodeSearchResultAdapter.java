/*
 * Builds plain result rows for a country-code search, each showing the name and the code wrapped
 * as "(+code)", with no section header or divider line.
 */
package com.torbelio.android.auth.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.CountryCode;

public class CountryCodeSearchResultAdapter extends ExLvAdapter<CountryCodeSearchResultAdapter.MyHolder, CountryCode> {

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateLayout(parent, R.layout.qyauth_item_country_code_search_result);
        return new MyHolder(view);
    }

    class MyHolder extends ExLvViewHolder<CountryCode> {
        int mPosition;
        private TextView mTvName;
        private TextView mTvCode;

        public MyHolder(View convertView) {
            super(convertView);
            initConvertView(convertView);
        }

        public void initConvertView(View convertView) {
            mTvName = (TextView) convertView.findViewById(R.id.tvName);
            mTvCode = (TextView) convertView.findViewById(R.id.tvCode);
            // Unlike the section adapter, this passes the row view along with the holder when
            // binding the click listener.
            bindOnClickListener(this, convertView);
        }

        @Override
        public void invalidateItemView(int position, CountryCode t) {
            this.mPosition = position;
            // Reads the entry through getItem(position) rather than the passed CountryCode, so the
            // row shows whatever the adapter holds at that position.
            mTvName.setText(getItem(position).getName());
            mTvCode.setText("(+" + getItem(mPosition).getCode() + ")");
        }
    }
}
