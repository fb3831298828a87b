/*
 * Turns a list of country buckets (a list of lists) into one flat, sectioned list for display.
 * getCount adds up the bucket sizes, and getDisplayItemByPosition maps a flat position back to a
 * bucket and an item inside it. setSortContent builds those buckets from a plain list and gives
 * the first item of each bucket its section label. getSectionList reads those labels into
 * mSectionList, and getSectionPosition uses them to find where a section starts.
 * getSectionPosition reads mSectionList, which only getAllSection fills, so getAllSection must run
 * first.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.category.CategoryCoutryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisaCountrySearchAdapter extends ExAdapter<List<CategoryCoutryBean>> {

    /**
     * One label per non-empty bucket, in bucket order, built lazily by getSectionList.
     */
    private ArrayList<String> mSectionList;

    /**
     * Total rows across all buckets; for example, buckets of sizes 3 and 5 give 8.
     */
    @Override
    public int getCount() {
        int size = 0;
        for (int i = 0; i < CollectionUtil.size(getData()); i++) {
            size += CollectionUtil.size(getData().get(i));
        }
        return size;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new MyHolder();
    }

    /**
     * The cache is built only while it is null or empty, so after the first non-empty build it
     * keeps the labels from the data at that time.
     */
    public List<String> getAllSection() {
        if (CollectionUtil.isEmpty(mSectionList)) {
            getSectionList();
        }
        return mSectionList;
    }

    /**
     * Null data leaves mSectionList as it was, which may still be null. Each label is read from
     * the first item of a bucket, because setSortContent sets a section only on that item.
     */
    private void getSectionList() {
        List<List<CategoryCoutryBean>> listContent = getData();
        if (listContent == null) {
            return;
        }
        if (mSectionList == null) {
            mSectionList = new ArrayList<>();
        } else {
            mSectionList.clear();
        }
        for (int i = 0; i < listContent.size(); i++) {
            List<CategoryCoutryBean> item = listContent.get(i);
            if (!CollectionUtil.isEmpty(item)) {
                mSectionList.add(item.get(0).getSection());
            }
        }
    }

    /**
     * Adds up the sizes of the buckets before the section's index. For example, with sizes 4, 6
     * and 3 and the section at index 2, the result is 10. The label index skips empty buckets
     * while i counts every bucket, so the two agree only when no bucket is empty, as in
     * setSortContent's output. An unknown section gives indexOf -1, the loop breaks at once, and
     * the result is 0.
     */
    public int getSectionPosition(String section) {
        int position = 0;
        List<List<CategoryCoutryBean>> listContent = getData();
        int mSection = mSectionList.indexOf(section);
        for (int i = 0; i < listContent.size(); i++) {
            List<CategoryCoutryBean> item = listContent.get(i);
            if (CollectionUtil.isEmpty(item)) {
                continue;
            }
            if (i < mSection) {
                position += item.size();
            } else {
                break;
            }
        }
        LogMgr.w("VisaCountrySearchAdapter", "section = " + section + ",positon = " + position);
        return position;
    }

    /**
     * Subtracts each bucket's size until the remaining position falls inside a bucket. For
     * example, with sizes 4 and 6, position 7 becomes 3 and picks the item at index 3 of the
     * second bucket.
     */
    public CategoryCoutryBean getDisplayItemByPosition(int position) {
        for (int i = 0; i < getCount(); i++) {
            List<CategoryCoutryBean> listPoiInfo = getData().get(i);
            if (position < CollectionUtil.size(listPoiInfo)) {
                return listPoiInfo.get(position);
            } else {
                position -= CollectionUtil.size(listPoiInfo);
            }
        }
        return null;
    }


    /**
     * A row that shows a country's two names, with a section header only on the first row of each
     * bucket.
     */
    private class MyHolder extends ExViewHolderBase {

        View line;
        TextView section;
        TextView cnname;
        TextView enname;
        CategoryCoutryBean item;

        @Override
        public void initConvertView(View convertView) {
            line = convertView.findViewById(R.id.vline);
            section = (TextView) convertView.findViewById(R.id.tvsection);
            cnname = (TextView) convertView.findViewById(R.id.tv_cnname);
            enname = (TextView) convertView.findViewById(R.id.tv_enname);
            // Only the local-name text reports clicks. mPosition is read when the click happens,
            // so a reused view reports the row it is currently bound to.
            cnname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            CategoryCoutryBean tItem = getDisplayItemByPosition(mPosition);
            // Rows other than a bucket's first have no section label, so their header line and
            // section text are hidden.
            if (TextUtil.isEmpty(tItem.getSection())) {
                ViewUtil.hideView(line);
                ViewUtil.goneView(section);
            } else {
                ViewUtil.showView(line);
                ViewUtil.showView(section);
                section.setText(tItem.getSection());
            }
            cnname.setText(tItem.getCountry_name());
            enname.setText(tItem.getCountry_name_en());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_category_search_view;
        }
    }

    /**
     * Sorts the list in place with the beans' natural order, so the caller's list is reordered.
     * Hot items go to bucket 0, and each other item goes to the bucket at index getLev, which must
     * be 0 to 26. This call also changes the beans, because it sets the section on the first item
     * of each bucket.
     */
    public static List<List<CategoryCoutryBean>> setSortContent(List<CategoryCoutryBean> listContent) {
        // bucket 0 holds hot countries, buckets 1-26 hold the letters A-Z
        List<List<CategoryCoutryBean>> temp = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            temp.add(new ArrayList<CategoryCoutryBean>());
        }
        // Sorting before bucketing keeps each bucket in sorted order, so the label lands on the
        // smallest item.
        Collections.sort(listContent);
        for (int i = 0; i < listContent.size(); i++) {
            CategoryCoutryBean item = listContent.get(i);
            if (item.is_hot()) {
                // Only the first item added to a bucket is labelled, and that label marks where
                // its section header appears.
                if (temp.get(0).size() == 0) {
                    item.setSection(QaApplication.getContext().getString(R.string.hot));
                }
                temp.get(0).add(item);
            } else {
                if (temp.get(item.getLev()).size() == 0) {
                    // The letter is lev plus 64 as a char; for example, lev 1 gives 'A' and lev 26
                    // gives 'Z'.
                    item.setSection("" + (char) (item.getLev() + 64));
                }
                temp.get(item.getLev()).add(item);
            }
        }
        // Drops empty buckets so that every returned bucket has a labelled first item. index
        // advances only when a bucket is kept, because remove shifts the later buckets left.
        int index = 0;
        while (index < temp.size()) {
            if (temp.get(index).size() > 0) {
                index++;
            } else {
                temp.remove(index);
            }
        }
        return temp;
    }
}
