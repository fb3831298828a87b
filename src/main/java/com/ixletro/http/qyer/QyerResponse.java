/*
 * Plain holder filled by QyerRequest.onResponse; status starts at 0, so an envelope whose status
 * was never set is not a success.
 */
package com.ixletro.http.qyer;

/**
 * The app's envelope: {"status":1,"info":...,"data":...}; status 1 is success.
 */
public class QyerResponse<T> {

    public static final int STATUS_SUCCESS = 1;

    private int mStatus;
    private String mMsg;
    /**
     * Left null unless the status is success and the envelope holds non-null data.
     */
    private T mData;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public boolean isSuccess() {
        return mStatus == STATUS_SUCCESS;
    }
}
