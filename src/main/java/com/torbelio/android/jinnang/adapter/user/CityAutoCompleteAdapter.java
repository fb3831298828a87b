/*
 * Fills city suggestion rows for an autocomplete list and reports taps to the listener passed to
 * the constructor. Each holder keeps the CityBean it last bound. Its click handler is set once
 * when the row view is created; it wraps that bean in a Bundle under the key "city" and passes it
 * to the listener. As a result, a recycled row always reports the city it currently shows.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.bean.user.CityBean;

public class CityAutoCompleteAdapter extends ExAdapter<CityBean> {

    private AdapterClickListener mlistener;

    public CityAutoCompleteAdapter(AdapterClickListener listener) {
        this.mlistener = listener;
    }

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        private TextView mTvEnname;
        private TextView mTvCnname;
        private View     mVLine;
        private CityBean item;

        @Override
        public void invalidateConvertView() {
            item = getData().get(mPosition);
            // The divider line is hidden only on the last row, so the list ends without a trailing
            // separator.
            if (mPosition == getCount() - 1) {
                ViewUtil.hideView(mVLine);
            } else {
                ViewUtil.showView(mVLine);
            }
            mTvEnname.setText(TextUtil.filterEmpty(item.getEnname(), item.getPyname()));
            // The main line prefers the Chinese name and falls back to the English one. When there
            // is no Chinese name, the English line is hidden so the same text does not appear
            // twice. For example, an empty cnname with enname "Paris" shows "Paris" only once.
            String cnname = TextUtil.isEmpty(item.getCnname()) ? item.getEnname() : item.getCnname();
            mTvCnname.setText(cnname);

            //没有中文时隐藏英文
            if (TextUtil.isEmpty(item.getCnname())) {
                ViewUtil.hideView(mTvEnname);
            } else {
                ViewUtil.showView(mTvEnname);
            }
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("city", item);
                    mlistener.OnClickListener(bundle);
                }
            });
            mTvEnname = (TextView) convertView.findViewById(R.id.tv_enname);
            mTvCnname = (TextView) convertView.findViewById(R.id.tv_cnname);
            mVLine = convertView.findViewById(R.id.vline);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hotel_autocomplete;
        }
    }
}
