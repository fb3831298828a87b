/*
 * Hosts two UgcPoiRvFragment pages, place (type 1) and hotel (type 2), behind a row of text tabs
 * in a pager. Search keys are passed on to both pages. The "type" argument picks the starting tab.
 * initContentView joins the tab names, the child fragments and the pager adapter. initTabViews
 * builds one clickable TextView per name, and each click goes through onClickTabTriggered, which
 * records the selected index. onDestroy removes both children from the fragment manager.
 */
package com.torbelio.android.jinnang.activity.post.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerRvFragment;
import com.torbelio.android.jinnang.activity.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class UgcResultTabRvFragment extends QaTabViewPagerRvFragment implements SearchFragment {

    private String key = "";
    private UgcPoiRvFragment poiFragment;
    private UgcPoiRvFragment hotelFragment;

    /**
     * Index of the shown tab, 0 place and 1 hotel; set from the argument and updated on tab
     * clicks.
     */
    private int mSelectPosition;

    public static UgcResultTabRvFragment newInstance(Context context, int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        return (UgcResultTabRvFragment) Fragment.instantiate(context, UgcResultTabRvFragment.class.getName(), b);
    }

    @Override
    public void setArguments(Bundle args) {
        // A type of 1, or no arguments, opens the place tab; any other value, e.g. 2, opens the
        // hotel tab at index 1.
        super.setArguments(args);
        int type;
        if (null != args) {
            type = args.getInt("type", 1);
        } else {
            type = 1;
        }
        if (type == 1) {
            mSelectPosition = 0;
        } else {
            mSelectPosition = 1;
        }

    }

    /**
     * Left empty so the base class's initData does not run here; the content comes from the child
     * fragments.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentViewWithTab();

    }

    /**
     * Shows or hides the whole frame view, letting the host switch this result panel on and off.
     */
    public void setShow(boolean isShow) {
        if (isShow) {
            showView(getFrameView());
        } else {
            hideView(getFrameView());
        }
    }

    @Override
    public void setSearchKey(String searchKey, boolean isRefresh) {
        // The key is stored even without a refresh so getTabFragments can pass it to children
        // created later; each child still refreshes only after its own initData.
        this.key = searchKey;
        if (isRefresh) {
            if (null != poiFragment) {
                poiFragment.setSearchKey(key, isRefresh);
            }
            if (null != hotelFragment) {
                hotelFragment.setSearchKey(key, isRefresh);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both children in one transaction; skipped once the manager is destroyed, and
        // committed allowing state loss because this can run after state is saved.
        if (!getFragmentManager().isDestroyed()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (null != poiFragment) {
                transaction.remove(poiFragment);
            }
            if (null != hotelFragment) {
                transaction.remove(hotelFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initContentView() {
        initTabLayout();

        setTabTextSize(14);
        setColorDefault(0x6D000000);
        setColorSelected(0xFF000000);
        // Names and fragments must stay in the same order (place, hotel), which also matches
        // getPageTitle; mSelectPosition picks the starting page.
        setTabAndFragment(getTabNames(), getTabFragments(), mSelectPosition, true);
        if (null != getUnderlineIndicator()) {
            getUnderlineIndicator().setVisibility(View.GONE);
            getUnderlineIndicator().setUnderLineLeftRightPadingPx(DensityUtil.dip2px(12));
        }

        // Applies the selected text color to the starting tab, since initTabViews gives every tab
        // the default color.
        updateSelectText(mSelectPosition);
    }

    @Override
    public ExFragmentFixedPagerAdapter getFixedPagerAdapter() {
        // Built on the child fragment manager so the tab pages are nested under this fragment.
        return new ResultTabAdapter(getChildFragmentManager());
    }

    @Override
    public boolean onClickTabTriggered(int index) {
        // Records the index before delegating; the tab view's listener moves the pager again, with
        // smooth scrolling, only if this returns true.
        setCurrentItem(index);
        mSelectPosition = index;
        return super.onClickTabTriggered(index);
    }

    @Override
    public void initTabViews(List<String> mTabNames) {
        int height = DensityUtil.dip2px(42);

        // One single-line, 42dp-high TextView per name, added to the tab row in list order;
        // position is captured per loop for its click listener.
        for (int i = 0; i < mTabNames.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getActivity());
            textView.setPadding(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), 0);
            textView.setText(mTabNames.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(0x6D000000);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickTabTriggered(position)) {
                        setCurrentItem(position, true);
                    }
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            getmLlTab().addView(textView, params);
        }
    }

    /**
     * Creates fresh children on each call and overwrites the fields that setSearchKey and
     * onDestroy use; passing false only stores the key, since the children are not initialized
     * yet.
     */
    private List<? extends Fragment> getTabFragments() {
        List<Fragment> list = new ArrayList<>();
        poiFragment = UgcPoiRvFragment.newInstance(getActivity(), 1);
        hotelFragment = UgcPoiRvFragment.newInstance(getActivity(), 2);
        poiFragment.setSearchKey(key, false);
        hotelFragment.setSearchKey(key, false);
        list.add(poiFragment);
        list.add(hotelFragment);
        return list;
    }

    private List<String> getTabNames() {
        List<String> list = new ArrayList<>();
        list.add("地点");
        list.add("酒店");

        return list;
    }

    public class ResultTabAdapter extends ExFragmentFixedPagerAdapter {

        public ResultTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "地点" : "酒店";
        }
    }
}
