package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;
import java.util.List;

public class MainDealHeadSilde implements Serializable {

    private List<AdverInfo> slide_data;

    public List<AdverInfo> getSlide_data() {
        return slide_data;
    }

}
