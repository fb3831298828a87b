/*
 * Interface constants computed once, when the interface is first initialized: the version name,
 * the install time as a string, and base URLs that use http when LogMgr.isDebug() is true and
 * https otherwise.
 */
package com.torbelio.android.lib.util;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.LogMgr;

public interface ApiMetadata {

	public String APP_VERSION_NAME = AppInfoUtil.getVersionName();

	/** 应用安装时间 **/
	public String APP_INSTALL_TIME = String
			.valueOf(AppInfoUtil.getInstallAppTime());

	public String URL_BASE = LogMgr.isDebug() ? "http://open.guide-app.example"
			: "https://open.guide-app.example";
			
	public String BASE_H5_URL = LogMgr.isDebug() ? "http://m.guide-app.example/"
			: "https://m.guide-app.example/";

}
