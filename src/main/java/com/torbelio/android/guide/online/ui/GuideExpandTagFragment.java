/*
 * Shows one guide catalog's pages as an expandable list and opens the page reader when a row is
 * tapped. initData reads the arguments written by newInstance. getData then walks the catalog's
 * page list recursively and folds consecutive pages whose names share the text before a full-width
 * bar into one group row, which keeps its children in its own pageInfoList. Tapping a child, or a
 * group the adapter reports as childless, flattens every catalog's guide pages into mAllData,
 * finds the tapped page and starts PageReaderDetailActivity at that index. The list hooks into the
 * activity's VerticalListView for touch interception and page changes.
 */
package com.torbelio.android.guide.online.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixletro.http.volley.Request;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.guide.R;
import com.rentalor.adapter.OnItemChildViewClickListener;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageDetail;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.bean.purchase.PurchaseCheckBean;
import com.torbelio.android.guide.offline.JnInfo;
import com.torbelio.android.guide.online.ui.adapter.GuideTagAdapter;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.guide.view.ObservableScrollViewCallbacks;
import com.torbelio.android.guide.view.QaExpandableListView;
import com.torbelio.android.guide.view.VerticalListView;

import java.util.ArrayList;
import java.util.List;

public class GuideExpandTagFragment extends BaseHttpUiFragment<PurchaseCheckBean> implements ViewPager.OnPageChangeListener {

    private static final int HT_CREATE_DEAL = 2;


    /**
     * Rows handed to GuideTagAdapter. A group row keeps its child pages in its own pageInfoList,
     * and only pages whose is_jnpage is 1 are added here as rows.
     */
    private List<PageInfo> mData;
    /**
     * The current catalog's page list, read in order by getData; when it is null or empty no rows
     * are built.
     */
    private List<PageInfo> mCurrentData;
    private List<PageDetail> mAllPage;
    /**
     * Every catalog's guide pages in catalog order, rebuilt on each tap and passed to the reader.
     */
    private List<PageInfo> mAllData;
    private QaExpandableListView mExpandableListView;
    /**
     * Index of the tapped page inside mAllData, or -1 when no entry matches.
     */
    private int mCurrentPosition = -1;
    private GuideTagAdapter mAdapter;
    private PageDetail mPageDetail;
    private JnInfoJson mJnInfo;

    private int mLastGroupPosition = -1;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mExpandableListView = ViewUtil.getExpandListView(getActivity(), R.id.qy_guide_elv);
        setContentView(mExpandableListView);
        // The pager is looked up in the activity rather than in this fragment's view, so a view
        // with this id must already be attached there.
        VerticalListView verticalListView = (VerticalListView) getActivity().findViewById(R.id.verticalListView);
        mExpandableListView.setTouchInterceptionViewGroup(verticalListView);
        // Registering as listener routes each vertical page change to onPageSelected below.
        verticalListView.setOnPageChangeListener(this);

        if (getActivity() instanceof ObservableScrollViewCallbacks) {
            mExpandableListView.setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
        }
    }

    @Override
    protected void initData() {
        mCurrentData = new ArrayList<>();
        mData = new ArrayList<>();
        // Keys match those written by newInstance; mCurrentData ends up as the catalog's own
        // pagelist, replacing the empty list made above.
        mPageDetail = getArguments().getParcelable("pageDetail");
        mAllPage = getArguments().getParcelableArrayList("allPage");
        mJnInfo = getArguments().getParcelable("jnInfo");
        mCurrentData = mPageDetail.getPagelist();
        if (mCurrentData != null && mCurrentData.size() != 0) {
            // getData starts at index 0 and recurses through the rest, so mData is complete before
            // the adapter is created.
            getData(mCurrentData.get(0), 0);
        }
        mAdapter = new GuideTagAdapter();
        mAdapter.setData(mData);
        //        子 item 都有点击事件
        mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
            @Override
            public void onChildViewClick(int groupPosition, int childPosition, View v) {
                // Offline taps only show a toast; no reader is opened.
                if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
                    showToast(R.string.toast_common_no_network);
                    return;
                }
                PageInfo info = mAdapter.getChild(groupPosition, childPosition);
                if (null != info) {
                    startPageReader(info);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        mExpandableListView.setBackgroundResource(R.color.white);
        mExpandableListView.setAdapter(mAdapter);

//    一个个条目的点击事件
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only a childless group opens the reader; returning false in every case leaves
                // expanding and collapsing to the list's default handling.
                if (0 == mAdapter.getChildrenCount(groupPosition)) {
                    if (DeviceUtil.isNetworkDisable(getContext())) {
                        showToast(R.string.toast_common_no_network);
                        return false;
                    } else {
                        PageInfo info = mAdapter.getGroup(groupPosition);
                        if (null != info) {
                            startPageReader(info);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Flattens all catalogs into mAllData so the reader can page across them, then finds the
     * tapped page's index. The list is cleared first, so repeated taps never accumulate entries.
     */
    public void startPageReader(PageInfo info) {

        if (null == mAllData) {
            mAllData = new ArrayList<>();
        }

        mAllData.clear();
        mCurrentPosition = -1;

        for (PageDetail detail : mAllPage) {
            // A catalog with children contributes its children's pages, tagged with the parent
            // catalog's id; one without children contributes its own pagelist, when it has
            // one.
            if (detail.getChildren() != null && detail.getChildren().size() > 0) {
                for (PageDetail item : detail.getChildren()) {
                    if (item.getPagelist() != null && item.getPagelist().size() > 0) {
                        for (PageInfo pageInfo : item.getPagelist()) {
                            // These setters change the PageInfo objects held in mAllPage, so the
                            // guide name and id travel with each page into the reader; without
                            // mJnInfo those fields keep their earlier values.
                            if (mJnInfo != null) {
                                pageInfo.setJn_name(mJnInfo.getNameCn());
                                pageInfo.setJn_id(mJnInfo.getJnId());
                            }
                            pageInfo.setCatalogId(detail.getId());
                            // Pages whose is_jnpage is not 1 are still tagged but left out of the
                            // reader's list.
                            if (1 == pageInfo.getIs_jnpage()) {
                                mAllData.add(pageInfo);
                            }
                        }
                    }
                }
            } else if (detail.getPagelist() != null) {
                for (PageInfo pageInfo : detail.getPagelist()) {
                    if (mJnInfo != null) {
                        pageInfo.setJn_name(mJnInfo.getNameCn());
                        pageInfo.setJn_id(mJnInfo.getJnId());
                    }
                    pageInfo.setCatalogId(detail.getId());
                    if (1 == pageInfo.getIs_jnpage()) {
                        mAllData.add(pageInfo);
                    }
                }
            }
        }

        // A matching page id alone is not enough, because the same page id may occur under more
        // than one catalog; the catalog id must also equal this fragment's catalog. The first
        // match wins: page 7 listed under catalogs 3 and 5, with mPageDetail id 5, gives the index
        // of the catalog-5 copy.
        int index = 0;
        while (index < mAllData.size()) {
            PageInfo pageInfo = mAllData.get(index);
            if (pageInfo.getPage_id() == info.getPage_id()) {
                if (pageInfo.getCatalogId() == mPageDetail.getId()) {
                    if (mCurrentPosition == -1) {
                        mCurrentPosition = index;
                        break;
                    }
                }
            }
            index++;
        }

        // The reader gets the flattened list and the start index, which stays -1 if nothing
        // matched.
        PageReaderDetailActivity.startActivity(getActivity(),
                mAllData,
                info,
                info.getJn_name(),
                info.getJn_enname(),
                mJnInfo.getCover260390(),
                info.getJn_id(),
                mCurrentPosition,
                true);

    }

    /**
     * Recursively builds mData from mCurrentData starting at postin, one call per entry, so the
     * recursion depth equals the list length. A name is tagged when splitting on the full-width
     * bar yields more than one part, and its tag is the trimmed first part. Example: Food｜A,
     * Food｜B, Hotel. Food｜A has a tagged next entry with the same tag and mData is empty, so it
     * becomes a group with children [Food｜A]. Food｜B has an untagged next entry and matches the
     * last row's tag, giving [Food｜A, Food｜B]. Hotel becomes a plain row.
     */
    private void getData(PageInfo info, int postin) {

        if (postin >= mCurrentData.size()) {
            return;
        }

        String name = info.getName();
        String[] names = name.split("｜");
        if (names.length > 1) {//此条目有标签
            int nextpostin = postin + 1;
            // When this is the last entry, it is added as a standalone row if it is a guide page,
            // and the walk ends.
            if (nextpostin >= mCurrentData.size()) {
                if (1 == info.getIs_jnpage()) {
                    mData.add(info);
                }
                return;
            }
            PageInfo nextinfo = mCurrentData.get(nextpostin);
            String nextname = nextinfo.getName();
            String[] nextnames = nextname.split("｜");
            if (nextnames.length > 1) {
                // Same tag as the next entry: join the last row's group when its tag matches,
                // otherwise start a group whose first child is the entry itself.
                if ((names[0].replace("｜", "").trim()).equals((nextnames[0].replace("|", "")).trim())) {
                    if (mData.size() != 0) {
                        PageInfo lastinfo = mData.get(mData.size() - 1);
                        List<PageInfo> infos = lastinfo.getPageInfoList();
                        if (infos == null) {
                            infos = new ArrayList<>();
                        }
                        String lastname = lastinfo.getName();
                        String[] lastnames = lastname.split("｜");
                        if (lastnames[0].replace("｜", "").trim().equals(names[0].replace("|", "").trim())) {
                            infos.add(info);
                            lastinfo.setPageInfoList(infos);
                        } else {
                            // The new group's head also appears as its first child, so the adapter
                            // lists it under itself.
                            List<PageInfo> newinfos = info.getPageInfoList();
                            if (newinfos == null) {
                                newinfos = new ArrayList<>();
                            }
                            newinfos.add(info);
                            info.setPageInfoList(newinfos);
                            if (1 == info.getIs_jnpage()) {
                                mData.add(info);
                            }
                        }
                    } else {
                        List<PageInfo> infos = info.getPageInfoList();
                        if (infos == null) {
                            infos = new ArrayList<>();
                        }
                        infos.add(info);
                        info.setPageInfoList(infos);
                        if (1 == info.getIs_jnpage()) {
                            mData.add(info);
                        }
                    }
                    //有标签，看下一条是否也有标签
                    getData(nextinfo, nextpostin);
                } else {
                    // The next entry has a different tag, so this entry ends any run. It joins the
                    // last row when the tags match and otherwise becomes a plain row.
                    if (mData.size() != 0) {//存在
                        PageInfo lastinfo = mData.get(mData.size() - 1);
                        List<PageInfo> infos = lastinfo.getPageInfoList();
                        // A last row without children gets a list seeded with itself, so merging
                        // turns a plain row into a group whose first child is that row.
                        if (infos == null) {
                            infos = new ArrayList<>();
                            infos.add(lastinfo);
                        }
                        String lastname = lastinfo.getName();
                        String[] lastnames = lastname.split("｜");
                        if (lastnames[0].replace("｜", "").trim().equals(names[0].replace("|", "").trim())) {
                            infos.add(info);
                            lastinfo.setPageInfoList(infos);
                        } else {
                            if (1 == info.getIs_jnpage()) {
                                mData.add(info);
                            }
                        }
                    } else {
                        if (1 == info.getIs_jnpage()) {
                            mData.add(info);
                        }
                    }
                    getData(mCurrentData.get(nextpostin), nextpostin);
                }
            } else {
                // Untagged next entry: the same merge-or-append rule applies, but a new child list
                // is not seeded with the last row.
                if (mData.size() != 0) {
                    PageInfo lastinfo = mData.get(mData.size() - 1);
                    List<PageInfo> infos = lastinfo.getPageInfoList();
                    if (infos == null) {
                        infos = new ArrayList<>();
                    }
                    String lastname = lastinfo.getName();
                    String[] lastnames = lastname.split("｜");
                    if (lastnames[0].replace("｜", "").trim().equals(names[0].replace("|", "").trim())) {
                        infos.add(info);
                        lastinfo.setPageInfoList(infos);
                    } else {
                        if (1 == info.getIs_jnpage()) {
                            mData.add(info);
                        }
                    }
                } else {
                    if (1 == info.getIs_jnpage()) {
                        mData.add(info);
                    }
                }
                //有标签，看下一条是否也有标签
                getData(mCurrentData.get(nextpostin), nextpostin);
            }
        } else {//此条目没有标签
            // Untagged entries are always plain rows, subject only to the is_jnpage filter.
            if (1 == info.getIs_jnpage()) {
                mData.add(info);
            }

            int nextpostion = postin + 1;
            if (nextpostion >= mCurrentData.size()) {
                return;
            }
            getData(mCurrentData.get(nextpostion), nextpostion);
        }
    }


    /**
     * Packs the three arguments read back in initData; allPage must be an ArrayList, or the cast
     * throws ClassCastException.
     */
    public static GuideExpandTagFragment newInstance(FragmentActivity activity, List<PageDetail> allPage, PageDetail pageDetail, JnInfo jnInfo) {
        Bundle args = new Bundle();
        args.putParcelable("pageDetail", pageDetail);
        args.putParcelable("jnInfo", jnInfo);
        args.putParcelableArrayList("allPage", (ArrayList<? extends Parcelable>) allPage);

        return (GuideExpandTagFragment) GuideExpandTagFragment.instantiate(activity, GuideExpandTagFragment.class.getName(), args);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page change in the vertical pager calls setFirst on the list; the null check covers
        // calls made before onActivityCreated has built it.
        if (null != mExpandableListView) {
            mExpandableListView.setFirst();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected Request<PurchaseCheckBean> getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(@Nullable PurchaseCheckBean purchaseCheckBean) {
        return false;
    }
}
