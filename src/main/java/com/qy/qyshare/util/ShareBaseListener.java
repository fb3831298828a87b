package com.qy.qyshare.util;

/**
 * Callback for a share result: success, or failure with a negative error code such as the network
 * codes below.
 */
public interface ShareBaseListener {
    /**
     * 无网络
     */
    int ERROR_INTERNET_DISABLE = -1;
    /**
     * 超时
     */
    int ERROR_INTERNET_TIMEOUT = -2;

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFailed(int errorCode);

}
