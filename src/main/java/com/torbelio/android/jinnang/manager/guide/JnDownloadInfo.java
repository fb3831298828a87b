/*
 * Wraps one guide's server metadata, inherited from JnInfo, together with its local download
 * state: the queue id, bytes downloaded so far, the local file length and update time, and the
 * downloading and waiting flags. A server JnInfo is copied in through updateJnInfo or
 * updateNewDownloadInfo, or a guide-module record through initByGuideModuleDownloadInfo. The
 * status checks compare the local update time with the server's update time. The BaseJnInfo
 * methods expose the Chinese names, the 260x390 cover URL and both times to search code.
 */
package com.torbelio.android.jinnang.manager.guide;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.search.BaseJnInfo;

import java.io.Serializable;

/**
 * 锦囊使用相关信息</br>
 * 包括任务队列信息
 *
 */
public class JnDownloadInfo extends JnInfo implements Serializable,BaseJnInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * Queue id, separate from jnId; the constructors leave it at 0, while
	 * initByGuideModuleDownloadInfo sets it to the guide's jnId.
	 */
	private int id;
	/* 当前item */
	private long localFileDownloadLength;// 本地下载进度当前值
	/* 文件 */
	private long localFileLength;// 本地文件长度
	private long localFileUpdatTime; // 本地文件更新时间:==0:本地无此文件;>0:本地有此文件
	private String localFileDownloadCount = "";
	/* 下载任务 */
	private boolean downloading;// 当前是否正在下载,可以决定当前item是否显示waiting或downloading
	private boolean downloadingWait;// 当前加入到等待队列

	public JnDownloadInfo() {
	}

	public JnDownloadInfo(JnInfo jnInfo) {
		// Copies every server field and resets the download progress, so a new record always
		// starts from 0 bytes.
		updateNewDownloadInfo(jnInfo);
	}

	/**
	 * Copies only the server-side fields; the city fields and all local state (id, progress, local
	 * time, flags) are left as they were, so refreshing from the server keeps a running download's
	 * status.
	 */
	public void updateJnInfo(JnInfo jnInfo) {
		setCategoryId(jnInfo.getCategoryId());
		setCategoryNameCn(jnInfo.getCategoryNameCn());
		setCategoryNameEn(jnInfo.getCategoryNameEn());
		setCategoryNamePy(jnInfo.getCategoryNamePy());
		setCountryId(jnInfo.getCountryId());
		setCountryNameEn(jnInfo.getCountryNameEn());
		setCountryNameCn(jnInfo.getCountryNameCn());
		setCountryNamePy(jnInfo.getCountryNamePy());
		setJnId(jnInfo.getJnId());
		setNameEn(jnInfo.getNameEn());
		setNameCn(jnInfo.getNameCn());
		setNamePy(jnInfo.getNamePy());
		setUpdateTime(jnInfo.getUpdateTime());// 服务端更新时间
		setCoverBaseUrl(jnInfo.getCoverBaseUrl());
		setCoverUpdateTime(jnInfo.getCoverUpdateTime());
		setDownloadFileUrl(jnInfo.getDownloadFileUrl());
		setDownloadFileLength(jnInfo.getDownloadFileLength());
		setDownloadFileCount(jnInfo.getDownloadFileCount());
	}

	public void updateNewDownloadInfo(JnInfo jnInfo) {
		updateJnInfo(jnInfo);
		// Clears progress left from an earlier download so getProgress restarts at 0.
		setLocalFileDownloadLength(0);
	}

	//======================================= 任务队列信息 =============================================//
	
	/**
	 * 设置锦囊Id
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * 获取锦囊Id
	 */
	public int getId() {
		return this.id;
	}

	public long getLocalFileDownloadLength() {
		return localFileDownloadLength;
	}

	public void setLocalFileDownloadLength(long localFileDownloadLength) {
		this.localFileDownloadLength = localFileDownloadLength;
	}

	/**
	 * 判断是否已经下载完毕
	 */
	public boolean isDownloaded() {
		// Downloaded means the local copy has the server's version: local time 500 and server time
		// 500 give true, but a server time of 600 gives false, so a guide updated on the server
		// reads as not downloaded until its local time is set again.
		return localFileUpdatTime > 0 && getUpdateTime() == localFileUpdatTime;
	}

	/**
	 * 下载是否中断列表
	 */
	public boolean isDownloadAbort() {
		// True when the item is neither downloading nor waiting and has no current local copy; for
		// example, both flags false with local time 0 gives true, while a waiting item gives
		// false.
		return !downloading && !downloadingWait && !(localFileUpdatTime > 0 && getUpdateTime() == localFileUpdatTime);
	}

	/**
	 * 是否已存在于本地</br>
	 * (localFileUpdatTime > 0 表示已存在于本地)
	 */
	public boolean isLocal() {
		return localFileUpdatTime > 0;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	/**
	 * 是否正在下载</br>
	 * 不代表等待
	 */
	public boolean isDownloading() {
		return downloading;
	}

	/**
	 * 当前下载进度
	 */
	public int getProgress() {
		// Integer percent of bytes received: 500 of 2000 gives 1.0*500/2000*100 = 25, truncated
		// toward zero; a file length of 0 returns 0 instead of dividing by zero.
		return getDownloadFileLength() > 0 ? (int) (1.0 * localFileDownloadLength / getDownloadFileLength() * 100) : 0;
	}

	/**
	 * 设置本地文件长度快照 </br>
	 */
	public void setLocalFileLength(long length) {
		localFileLength = length;
	}

	/**
	 * 获取本地文件长度快照 </br>
	 */
	public long getLocalFileLength() {
		return localFileLength;
	}

	/**
	 * 设置本地文件更新时间
	 */
	public void setLocalUpdateTime(long localUpdatTime) {
		this.localFileUpdatTime = localUpdatTime;
	}

	/**
	 * 获取本地文件更新时间
	 */
	public long getLocalUpdateTime() {
		return localFileUpdatTime;
	}

	public void setDownloadingWait(boolean downloadingWait) {
		this.downloadingWait = downloadingWait;
	}

	public boolean isDownloadingWait() {
		// True only when both the downloading and waiting flags are set; setting the waiting flag
		// alone returns false.
		return downloading && downloadingWait;
	}

	@Override
	public String toString() {
		return super.toString() + "\nid = " + id + "\nlocalDownloadCurrentLength = " + localFileDownloadLength
				+ "\nlocalFileLength = " + localFileLength + "\nlocalUpdatTime = " + localFileUpdatTime + "\nlocalDownloadCount = " + localFileDownloadCount
				+ "\ndownloading = " + downloading + "\ndownloadingWait = " + downloadingWait + "\n";
	}

	public String getLocalFileDownloadCount() {
		return localFileDownloadCount;
	}

	public void setLocalFileDownloadCount(String localDownLoadChapterCurrentId) {
		// Stored through TextUtil.filterNull, like the string setters in JnInfo.
		this.localFileDownloadCount = TextUtil.filterNull(localDownLoadChapterCurrentId);
	}

	@Override
	public String id() {
		return String.valueOf(getJnId());
	}

	@Override
	public String name() {
		return getNameCn();
	}

	@Override
	public String coverUrl() {
		// The 260x390 cover, built from coverBaseUrl and coverUpdateTime in JnInfo.
		return getCover260390();
	}

	@Override
	public String continentName() {
		return getCategoryNameCn();
	}

	@Override
	public String countryName() {
		return getCountryNameCn();
	}

	@Override
	public long updateTime() {
		return getUpdateTime();
	}

	@Override
	public long localUpdateTime() {
		return getLocalUpdateTime();
	}

	/**
	 * 由锦囊模块的离线下载信息初始化
	 */
	public void initByGuideModuleDownloadInfo(com.torbelio.android.guide.offline.JnDownloadInfo info) {
		// The queue id and jnId both take the guide-module jnId, so getId and getJnId match for
		// records built here.
		setId(info.getJnId());
		setJnId(info.getJnId());
		setNameCn(info.getNameCn());
		setNameEn(info.getNameEn());
		setCountryId(info.getCountryId());
		setCountryNameCn(info.getCountryNameCn());
		setCountryNameEn(info.getCountryNameEn());
		setCategoryId(info.getCategoryId());
		setCategoryNameCn(info.getCategoryNameCn());
		setCategoryNameEn(info.getCategoryNameEn());
		// City fields are copied here but not in updateJnInfo; fields this method doesn't set,
		// such as pinyin names and the download URL and length, keep their previous values.
		setCityId(info.getCityId());
		setCityNameCn(info.getCityNameCn());
		setCityNameEn(info.getCityNameEn());
		setUpdateTime(info.getUpdateTime());
		// The base URL is taken directly when given; otherwise it is cut from the 140x210 cover
		// URL.
		if (TextUtil.isNotEmpty(info.getCoverBaseUrl())) {
			setCoverBaseUrl(info.getCoverBaseUrl());
		} else if (TextUtil.isNotEmpty(info.getCover140210())) {
			// Keeps the text before the size marker: "base/140_210.jpg?t=1" splits into "base/"
			// and ".jpg?t=1", and "base/" becomes the base URL.
			String[] coverUrls = info.getCover140210().split("140_210");
			// If the string is only the marker, split drops the trailing empty parts and returns
			// none, so the base URL stays as it was.
			if (coverUrls.length > 0) {
				setCoverBaseUrl(coverUrls[0]);
			}
		}
	}


}
