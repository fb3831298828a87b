/*
 * Base of the response types. It holds the error code and message every response carries, and
 * subclasses add their own payload.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Common part of the Ctrip open service responses: an error code (0 is success) and its message. */
public class CtripBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Returns "" instead of null when the response had no message, so the value can be shown or
     * concatenated directly.
     */
    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
