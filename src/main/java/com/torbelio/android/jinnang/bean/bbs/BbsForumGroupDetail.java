/*
 * Holds one forum group: its name, id, photo, thread total and description, its child forums as
 * ForumGroupChildDetail entries, and a local isShow flag. Two setId overloads accept the id as an
 * int or as a string, and the string one parses the value with a fallback to 0. total_threads
 * stays a string and is kept exactly as set.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BbsForumGroupDetail as the server sends it; fastjson fills the fields by their JSON names.
 */
public class BbsForumGroupDetail implements Serializable {

    protected String name;
    protected int id;
    protected String photo;
    protected String total_threads;
    protected String description;
    protected List<ForumGroupChildDetail> types = new ArrayList<>();
    /**
     * Defaults to true, so a group counts as shown unless setIsShow(false) is called.
     */
    protected boolean isShow = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A forum id that is not a number (or is empty) counts as 0, which the lists treat as no forum.
     */
    public void setId(String id) {
        try {
            // "12" gives 12. Integer.parseInt also throws NumberFormatException for null, for
            // "12a" and for values past Integer.MAX_VALUE, so all of those become 0 as well.
            this.id = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            this.id = 0;
        }
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTotal_threads() {
        return total_threads;
    }

    public void setTotal_threads(String total_threads) {
        this.total_threads = total_threads;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ForumGroupChildDetail> getTypes() {
        return types;
    }

    public void setTypes(List<ForumGroupChildDetail> types) {
        this.types = types;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

}
