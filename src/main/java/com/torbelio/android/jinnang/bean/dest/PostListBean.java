/*
 * A list of posts that may arrive under either "entry" or "list", plus a list of tags.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.search.UgcAboutTag;

import java.util.List;

public class PostListBean {

    private List<PostItem> entry;
    private List<UgcAboutTag> tag_list;
    private List<PostItem> list;

    /**
     * Prefers entry whenever it is non-null, even if it is empty, and falls back to list
     * otherwise. list has no getter of its own.
     */
    public List<PostItem> getEntry() {
        return entry == null ? list : entry;
    }

    public void setEntry(List<PostItem> entry) {
        this.entry = entry;
    }

    public List<UgcAboutTag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<UgcAboutTag> tag_list) {
        this.tag_list = tag_list;
    }

    public void setList(List<PostItem> list) {
        this.list = list;
    }

}
