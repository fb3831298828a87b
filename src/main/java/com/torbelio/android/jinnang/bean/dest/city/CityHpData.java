/*
 * Carries the same url and HpItem list as CityHpBean, but implements IMainPostItem so it can sit
 * in a list of such items.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import java.io.Serializable;
import java.util.List;

public class CityHpData implements IMainPostItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String url;
    private List<CityHpBean.HpItem> list;

    /**
     * Always returns 51, whatever the fields hold.
     */
    @Override
    public int getItemIType() {
        return 51;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<CityHpBean.HpItem> getList() {
        return list;
    }

    public void setList(List<CityHpBean.HpItem> list) {
        this.list = list;
    }
}
