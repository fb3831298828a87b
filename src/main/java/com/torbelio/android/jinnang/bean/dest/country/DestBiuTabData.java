/*
 * Builds the tab row for a destination list item. The constructor takes the topic tags and, when
 * there are any, puts two fixed tabs, hot and new, in front of them, using the country id as their
 * id. Each Tab carries an id, name, type and icon flag, and fastjson maps the JSON key "id" or
 * "tag_id" onto the tab id. The item reports list type 48.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.CollectionUtil;
import com.rentalor.utillib.Arrays;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.io.Serializable;
import java.util.List;

public class DestBiuTabData implements IMainPostItem {

    List<Tab> tabList;
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DestBiuTabData(String countryId, List<Tab> tags, String tagId) {
        this.tabList = tags;
        // The passed list is changed in place, so the caller's list gains the two tabs as well and
        // must be modifiable; a null or empty list is kept as is, with no fixed tabs. Example:
        // tags [A, B] become [热门, 最新, A, B], and the two added tabs have showIcon false.
        if (CollectionUtil.isNotEmpty(tabList)) {
            List<Tab> hotAndNewTabs = Arrays.asList(new Tab(countryId, "热门", Tab.TYPE_HOT, false), new Tab(countryId, "最新", Tab.TYPE_NEW, false));
            tabList.addAll(0, hotAndNewTabs);
        }
        // tagId is stored as the item id and is not checked against the ids of the tabs.
        this.id = tagId;
    }

    public List<Tab> getTabList() {
        return tabList;
    }

    public void setTabList(List<Tab> tabList) {
        this.tabList = tabList;
    }

    @Override
    public int getItemIType() {
        return 48;
    }

    public static class Tab implements Serializable {
        public static final int TYPE_HOT = 0;
        public static final int TYPE_NEW = 1;
        int type = TYPE_HOT;//0 热门  1 最新 其他 自定义主题
        /**
         * Tabs built with the no-argument or two-argument constructor keep the icon on, and the
         * hot and new tabs added above turn it off.
         */
        public boolean showIcon = true;

        public boolean isShowIcon() {
            return showIcon;
        }

        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }

        public Tab() {

        }

        public Tab(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public Tab(String id, String name, int type, boolean showIcon) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.showIcon = showIcon;
        }

        String id;
        String name;    //名称

        /**
         * The same annotation on the getter and the setter makes fastjson write the value as "id"
         * and read it from either "id" or "tag_id".
         */
        @JSONField(name = "id", alternateNames = {"tag_id"})
        public String getId() {
            return id;
        }

        @JSONField(name = "id", alternateNames = {"tag_id"})
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
