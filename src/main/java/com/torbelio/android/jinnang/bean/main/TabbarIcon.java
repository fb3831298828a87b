/*
 * Holds a version, two time strings (effect_time and deffect_time) and a zip URL, and implements
 * Serializable so an instance can be written out with Java serialization.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

/**
 * 版本号，生效时间，实效时间.. 要下载的文件zip_url
 *
 */
public class TabbarIcon implements Serializable {

	/**
	 * All four values are kept as plain strings. Nothing here parses the times or compares
	 * versions.
	 */
	private String version;
	private String effect_time;
	private String deffect_time;
	private String zip_url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEffect_time() {
		return effect_time;
	}

	public void setEffect_time(String effect_time) {
		this.effect_time = effect_time;
	}

	public String getDeffect_time() {
		return deffect_time;
	}

	public void setDeffect_time(String deffect_time) {
		this.deffect_time = deffect_time;
	}

	public String getZip_url() {
		return zip_url;
	}

	public void setZip_url(String zip_url) {
		this.zip_url = zip_url;
	}

}
