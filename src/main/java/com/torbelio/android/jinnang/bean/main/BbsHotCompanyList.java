/*
 * Wraps a list of BbsHotCompany as one IMainBbsItem of kind 3; setList stores the caller's list
 * itself.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class BbsHotCompanyList implements IMainBbsItem {

    private List<BbsHotCompany> list;

    public void setList(List<BbsHotCompany> list) {
        this.list = list;
    }

    public List<BbsHotCompany> getList() {
        return list;
    }

    @Override
    public int getItemIType() {
        return 3;
    }
}
