/*
 * Filter group with a name, icon, link and a list of tag beans. getFilterItem cuts the tags into
 * FilterItem chunks of at most three and titles only the first chunk with the group name. Setters
 * store values as given, so the name goes through TextUtil.filterNull only when it is used as a
 * title.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class BbsFilterGroup {

    private String group_name = "";
    private String group_icon = "";
    private String group_link = "";
    private List<BbsFilterBean> tag_list;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getGroup_link() {
        return group_link;
    }

    public void setGroup_link(String group_link) {
        this.group_link = group_link;
    }

    public List<BbsFilterBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<BbsFilterBean> tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * 1-3分成N个FilterItem
     * @return List<FilterItem>
     */
    public List<FilterItem> getFilterItem() {
        int pageSize = 3;
        double size = tag_list.size();
        // The chunk count rounds up: seven tags give ceil(7/3) = 3 chunks. An empty list gives 0
        // chunks and an empty result, and a null tag_list throws.
        int page = (int) Math.ceil(size / pageSize);
        List<FilterItem> tmp = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            FilterItem filterItem = new FilterItem();
            if(i==0){
                filterItem.setTitle(TextUtil.filterNull(getGroup_name()));
            }
            // Full chunks take three tags and the last takes the remainder, so with seven tags
            // chunk 2 takes 7 - 6 = 1.
            int length=size>pageSize*(i+1)?pageSize:(int)(size-i*pageSize);
            for (int j = 0; j < length; j++) {
                filterItem.appendFilter(tag_list.get(pageSize * i + j).getFilterParams());
            }
            tmp.add(filterItem);
        }
        return tmp;
    }


}
