/*
 * Wraps a list of BbsHotAsk as one IMainBbsItem of kind 2; the list stays null until setList runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class BbsHotAskList implements IMainBbsItem {

    private List<BbsHotAsk> list;

    public void setList(List<BbsHotAsk> list) {
        this.list = list;
    }

    public List<BbsHotAsk> getList() {
        return list;
    }

    @Override
    public int getItemIType() {
        return 2;
    }
}
