/*
 * Feeds a fragment pager with one ArticleListFragment per ForumGroupChildDetail item, passing the
 * item's id, the shared forum ID and the item's name, and uses the same name as the tab title.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.jinnang.activity.bbs.ArticleListFragment;
import com.torbelio.android.jinnang.bean.bbs.ForumGroupChildDetail;

public class ForumArticleAdapter extends ExFragmentPagerAdapter<ForumGroupChildDetail> {
	String forumID;
	public ForumArticleAdapter(FragmentActivity fragmentActivity) {
		super(fragmentActivity);
		setFragmentItemDestoryEnable(true);
	}
	/**
	 * Must be called before pages are built, because createFragment reads forumID when each
	 * fragment is created.
	 */
	public void setForumID(String forumID) {
		this.forumID = forumID;
	}

	@Override
	protected Fragment createFragment(FragmentActivity fragmentActivity, int position) {
		// The id is turned into text by concatenating it with an empty string, and a forumID that
		// was never set is passed on as null.
		return ArticleListFragment.instantiate(fragmentActivity, getDataItem(position).getId()+"", forumID,getDataItem(position).getName());
	}

	@Override
	protected void invalidateFragment(Fragment fragment, int position) {

	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getDataItem(position).getName();
	}
}
