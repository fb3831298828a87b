/*
 * List row that holds several guides to show together, and reports the horizontal-list item type.
 */
package com.torbelio.android.guide.bean.dest;

import com.torbelio.android.guide.base.ui.adapter.BaseRvTypeBean;

import java.util.List;

public class HorizontalJnList implements BaseRvTypeBean {

    private List<JnInfoJson> jnList;

    public List<JnInfoJson> getJnList() {
        return jnList;
    }

    public void setJnList(List<JnInfoJson> jnList) {
        this.jnList = jnList;
    }

    @Override
    public int getItemType() {
        // Lets an adapter choose the horizontal-list layout for this row.
        return ITEM_TYPE_HORIZONTAL_JN_LIST;
    }
}
