/*
 * Models one filter group as a list of FilterParams options. It converts the options' selection to
 * and from a comma-separated string of tag ids: getSelectedParams builds that string, setSelected
 * restores the selection from it, and resetParams clears it.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterItem {

    String title;
    String icon;
    String link;
    List<FilterParams> filterList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = TextUtil.filterNull(icon);
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = TextUtil.filterNull(link);
    }

    public List<FilterParams> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<FilterParams> filterList) {
        this.filterList = filterList;
    }

    public void appendFilter(FilterParams filterParams) {
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        filterList.add(filterParams);
    }

    /**
     * Joins the tag ids of the selected options with commas, in list order. For options a
     * (selected), b and c (selected) it returns "a,c"; with nothing selected it returns "".
     * filterList must be set first, because it is iterated without a null check.
     */
    public String getSelectedParams() {
        StringBuilder params = new StringBuilder();
        for (FilterParams filter : filterList) {
            if (filter.isSelected()) {
                if (params.length() > 0) {
                    params.append(",");
                }
                params.append(filter.getTag_id());
            }
        }
        return params.toString();
    }

    public void resetParams() {
        if (filterList == null) {
            return;
        }
        for (FilterParams filterParams : filterList) {
            filterParams.setSelected(false);
        }
    }

    /**
     * Returns false when either side is empty. Otherwise it splits selectedId on commas and
     * compares each piece exactly, with no trimming, so the " c" in "a, c" does not match "c".
     */
    private boolean isMatch(String tag_id, String selectedId) {
        if (TextUtil.isEmpty(tag_id) || TextUtil.isEmpty(selectedId)) {
            return false;
        }
        String[] ids = selectedId.split(",");
        for (String id : ids) {
            if (tag_id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets every option, so any option whose tag id is absent from selectedParams is deselected,
     * and an empty string clears them all. Like getSelectedParams, it needs a non-null filterList.
     */
    public void setSelected(String selectedParams) {
        for (FilterParams filter : filterList) {
            filter.setSelected(isMatch(filter.getTag_id(), selectedParams));
        }
    }
}
