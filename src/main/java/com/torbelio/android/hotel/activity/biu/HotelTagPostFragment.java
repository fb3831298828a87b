/*
 * Loads a tag's detail page by page into a two-column staggered list. On the first page it adds
 * header rows before the posts: a title and the hotel info when photos exist, then a title for the
 * shared posts. Later pages add only posts. mHearderCount records how many header rows come before
 * the first post. Clicks on posts subtract it to build the index used in the post detail route.
 */
package com.torbelio.android.hotel.activity.biu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.NumberUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.base.GridItemDecoration;
import com.torbelio.android.hotel.adapter.biu.HotelTagPostRvAdapter;
import com.torbelio.android.hotel.bean.biu.TagDetail;
import com.torbelio.android.hotel.bean.common.CommonTitleEntity;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelTagPostFragment extends BaseHttpRvFragmentEx<TagDetail> {
    /**
     * Reset on each first page, then increased by 2 for the hotel block and by 1 for the posts
     * title, so it is 0, 1, 2 or 3.
     */
    private int mHearderCount;

    private String  mTagId       = "";

    private HotelTagPostRvAdapter mAdapter;

    /**
     * The cityId parameter becomes the "id" argument that initData reads into mTagId.
     */
    public static HotelTagPostFragment newInstance(Context mContext, String cityId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", cityId);
        return (HotelTagPostFragment) Fragment.instantiate(mContext, HotelTagPostFragment.class.getName(), bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mTagId = TextUtil.filterNull(getArguments().getString("id"));
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(false);
        getRecyclerView().setHasFixedSize(true);
        // Two vertical columns; items are placed in whichever column is shorter.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        getRecyclerView().addItemDecoration(new GridItemDecoration(5));

        mAdapter = new HotelTagPostRvAdapter(getActivity());
        // Both item clicks and child-view clicks go to the same handler.
        mAdapter.setOnItemClickListener((adapter, view, position, tag)
                -> HotelTagPostFragment.this.callRvAdapterItemClickListener(adapter, view, position, tag));
        mAdapter.setOnItemChildClickListener((adapter, view, position, tag)
                -> callRvAdapterItemClickListener(adapter, view, position, tag));
        setAdapter(mAdapter);
    }

    private void callRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, HotelTagPostRvAdapter.TagGroupType tagGroupType) {
        // Only items whose type is 0 are treated as posts, and the cast below depends on that
        // check. Example: with photos and posts present, mHearderCount is 3, so a tap at position
        // 3 sends indexinlist 0.
        if (tagGroupType != null && tagGroupType.getItemIType() == 0) {
            TagDetail.PostItem info = (TagDetail.PostItem) tagGroupType;
            String tagUrl = String.format("qyer://post/detailfortag?id=%s&tagid=%s&tagtype=%d&indexinlist=%d", info.getId(), mTagId, 0, position - mHearderCount);
            QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), tagUrl);
        }
    }

    /**
     * Overridden with an empty body, so the hide step does nothing here.
     */
    @Override
    public void hideContent() {

    }

    @Override
    protected List<?> getListInvalidateContent(TagDetail result) {
        List list;
        // Only the first page builds header rows. Other pages return the posts alone.
        if (mTempIndex == PAGE_START_INDEX) {
            list = new ArrayList();
            mHearderCount = 0;
            if (result.getHotel_info() != null && CollectionUtil.isNotEmpty(result.getHotel_info().getAll_photos())) {
                String title;
                // Fewer than 10 photos gives the plain title. With 25 photos the title becomes
                // "25张官方图片".
                if (CollectionUtil.size(result.getHotel_info().getAll_photos()) < 10) {
                    title = "官方图片";
                } else {
                    title = result.getHotel_info().getAll_photos().size() + "张官方图片";
                }
                list.add(new CommonTitleEntity(1).title(title).leftPadding(0).topPadding(0).bottomPadding(DimenCons.DP_5));
                //推荐的酒店
                list.add(result.getHotel_info());
                mHearderCount += 2;
            }

            if (CollectionUtil.isNotEmpty(result.getList())) {
                //与酒店相关的帖子
                String title;
                // A shared count that will not parse counts as 0 and gives the plain title.
                // Otherwise the raw shared string is put in front of the title.
                if (NumberUtil.parseInt(result.getShared(), 0) < 10) {
                    title = "住客分享";
                } else {
                    title = result.getShared() + "住客分享";
                }
                list.add(new CommonTitleEntity(1).title(title).leftPadding(0).topPadding(DimenCons.DP_10).bottomPadding(DimenCons.DP_8));
                mHearderCount ++;
                list.addAll(result.getList());
            }
        } else {
            // Later pages return the result's post list as it is, with no header rows.
            list = result.getList();
        }
        return list;
    }

    @Override
    protected boolean invalidateContent(TagDetail result) {
        return super.invalidateContent(result);
    }

    @Override
    protected ObjectRequest<TagDetail> getRequest(final int pageindex, final int pagecount) {
      // The base class supplies the page index and page size. The other parameters match the
      // parent's request.
      return QyerReqFactory.newGet(HotelHtpUtil.URL_GET_TAG_DETAIL, TagDetail.class, HotelHtpUtil.getTagDetailParams(pageindex, pagecount, mTagId, 0, false,false));
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        // Adds the common footer layout after the base class finishes loading more.
        addFooterView(ViewUtil.inflateLayout(getActivity(), R.layout.qh_view_common_footer));
    }
}
