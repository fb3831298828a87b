/*
 * Shows country entries in a list through the ExLvAdapter base; each row is inflated from
 * item_auth_country_code and displays one CountryCode's name and code.
 */
package com.torbelio.android.auth.adapter;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.CountryCode;

public class CountryCodeAdapter extends ExLvAdapter<CountryCodeAdapter.CountryCodeViewHolder, CountryCode> {
    //popWindow默认高度
    public static final int POP_HEIGHT = 288;

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is built on every call and viewType is not read, so all rows share one
        // layout.
        return new CountryCodeViewHolder(parent, R.layout.item_auth_country_code);
    }

    class CountryCodeViewHolder extends ExLvViewHolder<CountryCode> {
        TextView mCountryName;
        TextView mCountryCode;

        CountryCodeViewHolder(@NonNull ViewGroup parent, int layoutResId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, null));
            mCountryName = (TextView) findViewById(R.id.qtvCountryName);
            mCountryCode = (TextView) findViewById(R.id.qtvCountryCode);
            // Hands this holder to the outer adapter's click binding, so row clicks go through the
            // adapter instead of being wired in the holder.
            CountryCodeAdapter.this.bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, CountryCode countryCode) {
            // Called with the item for this position; both text views are refilled from it each
            // time a row is reused.
            mCountryName.setText(countryCode.getName());
            mCountryCode.setText(countryCode.getCode());
        }
    }
}
