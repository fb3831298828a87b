/*
 * Static shortcuts that resolve Android resources through the application context from
 * QaApplication.getContext(), so callers need no Context of their own. The TYPE_DEF constants are
 * resource type names for getResIdentifier.
 */
package com.torbelio.android.jinnang.share.util;

import com.torbelio.android.jinnang.QaApplication;

/** 
 * 资源加载器
 */
public class ResLoader {

	public static final String TYPE_DEF_LAYOUT = "layout";
	public static final String TYPE_DEF_ID = "id";
	public static final String TYPE_DEF_DRAWABLE = "drawable";
	public static final String TYPE_DEF_STRING = "string";

	/**
	 * Looks up a resource by name in this app's own package. Android returns 0 when no resource of
	 * that name and type exists.
	 */
	public static int getResIdentifier(String name, String defType) {
		return QaApplication.getContext().getResources().getIdentifier(name, defType, QaApplication.getContext().getPackageName());
	}

	public static String getStringById(int stringId) {
		return QaApplication.getContext().getString(stringId);
	}

	public static int getColorById(int colorId) {
		return QaApplication.getContext().getResources().getColor(colorId);
	}
	
	public static float getDimentionById(int dimentionId) {
		return QaApplication.getContext().getResources().getDimension(dimentionId);
	}

	public static String getStringById(int stringId, Object... formatArgs) {
		return QaApplication.getContext().getString(stringId, formatArgs);
	}
}
