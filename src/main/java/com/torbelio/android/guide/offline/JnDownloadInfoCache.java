/*
 * Keeps the guides known to the offline download screens in three structures: a map by jnId for
 * lookup, an ordered list of running and waiting downloads, and an ordered list of guides added
 * locally. The same JnDownloadInfo object may sit in all three, and each add or remove touches
 * only one, so callers must update every structure themselves to keep them in step. Several
 * queries return filtered or copied lists built from the stored lists, and clear empties all
 * three.
 */
package com.torbelio.android.guide.offline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 攻略下载列表信息缓存
 * 
 */
public class JnDownloadInfoCache {

	//key为攻略jnId，所有下载/待下载/缓存/无缓存攻略
	private Map<Integer, JnDownloadInfo>	mJnDownloadAllMap	= new HashMap<Integer, JnDownloadInfo>();
	//正在下载的任务以及等待下载的任务
	private LinkedList<JnDownloadInfo>		mJnDownloadTasks	= new LinkedList<JnDownloadInfo>();
	//添加的新任务以及离线缓存中的旧任务（按添加顺序存放）
	private LinkedList<JnDownloadInfo>		mJnDownloadLocals	= new LinkedList<JnDownloadInfo>();

	//***添加***start
	public void putToDownloadAll(int jnId, final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo == null) {
			return;
		}
		// An existing entry for the same jnId is replaced; a null info is ignored rather than
		// stored.
		mJnDownloadAllMap.put(jnId, jnDownloadInfo);
	}

	public void addToDownloadTask(final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			// Duplicates are not checked, so the same info added twice appears twice.
			mJnDownloadTasks.add(jnDownloadInfo);
		}
	}

	public void addToDownloadTaskFirst(final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			// Puts the info at the head, ahead of every entry added with addToDownloadTask.
			mJnDownloadTasks.addFirst(jnDownloadInfo);
		}
	}

	public void addToDownloadLocal(final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadLocals.add(jnDownloadInfo);
		}
	}

	public void addToDownloadLocalFirst(final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadLocals.addFirst(jnDownloadInfo);
		}
	}

	//***添加***end

	//***删除***start
	public void removeFromDownloadAll(final int jnId) {
		mJnDownloadAllMap.remove(jnId);
	}

	public void removeFromDownloadTask(final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			// Neither JnDownloadInfo nor JnInfo overrides equals, so removal and contains match by
			// object reference, and only the first occurrence is removed.
			mJnDownloadTasks.remove(jnDownloadInfo);
		}
	}

	public void removeFromDownloadLocal(final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadLocals.remove(jnDownloadInfo);
		}
	}
	//***删除***end

	//***查询***start
	public boolean containsFromDownloadTask(final JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo == null) {
			return false;
		}
		return mJnDownloadTasks.contains(jnDownloadInfo);
	}

	public JnDownloadInfo getJnDownloadInfoByJnId(final int jnId) {
		return mJnDownloadAllMap.get(jnId);
	}

	public List<JnDownloadInfo> getJnDownloadTaskList() {
		// Returns a snapshot; changing the returned list leaves the cache untouched.
		ArrayList<JnDownloadInfo> list = new ArrayList<JnDownloadInfo>(mJnDownloadTasks.size());
		list.addAll(mJnDownloadTasks);
		return list;
	}

	public List<JnDownloadInfo> getJnDownloadNewTaskList() {
		ArrayList<JnDownloadInfo> list = new ArrayList<JnDownloadInfo>();
		// Walks from tail to head so the newest task comes first, keeping only guides with no
		// stored copy: tasks [A(local), B, C] give [C, B].
		for (int i = mJnDownloadTasks.size() - 1; i >= 0; i--) {
			final JnDownloadInfo jnDownloadInfo = mJnDownloadTasks.get(i);
			if (!jnDownloadInfo.isLocal()) {
				list.add(jnDownloadInfo);
			}
		}
		return list;
	}

	public List<JnDownloadInfo> getJnDownloadLocalList() {
		final ArrayList<JnDownloadInfo> list = new ArrayList<JnDownloadInfo>(mJnDownloadTasks.size());
		list.addAll(mJnDownloadLocals);
		return mJnDownloadLocals;
	}

	public List<JnDownloadInfo> getJnDownloadedLocalList() {
		ArrayList<JnDownloadInfo> list = new ArrayList<JnDownloadInfo>();
		for (int i = 0, size = mJnDownloadLocals.size(); i < size; i++) {
			final JnDownloadInfo jnDownloadInfo = mJnDownloadLocals.get(i);
			// Keeps insertion order and drops entries whose stored copy is missing or older than
			// the server's.
			if (jnDownloadInfo.isDownloaded()) {
				list.add(jnDownloadInfo);
			}
		}
		return list;
	}

	//***查询***end

	public boolean isEmpty() {
		// Reports on the map only; the two lists are not consulted.
		return mJnDownloadAllMap.isEmpty();
	}

	public void clear() {
		mJnDownloadAllMap.clear();
		mJnDownloadLocals.clear();
		mJnDownloadTasks.clear();
	}

	@Override
	public String toString() {
		return "JnDownloadInfoCache = " + mJnDownloadAllMap;
	}
}
