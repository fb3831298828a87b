/*
 * Holds one bookmark row as plain strings: guide id, names, update time, title and page. Bookmarks
 * order by numeric page, so a list of them can be sorted.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * 攻略目录书签实体，按页码排序
 */
@SuppressWarnings("rawtypes")
public class JinNangBookmark<T extends JinNangBookmark> implements Serializable, Comparable<T>
{
	private static final long serialVersionUID = 913479564961277562L;

	private String JINNANG_ID;

	private String JINNANG_NAME;

	private String JINNANG_UPTATE_TIME;

	private String TITLE;

	private String PAGE;

	private String JINNANG_NAME_EN;

	public String getJINNANG_ID()
	{
		return JINNANG_ID;
	}

	public void setJINNANG_ID(String jINNANG_ID)
	{
		JINNANG_ID = jINNANG_ID;
	}

	public String getJINNANG_NAME()
	{
		return JINNANG_NAME;
	}

	public void setJINNANG_NAME(String jINNANG_NAME)
	{
		JINNANG_NAME = jINNANG_NAME;
	}

	public String getJINNANG_UPTATE_TIME()
	{
		return JINNANG_UPTATE_TIME;
	}

	public void setJINNANG_UPTATE_TIME(String jINNANG_UPTATE_TIME)
	{
		JINNANG_UPTATE_TIME = jINNANG_UPTATE_TIME;
	}

	public String getTITLE()
	{
		return TITLE;
	}

	public void setTITLE(String tITLE)
	{
		TITLE = tITLE;
	}

	public String getPAGE()
	{
		return PAGE;
	}

	public void setPAGE(String pAGE)
	{
		PAGE = pAGE;
	}

	public String getJINNANG_NAME_EN()
	{
		return JINNANG_NAME_EN;
	}

	public void setJINNANG_NAME_EN(String jINNANG_NAME_EN)
	{
		JINNANG_NAME_EN = jINNANG_NAME_EN;
	}

	@Override
	public int compareTo(T another)
	{
		// Both pages are parsed as integers, so a null or non-numeric page throws
		// NumberFormatException. The difference gives the order: page 3 against page 12 returns
		// -9, so page 3 sorts first.
		int pageNum = Integer.valueOf(PAGE);
		int pageNum1 = Integer.valueOf(another.getPAGE());
		return pageNum - pageNum1;
	}
}
