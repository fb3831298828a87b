/*
 * A BaseBean carrying a list of BbsHotArticle, each of which reports item kind 4. It also carries
 * a has_update flag that stays false until set.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.lib.BaseBean;

import java.util.List;

public class BbsThreadList extends BaseBean<BbsThreadList> {

    private List<BbsHotArticle> list;

    private boolean has_update;

    public List<BbsHotArticle> getList() {
        return list;
    }

    public void setList(List<BbsHotArticle> list) {
        this.list = list;
    }

    public boolean isHas_update() {
        return has_update;
    }

    public void setHas_update(boolean has_update) {
        this.has_update = has_update;
    }

}
