/*
 * Holds forum articles for one destination: the destination name, a umengKey string and a list of
 * BbsArticleItem, exposed as an IMainPostItem.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import java.io.Serializable;
import java.util.List;

public class DestDetailThreadData implements IMainPostItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String destName;
    private String umengKey;
    private List<BbsArticleItem> list;

    /**
     * Always returns 17. PoiCommentData also returns 17, but it does so as an IMainDestItem, not
     * an IMainPostItem.
     */
    @Override
    public int getItemIType() {
        return 17;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public List<BbsArticleItem> getList() {
        return list;
    }

    public void setList(List<BbsArticleItem> list) {
        this.list = list;
    }
}
