/*
 * Static helpers that copy cover, download-URL and local-count values onto a JnDownloadInfo,
 * splitting values that are stored in the combined 6.2 layout.
 */
package com.torbelio.android.guide.offline;

import android.text.TextUtils;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;

/**
 * 按6.2格式解析记录文件中保存的封面url和下载文件url，拆分到对象的对应字段中
 */
public class GuideJnVersionUtil {

	public static void setCoverBaseUrlAndUpdateTimeBy6_2(JnDownloadInfo jnDownloadInfo, String coverBaseUrl, String coverUpdateTime) {
		if (LogMgr.isDebug()) {
			LogMgr.d("GuideJnRecorder", "setCoverBaseUrl = " + coverBaseUrl + ", coverUpdateTime=" + coverUpdateTime);
		}
		// Splitting is tried only when a URL exists and no separate update time was stored; in
		// every other case both values are copied as given.
		if (!TextUtils.isEmpty(coverBaseUrl) && TextUtils.isEmpty(coverUpdateTime)) {
			// 6.2格式：<封面基础url>/140_210.jpg?<封面更新时间>
			int index = coverBaseUrl.indexOf("/140_210.jpg?");
			if (index == -1) {
				jnDownloadInfo.setCoverBaseUrl(coverBaseUrl);
				jnDownloadInfo.setCoverUpdateTime(coverUpdateTime);
			} else {
				// 13 is the marker length, so for "a/b/140_210.jpg?123" the base becomes "a/b" and
				// the update time "123"; a marker with nothing after it keeps the empty update
				// time that was passed in.
				jnDownloadInfo.setCoverBaseUrl(coverBaseUrl.substring(0, index));
				if (index + 13 < coverBaseUrl.length()) {
					jnDownloadInfo.setCoverUpdateTime(coverBaseUrl.substring(index + 13));
				} else {
					jnDownloadInfo.setCoverUpdateTime(coverUpdateTime);
				}
			}
		} else {
			jnDownloadInfo.setCoverBaseUrl(coverBaseUrl);
			jnDownloadInfo.setCoverUpdateTime(coverUpdateTime);
		}
	}

	public static void setDownloadFileUrlBy6_2(JnDownloadInfo jnDownloadInfo, String downloadUrl) {
		// An empty URL leaves the field unchanged.
		if (TextUtils.isEmpty(downloadUrl)) {
			return;
		}
		int index = downloadUrl.indexOf("?");
		if (index == -1) {
			jnDownloadInfo.setDownloadFileUrl(downloadUrl);
		} else {
			// The query string is dropped, so "x.zip?v=2" is stored as "x.zip".
			jnDownloadInfo.setDownloadFileUrl(downloadUrl.substring(0, index));
		}
	}

	public static void setLocalDownloadFileCountBy6_2(JnDownloadInfo jnDownloadInfo, String localFileDownloadCount) {
		if (TextUtil.isEmpty(localFileDownloadCount)) {
			jnDownloadInfo.setLocalFileDownloadCount(jnDownloadInfo.getDownloadFileCount());
		} else {
			jnDownloadInfo.setLocalFileDownloadCount(localFileDownloadCount);
		}
	}
}
