// Stand-in for the result code of an AMap location 2.x result (AMap location 2.x is not served
// here). A plain holder of an error code (0 for success) and its message.
package com.amap.api.location;

public class AMapException {

    private final int errorCode;
    private final String errorMessage;

    public AMapException(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
