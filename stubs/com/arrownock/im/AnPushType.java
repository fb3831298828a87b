// Stand-in for the Arrownock IM SDK's AnPushType (the Arrownock IM service is not rebuilt here).
// The kind of push service bound to an IM client.
package com.arrownock.im;

public enum AnPushType {
    AnPushTypeAndroid
}
