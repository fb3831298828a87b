/*
 * Feeds an expandable list from BookmarkData groups, each holding a list of JnBookmark children.
 * Group rows show the group title. Child rows show a padded page label and the bookmark title,
 * with a background picked from the child's place in its group so the group reads as one rounded
 * block. Both row kinds reuse convert views through a holder kept in the view's tag, and each
 * holder finds its child views on first use and keeps them.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.BookmarkData;
import com.torbelio.android.jinnang.entity.JnBookmark;

import java.util.ArrayList;

public class BookmarksAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	private ArrayList<BookmarkData> mBookmarkDatas;

	public BookmarksAdapter(Context context, ArrayList<BookmarkData> datas) {
		mInflater = LayoutInflater.from(context);
		mBookmarkDatas = datas;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Throws if either position is outside the lists; the list widget supplies positions
		// within the counts below.
		return (mBookmarkDatas.get(groupPosition)).getBookmarks().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		BookmarkChildItemCache itemCache = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bookmark_child_item, null);
			itemCache = new BookmarkChildItemCache(convertView);
			convertView.setTag(itemCache);
		} else {
			itemCache = (BookmarkChildItemCache) convertView.getTag();
		}

		JnBookmark bm = (JnBookmark) getChild(groupPosition, childPosition);
		String title = "";
		// The page is stored as a string and is zero-based, so it is parsed and shown plus one;
		// text that is not a number throws NumberFormatException.
		int page=Integer.valueOf(bm.getValue(JnBookmark.TBookMarkAttr.EPage));
		// Pads single-digit labels: page 4 gives "P05 --- title", page 9 gives "P10 --- title".
		if (page < 9) {
			title = "P0" + (page + 1) + " --- " + bm.getValue(JnBookmark.TBookMarkAttr.ETitle);
		} else {
			title = "P" + (page + 1) + " --- " + bm.getValue(JnBookmark.TBookMarkAttr.ETitle);
		}
		itemCache.getTvTitle().setText(title);
		
		int childCount=getChildrenCount(groupPosition);
		// A lone child gets the full-item background; with three children, child 0 gets the top
		// shape, child 1 the middle and child 2 the bottom.
		if (childCount==1) {
			itemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_selector);
		}else {
			if (childPosition==0) {
				itemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_up_selector);
			}else if(childPosition == childCount-1){
				itemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_down_selector);
			}else {
				itemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_mid_selector);
			}
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return (mBookmarkDatas.get(groupPosition)).getBookmarks().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mBookmarkDatas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mBookmarkDatas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		BookmarkGroupItemCache itemCache = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bookmark_group_item, null);
			itemCache = new BookmarkGroupItemCache(convertView);
			convertView.setTag(itemCache);
		} else {
			itemCache = (BookmarkGroupItemCache) convertView.getTag();
		}

		BookmarkData data = (BookmarkData) getGroup(groupPosition);
		itemCache.getTvTitle().setText(data.getTitle());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holds the inflated child row so that repeated binds skip findViewById after the first.
	 */
	private class BookmarkChildItemCache {
		private View mBaseView;
		private View mRootView;
		private TextView mTvTitle;

		public BookmarkChildItemCache(View baseView) {
			mBaseView = baseView;
		}

		public View getRootView(){
			if(mRootView == null){
				mRootView = mBaseView.findViewById(R.id.bookmark_child_item_root);
			}
			return mRootView;
		}
		
		public TextView getTvTitle() {
			if (mTvTitle == null) {
				mTvTitle = (TextView) mBaseView.findViewById(R.id.bookmark_child_item_tv_title);
			}
			return mTvTitle;
		}
		
	}

	/**
	 * Same lazy lookup as the child holder, for the group title only.
	 */
	private class BookmarkGroupItemCache {
		private View mBaseView;
		private TextView mTvTitle;

		public BookmarkGroupItemCache(View baseView) {
			mBaseView = baseView;
		}

		public TextView getTvTitle() {
			if (mTvTitle == null) {
				mTvTitle = (TextView) mBaseView.findViewById(R.id.bookmark_group_item_tv_title);
			}
			return mTvTitle;
		}
	}

}
