/*
 * Flattens a list of city sections into one scrolling list: each inner list is a section, and its
 * rows follow the rows of the section before it. getCount sums the section sizes and also rebuilds
 * content, the list of section titles. getAllSection and getSectionPosition read content, so they
 * depend on getCount having run since the data last changed. A tap on a row packs that city's id,
 * name and coordinates into a Bundle for the listener.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.bean.search.HotCityItem;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends ExAdapter<List<HotCityItem>> {

    private AdapterClickListener mlistener;
    /**
     * Only changes the section title colour, and only when views are created in initConvertView.
     */
    private boolean              isOnway = false;

    /**
     * Holds one title per non-empty section, in data order, so index k here is the k-th non-empty
     * section, not data index k.
     */
    private ArrayList<String>    content = new ArrayList<>();

    public HotCityAdapter(AdapterClickListener listener, boolean isOnway) {
        mlistener = listener;
        this.isOnway = isOnway;
    }

    @Override
    public int getCount() {
        List<List<HotCityItem>> data = getData();
        if (data == null) {
            return 0;
        }
        // Null sections add nothing to the count.
        int size = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                size += data.get(i).size();
            }
        }
        // Runs on every count request, which keeps the titles in step with whatever data the list
        // is about to draw.
        getSectionContent();
        return size;
    }

    /**
     * Keeps the previous titles when data is null; otherwise clears content and refills it.
     */
    private void getSectionContent() {
        List<List<HotCityItem>> data = getData();
        if (data == null) {
            return;
        }
        if (content == null) {
            content = new ArrayList<>();
        } else {
            content.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            List<HotCityItem> item = data.get(i);
            if (CollectionUtil.isEmpty(item)) {
                continue;
            }
            // The first item's section text stands for its whole section; sections [[a1, a2], [],
            // [b1]] give titles [a1's section, b1's section].
            content.add(item.get(0).getSection());
        }
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase implements View.OnClickListener {

        HotCityItem item;

        View        line;
        TextView    section;
        TextView    cnname;
        TextView    enname;

        @Override
        public void invalidateConvertView() {
            // An empty section text removes the divider and hides the title, so only rows that
            // carry a section text show a header.
            item = getDisplayData(mPosition);
            if (TextUtil.isEmpty(item.getSection())) {
                ViewUtil.goneView(line);
                ViewUtil.hideView(section);
                section.setText("");
            } else {
                ViewUtil.showView(line);
                ViewUtil.showView(section);
                section.setText(item.getSection());
            }
            cnname.setText(item.getCnname());
            enname.setText(item.getEnname());
        }

        @Override
        public void initConvertView(View view) {
            view.setOnClickListener(this);
            line = view.findViewById(R.id.vline);
            section = (TextView) view.findViewById(R.id.tvsection);
            cnname = (TextView) view.findViewById(R.id.tv_cnname);
            enname = (TextView) view.findViewById(R.id.tv_enname);
            // Each holder sets this once, because the flag belongs to the adapter and never
            // changes per row.
            if (isOnway) {
                section.setTextColor(section.getResources().getColor(R.color.qa_text_green));
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_search_hotel_view;
        }

        @Override
        public void onClick(View v) {
            if (mlistener == null) {
                return;
            }
            // The Bundle carries id, the Chinese name as "name", lat and lng, all from the item
            // bound last to this holder.
            Bundle map = new Bundle();
            map.putString("id", item.getId());
            map.putString("name", item.getCnname());
            map.putString("lat", item.getLat());
            map.putString("lng", item.getLng());
            mlistener.OnClickListener(map);
        }
    }

    /**
     * Steps past whole sections, subtracting each section's size. With sections of sizes 3 and 4,
     * position 5 skips the first three rows and lands on index 2 of the second section. Null
     * sections are skipped here.
     */
    private HotCityItem getDisplayData(int mPosition) {
        // Returns null when the position lies past the last row.
        int consequence = mPosition;
        HotCityItem item = null;
        for (int i = 0, size = getData().size(); i < size; i++) {
            if (getData().get(i) == null) {
                continue;
            }
            if (consequence < getData().get(i).size()) {
                item = getData().get(i).get(consequence);
                break;
            }
            consequence = consequence - getData().get(i).size();
        }
        return item;
    }

    /**
     * Rebuilds only when content is empty; otherwise it returns the live list filled by the last
     * getCount, which later calls clear and refill.
     */
    public List<String> getAllSection() {
        if (CollectionUtil.isEmpty(content)) {
            getSectionContent();
        }
        return content;
    }

    /**
     * Returns the flat position of the named section's first row. Example: sizes 3 and 4 with
     * titles [A, B]; for B indexOf gives 1, i=0 adds 3, and i=1 returns 3.
     */
    public int getSectionPosition(String section) {
        List<List<HotCityItem>> data = getData();
        int position = 0;
        // An unknown title gives -1, so the first non-empty section returns position 0.
        int sectionPositon = content.indexOf(section);
        for (int i = 0; i < data.size(); i++) {
            List<HotCityItem> item = data.get(i);
            if (CollectionUtil.isEmpty(item)) {
                continue;
            }
            if (i >= sectionPositon) {
                return position;
            }
            position += item.size();
        }
        // Reached when no non-empty section has an index at or past the title's index; the result
        // is the sum of all non-empty section sizes.
        return position;
    }
}
