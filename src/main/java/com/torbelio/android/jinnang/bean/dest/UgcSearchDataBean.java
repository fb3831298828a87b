/*
 * Holds a list of UGC detail items under the key "entry".
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.post.UgcDetail;

import java.util.List;

public class UgcSearchDataBean {

    private List<UgcDetail> entry;

    public List<UgcDetail> getEntry() {
        return entry;
    }

    public void setEntry(List<UgcDetail> entry) {
        this.entry = entry;
    }
}
