/*
 * Shows one tab's feed subitems in a list with refresh and paging turned off, and opens a matching
 * screen when an item is tapped. newInstance wraps the list in a serializable holder inside the
 * fragment arguments. initContentView reads it back and gives it to the adapter, so no network
 * request is made; getRequest returns null. A tap is routed by the item's numeric type to a
 * country, city, POI, deal, question or online-guide screen, or to the app's URL router.
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.main.FeedGroupExRvAdapter;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.io.Serializable;
import java.util.List;

public class FeedGroupRvFragmet extends BaseHttpRvFragmentEx {
    FeedGroupExRvAdapter rvAdapter;
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
        super.onFragmentVisibleChanged(isVisibleToUser);

    }

    @Override
    protected void initData() {
        super.initData();
        // initContentView attaches and fills this adapter, so it relies on this having run first.
        rvAdapter = new FeedGroupExRvAdapter(getActivity());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Refresh and load-more are off because the whole list comes from the arguments.
        setSwipeRefreshEnable(false);
        setAdapter(rvAdapter);
        setLoadMoreEnable(false);
        // The key matches the one used in newInstance. A missing or empty list leaves the adapter
        // empty.
        FeedList list = (FeedList) getArguments().getSerializable("data");
        if (list != null && CollectionUtil.isNotEmpty(list.getList())) {
            invalidateList(list.getList());
        }
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HomeFeedItemSubitems>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable HomeFeedItemSubitems item) {
                //根据item的类型跳转到对应页面
                switch (NumberUtil.parseInt(item.getItem_type(), -1)) {

                    //跳到国家
                    case 1:
                        CountryDetailActivity.startActivity(getActivity(), String.valueOf(item.getItem_id()));
                        break;
                    //跳到城市
                    case 2:
                        CityDetailActivity.startActivity(getActivity(), String.valueOf(item.getItem_id()));
                        break;
                    //跳到POI
                    case 3:
                        PoiDetailActivity.startActivity(getActivity(), String.valueOf(item.getItem_id()));
                        break;
                    //跳到优惠
                    case 4:
                        DealDetailActivity.startActivity(getActivity(), String.valueOf(item.getItem_id()));
                        break;
                    //按url路由跳转
                    case 6:
                        if (TextUtil.isNotEmpty(item.getItem_url())) {
                            // Types 6, 8 and 10 all go through the URL router, and only when the
                            // item has a URL. The router's callback starts whichever screen
                            // matches the URL.
                            QaApplication.getUrlRouter().doMatch(item.getItem_url(), (typePool, urlOption, tagPath) -> ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath));
                        }
                        break;
                    //跳到问答
                    case 7:
                        // Unlike the other detail screens, the question screen gets the item's
                        // URL, not its id.
                        AskDetailActivity.startActivity(getActivity(), item.getItem_url());
                        break;
                    //按url路由跳转
                    case 8:
                        if (TextUtil.isNotEmpty(item.getItem_url())) {
                            QaApplication.getUrlRouter().doMatch(item.getItem_url(), (typePool, urlOption, tagPath) -> ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath));
                        }
                        break;
                    //跳到在线锦囊
                    case 9:
                        // The id is passed as is, without the string conversion used above.
                        GuideOnlineActivity.startActivity(getActivity(), item.getItem_id());
                        break;
                    //按url路由跳转
                    case 10:
                        if (TextUtil.isNotEmpty(item.getItem_url())) {
                            QaApplication.getUrlRouter().doMatch(item.getItem_url(), (typePool, urlOption, tagPath) -> ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath));
                        }
                        break;
                    // Any other type, including 5, is ignored.
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Replaces the adapter's data and redraws the whole list.
     */
    public void invalidateList(List<HomeFeedItemSubitems> list) {
        rvAdapter.setData(list);
        rvAdapter.notifyDataSetChanged();
    }


    /**
     * The list travels as one Serializable holder in the arguments. Serializing it needs the list
     * and its items to be serializable too.
     */
    public static FeedGroupRvFragmet newInstance(Context context, List<HomeFeedItemSubitems> list) {
        Bundle bundle = new Bundle();
        FeedList list1 = new FeedList();
        list1.setList(list);
        bundle.putSerializable("data", list1);
        return (FeedGroupRvFragmet) Fragment.instantiate(context, FeedGroupRvFragmet.class.getName(), bundle);
    }


    static class FeedList implements Serializable {
        List<HomeFeedItemSubitems> list;

        public void setList(List<HomeFeedItemSubitems> list) {
            this.list = list;
        }

        public List<HomeFeedItemSubitems> getList() {
            return list;
        }
    }

    @Override
    protected ObjectRequest<Object> getRequest(int pageIndex, int pageLimit) {
        return null;
    }

}
