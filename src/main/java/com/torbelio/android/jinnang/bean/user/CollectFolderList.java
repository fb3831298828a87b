/*
 * One page of folders. list starts as an empty ArrayList, so getList can be iterated before any
 * data is set. Each ListBean holds a folder's id, name, cover, is_default flag and cover_list, all
 * starting empty rather than null.
 */
package com.torbelio.android.jinnang.bean.user;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's collection folders.
 */
public class CollectFolderList {

    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Passing null replaces the empty default, so getList can then return null.
        this.list = list;
    }

    /**
     * One collection folder: its name, its cover and the covers of its first entries.
     */
    public static class ListBean implements ICollectFolderItem {
        private String folder_id = "";
        private String name = "";
        private String cover = "";
        private String is_default = "";
        private List<String> cover_list = new ArrayList<>();

        public String getFolder_id() { return folder_id; }
        public void setFolder_id(String folder_id) { this.folder_id = folder_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getIs_default() { return is_default; }
        public void setIs_default(String is_default) { this.is_default = is_default; }
        public List<String> getCover_list() { return cover_list; }
        public void setCover_list(List<String> cover_list) { this.cover_list = cover_list; }

        /**
         * The default folder ("1") can't be deleted.
         */
        public boolean isDefaultFolder() {
            // TextUtils.equals returns false when only one side is null, so only the exact text
            // "1" counts; "0", an empty string or null all give false.
            return TextUtils.equals("1", is_default);
        }

        @Override
        public int getItemIType() {
            // Every folder reports the same ITEM_VIEW_TYPE_FOLDER row type, taken from
            // ICollectFolderItem.
            return ITEM_VIEW_TYPE_FOLDER;
        }
    }
}
