/*
 * Builds one catalog's screen as a vertical pager with two pages. The first is a cover made from
 * the catalog's display_abstract; the second is a PageListFragment when display_type is
 * "cover-list" and a GuideExpandTagFragment otherwise. initData reads the arguments written by
 * newInstance, and initContentView creates both child fragments with the same catalog, full
 * catalog list and guide info. The layout's VerticalListView is the view GuideExpandTagFragment
 * later looks up in the activity.
 */
package com.torbelio.android.guide.online.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixletro.ui.fragment.BaseUiFragment;
import com.torbelio.android.guide.R;
import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageDetail;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.view.VerticalListView;

import java.util.ArrayList;
import java.util.List;

public class GuideTagFragment extends BaseUiFragment {

    private List<PageInfo> mCurrentData;
    private int mCurrentPosition = -1;
    private ExFragmentFixedPagerAdapter mAdapter;
    private PageDetail mPageDetail;
    private List<PageDetail> mAllPage;
    private List<PageInfo> mAllData;
    private VerticalListView mVerticalListView;
    private JnInfoJson mJnInfo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.qy_guide_view_vertical_listview);
    }

    @Override
    protected void initData() {
        mCurrentData = new ArrayList<>();
        mPageDetail = getArguments().getParcelable("pageDetail");
        mAllPage = getArguments().getParcelableArrayList("allPage");
        mJnInfo = getArguments().getParcelable("jnInfo");
        // The pager adapter uses the activity's fragment manager, not this fragment's child
        // manager, and item destruction is switched off.
        mAdapter = new ExFragmentFixedPagerAdapter(getActivity().getSupportFragmentManager());
        mAdapter.setFragmentItemDestoryEnable(false);
    }

    @Override
    protected void initContentView() {
        List<Fragment> fragments = new ArrayList<>();
        mVerticalListView = (VerticalListView) findViewById(R.id.verticalListView);
        GuideCoverFragment guideCoverFragment = GuideCoverFragment.newInstance(getActivity(), mPageDetail.getDisplay_abstract(), mJnInfo);
        fragments.add(guideCoverFragment);
        
        // Only the exact string "cover-list" selects the catalog list; any other or null
        // display_type gets the expandable tag list.
        if("cover-list".equals(mPageDetail.getDisplay_type())) {
//          目录列表
        	PageListFragment pageListFragment = PageListFragment.newInstance(getActivity(), mAllPage, mPageDetail, mJnInfo, true);
        	fragments.add(pageListFragment);
        } else {
             GuideExpandTagFragment expendFragment = GuideExpandTagFragment.newInstance(getActivity(), mAllPage, mPageDetail, mJnInfo);
        	 fragments.add(expendFragment);
        }
       
        mAdapter.setFragments(fragments);
        mVerticalListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Writes the keys initData reads; allPage must be an ArrayList for the cast to succeed.
     */
    public static GuideTagFragment newInstance(FragmentActivity activity, List<PageDetail> allPage, PageDetail pageDetail, JnInfoJson jnInfo) {
        Bundle args = new Bundle();
        args.putParcelable("pageDetail", pageDetail);
        args.putParcelable("jnInfo", jnInfo);
        args.putParcelableArrayList("allPage", (ArrayList<? extends Parcelable>) allPage);
        return (GuideTagFragment) GuideTagFragment.instantiate(activity, GuideTagFragment.class.getName(), args);
    }
}
