/*
 * Carries a list of Push entries and a push interval held as an int, plus the BaseResponse fields;
 * the list can also come from the constructor.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.Push;

import java.io.Serializable;
import java.util.ArrayList;

public class PushResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = -8299225706417278592L;
	
	public ArrayList<Push> pushes;
	/**
	 * Defaults to 0 when setPushInterval is never called; no range check is made.
	 */
	private int mPushInterval;

	public PushResponse() {
		super();
	}

	public PushResponse(ArrayList<Push> pushes) {
		super();
		this.pushes = pushes;
	}

	public ArrayList<Push> getPushes() {
		return pushes;
	}

	public void setPushes(ArrayList<Push> pushes) {
		this.pushes = pushes;
	}

	public void setPushInterval(int interval) {
		this.mPushInterval = interval;
	}

	public int getPushInterval() {
		return mPushInterval;
	}

}
