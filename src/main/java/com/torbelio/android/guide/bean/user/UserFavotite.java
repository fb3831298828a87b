/*
 * Bean for one guide in the user's list: a numeric id, a name, whether the whole guide is bought,
 * and a list of bought pages.
 */
package com.torbelio.android.guide.bean.user;

import java.util.List;

/**
 * A guide of the user's purchase list: bought as a whole (jn_purchased) or by pages.
 */
public class UserFavotite {

    private int id;
    private String cn_name;
    /**
     * False until set; page holds the pages that were bought one by one.
     */
    private boolean jn_purchased;
    private List<Page> page;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public boolean isJn_purchased() {
        return jn_purchased;
    }

    public void setJn_purchased(boolean jn_purchased) {
        this.jn_purchased = jn_purchased;
    }

    public List<Page> getPage() {
        return page;
    }

    public void setPage(List<Page> page) {
        this.page = page;
    }
}
