// Stand-in for Umeng online config's UmengOnlineConfigureListener (Umeng online config is not
// served here). Nothing in the app implements it, and the stand-in never receives configs to
// report, so it has no callback.
package com.umeng.onlineconfig;

public interface UmengOnlineConfigureListener {
}
