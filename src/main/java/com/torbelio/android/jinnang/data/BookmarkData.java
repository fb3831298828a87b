/*
 * Collects bookmarks under one title. getBookmarks returns the live list, so guides added later
 * through addBookmark are visible to callers who already hold it.
 */
package com.torbelio.android.jinnang.data;

import com.torbelio.android.jinnang.entity.JnBookmark;

import java.util.ArrayList;

public class BookmarkData {
	private String mTitle ;
	private ArrayList<JnBookmark> mBookmarks = new ArrayList<JnBookmark>();
	
	public BookmarkData( ){
	}
	
	
	public ArrayList<JnBookmark> getBookmarks() {
		return mBookmarks;
	}
	
	public void addBookmark(JnBookmark bookMark){
		mBookmarks.add(bookMark);
	}
	
	public void setTitle(String title){
		mTitle = title ;
	}
	public String getTitle(){
		return mTitle ;
	}
}
