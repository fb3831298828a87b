/*
 * Stand-in for the legacy WeChat SDK's response base: an error code, with the codes the app
 * tells apart (0 ok, -2 cancelled by the user, -4 denied).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
