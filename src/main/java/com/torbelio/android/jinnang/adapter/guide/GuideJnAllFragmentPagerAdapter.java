/*
 * Backs a pager with one fragment per JnCategory. Each page is created from its category's id and
 * position, and its title is that category's getCnname value.
 */
package com.torbelio.android.jinnang.adapter.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbelio.android.guide.base.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.jinnang.activity.guide.GuideJnAllCategoryPagerFragment;
import com.torbelio.android.jinnang.bean.guide.JnCategory;

public class GuideJnAllFragmentPagerAdapter extends ExFragmentPagerAdapter<JnCategory> {
	
	public GuideJnAllFragmentPagerAdapter(FragmentActivity context) {
	    super(context);
    }
	
	@Override
    protected Fragment createFragment(FragmentActivity context, int position) {
	    return GuideJnAllCategoryPagerFragment.newInstance(context, getDataItem(position).getId(), position);
    }
    
    @Override
    protected void invalidateFragment(Fragment fragment, int position) {
    }
	
	@Override
	public CharSequence getPageTitle(int position) {
	    return getDataItem(position).getCnname();
	}

}
