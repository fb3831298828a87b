/*
 * Pairs a folder entry from CollectFolderList with a collect id string; the class has plain
 * accessors only, and both fields stay null until set.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.user.CollectFolderList;

public class UpdateFolderResult {
    private CollectFolderList.ListBean folder;

    private String collect_id;

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public CollectFolderList.ListBean getFolder() {
        return folder;
    }

    public void setFolder(CollectFolderList.ListBean folder) {
        this.folder = folder;
    }
}
