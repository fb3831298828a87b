/*
 * Holds nine public string fields, each starting empty, with no accessors and no checks; callers
 * read and write the fields directly.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * An app of the maker that the guide app points to: its name, icon, version, store link and package.
 */
public class App implements Serializable {

	public String id = "";
	public String title = "";
	public String subName = "";
	public String thumb = "";
	public String appstoreUrl = "";
	public String appVersion = "";
	public String osType = "";
	public String relation = "";
	public String packageName = "";
}
