/*
 * Shows one tab's list of posts for a city, ordered by the order type the pager gives it.
 * newInstance stores the city and order type as arguments, initData reads them back, and
 * getRequest turns them into search parameters for each page. Clicks are routed by item type to
 * either a plain URL open or an ad open. For the "digest" order, the first page drops its leading
 * entries before display.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.bbs.GlobalThreadRvAdapter;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.post.HomeBBS;
import com.torbelio.android.jinnang.bean.post.PostBbsArticleItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

/**
 * Description    精华攻略
 */
public class CreamOfBBSFragment extends BaseHttpRvFragmentEx<HomeBBS> {

    private String mCityName;
    private String mOrderType;
    private GlobalThreadRvAdapter mRvAdapter;

    @Override
    protected void initData() {
        super.initData();
        // When the fragment was created without arguments, both values fall back to an empty
        // string.
        mCityName = getArguments() == null ? "" : getArguments().getString("data01", "");
        mOrderType = getArguments() == null ? "" : getArguments().getString("data02", "");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is turned off; loading starts only from the launchRefreshOnly call
        // below.
        setSwipeRefreshEnable(false);

        getRecyclerView().addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(6.0F), 0, 0));

        mRvAdapter = new GlobalThreadRvAdapter();
        // Item type 36 opens the post's view_url. Type 39 wraps the same item's ad fields into a
        // QyerBaseAd and opens it through the ad route. Null items and any other type are ignored.
        // Both casts assume these two types are PostBbsArticleItem.
        mRvAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            if (item == null) {
                return;
            }
            switch (item.getItemIType()) {
                case 36:
                    PostBbsArticleItem postBbsArticleItem = (PostBbsArticleItem) item;
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), postBbsArticleItem.getView_url());
                    break;
                case 39:
                    PostBbsArticleItem postBbsAdItem = (PostBbsArticleItem) item;
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), new QyerBaseAd(postBbsAdItem.getIsad() + "", postBbsAdItem.getView_url(),
                            postBbsAdItem.getDes_link(),
                            postBbsAdItem.getContent_type_op(),
                            postBbsAdItem.getClick_monitor_url()));
                    break;
                default:
                    break;
            }
        });
        setAdapter(mRvAdapter);

        launchRefreshOnly();
    }

    @Override
    protected List<?> getListInvalidateContent(HomeBBS bbs) {
        // The trim applies only on the start page, only for "digest", and only when there are more
        // than five items. For example, 12 items return indices 5–11 (7 items), while exactly 5
        // are returned whole. A null response or list falls back to the base class.
        if (bbs != null && bbs.getList() != null) {
            // the first page of the "digest" tab skips its first five entries
            if (mTempIndex == PAGE_START_INDEX
                    && TextUtils.equals(mOrderType, CreamOfBBSViewPagerAdapter.orderType[1])
                    && CollectionUtil.size(bbs.getList()) > 5) {
                return bbs.getList().subList(5, bbs.getList().size());
            }
            return bbs.getList();
        } else {
            return super.getListInvalidateContent(bbs);
        }
    }

    @Override
    protected ObjectRequest<HomeBBS> getRequest(int startIndex, int limit) {
        // For "digest", the numeric argument is 1 and the order string sent is "default". Any
        // other order sends 0 and itself, so "new" gives 0 and "new". The boolean argument is true
        // only for "default".
        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, HomeBBS.class, SearchHttpUtil.getSearchArticleContentParams(mCityName, "", limit, startIndex, TextUtils.equals(CreamOfBBSViewPagerAdapter.orderType[1], mOrderType) ? 1 : 0,
                TextUtils.equals(CreamOfBBSViewPagerAdapter.orderType[1], mOrderType) ? "default" : mOrderType, "", TextUtils.equals(CreamOfBBSViewPagerAdapter.orderType[0], mOrderType), ""), SearchHttpUtil.getBaseHeader());
    }

    /**
     * The keys written here are the ones initData reads.
     */
    public static CreamOfBBSFragment newInstance(Context context, String city, String orderType) {
        Bundle arguments = new Bundle();
        arguments.putString("data01", city);
        arguments.putString("data02", orderType);
        return (CreamOfBBSFragment) Fragment.instantiate(context, CreamOfBBSFragment.class.getName(), arguments);
    }

}
