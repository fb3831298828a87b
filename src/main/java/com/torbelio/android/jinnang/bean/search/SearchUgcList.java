/*
 * Row of UGC posts with the code 23, holding UgcItem entries together with their tags.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.ArrayList;
import java.util.List;

public class SearchUgcList implements ISearchAllType {

    private List<UgcItem> entry;

    public List<UgcItem> getEntry() {
        // A null entry yields a new empty list on each call, so items added to that returned list
        // are not kept; tag_list has no such fallback and can return null.
        if (entry == null) {
            return new ArrayList<UgcItem>();
        }
        return entry;
    }

    public void setEntry(List<UgcItem> entry) {
        this.entry = entry;
    }

    private List<UgcAboutTag> tag_list;

    public List<UgcAboutTag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<UgcAboutTag> tag_list) {
        this.tag_list = tag_list;
    }

    @Override
    public int getItemIType() {
        return 23;
    }
}
