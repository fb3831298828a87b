/*
 * Keeps the in-memory guide catalogue as a lazily created singleton. init() loads categories and
 * guides from the task manager's database, indexes the guides by id and by English name, and sorts
 * them by download state into the local, task and update lists. Server refreshes merge in through
 * addJnToAll and addToCategory. Getters hand out the shared lists themselves, so callers see and
 * change the same instances. onDestroy() pauses queued tasks, writes everything back and nulls
 * mAllJns and mCategories, so init() must run again before any further use.
 */
package com.torbelio.android.jinnang.data;

import android.text.TextUtils;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class DataMgr {

	private static final String TAG = DataMgr.class.getSimpleName();
	private static DataMgr sInstance = null;

	// 数据保存时间
	private long mLastJnModifyTime;

	/** 服务端Id与Jn映射 */
	private HashMap<String, JinNang> mAllJnMap;
	/** 服务端包名(enName)与Jn映射 */
	private HashMap<String, JinNang> mAllJnMapEnName;
	/** 服务端Id与Category映射 */
	private HashMap<String, JinNangCategory> mCategoryMap;

	/** 所有数据 */
	private ArrayList<JinNang> mAllJns;
	/** 显示在国家列表页面的数据 */
	private ArrayList<JinNang> mDisplayJns;
	/** 显示在最新页面的数据 */
	private ArrayList<JinNang> mNewestJns;
	/** 显示在本地页面的数据 */
	private ArrayList<JinNang> mLocalJns;
	/** 下载任务中的数据 */
	private ArrayList<JinNang> mTaskJns;
	/** 全文搜索的数据 */
	private ArrayList<JinNang> mSearchJns;
	/** 数据有更新 */
	private ArrayList<JinNang> mUpdateJns;
	/** 推荐的锦囊 */
	private ArrayList<JinNang> mRecommandJns;
	
	/** 国家数据列表 */
	private ArrayList<CountryData> mCountries;
	/** 精选数据列表 */
	private ArrayList<JourneyData> mJourneyDatas;

	/** 锦囊分类数据 */
	private ArrayList<JinNangCategory> mCategories;

	
	
	/**
	 * Only creation of the instance is synchronized; the maps and lists inside are plain HashMap
	 * and ArrayList.
	 */
	public static synchronized DataMgr getInstance() {
		if (sInstance == null) {
			sInstance = new DataMgr();
		}
		return sInstance;
	}

	/**
	 * Builds every collection except mAllJns and mCategories, which stay null until init() assigns
	 * them from the database.
	 */
	private DataMgr() {
		mAllJnMap = new HashMap<String, JinNang>();
		mAllJnMapEnName = new HashMap<String, JinNang>();
		mCategoryMap = new HashMap<String, JinNangCategory>();
		mNewestJns = new ArrayList<JinNang>();
		mDisplayJns = new ArrayList<JinNang>();
		mLocalJns = new ArrayList<JinNang>();
		mTaskJns = new ArrayList<JinNang>();
		mSearchJns = new ArrayList<JinNang>();
		mUpdateJns = new ArrayList<JinNang>();
		mRecommandJns = new ArrayList<JinNang>();
		mCountries = new ArrayList<CountryData>();
		mJourneyDatas = new ArrayList<JourneyData>();
	}

	public void init() {
		mCategories = Gl.getTaskMgr().getCategoriesFromDB();
		for (int i = 0; i < mCategories.size(); i++) {
			JinNangCategory jc = mCategories.get(i);
			// Categories are keyed by their EId so that addToCategory can find the existing object
			// and update it in place.
			mCategoryMap.put(jc.getValue(JinNangCategory.TCategoryAttr.EId), jc);
		}

		mAllJns = Gl.getTaskMgr().getAllJnFromDB();

		QyerLog.d(TAG, "all jns size = " + mAllJns.size());
		
		if (mAllJns.size() != 0) {
			for (int i = 0; i < mAllJns.size(); i++) {
				JinNang jn = mAllJns.get(i);
				mAllJnMap.put(jn.getValue(JinNang.TJnAttrs.EId), jn);
				mAllJnMapEnName.put(jn.getValue(JinNang.TJnAttrs.EEnName), jn);
				// valueOf needs the stored state to be an exact constant name, otherwise it throws
				// IllegalArgumentException. A guide whose state has no case below stays only in
				// mAllJns and the maps.
				JinNang.TDownloadState state = JinNang.TDownloadState.valueOf(jn
						.getValue(JinNang.TJnAttrs.EDownloadState));
				switch (state) {
				/** 下载完成 */
				case ECompleted:
					mLocalJns.add(jn);
					// A completed guide also enters the update list when its persisted canUpdate
					// flag is true.
					if (jn.canUpdate()){
						mUpdateJns.add(jn);
					}
					break;
				case EDownloading:
				case ENetSuspend:
				case EWait:
				case EPause:
					mTaskJns.add(jn);
					break;
				}
			}
			// 设置最新列表中数据
			setNewestJns();
			// 设置推荐锦囊
			setRecommandJns();
			
			// These steps run only after both maps are filled, because recommendation ids are
			// resolved through mAllJnMap. setNewestJns takes guides in database order, since
			// mAllJns is not sorted here. Tasks are then sorted oldest download first and local
			// guides newest first.
			sortTaskJns();
			sortLocalJns();
			
			mLastJnModifyTime = Gl.getSettingInfo().getLastModifyTime();

		} else {
			// Nothing was loaded, so the saved time is reset instead of restored, and
			// mLastJnModifyTime keeps its default of 0.
			Gl.getSettingInfo().resetLastModifyTime();
		}
	}

	/**
	 * Returns null for an unknown id. This is a map lookup, unlike findJnById, which scans
	 * mAllJns.
	 */
	public JinNang getJnFromMap(String id) {
		return mAllJnMap.get(id);
	}

	public JinNang getJnFromMapByEnName(String enName) {
		return mAllJnMapEnName.get(enName);
	}

	/**
	 * Marks the guide through setInvalidState(false) and removes it from the newest and display
	 * lists. It stays in mAllJns, both maps and the country groups, and an unknown id does
	 * nothing.
	 */
	public void removeInvalidJn(String id) {
		JinNang jn = getJnFromMap(id);
		if (jn != null) {
			QyerLog.d(TAG, "invalid jn = " + jn.getValue(JinNang.TJnAttrs.EName));
			jn.setInvalidState(false);
			try {
				mNewestJns.remove(jn);
				mDisplayJns.remove(jn);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Merges one guide from the server. An unknown id is appended and indexed in both maps. A
	 * known id is updated in place, so every list holding that object sees the new values. Nothing
	 * changes when the two EUpdateTime strings are equal.
	 */
	public void addJnToAll(JinNang jn) {
		String id = jn.getValue(JinNang.TJnAttrs.EId);
		JinNang oldJn = mAllJnMap.get(id);
		if (oldJn == null) {	// 新锦囊
			mAllJns.add(jn);
			mAllJnMap.put(id, jn);
			mAllJnMapEnName.put(jn.getValue(JinNang.TJnAttrs.EEnName), jn);
		} else {				// 老锦囊
			// 数据变动
			if (!oldJn.getValue(JinNang.TJnAttrs.EUpdateTime).equals(
					jn.getValue(JinNang.TJnAttrs.EUpdateTime))) {
				QyerLog.d(TAG, "锦囊有更新 = " + jn.getValue(JinNang.TJnAttrs.EName));
				// Copies each attribute before EEnd except EDownloadState, so a guide that is
				// queued or already stored keeps its local progress.
				for (int i = 0; i < JinNang.TJnAttrs.EEnd.ordinal(); i++) {
					JinNang.TJnAttrs attrs = JinNang.TJnAttrs.values()[i];
					if (attrs != JinNang.TJnAttrs.EDownloadState) {
						oldJn.setValue(attrs, jn.getValue(attrs));
					}
				}
				// 若已拥有则添加到更新锦囊中, 未拥有则直接更新至所有锦囊
				boolean isLocal = false;
				// Local guides are matched by id rather than by reference. A downloaded guide is
				// then flagged as updatable and added to mUpdateJns at most once.
				for (int i = 0; i < mLocalJns.size(); i++) {
					JinNang localJn = mLocalJns.get(i);
					if (localJn.getValue(JinNang.TJnAttrs.EId).equals(
							oldJn.getValue(JinNang.TJnAttrs.EId))) {
						isLocal = true;
						break;
					}
				}
				if (isLocal) {
					oldJn.setCanUpdateState(true);
					boolean isUpdate = false;
					for (int i = 0; i < mUpdateJns.size(); i++) {
						JinNang updateJn = mUpdateJns.get(i);
						if (updateJn.getValue(JinNang.TJnAttrs.EId).equals(
								oldJn.getValue(JinNang.TJnAttrs.EId))) {
							isUpdate = true;
							break;
						}
					}
					if (!isUpdate) {
						// The existing object is stored here, so this entry is the same
						// instance as the one in the other lists.
						mUpdateJns.add(oldJn);
					}
				} else {
					// The guide is not downloaded, so the in-place copy above is the whole update.
					return;
				}
			}
		}
	}

	public ArrayList<JinNang> getAllJns() {
		return mAllJns;
	}

	/**
	 * Orders guides by most recent update first. setNewestJns picks guides in mAllJns order, so
	 * sorting first makes its picks the most recently updated ones.
	 */
	public void sortAllJns() {
		if (mAllJns.size() != 0) {
			NewestComparator comparator = new NewestComparator();
			Collections.sort(mAllJns, comparator);
		}
	}

	public ArrayList<JinNang> getLocalJns() {
		return mLocalJns;
	}

	/**
	 * Stamps the current time in milliseconds as EDownloadTime and inserts at the front, which
	 * matches the newest-first order from LocalComparator.
	 */
	public void addJnToLocal(JinNang jn) {
		jn.setValue(JinNang.TJnAttrs.EDownloadTime, String.valueOf(System.currentTimeMillis()));
		mLocalJns.add(0, jn);
	}

	/**
	 * An index outside the list throws IndexOutOfBoundsException.
	 */
	public void removeFromLocal(int index) {
		mLocalJns.remove(index);
	}

	public boolean removeFromLocal(JinNang jn) {
		return mLocalJns.remove(jn);
	}
	
	public boolean removeFromTask(JinNang jn) {
		return mTaskJns.remove(jn);
	}

	public void sortLocalJns() {
		if (mLocalJns.size() != 0) {
			LocalComparator comparator = new LocalComparator();
			Collections.sort(mLocalJns, comparator);
		}
	}

	public ArrayList<JinNang> getTaskJns() {
		return mTaskJns;
	}

	/**
	 * Appends at the end with a fresh timestamp, which matches the oldest-first order from
	 * TaskComparator.
	 */
	public void addJnToTask(JinNang jn) {
		jn.setValue(JinNang.TJnAttrs.EDownloadTime, String.valueOf(System.currentTimeMillis()));
		mTaskJns.add(jn);
	}

	private void sortTaskJns() {
		if (mTaskJns.size() != 0) {
			TaskComparator comparator = new TaskComparator();
			Collections.sort(mTaskJns, comparator);
		}
	}

	public ArrayList<JinNang> getSearchJns() {
		return mSearchJns;
	}

	/**
	 * Rebuilds both the display list and the country groups for one category title. For example,
	 * guides from country A, country B, then country A again give two CountryData entries: A
	 * holding two guides and B holding one.
	 */
	public void setDisplayJnsByName(String categoryName) {
		mDisplayJns.clear();
		for (int i = 0; i < mAllJns.size(); i++) {
			JinNang curJn = mAllJns.get(i);
			if (curJn.getValue(JinNang.TJnAttrs.ECategoryTitle).equals(categoryName)) {
				mDisplayJns.add(curJn);
			}
		}
		
		// 添加国家数据
		mCountries.clear();
		for (int i = 0; i < mDisplayJns.size(); i++) {
			boolean isExist = false;
			JinNang jn = mDisplayJns.get(i);
			String country = jn.getValue(JinNang.TJnAttrs.ECountryNameCn);
			// A linear search over the countries built so far. The first guide found for a country
			// also supplies that country's pinyin name.
			for (int j = 0; j < mCountries.size(); j++) {
				CountryData data = mCountries.get(j);
				if (country.equals(data.getName())) {
					isExist = true;
					data.addCityData(jn);
					break;
				}
			}
			if (!isExist) {
				CountryData data = new CountryData();
				data.setName(country);
				data.setPyName(jn.getValue(JinNang.TJnAttrs.ECountryNamePy));
				data.addCityData(jn);
				mCountries.add(data);
			}
		}
		// Collections.sort is stable, so countries that share a first pinyin letter keep the order
		// in which they first appeared.
		sortCountries();
	}

	public ArrayList<JinNang> getDisplayJns() {
		return mDisplayJns;
	}
	
	/** 获取正在展示的国家列表 */
	public ArrayList<CountryData> getCountries(){
		return mCountries;
	}

	private void sortCountries() {
		if (mCountries.size() != 0) {
			CountryComparator comparator = new CountryComparator();
			Collections.sort(mCountries, comparator);
		}
	}
	/**
	 * 从所有锦囊中按顺序取最多12个有效锦囊作为最新锦囊
	 */
	public void setNewestJns() {
		// Clears the newest flag on the previous picks so that guides which drop out are no longer
		// marked.
		if (mNewestJns.size() != 0) {
			for (int i = 0; i < mNewestJns.size(); i++) {
				mNewestJns.get(i).setNewestState(false);
			}
			mNewestJns.clear();
		}
		
		int index = 0;
		// Scans mAllJns in its current order and stops after 12 picks or at the end of the list.
		// For example, with 20 guides where the 3rd and 5th fail isInvalid(), it picks 12 of the
		// first 14 and stops.
		while (index < mAllJns.size() && mNewestJns.size() < 12) {
			JinNang jn = mAllJns.get(index);
			index++;
			if(jn.isInvalid()){				
				mNewestJns.add(jn);
				jn.setNewestState(true);
			}			
		}		
	}

	public ArrayList<JinNang> getNewestJns() {
		return mNewestJns;
	}

	/**
	 * A new category id is appended and mapped. For a known id, only EMobileGuideCount is copied
	 * onto the existing object.
	 */
	public void addToCategory(JinNangCategory jc) {
		String id = jc.getValue(JinNangCategory.TCategoryAttr.EId);
		JinNangCategory oldJc = mCategoryMap.get(id);
		if (oldJc == null) {		//新类型
			QyerLog.d(TAG, "加载新类型 = " + id);
			mCategories.add(jc);
			mCategoryMap.put(id, jc);
		} else {				//老类型
			oldJc.setValue(JinNangCategory.TCategoryAttr.EMobileGuideCount,jc
							.getValue(JinNangCategory.TCategoryAttr.EMobileGuideCount));
		}
	}
	
	public ArrayList<JinNangCategory> getCategories() {
		return mCategories;
	}
	
	public ArrayList<JinNang> getUpdateJns() {
		return mUpdateJns;
	}

	public void addJnToUpdate(JinNang jn) {
		mUpdateJns.add(jn);
	}

	public void removeFromUpdate(JinNang jn) {
		mUpdateJns.remove(jn);
	}

	/**
	 * Resolves stored recommendation ids through mAllJnMap; addJnToRecommand skips any id that has
	 * no loaded guide.
	 */
	private void setRecommandJns(){
		ArrayList<String> recJns =  Gl.getTaskMgr().getRecJnFromDB();
		if (!recJns.isEmpty()){
			for (int i = 0; i < recJns.size(); i++) {
				addJnToRecommand(recJns.get(i));
			}
		}
	}
	
	public ArrayList<JinNang> getRecommandJns() {
		// Falls back to the newest list when nothing is recommended, so the caller always gets one
		// of the two live lists.
		return mRecommandJns.isEmpty() ? mNewestJns : mRecommandJns;
	}

	public void addJnToRecommand(String id) {
		JinNang recommandJn = mAllJnMap.get(id);
		if (recommandJn != null){
			mRecommandJns.add(recommandJn);
		}
	}
	
	public void removeFromRecommand(JinNang jn) {
		mRecommandJns.remove(jn);
	}
	
	public void resetRecommandJn(){
		mRecommandJns.clear();
	}

	public ArrayList<JourneyData> getJourneyDatas() {
		return mJourneyDatas;
	}

	public void addJourneyToData(JourneyData data) {
		mJourneyDatas.add(data);
	}

	public void addJourneyToData(ArrayList<JourneyData> datas) {
		mJourneyDatas.addAll(datas);
	}

	public void resetJourneyData() {
		mJourneyDatas.clear();
	}

	public boolean hasJourney() {
		return mJourneyDatas.size() != 0;
	}

	/**
	 * Returns null for null or empty input, otherwise a new list. For example, "12, 34,99" yields
	 * the guides with ids 12 and 34 when no guide has id 99; findJnById trims each piece, and
	 * unmatched ids are dropped.
	 */
	public ArrayList<JinNang> getJnByIds(String ids) {
		QyerLog.d("ids:" + ids);
		ArrayList<JinNang> relationJns = new ArrayList<JinNang>();
		JinNang jn = null;
		if (TextUtils.isEmpty(ids)) {
			relationJns = null;
		} else {
			String[] idss = ids.split(",");
			for (String id : idss) {
				jn = findJnById(id);
				if (jn != null) {
					relationJns.add(jn);
				}
			}
		}
		return relationJns;
	}

	/**
	 * A linear scan in which the first guide with a matching id wins.
	 */
	private JinNang findJnById(String id) {
		for (int i = 0; i < mAllJns.size(); i++) {
			JinNang jn = mAllJns.get(i);
			String jnID = jn.getValue(JinNang.TJnAttrs.EId);
			if (jnID.equals(id.trim())) {
				return jn;
			}
		}
		return null;
	}

	private boolean containsId(String[] idss, String id) {
		for (String str : idss) {
			if (id.equals(str.trim())) {
				return true;
			}
		}
		return false;
	}

	public void clearRelationJns(ArrayList<JinNang> relationJns) {
		if (relationJns != null) {
			relationJns.clear();
		}
	}

	public void saveLastJnModifyTime() {
		// Stored in seconds, so 12,345 ms becomes 12.
		mLastJnModifyTime = System.currentTimeMillis() / 1000;
	}

	public long getLastModifyTime() {
		return mLastJnModifyTime;
	}
	
	/**
	 * Order matters here. Categories are saved before they are nulled, and tasks are set to EPause
	 * before saveAllJnToDB so they come back paused. Tasks loaded by init are the same objects
	 * held in mAllJns, so the pause reaches the saved records.
	 */
	public void onDestroy() {
		DownloadTaskMgr taskMgr = Gl.getTaskMgr();
		taskMgr.saveJcsToDB(mCategories);
		mCategories.clear();
		mCategories = null;
		mCategoryMap.clear();
		
		/** 将任务中的(包括未暂停的等)都设为暂停状态 */
		for (int i = 0; i < mTaskJns.size(); i++) {
			JinNang jn = mTaskJns.get(i);
			jn.setDownloadState(JinNang.TDownloadState.EPause);
		}
		/** 更新所有数据 */
		taskMgr.saveAllJnToDB(mAllJns);
		mAllJns.clear();
		mAllJns = null;
		mAllJnMap.clear();
		mAllJnMapEnName.clear();
		mDisplayJns.clear();
		mLocalJns.clear();
		mSearchJns.clear();
		mTaskJns.clear();
		mUpdateJns.clear();
		mRecommandJns.clear();
		mCountries.clear();
		mJourneyDatas.clear();
		// The modify time is written last and kept in settings for the next init().
		Gl.getSettingInfo().saveLastModifyTime(mLastJnModifyTime);
	}

	/**
	 * Sorts in descending order of EUpdateTime parsed as a long, so 200 comes before 100. A
	 * non-numeric value makes Long.valueOf throw NumberFormatException.
	 */
	private class NewestComparator implements Comparator<JinNang> {

		@Override
		public int compare(JinNang lhs, JinNang rhs) {
			long lTime = Long.valueOf(lhs.getValue(JinNang.TJnAttrs.EUpdateTime));
			long rTime = Long.valueOf(rhs.getValue(JinNang.TJnAttrs.EUpdateTime));
			return (lTime < rTime) ? 1 : ((lTime > rTime) ? -1 : 0);
		}

	}

	/**
	 * Sorts in descending order of EDownloadTime, putting the latest download first.
	 */
	private class LocalComparator implements Comparator<JinNang> {

		@Override
		public int compare(JinNang lhs, JinNang rhs) {
			long lTime = Long.valueOf(lhs.getValue(JinNang.TJnAttrs.EDownloadTime));
			long rTime = Long.valueOf(rhs.getValue(JinNang.TJnAttrs.EDownloadTime));
			return (lTime < rTime) ? 1 : ((lTime > rTime) ? -1 : 0);
		}

	}

	/**
	 * Sorts in ascending order of EDownloadTime, so the earliest queued task comes first.
	 */
	private class TaskComparator implements Comparator<JinNang> {

		@Override
		public int compare(JinNang lhs, JinNang rhs) {
			long lTime = Long.valueOf(lhs.getValue(JinNang.TJnAttrs.EDownloadTime));
			long rTime = Long.valueOf(rhs.getValue(JinNang.TJnAttrs.EDownloadTime));
			return (lTime < rTime) ? -1 : ((lTime > rTime) ? 1 : 0);
		}

	}

	/**
	 * Compares only the first character of each pinyin name. Every country needs a non-empty
	 * pinyin name, because substring throws on an empty one.
	 */
	private class CountryComparator implements Comparator<CountryData> {

		@Override
		public int compare(CountryData lhs, CountryData rhs) {
			String left = lhs.getPyName().substring(0, 1);
			String right = rhs.getPyName().substring(0, 1);
			return left.compareTo(right);
		}
		
	}

	/**
	 * A linear scan by id that returns null when no guide matches.
	 */
	public String getBigCover(String id) {
		String bigcover = null;
		for (int i = 0; i < mAllJns.size(); i++) {
			if (id.equals(mAllJns.get(i).getValue(JinNang.TJnAttrs.EId))) {
				bigcover = mAllJns.get(i).getValue(JinNang.TJnAttrs.EBigCover) ;
				break ;
			}
		}
		return bigcover;
	}

}
