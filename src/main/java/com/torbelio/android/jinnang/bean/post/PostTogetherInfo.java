/*
 * Holds start_time and end_time as ints plus a contact String, with no checks between them, so an
 * end before the start is stored as given. Absent times read as 0 and an absent contact as null.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PostTogetherInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PostTogetherInfo implements Serializable {

    protected int start_time;
    protected int end_time;
    protected String contact;

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

}
