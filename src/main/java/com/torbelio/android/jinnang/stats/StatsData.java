/*
 * Holds one session's jn id and its start and end times, converted to whole seconds.
 */
package com.torbelio.android.jinnang.stats;

public class StatsData {
	private static final int MILLI_TO_SECOND = 1000;
	private long mStartTime;
	private long mEndTime;
	
	private String mJnId;
	

	public long getStartTime() {
		return mStartTime;
	}
	public long getEndTime() {
		return mEndTime;
	}
	public String getJnId() {
		return mJnId;
	}
	public void setStartTime(long lStartTime) {
		// Integer division truncates, e.g. 1700000000999 becomes 1700000000.
		this.mStartTime = lStartTime / MILLI_TO_SECOND;
	}
	
	public void setEndTime(long lEndTime) {
		this.mEndTime = lEndTime / MILLI_TO_SECOND;
	}
	public void setJnId(String LJnId) {
		this.mJnId = LJnId;
	}
}
