/*
 * Stores recently opened destinations as one serialized list in shared preferences. save and read
 * take the preferences name as a parameter, so the city list reuses them with a file of its own.
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.dest.Dest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The destinations (countries and cities) the user opened last, newest first, each once.
 */
public class LatestVisitDesUtil {

	private static final String PREFS_NAME = "latest_visit_dest";
	private static final String KEY_LIST = "list";
	private static final int MAX_COUNT = 10;

	public static void saveLatestVisitList(Dest dest) {
		save(PREFS_NAME, dest);
	}

	/**
	 * @return the list, newest first (empty when none)
	 */
	public static List<Dest> getLatestVisitList() {
		return read(PREFS_NAME);
	}

	static void save(String prefsName, Dest dest) {
		if (dest == null || TextUtil.isEmpty(dest.getId())) {
			return;
		}
		// Each save reads the stored list, removes every entry with the same id, puts the new one
		// at the front and keeps at most MAX_COUNT: saving B into [A,B,C] gives [B,A,C].
		List<Dest> list = read(prefsName);
		// The loop walks backwards, so removing an entry does not shift the ones still to be
		// checked.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (dest.getId().equals(list.get(i).getId())) {
				list.remove(i);
			}
		}
		list.add(0, dest);
		// The kept entries are copied into a new ArrayList because read accepts only a stored
		// ArrayList.
		ArrayList<Dest> kept = new ArrayList<>(list.subList(0, Math.min(list.size(), MAX_COUNT)));
		new ExSharedPrefs(QaApplication.getContext(), prefsName).putSerializable(KEY_LIST, kept);
	}

	@SuppressWarnings("unchecked")
	static List<Dest> read(String prefsName) {
		Serializable list = new ExSharedPrefs(QaApplication.getContext(), prefsName).getSerializable(KEY_LIST);
		// A missing value, or one of another type, gives a new empty list.
		return list instanceof ArrayList ? (ArrayList<Dest>) list : new ArrayList<Dest>();
	}
}
