// Stand-in for Umeng online config's OnlineConfigAgent (the Umeng online config service is not
// served here). Nothing is fetched: every parameter keeps its default, the empty string of an
// unset parameter.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private OnlineConfigAgent() {
    }

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }

    /**
     * The listener is dropped; Umeng's agent calls it when configs arrive.
     */
    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
