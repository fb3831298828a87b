/*
 * Shows country-code search results, one name and code per row.
 */
package com.torbelio.android.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.order.bean.CountryCode;
import com.torbelio.order.R;

public class CountryCodeSearchResultAdapter extends ExLvAdapter<CountryCodeSearchResultAdapter.MyHolder, CountryCode> {
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.qyorder_item_country_code_search_result));
    }

    class MyHolder extends ExLvViewHolder<CountryCode> {
        int mPosition;
        private TextView mTvName;
        private TextView mTvCode;

        public MyHolder(View itemView) {
            super(itemView);
            initConvertView(itemView);
        }

        /**
         * Both text views are looked up once per holder, so binding only sets text.
         */
        public void initConvertView(View itemView) {
            mTvName = (TextView) itemView.findViewById(R.id.tvName);
            mTvCode = (TextView) itemView.findViewById(R.id.tvCode);
            bindOnClickListener(this, itemView);
        }

        /**
         * Both texts are read through getItem at the bound position rather than from the data
         * argument; the code is wrapped as "(+code)", so 44 is shown as (+44).
         */
        @Override
        public void invalidateItemView(int position, CountryCode data) {
            mPosition = position;
            mTvName.setText(getItem(position).getName());
            mTvCode.setText("(+" + getItem(mPosition).getCode() + ")");
        }
    }
}
