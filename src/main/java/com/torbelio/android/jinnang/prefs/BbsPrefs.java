/*
 * Keeps forum-related values in one ExSharedPrefs file named "bbs", reached through a lazily
 * created singleton, with typed save/get pairs keyed by strings the caller passes. Every method
 * that takes a key first checks it with TextUtil.isEmpty and, on an empty key, skips storage:
 * writes return false and reads return "", 0 or false. The push-enable and new-message flags put
 * "push_" or "has_new_msg_" in front of the caller key, so one group key can carry both flags and
 * other values in the same file. releaseInstance only clears the cached reference, so the next
 * getInstance builds a new wrapper.
 */
package com.torbelio.android.jinnang.prefs;

import android.content.Context;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.TextUtil;

public class BbsPrefs {

	private ExSharedPrefs			mExSharedPrefs;
	/**
	 * Single cached instance, built by the first getInstance call from that call's Context; later
	 * Context arguments are ignored until releaseInstance clears it.
	 */
	private static BbsPrefs			mBbsPrefs;

	private BbsPrefs(Context context) {
		mExSharedPrefs = new ExSharedPrefs(context, "bbs");
	}

	public static BbsPrefs getInstance(Context context) {
		if(mBbsPrefs == null){
			mBbsPrefs = new BbsPrefs(context);
		}
		return mBbsPrefs;
	}

    public static void releaseInstance() {
        if(mBbsPrefs != null){
            mBbsPrefs = null;
        }
    }

	/**
	 * 保存下页的url，用以下一次进入此页时，继续请求
	 */
	public boolean saveArticleDetailPageUrl(String key, String json) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		return mExSharedPrefs.putString(key, json);
	}

	public String getArticleDetailPageUrl(String key) {
		if (TextUtil.isEmpty(key)) {
			return "";
		}
		return mExSharedPrefs.getString(key, "");
	}

	/**
	 * 保存滚动高度
	 */
	public boolean saveArticleDetailWebScrollY(String key, int h) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		return mExSharedPrefs.putInt(key, h);
	}

	public int getArticleDetailWebScrollY(String key) {
		if (TextUtil.isEmpty(key)) {
			return 0;
		}
		return mExSharedPrefs.getInt(key, 0);
	}

	/**
	 * 保存头像
	 */
	public boolean saveBbsHeadImg(String key, String headImg) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		return mExSharedPrefs.putString(key, headImg);
	}

	public String getBbsHeadImg(String key) {
		if (TextUtil.isEmpty(key)) {
			return "";
		}
		return mExSharedPrefs.getString(key, "");
	}
	

	public boolean removeBbsHeadImg(String key) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		return mExSharedPrefs.removeKey(key);
	}

	/**
	 * 讨论群消息推送
	 */
	public boolean isDiscussMsgPushEnable(String key) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		// Defaults to true, so push counts as enabled for any group whose flag was never written.
		return mExSharedPrefs.getBoolean("push_" + key, true);
	}

	/**
	 * 讨论群消息推送
	 */
	public boolean setDiscussMsgPushEnable(String key, boolean enable) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		return mExSharedPrefs.putBoolean("push_" + key, enable);
	}

	public boolean hasDiscussMsg(String key) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		// Defaults to false until setHasDiscussMsg stores true for this key.
		return mExSharedPrefs.getBoolean("has_new_msg_" + key, false);
	}

	public boolean setHasDiscussMsg(String key, boolean hasDiscuss) {
		if (TextUtil.isEmpty(key)) {
			return false;
		}
		return mExSharedPrefs.putBoolean("has_new_msg_" + key, hasDiscuss);
	}

	/**
	 * Whether any discussion group has a message not read yet.
	 */
	public boolean setHasDiscussUnreadMsg(boolean hasUnread) {
		// Uses one fixed key with no caller key, so it is a single flag for all groups, stored
		// apart from the per-key has_new_msg_ entries.
		return mExSharedPrefs.putBoolean("has_discuss_unread_msg", hasUnread);
	}

	public void setTimePostPush(long time) {
		mExSharedPrefs.putLong("time_push", time);
	}

	public long getTimePostPush() {
		// Returns 0 until setTimePostPush has stored a value.
		return mExSharedPrefs.getLong("time_push", 0L);
	}
}
