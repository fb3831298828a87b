/*
 * Wraps a single list of AdverInfo that stays null until set; it declares no item type, unlike
 * MainDealHeadSlide.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;
import java.util.List;

public class MainDealHeadSilde implements Serializable {

    private List<AdverInfo> slide_data;

    public List<AdverInfo> getSlide_data() {
        return slide_data;
    }

    public void setSlide_data(List<AdverInfo> slide_data) {
        this.slide_data = slide_data;
    }

}
