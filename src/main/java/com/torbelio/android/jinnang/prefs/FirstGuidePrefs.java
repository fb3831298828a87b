/*
 * Enum singleton whose only instance, INSTANCE, holds one ExSharedPrefs file named
 * "is_first_guide", built from the application Context when the enum is first used. Each guide has
 * an update method that writes true once the guide has been shown and a hasShown reader for that
 * flag. The note-page first-enter flag runs the other way: it is read with a default of true and
 * set to false. One string entry records the last activity award key.
 */
package com.torbelio.android.jinnang.prefs;

import com.rentalor.prefs.ExSharedPrefs;
import com.torbelio.android.jinnang.QaApplication;

/**
 * 是否是第一次进入各个界面的相关辅助信息SharedPreferences <br/>
 * 如第一次进入，需要显示一些使用提示/引导等等
 * 
 */
public enum FirstGuidePrefs {
	INSTANCE;

	/**
	 * Created in the enum constructor, so QaApplication.getContext() must already return a Context
	 * when INSTANCE is first used.
	 */
	private ExSharedPrefs	exSharedPrefs;

	private FirstGuidePrefs() {
		exSharedPrefs = new ExSharedPrefs(QaApplication.getContext(), "is_first_guide");
	}

	private final static String	FILENAME										= "is_first_guide";

	private final static String	SHOW_MY_BIU_GUIDE_STATUS						= "show_my_biu_guide_status";
	private final static String	SHOW_PUBLISH_BIU_GUIDE_STATUS					= "show_publish_biu_guide_status";
	private final static String	SHOW_POST_NOTE_EXCHANGE_IMAGE					= "show_post_note_exchange_image_guide";
	private final static String	SHOW_POST_NOTE_ADD_LOCATION						= "show_post_note_add_location_guide";
	private final static String SHOW_POST_NOTE_NIU_BIU							= "show_post_note_niu_biu";

	private final static String POST_NOTE_LAST_TOPIC_AWARD_KEY					= "show_post_note_last_activity_award_key";
	private final static String	SHOW_POST_NOTE_FIRST_ENTER						= "post_note_first_enter";

	public void updateMyBiuGuideStatus() {
		exSharedPrefs.putBoolean(SHOW_MY_BIU_GUIDE_STATUS, true);
	}

	/**
	 * @return true表示已经显示过了，可以不用再显示了
	 */
	public boolean hasShownMyBiuGuide() {
		// Calls the one-argument getBoolean, leaving the default to ExSharedPrefs, while the
		// post-note readers below pass false explicitly.
		return exSharedPrefs.getBoolean(SHOW_MY_BIU_GUIDE_STATUS);
	}

	public void updatePublishBiuGuideStatus() {
		exSharedPrefs.putBoolean(SHOW_PUBLISH_BIU_GUIDE_STATUS, true);
	}

	/**
	 * @return true表示已经显示过了，可以不用再显示了
	 */
	public boolean hasShownPublishBiuGuide() {
		// Like hasShownMyBiuGuide, this relies on the default of the one-argument getBoolean.
		return exSharedPrefs.getBoolean(SHOW_PUBLISH_BIU_GUIDE_STATUS);
	}

	public void updatePostNoteExchangeImageStatus() {
		exSharedPrefs.putBoolean(SHOW_POST_NOTE_EXCHANGE_IMAGE, true);
	}

	/**
	 * @return true表示已经显示过了，可以不用再显示了
	 */
	public boolean hasShownPostNoteExchangeImage() {
		return exSharedPrefs.getBoolean(SHOW_POST_NOTE_EXCHANGE_IMAGE, false);
	}

	public void updatePostNoteAddLocationStatus() {
		exSharedPrefs.putBoolean(SHOW_POST_NOTE_ADD_LOCATION, true);
	}

	/**
	 * @return true表示已经显示过了，可以不用再显示了
	 */
	public boolean hasShownPostNoteAddLocation() {
		return exSharedPrefs.getBoolean(SHOW_POST_NOTE_ADD_LOCATION, false);
	}

	public void updatePostNoteNiuBiuStatus() {
		exSharedPrefs.putBoolean(SHOW_POST_NOTE_NIU_BIU, true);
	}

	/**
	 * @return true表示已经显示过了，可以不用再显示了
	 */
	public boolean hasShownPostNoteNiuBiu() {
		return exSharedPrefs.getBoolean(SHOW_POST_NOTE_NIU_BIU, false);
	}


	public void saveLastActivityAwardKey(String key){
		// Replaces any earlier key; only the latest saved value is kept.
		exSharedPrefs.putString(POST_NOTE_LAST_TOPIC_AWARD_KEY, key);
	}

	public String getLastActivityAwardKey(){
		// Uses the one-argument getString, so the value returned when nothing was saved is
		// whatever ExSharedPrefs gives by default.
		return exSharedPrefs.getString(POST_NOTE_LAST_TOPIC_AWARD_KEY);
	}

	/**
	 * 是否是首次进入笔记写作页，默认是true，表示是首次进入
	 */
	public boolean isFirstEnterPostNote(){
		return exSharedPrefs.getBoolean(SHOW_POST_NOTE_FIRST_ENTER, true);
	}

	/**
	 * 置为false，表示以后都不是首次进入
	 */
	public void updateFirstEnterPostNote(){
		exSharedPrefs.putBoolean(SHOW_POST_NOTE_FIRST_ENTER, false);
	}


}
