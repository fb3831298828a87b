/*
 * Holds a url and an on/off status; status is a primitive boolean, so a new instance reads false
 * until setStatus(true) runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class Checkin implements Serializable {

    private String url;
    /** Whether the check-in entry is on; it is shown only then. */
    private boolean status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
