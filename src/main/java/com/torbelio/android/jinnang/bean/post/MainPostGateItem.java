package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MainPostGateItem as the server sends it; fastjson fills the fields by their JSON names.
 */
public class MainPostGateItem implements Serializable {

    protected List<GateItem> list = new ArrayList<>();

    public List<GateItem> getList() {
        return list;
    }

    public static class GateItem implements Serializable {

    }

}
