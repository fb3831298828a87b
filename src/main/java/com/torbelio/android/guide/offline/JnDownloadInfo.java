/*
 * Holds one guide's server metadata, inherited from JnInfo, together with its local download
 * state: bytes fetched so far, local file length, the update time of the stored copy, and two
 * flags for running and queued downloads. The constructor taking a JnInfo and
 * updateNewDownloadInfo copy the server fields and reset progress, while updateJnInfo refreshes
 * metadata and keeps progress. Status queries compare the stored copy's update time with the
 * server's updateTime, so refreshing metadata with a newer time turns a finished guide back into a
 * not-downloaded one. The BaseJnInfo methods expose the Chinese names, the 260_390 cover and both
 * update times.
 */
package com.torbelio.android.guide.offline;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.launcher.vo.BaseJnInfo;

import java.io.Serializable;

/**
 * 攻略下载信息
 */
public class JnDownloadInfo extends JnInfo implements Serializable, BaseJnInfo {

	private static final long	serialVersionUID	= 1L;

	private int					id;
	/**
	 * Bytes fetched so far; getProgress divides this by the server's downloadFileLength.
	 */
	private long				localFileDownloadLength;
	private long				localFileLength;
	/**
	 * Update time of the copy on disk; 0 means nothing has been stored, which both isLocal and
	 * isDownloaded rely on.
	 */
	private long				localFileUpdatTime;
	private String				localFileDownloadCount	= "";
	private boolean				downloading;
	private boolean				downloadingWait;

	public JnDownloadInfo() {
	}

	/**
	 * Same effect as updateNewDownloadInfo: server fields are copied and progress starts at 0
	 * bytes.
	 */
	public JnDownloadInfo(final JnInfo jnInfo) {
		updateNewDownloadInfo(jnInfo);
	}

	/**
	 * 更新JnInfo内容，除#localFileDownloadLength外
	 */
	public void updateJnInfo(final JnInfo jnInfo) {
		// Copies through the setters, so String values get the same TextUtil.filterNull handling
		// as direct calls; the city fields are not among those copied.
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
		setUpdateTime(jnInfo.getUpdateTime());
		setCoverBaseUrl(jnInfo.getCoverBaseUrl());
		setCoverUpdateTime(jnInfo.getCoverUpdateTime());
		setDownloadFileUrl(jnInfo.getDownloadFileUrl());
		setDownloadFileLength(jnInfo.getDownloadFileLength());
		setDownloadFileCount(jnInfo.getDownloadFileCount());
	}

	/**
	 * 最新攻略下载内容
	 */
	public void updateNewDownloadInfo(final JnInfo jnInfo) {
		updateJnInfo(jnInfo);
		// Progress is cleared after the copy, so a guide refreshed with new server data starts its
		// download again from 0 bytes.
		setLocalFileDownloadLength(0);
	}

	public void setId(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public long getLocalFileDownloadLength() {
		return localFileDownloadLength;
	}

	public void setLocalFileDownloadLength(final long localFileDownloadLength) {
		this.localFileDownloadLength = localFileDownloadLength;
	}

	public boolean isDownloaded() {
		// A stored copy counts as current only if its time equals the server's exactly; local 1000
		// with server 2000 gives false while isLocal stays true.
		return localFileUpdatTime > 0 && getUpdateTime() == localFileUpdatTime;
	}

	public boolean isDownloadAbort() {
		// True when the guide is neither running nor queued and has no current copy, such as a
		// stopped or never-started download.
		return !downloading && !downloadingWait && !isDownloaded();
	}

	//有没有已下载过得
	public boolean isLocal() {
		return localFileUpdatTime > 0;
	}

	public void setDownloading(final boolean downloading) {
		this.downloading = downloading;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public int getProgress() {
		// Integer percent truncated toward zero: 500 of 2000 bytes gives 0.25 * 100 = 25; a length
		// of 0 or less returns 0 instead of dividing by it.
		return getDownloadFileLength() > 0 ? (int) (localFileDownloadLength * 1.0 / getDownloadFileLength() * 100) : 0;
	}

	public void setLocalFileLength(final long localFileLength) {
		this.localFileLength = localFileLength;
	}

	public long getLocalFileLength() {
		return localFileLength;
	}

	public void setLocalUpdateTime(final long localUpdatTime) {
		this.localFileUpdatTime = localUpdatTime;
	}

	public long getLocalUpdateTime() {
		return localFileUpdatTime;
	}

	public void setDownloadingWait(final boolean downloadingWait) {
		this.downloadingWait = downloadingWait;
	}

	public boolean isDownloadingWait() {
		return downloading && downloadingWait;
	}

	@Override
	public String toString() {
		return super.toString() + "\nid = " + id + "\nlocalDownloadCurrentLength = " + localFileDownloadLength + "\nlocalFileLength = "
				+ localFileLength + "\nlocalUpdatTime = " + localFileUpdatTime + "\nlocalDownloadCount = " + localFileDownloadCount
				+ "\ndownloading = " + downloading + "\ndownloadingWait = " + downloadingWait + "\n";
	}

	public String getLocalFileDownloadCount() {
		return localFileDownloadCount;
	}

	public void setLocalFileDownloadCount(String localFileDownloadCount) {
		this.localFileDownloadCount = TextUtil.filterNull(localFileDownloadCount);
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
		// The 260_390 cover variant is the one exposed through BaseJnInfo.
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
}
