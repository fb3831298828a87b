/*
 * Wraps a list of DealDetail.AppExclBean discount entries, which stays null until setAppExcl is
 * called.
 */
package com.torbelio.android.order.bean.deal;

import java.util.List;

public class DealExcl {

    private List<DealDetail.AppExclBean> appExcl;

    public List<DealDetail.AppExclBean> getAppExcl() {
        return appExcl;
    }

    public void setAppExcl(List<DealDetail.AppExclBean> appExcl) {
        this.appExcl = appExcl;
    }

}
