/*
 * Groups country codes into sections for a list with section headers and renders each code as a
 * row. setSortContent sorts the input, puts hot entries in bucket 0 and the rest in buckets 1 to
 * 26 by getLev, labels the first entry of each bucket and drops empty buckets. MyHolder then shows
 * a header instead of a divider line on rows that carry a label.
 */
package com.torbelio.android.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.CountryCode;
import com.torbelio.order.R;
import com.torbelio.payment.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeSearchAdapter extends ExLvAdapter<CountryCodeSearchAdapter.MyHolder, CountryCode> {
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.qyorder_item_search_country_code_view));
    }

    /**
     * Sorts the caller's list in place, so CountryCode must be Comparable and the caller sees the
     * new order. getLev must lie between 0 and 26 because it indexes the 27 buckets directly.
     * Labels are written onto the beans themselves: hot entries get the string resource, lev 1
     * becomes 'A' (1 + 64 = 65) and lev 26 becomes 'Z'.
     */
    public static List<List<CountryCode>> setSortContent(Context context, List<CountryCode> result) {
        List<List<CountryCode>> res = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            res.add(new ArrayList<CountryCode>());
        }
        Collections.sort(result);

        for (int i = 0; i < result.size(); i++) {
            CountryCode countryCode = result.get(i);
            if (countryCode.is_hot()) {
                if (res.get(0).size() == 0) {
                    countryCode.setSection(context.getString(R.string.qyorder_hot_category_section));
                }
                res.get(0).add(countryCode);
            } else {
                if (res.get(countryCode.getLev()).size() == 0) {
                    countryCode.setSection(((char) (countryCode.getLev() + 64)) + "");
                }
                res.get(countryCode.getLev()).add(countryCode);
            }
        }
        // Decrementing i after a removal keeps the following list from being skipped. Example:
        // buckets hot, A and B with A empty leave two lists, so positions in the result no longer
        // equal lev.
        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).size() <= 0) {
                res.remove(i);
                i--;
            }
        }
        return res;
    }
    //热门是序号为0， 否则 序号与字符A、B对应的ASCII码的差的 正整数值 （从 1 - 26）

    class MyHolder extends ExLvViewHolder<CountryCode> {
        TextView section, cnname, countryCode;
        View     line;
        int mPosition;

        public MyHolder(View itemView) {
            super(itemView);
            initConvertView(itemView);
        }

        public void initConvertView(View itemView) {
            line = itemView.findViewById(R.id.vline);
            section = (TextView) itemView.findViewById(R.id.tvsection);
            cnname = (TextView) itemView.findViewById(R.id.tvName);
            countryCode = (TextView) itemView.findViewById(R.id.tvCode);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, CountryCode code) {
            mPosition = position;
            if (TextUtil.isEmpty(code.getSection())) {
                ViewUtil.goneView(section);
                ViewUtil.showView(line);
            } else {
                ViewUtil.showView(section);
                ViewUtil.goneView(line);
                section.setText(code.getSection());
            }
            cnname.setText(code.getName());
            countryCode.setText("+" + code.getCode());
        }


    }
}
