/*
 * Holds one pushed message's id, text, app name, chart, send time and extend_id as Serializable
 * properties with getters and setters.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * A pushed message: its text, the app it is for, when it was sent and the extended message it opens.
 */
public class Push implements Serializable {

	private String id = "";
	private String content = "";
	private String appName = "";
	private String chart = "";
	/**
	 * The send time stays text; nothing here parses it.
	 */
	private String datetime = "";
	/**
	 * An int that stays 0 until set; nothing here resolves it into a PushExtend object.
	 */
	private int extend_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getChart() {
		return chart;
	}

	public void setChart(String chart) {
		this.chart = chart;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public int getExtend_id() {
		return extend_id;
	}

	public void setExtend_id(int extend_id) {
		this.extend_id = extend_id;
	}
}
