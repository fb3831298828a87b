// Stand-in for the Arrownock IM SDK's AnIMStatus (the Arrownock IM service is not rebuilt here).
// The connection states a status update reports.
package com.arrownock.im;

public enum AnIMStatus {
    ONLINE, OFFLINE
}
