/*
 * Holds one country or city question-and-answer block for a list row, plus a flag telling whether
 * the destination is a province. The row reports item type 27 so the list can choose its view.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.bbs.ask.CountryCityAsk;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

/**
 * 提问及回复列表
 */
public class DestAskListData implements IMainPostItem {

    private CountryCityAsk ask_list;

    /**
     * 是否为省份
     */
    private boolean isProvince;

    public CountryCityAsk getAsk_list() {
        return ask_list;
    }

    public boolean isProvince() {
        return isProvince;
    }

    public void setProvince(boolean province) {
        isProvince = province;
    }

    public void setAsk_list(CountryCityAsk ask_list) {
        this.ask_list = ask_list;
    }

    @Override
    public int getItemIType() {
        return 27;
    }
}
