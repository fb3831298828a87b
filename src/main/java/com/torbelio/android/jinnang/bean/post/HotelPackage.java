package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HotelPackage as the server sends it; fastjson fills the fields by their JSON names.
 */
public class HotelPackage implements Serializable {

    protected List<PostItem> list = new ArrayList<>();
    protected List<HotelPackage.Tag> tag_list = new ArrayList<>();

    public List<PostItem> getList() {
        return list;
    }

    public List<HotelPackage.Tag> getTag_list() {
        return tag_list;
    }

    public static class Tag implements Serializable {

    }

}
