/*
 * Wraps a single int count; as a primitive it reads 0 when never set and has no null case.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class JnDealCount implements Serializable {

    private static final long serialVersionUID = 1L;

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
