// Stand-in for the Arrownock push SDK's AnPushStatus (the Arrownock push service is not rebuilt
// here). The states a push status change reports.
package com.arrownock.push;

public enum AnPushStatus {
    ENABLE, DISABLE
}
