/*
 * Turns a flat country-code list into lettered groups and draws each entry as a row.
 * setSortContent sorts entries by lev, puts hot entries in group 0 and the rest in group lev, and
 * stamps a section label on the first entry of each group before dropping empty groups.
 * invalidateItemView then shows that label as a header, or a divider line when the entry has none,
 * so setSortContent must run before rows are bound for any header to appear.
 */
package com.torbelio.android.auth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.CountryCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeSearchAdapter extends ExLvAdapter<CountryCodeSearchAdapter.MyHolder, CountryCode> {

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateLayout(parent, R.layout.auth_item_search_country_code_view);
        return new MyHolder(view);
    }

    class MyHolder extends ExLvViewHolder<CountryCode> {
        int mPosition;
        View line;
        TextView section;
        TextView cnname;
        TextView countryCode;

        public MyHolder(View convertView) {
            super(convertView);
            initConvertView(itemView);
        }

        public void initConvertView(View convertView) {
            line = convertView.findViewById(R.id.vline);
            section = (TextView) convertView.findViewById(R.id.tvsection);
            cnname = (TextView) convertView.findViewById(R.id.tvName);
            countryCode = (TextView) convertView.findViewById(R.id.tvCode);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, CountryCode countryCodeInfo) {
            this.mPosition = position;
            // Entries that are not first in their group keep an empty section, so they get the
            // divider line instead of a header.
            if (TextUtil.isEmpty(countryCodeInfo.getSection())) {
                ViewUtil.goneView(section);
                ViewUtil.showView(line);
            } else {
                ViewUtil.showView(section);
                ViewUtil.goneView(line);
                section.setText(countryCodeInfo.getSection());
            }
            cnname.setText(countryCodeInfo.getName());
            countryCode.setText("+" + countryCodeInfo.getCode());
        }
    }

    public static List<List<CountryCode>> setSortContent(Context context, List<CountryCode> list) {
        List<List<CountryCode>> mGroups = new ArrayList<List<CountryCode>>();
        // Only the length is used: 27 slots, index 0 for hot entries and 1 to 26 for lev values of
        // a to z; any other lev makes mGroups.get throw.
        String[] alpha = {"#", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
        for (int i = 0; i < alpha.length; i++) {
            mGroups.add(new ArrayList<CountryCode>());
        }
        // Sorts the caller's list in place by lev; hot entries are sorted along with the rest, so
        // group 0 holds them in lev order.
        Collections.sort(list);
        CountryCode countryCodeInfo;
        String section;
        int index;
        for (int i = 0; i < list.size(); i++) {
            //按组按字母排序
            countryCodeInfo = list.get(i);
            if (countryCodeInfo.is_hot()) {
                if (mGroups.get(0).size() == 0) {
                    section = context.getString(R.string.auth_hot_category_section);
                    countryCodeInfo.setSection(section);
                }
                mGroups.get(0).add(countryCodeInfo);
            } else {
                index = countryCodeInfo.getLev();
                if (mGroups.get(index).size() == 0) {
                    // Maps lev back to an upper-case letter, e.g. lev 3 gives 3 + 64 = 67, the
                    // character C.
                    section = (char) (index + 64) + "";
                    countryCodeInfo.setSection(section);
                }
                mGroups.get(index).add(countryCodeInfo);
            }
        }
        // i advances only past kept groups, because remove shifts the next group into slot i.
        for (int i = 0; i < mGroups.size(); ) {
            if (mGroups.get(i).size() > 0) {
                i++;
            } else {
                mGroups.remove(i);
            }
        }
        return mGroups;
    }
}
