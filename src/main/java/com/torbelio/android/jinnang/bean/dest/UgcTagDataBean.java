/*
 * Holds a list of UGC detail items under the key "list".
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.post.UgcDetail;

import java.util.List;

public class UgcTagDataBean {

    private List<UgcDetail> list;

    public List<UgcDetail> getList() {
        return list;
    }

    public void setList(List<UgcDetail> list) {
        this.list = list;
    }
}
