/*
 * Wraps a single AccessToken together with the status fields inherited from BaseResponse.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.AccessToken;

import java.io.Serializable;

public class AccessTokenResponse extends BaseResponse  implements Serializable {
    private static final long serialVersionUID = 5463696183295211111L;
    private AccessToken token;

    /**
     * Null until setToken has been called.
     */
    public AccessToken getToken() {
        return token;
    }

    public void setToken(AccessToken token) {
        this.token = token;
    }
}
