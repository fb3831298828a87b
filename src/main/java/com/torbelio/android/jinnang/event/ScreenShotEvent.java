/*
 * Carries a screenshot's picture path and the activity name. The constructor stores its arguments
 * as given, while the setters pass values through TextUtil.filterNull first.
 */
package com.torbelio.android.jinnang.event;

import com.rentalor.util.TextUtil;

/**
 * 截屏通知
 */
public class ScreenShotEvent {

	private String picPath = "";
	private String activityName = "";

	public ScreenShotEvent(String picPath, String activityName) {
		this.picPath = picPath;
		this.activityName = activityName;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = TextUtil.filterNull(picPath);
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = TextUtil.filterNull(activityName);
	}
}
