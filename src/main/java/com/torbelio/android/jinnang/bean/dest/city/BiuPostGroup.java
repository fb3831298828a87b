/*
 * Groups UgcDetail posts under a name and a note. post_list is stored by reference. Java
 * serialization of the group succeeds only if each UgcDetail is itself Serializable.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.post.UgcDetail;

import java.io.Serializable;
import java.util.List;

public class BiuPostGroup implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String note;
    private List<UgcDetail> post_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<UgcDetail> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<UgcDetail> post_list) {
        this.post_list = post_list;
    }
}
