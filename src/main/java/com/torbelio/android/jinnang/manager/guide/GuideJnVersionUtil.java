/*
 * Normalizes values read from record files before they are set on a JnDownloadInfo. It splits a
 * cover URL that carries its update time, strips the query from a download URL, and defaults the
 * local download count to the download count.
 */
package com.torbelio.android.jinnang.manager.guide;

import android.text.TextUtils;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;

/**
 * 攻略相关版本兼容的工具类方法
 */
public class GuideJnVersionUtil {
	
	/**
	 * 设置封面图片的url和update_time，update_time为空时尝试从封面的url中提取
	 */
	public static void setCoverBaseUrlAndUpdateTimeBy6_2(JnDownloadInfo jnDownloadInfo, String coverBaseUrl, String coverUpdateTime) {
		if (LogMgr.isDebug()) {
			LogMgr.d("GuideJnRecorder", "setCoverBaseUrl = " + coverBaseUrl + ", coverUpdateTime=" + coverUpdateTime);
		}
		// Splitting happens only when a base URL is present and no separate update time was
		// stored. For example, "a/b/140_210.jpg?77" becomes base "a/b" and time "77".
		if (!TextUtils.isEmpty(coverBaseUrl) && TextUtils.isEmpty(coverUpdateTime)) {
			int indexOf = coverBaseUrl.indexOf("/140_210.jpg?");
			if (indexOf == -1) {//coverUrl格式不正确，直接赋值，update time为空
				jnDownloadInfo.setCoverBaseUrl(coverBaseUrl);
				jnDownloadInfo.setCoverUpdateTime(coverUpdateTime);
			} else {
				jnDownloadInfo.setCoverBaseUrl(coverBaseUrl.substring(0, indexOf));
				//设置update time
				indexOf += 13;
				if(indexOf < coverBaseUrl.length()){
					jnDownloadInfo.setCoverUpdateTime(coverBaseUrl.substring(indexOf));
				}else{
					jnDownloadInfo.setCoverUpdateTime(coverUpdateTime);
				}
			}
		} else {
			jnDownloadInfo.setCoverBaseUrl(coverBaseUrl);
			jnDownloadInfo.setCoverUpdateTime(coverUpdateTime);
		}
	}
	/**
	 * 设置下载文件的url，去掉url中?之后的参数
	 */
	public static void setDownloadFileUrlBy6_2(JnDownloadInfo jnDownloadInfo, String downloadUrl) {
		if(TextUtils.isEmpty(downloadUrl)){
			return;
		}
		// For example, "x/y.zip?t=1" is stored as "x/y.zip".
		int indexOf = downloadUrl.indexOf("?");
		if (indexOf == -1) {//downloadUrl中没有参数，直接赋值
			jnDownloadInfo.setDownloadFileUrl(downloadUrl);
		} else {
			jnDownloadInfo.setDownloadFileUrl(downloadUrl.substring(0, indexOf));
		}
	}
	
	/**
	 * 设置本地已下载的文件个数，没有记录时使用下载文件个数
	 */
	public static void setLocalDownloadFileCountBy6_2(JnDownloadInfo jnDownloadInfo, String localDownloadCount) {
		// Relies on the caller having set the download count first; otherwise the value copied is
		// whatever the object held.
		if(TextUtil.isEmpty(localDownloadCount)){
			jnDownloadInfo.setLocalFileDownloadCount(jnDownloadInfo.getDownloadFileCount());
		}else{
			jnDownloadInfo.setLocalFileDownloadCount(localDownloadCount);
		}
	}
	
}
