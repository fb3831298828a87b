package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class PlaceEntity implements Serializable {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
