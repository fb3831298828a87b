/*
 * Bookmark whose attributes are kept as strings in a map keyed by an enum. setValue ignores empty
 * input and overwrites changed values, and compareTo orders bookmarks by their page attribute read
 * as an integer.
 */
package com.torbelio.android.jinnang.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class JnBookmark<T extends JnBookmark> implements Serializable, Comparable<T> {

	private static final long serialVersionUID = 913479564961277562L;
	private HashMap<TBookMarkAttr, String> mAttrMap = new HashMap<TBookMarkAttr, String>();

	public enum TBookMarkAttr {
		EId, EName, ETitle, EPage, EEnName, EUpdateTime, EEnd;
	}

	/**
	 * A null or empty value returns early, so an attribute that is already set cannot be cleared
	 * through this method.
	 */
	public void setValue(TBookMarkAttr attr, String value) {
		if (TextUtils.isEmpty(value))
			return;

		String orcAttr = mAttrMap.get(attr);
		if (orcAttr != null) {
			if (!orcAttr.equals(value)) {
				mAttrMap.remove(attr);
				mAttrMap.put(attr, value);
			}
		} else {
			mAttrMap.put(attr, value);
		}
	}

	public String getValue(TBookMarkAttr attr) {
		return mAttrMap.get(attr);
	}

	@Override
	public int compareTo(T another) {
		// Both page strings go through Integer.valueOf, so a missing or non-numeric page throws;
		// pages 3 and 10 give 3 - 10 = -7, which sorts page 3 first.
		int pageNum = Integer.valueOf(getValue(TBookMarkAttr.EPage));
		int pageNum1 = Integer.valueOf(another.getValue(TBookMarkAttr.EPage));
		return pageNum - pageNum1;
	}
}
