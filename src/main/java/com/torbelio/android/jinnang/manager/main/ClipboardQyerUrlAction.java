/*
 * Watches every activity of the app. On each resume it reads the clipboard's first item, trimmed.
 * When that item is a qyer link this instance has not opened before, it remembers it and opens it
 * through ActivityUrlUtil. The single instance is made lazily under the class lock and holds the
 * last handled text only in memory, so a new process may open the same link again.
 */
package com.torbelio.android.jinnang.manager.main;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

/**
 * Opens an app link (qyer://...) that the user copied, e.g. from a shared text, when the app
 * comes to the front; each copied link is opened once.
 */
public class ClipboardQyerUrlAction implements Application.ActivityLifecycleCallbacks {

	private static ClipboardQyerUrlAction sInstance;

	private String mLastHandledText;

	private ClipboardQyerUrlAction() {
	}

	public static synchronized ClipboardQyerUrlAction getInstance() {
		if (sInstance == null) {
			sInstance = new ClipboardQyerUrlAction();
		}
		return sInstance;
	}

	public void register(Application application) {
		// Removing first keeps a second register call from adding the callbacks twice, which would
		// read the clipboard twice per resume.
		application.unregisterActivityLifecycleCallbacks(this);
		application.registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		String text = getClipboardText(activity);
		if (TextUtil.isEmpty(text) || text.equals(mLastHandledText) || !ActivityUrlUtil.isQyerUrl(text)) {
			return;
		}
		// Remembered before the screen opens, so resuming any activity afterwards, the new one
		// included, finds the same text and stops; only a different copied text is opened next.
		mLastHandledText = text;
		ActivityUrlUtil.startActivityByQyerUrl(activity, text);
	}

	private String getClipboardText(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null || !clipboard.hasPrimaryClip()) {
			return null;
		}
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return null;
		}
		return clip.getItemAt(0).getText().toString().trim();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
