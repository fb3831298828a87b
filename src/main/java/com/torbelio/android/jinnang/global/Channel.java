/*
 * Lazily created singleton that reads per-channel settings once, when it is constructed.
 * initChannel loads the jinnang.ini asset into an IniEditor and gets the channel name from the
 * application meta-data key UMENG_CHANNEL. If the ini file has a section with that name, it reads
 * the splash, auto-update, recommend and download entries from that section, and a flag counts as
 * true only when its value is "1". If no section matches, the field defaults stay: no splash icon,
 * auto-update and recommend on, and empty strings.
 */
package com.torbelio.android.jinnang.global;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.utils.IniEditor;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Channel {

	private static final String TAG = Channel.class.getSimpleName();
	/**
	 * Set only in getInstance, so the ini file is parsed at most once per process.
	 */
	private static Channel mSelf = null;

	private final String ICON_NAME_PART2 = "_channel_icon.png";
	private final String CHANNEL_VALUE_TRUE = "1";
	private boolean mHasChannelSplashIcon = false;
	private String mChannelSplashString = "";
	private boolean mHasAutoUpdate = true;
	private boolean mHasRecommendApp = true;
	private String mChannleAppDownloadUrl = "";
	private String mChannleAppDownloadText = "";
	private String mChannleName = "";

	private Channel() {
		initChannel();
	}

	/**
	 * Synchronized so that two threads calling this at the same moment cannot each build an
	 * instance and parse the asset twice.
	 */
	public static synchronized Channel getInstance() {
		if (null == mSelf) {
			mSelf = new Channel();
		}
		return mSelf;
	}

	public boolean hasChannelSplashIcon() {
		return mHasChannelSplashIcon;
	}

	public String getChannelSplashString() {
		return mChannelSplashString;
	}

	public boolean hasAutoUpdate() {
		return mHasAutoUpdate;
	}

	public boolean hasRecommendApp() {
		return mHasRecommendApp;
	}

	public String getChannleAppDownloadUrl() {
		return mChannleAppDownloadUrl;
	}

	public String getChannleAppDownloadText() {
		return mChannleAppDownloadText;
	}

	public String getChannleName() {
		return mChannleName;
	}

	public String getChannleIconFileName() {
		// With a channel name such as abc, this returns abc_channel_icon.png; with an empty name
		// it returns an empty string rather than the bare suffix.
		return TextUtils.isEmpty(mChannleName) ? "" : mChannleName + ICON_NAME_PART2;
	}

	private void initChannel() {
		try {
			IniEditor inid = new IniEditor();
			inid.load(loadIniFromAssets(ChannelTag.FILE_NAME));
			// The channel name must be read before the section lookup, because the section name is
			// the channel name itself.
			mChannleName = getApplicationMetaData(ChannelTag.META_NAME);
			if (inid.hasSection(mChannleName)) {
				final List<String> sections = inid.sectionNames();
				// Walks every section name and reads values only on an exact, case-sensitive match
				// with the channel name.
				for (int i = 0; i < sections.size(); i++) {
					if (mChannleName.equals(sections.get(i))) {
						// The comparison is against the string "1", so values such as true or yes
						// leave the flag false.
						mHasChannelSplashIcon = inid.get(mChannleName, ChannelTag.SPLASH_ICON).equals(
								CHANNEL_VALUE_TRUE);
						mChannelSplashString = inid.get(mChannleName, ChannelTag.SPLASH_TEXT);
						mHasAutoUpdate = inid.get(mChannleName, ChannelTag.AUTO_UPDATE).equals(CHANNEL_VALUE_TRUE);
						mHasRecommendApp = inid.get(mChannleName, ChannelTag.RECOMMEND_APP).equals(CHANNEL_VALUE_TRUE);
						mChannleAppDownloadUrl = inid.get(mChannleName, ChannelTag.APP_DOWNLOAD_URL);
						mChannleAppDownloadText = inid.get(mChannleName, ChannelTag.APP_DOWNLOAD_TEXT);
					}
				}
			}
		} catch (IOException e) {
			// Only an IOException from loading is caught and logged, and any fields set before the
			// failure keep their values.
			QyerLog.e(TAG, e);
		}
	}

	/**
	 * When the asset cannot be opened, the error is logged and null is returned to the caller.
	 */
	private InputStream loadIniFromAssets(String fileName) {
		InputStream is = null;
		try {
			AssetManager am = Gl.Ct().getResources().getAssets();
			is = am.open(fileName);
		} catch (IOException e) {
			QyerLog.e(TAG, e);
		}
		return is;
	}

	/**
	 * Looks up this package's own ApplicationInfo with GET_META_DATA, so that the metaData bundle
	 * is filled in, and then reads the key as a string.
	 */
	private String getApplicationMetaData(String key) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = Gl.Ct().getPackageManager()
					.getApplicationInfo(Gl.Ct().getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			QyerLog.e(TAG, e);
		}

		return appInfo.metaData.getString(key);
	}

	/**
	 * Holds the ini asset name, the meta-data key that names the channel, and the keys read inside
	 * each channel section.
	 */
	private class ChannelTag {
		private static final String META_NAME = "UMENG_CHANNEL";
		private static final String FILE_NAME = "jinnang.ini";

		private static final String SPLASH_ICON = "channel_splash_icon";
		private static final String SPLASH_TEXT = "channel_splash_text";
		private static final String AUTO_UPDATE = "auto_update";
		private static final String RECOMMEND_APP = "recommend_app";
		private static final String APP_DOWNLOAD_URL = "channel_app_download_url";
		private static final String APP_DOWNLOAD_TEXT = "channel_app_download_text";
	}
}
