/*
 * Serializable holder for a version check result: a boolean flag plus version, URL and content
 * strings. It is filled either through the four-argument constructor or field by field through the
 * setters.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

public class VerifyVersion implements Serializable {

	private static final long serialVersionUID = -4344050049635234509L;

	/**
	 * The no-argument constructor leaves these defaults, false and empty strings, so the getters
	 * never return null unless a setter or the full constructor passes null.
	 */
	private boolean over = false;
	private String warningVersion = "";
	private String warningUrl = "";
	private String warningContent = "";

	public VerifyVersion() {
	}

	/**
	 * Arguments are assigned in order to the flag, version, URL and content fields without any
	 * checks.
	 */
	public VerifyVersion(boolean over, String version, String url, String content) {
		this.over = over;
		this.warningVersion = version;
		this.warningUrl = url;
		this.warningContent = content;
	}

	public boolean isOver() {
		return over;
	}

	public void setOver(boolean over) {
		this.over = over;
	}

	public String getWarningVersion() {
		return warningVersion;
	}

	public void setWarningVersion(String warningVersion) {
		this.warningVersion = warningVersion;
	}

	public String getWarningUrl() {
		return warningUrl;
	}

	public void setWarningUrl(String warningUrl) {
		this.warningUrl = warningUrl;
	}

	public String getWarningContent() {
		return warningContent;
	}

	public void setWarningContent(String warningContent) {
		this.warningContent = warningContent;
	}

}
