package com.qy.qyshare.util;

/**
 * Adds OAuth2 and share-failure codes to the base listener, numbered -3 to -5 so they never clash
 * with the base interface's -1 and -2.
 */
public interface ShareListener extends ShareBaseListener {


    /**
     * oauth2.0 解析出错
     */
    int ERROR_OAUTH2_PARSE = -3;
    /**
     * oauth2.0 未知错误
     */
    int ERROR_OAUTH2_OTHER = -4;
    /**
     * 分享失败
     */
    int ERROR_SHARE_FAILED = -5;

    /**
     * 成功
     */
    @Override
    void onSuccess();

    /**
     * 失败
     */
    @Override
    void onFailed(int errorCode);
}
