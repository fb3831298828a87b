/*
 * Feeds a pager from two parallel lists supplied by the caller: fragments give the pages and
 * strings give the tab titles. The page count follows the fragment list only, while each position
 * indexes both lists, so the title list needs at least as many entries as the fragment list.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.adapter.ExFragmentPagerAdapter;
import com.ixletro.ui.fragment.BaseUiFragment;

import java.util.List;

public class LocalPagerAdapter extends ExFragmentPagerAdapter{

	private List<String> 					mTitleList;
	private List<BaseUiFragment> 		    mFragmentList;
	
	public LocalPagerAdapter(FragmentManager fm, List<String> title, List<BaseUiFragment> fragments) {
		super(fm);
		this.mTitleList = title;
		this.mFragmentList = fragments;
		
		// Fragment item destruction is switched off once, at construction, for every page of this
		// adapter.
		setFragmentItemDestoryEnable(false);
	}

	@Override
	public int getCount() {
		return CollectionUtil.size(mFragmentList);
	}
	
    @Override
	public CharSequence getPageTitle(int position) {
		// There is no bounds check, so a position past the end of the title list throws.
		return mTitleList.get(position);
	}
    
    public List<String> getTitleList(){
    	return mTitleList;
    }
	
	@Override
	public Fragment getItem(int position){
		return mFragmentList.get(position);
	}

}
