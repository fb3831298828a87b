/*
 * Keeps recently opened cities in their own preferences file, "latest_visit_city", using the same
 * save and read logic as the destination list, so the two lists stay apart.
 */
package com.torbelio.android.jinnang.utils;

import com.torbelio.android.jinnang.bean.dest.Dest;

import java.util.List;

/**
 * The cities the user opened last, newest first, each once (see {@link LatestVisitDesUtil}).
 */
public class LatestVisitDesCityUtil {

	private static final String PREFS_NAME = "latest_visit_city";

	public static void saveLatestVisitCityList(Dest dest) {
		LatestVisitDesUtil.save(PREFS_NAME, dest);
	}

	public static List<Dest> getLatestVisitList() {
		return LatestVisitDesUtil.read(PREFS_NAME);
	}
}
