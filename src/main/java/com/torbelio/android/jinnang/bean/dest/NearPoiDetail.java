/*
 * Wraps a single PoiDetail in the field poidetail.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class NearPoiDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    private PoiDetail poidetail;

    /**
     * Returns the same field as getPoidetail. The two getters differ only in case, so either name
     * reads the one stored PoiDetail.
     */
    public PoiDetail getpoidetail() {
        return poidetail;
    }
    
    public PoiDetail getPoidetail() {
        return poidetail;
    }

    public void setPoidetail(PoiDetail poidetail) {
        this.poidetail = poidetail;
    }
}
