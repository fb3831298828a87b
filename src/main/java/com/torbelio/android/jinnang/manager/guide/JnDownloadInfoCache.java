/*
 * Keeps guide download records in three views: a map from jnId to record for lookup, an ordered
 * queue of active tasks (downloading or waiting), and an ordered list of guides present locally.
 * All three are filled and emptied separately by callers, so one record may appear in several of
 * them, and removing it from one leaves the others unchanged. The list getters either copy a queue
 * or filter it by the record's local state.
 */
package com.torbelio.android.jinnang.manager.guide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 锦囊使用相关缓存
 *
 */
public class JnDownloadInfoCache {

	/* 存放所有离线，使用jnid作为key，快速查找某个锦囊的离线信息 */
	private Map<Integer, JnDownloadInfo> mJnDownloadAllMap;
	private LinkedList<JnDownloadInfo> mJnDownloadTasks;// 正在进行离线相关的任务队列( 下载,等待 )
	private LinkedList<JnDownloadInfo> mJnDownloadLocals; // 已经在本地的任务( 本地存在,更新 )

	public JnDownloadInfoCache() {
		mJnDownloadAllMap = new HashMap<Integer, JnDownloadInfo>();
		mJnDownloadTasks = new LinkedList<JnDownloadInfo>();
		mJnDownloadLocals = new LinkedList<JnDownloadInfo>();
	}

	public void putToDownloadAll(int jnId, JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo == null) {
			return;
		}
		// An existing record under the same jnId is replaced.
		mJnDownloadAllMap.put(jnId, jnDownloadInfo);
	}

	public void addToDownloadTask(JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadTasks.add(jnDownloadInfo);
		}
	}

	public void addToDownloadTaskFirst(JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadTasks.addFirst(jnDownloadInfo);
		}
	}

	public void addToDownloadLocal(JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadLocals.add(jnDownloadInfo);
		}
	}

	public void addToDownloadLocalFirst(JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadLocals.addFirst(jnDownloadInfo);
		}
	}

	public void removeFromDownloadAll(int jnId) {
		mJnDownloadAllMap.remove(jnId);
	}

	public void removeFromDownloadTask(JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			// Neither JnDownloadInfo nor JnInfo overrides equals, so this removes the same object
			// instance, not another record with the same jnId.
			mJnDownloadTasks.remove(jnDownloadInfo);
		}
	}

	public void removeFromDownloadLocal(JnDownloadInfo jnDownloadInfo) {
		if (jnDownloadInfo != null) {
			mJnDownloadLocals.remove(jnDownloadInfo);
		}
	}

	public boolean containsFromDownloadTask(JnDownloadInfo jnDownloadInfo) {
		return jnDownloadInfo == null ? false : mJnDownloadTasks.contains(jnDownloadInfo);
	}

	public JnDownloadInfo getJnDownloadInfoByJnId(int jnId) {
		return mJnDownloadAllMap.get(jnId);
	}

	public List<JnDownloadInfo> getJnDownloadTaskList() {
		// Returns a snapshot copy; later queue changes don't affect it, and edits to it don't
		// affect the queue.
		final ArrayList<JnDownloadInfo> jnDownloadTasks = new ArrayList<JnDownloadInfo>(mJnDownloadTasks.size());
		jnDownloadTasks.addAll(mJnDownloadTasks);
		return jnDownloadTasks;
	}

	/**
	 * 获取新下载队列<br>
	 * 即列表可显示的订单<br>
	 */
	public List<JnDownloadInfo> getJnDownloadNewTaskList() {
		final ArrayList<JnDownloadInfo> jnDownloadNewTasks = new ArrayList<JnDownloadInfo>();
		// Walks backwards, so the newest task comes first; tasks whose guide already has a local
		// file are skipped.
		for (int i = mJnDownloadTasks.size() - 1; i >= 0; i--) {
			JnDownloadInfo jnDownloadInfo = mJnDownloadTasks.get(i);
			if (!jnDownloadInfo.isLocal()) {
				jnDownloadNewTasks.add(jnDownloadInfo);
			}
		}
		return jnDownloadNewTasks;
	}

	/**
	 * 获取当前存在本地的列表<br>
	 */
	public List<JnDownloadInfo> getJnDownloadLocalList() {
		new ArrayList<JnDownloadInfo>(mJnDownloadTasks.size()).addAll(mJnDownloadLocals);
		// The returned list is the cache's own list, not a copy, so changes made through it alter
		// the cache.
		return mJnDownloadLocals;
	}

	/**
	 * 返回已经下载的列表<br>
	 * 不含离线列表相关的操作<br>
	 */
	public List<JnDownloadInfo> getJnDownloadedLocalList() {
		final ArrayList<JnDownloadInfo> jnDownloadedLocals = new ArrayList<JnDownloadInfo>();
		for (int i = 0; i < mJnDownloadLocals.size(); i++) {
			JnDownloadInfo jnDownloadInfo = mJnDownloadLocals.get(i);
			// Keeps only local items whose local time matches the server time; local copies with
			// an update pending are left out.
			if (jnDownloadInfo.isDownloaded()) {
				jnDownloadedLocals.add(jnDownloadInfo);
			}
		}
		return jnDownloadedLocals;
	}

	public boolean isEmpty() {
		// Checks only the jnId map; the task and local lists are not consulted.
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
