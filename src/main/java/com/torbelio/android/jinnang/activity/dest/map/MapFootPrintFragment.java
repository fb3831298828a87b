/*
 * Shows the visited countries and cities of one user as a three-column grid, paged through the
 * base HTTP list fragment. getRequest builds each page's request, invalidateContent drops null
 * responses, and getListInvalidateContent flattens every country into a header row, its city cells
 * and an optional load-more row. Clicks expand load-more rows or open the posts of a city. Long
 * clicks on the viewer's own map confirm and send a deletion, trim the matching rows, then ask the
 * hosting MapFootPrintActivity to reload. mBgArrayIndex is shared by getRequest and the flattening
 * step, so the colour rotation continues across pages.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.VibrateUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.map.FootPrintRvAdapter;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.user.FootprintCity;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.bean.user.FootprintLoadMore;
import com.torbelio.android.jinnang.bean.user.IFootPrint;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MapFootPrintFragment extends BaseHttpRvFragmentEx<List<FootprintCountry>> implements UmengEvent {
    /**
     * Gradient backgrounds handed to city cells in rotation, picked by mBgArrayIndex % 4; for
     * example the fifth city overall (index 4) gets the first entry again.
     */
    private static int[] sCityNoBiuBgResources = new int[]{
            R.drawable.shape_blue_gradient_corner10,
            R.drawable.shape_green_gradient_corner10,
            R.drawable.shape_red_gradient_corner10,
            R.drawable.shape_yellow_gradient_corner10};

    /**
     * Number of cities coloured since the first page was requested; getRequest resets it, and it
     * is never reset when later pages append.
     */
    private int mBgArrayIndex;
    /**
     * Owner of the map being shown; sent with every page request and compared with the signed-in
     * user's id to decide whether long-click deletion is offered.
     */
    private String      mUserId;
    private FootPrintRvAdapter footPrintRvAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Reads the key written by newInstance, so the two must stay in step.
            mUserId = getArguments().getString("data01");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the fragment is first visible, not when it is created.
        launchRefreshOnly();
    }

    @Override
    protected void initContentView() {
        getContentParent().setBackgroundResource(R.color.white);
        setAdapter(footPrintRvAdapter = new FootPrintRvAdapter(getActivity()));
        setPageLimit(10);
        getRecyclerView().setHasFixedSize(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(15.0F),
                DensityUtil.dip2px(6.0F), DensityUtil.dip2px(15.0F));
        getRecyclerView().addItemDecoration(spaceItemDecoration);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // full-width rows span all three columns, city cells take one
                switch (footPrintRvAdapter.getItemViewType(i)) {
                    case 546:
                    case 1:
                    case 3:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top of the first attached child, or 0 when there are no children;
                // swipe-to-refresh is on only while that top is not above the list's top edge, so
                // pulling down mid-scroll does not start a refresh.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                if (topRowVerticalPosition >= 0) {
                    setSwipeRefreshEnable(true);
                } else {
                    setSwipeRefreshEnable(false);
                }

            }
        });

        footPrintRvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<IFootPrint>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int i, final IFootPrint item) {
                // Replaces the load-more row with the hidden cities it holds, at the same
                // position, so the grid grows in place; the cities are copied into a new list
                // before being handed to the adapter.
                if (view.getId() == R.id.rlTitleDiv && item instanceof FootprintLoadMore) {
                    FootprintLoadMore footprintLoadMore = (FootprintLoadMore) item;
                    if (CollectionUtil.isNotEmpty(footprintLoadMore.getCityListOther())) {
                        List<FootprintCity> arrayList = new ArrayList<>(footprintLoadMore.getCityListOther());
                        //先移除再添加，更新调用onBindViewHolder
                        //展开后将加载更多成员cityListOther全部显示
                        footPrintRvAdapter.remove(i);
                        footPrintRvAdapter.addAll(i, arrayList);
                    }
                }
                if (view.getId() == R.id.rlCityDiv && item instanceof FootprintCity) {
                    FootprintCity city = (FootprintCity) item;
                    // Cities that already have posts open their post list; the rest start a new
                    // post whose URL carries the city's tag id in place of %s.
                    if (city.isHasBiu()) {
                        toBiuListDetaiActivity(city);
                    } else {
                        UmengAgent.onEvent(getContext(), "MyTravelMap_addonpic");
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), String.format("qyer://post/new?tagid=%s",
                                city.getTag_id()));
                    }
                }
            }
        });

        footPrintRvAdapter.setOnItemLongClickListener(new BaseRvAdapter.OnItemLongClickListener<IFootPrint>() {
            @Override
            public boolean onItemLongClick(BaseRvAdapter adapter, View view, final int i, final IFootPrint item) {
                // Long clicks are consumed only on the viewer's own map; returning false elsewhere
                // leaves the event unhandled.
                if (QaApplication.getUserManager().getUserId().equals(mUserId)) {
                    if (view.getId() == R.id.rlCityDiv && item instanceof FootprintCity) {
                        final FootprintCity city = (FootprintCity) item;
                        if (!city.isHasBiu()) {
                            // isLastCity is true when the next row is neither a city nor a
                            // load-more row, meaning this entry ends its country's block.
                            IFootPrint bottomItem = footPrintRvAdapter.getItem(i + 1);
                            boolean isLastCity = !(bottomItem instanceof FootprintCity) && !(bottomItem instanceof FootprintLoadMore);
                            //1、如果是国家并且该国家下面还存在其他城市，不能删除
                            if (city.isCountry()) {
                                // An entry flagged as a country can be removed only when no city
                                // cells follow it in the same block.
                                if (!isLastCity) {
                                    showToast("国家下还有标记的城市");
                                    return true;
                                }
                            }
                            // Only entries without posts reach deletion; entries with posts are
                            // ignored but the long click is still consumed.
                            showDeleteDialog(city.getId(), city.getCountryId(), i, isLastCity);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    protected void showDeleteDialog(final String cityId, final String countryId, final int position, final boolean isLastCity) {
        QaConfirmDialog qaConfirmDialog = QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                // The dialog closes before the request is sent, so a slow or failed request does
                // not keep it on screen.
                qaBaseDialog.dismiss();
                doRemoveBeenTo(cityId, countryId, position, isLastCity);
            }
        });
        qaConfirmDialog.setContentText("确认删除去过吗？");
        qaConfirmDialog.show();
    }


    private void doRemoveBeenTo(final String cityId, String countryId, final int position, final boolean isLastCity) {
        VibrateUtil.vibrate30();

        // When cityId equals countryId the request removes a country, otherwise a city; an empty
        // cityId falls back to countryId. Example: cityId "12", countryId "12" sends type
        // "country" with id "12".
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newPost(DestHtpUtil.URL_POST_REMOVE_FOOT_PRINT, String.class,
                DestHtpUtil.changeFootPrintParams(QaApplication.getUserManager().getUserToken(),
                        TextUtils.equals(cityId, countryId) ? "country" : "city",
                        TextUtil.isEmpty(cityId) ? countryId : cityId, "beento")))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The row just above the deleted one decides how many rows go: a
                        // country-flagged entry without posts above the last city means the
                        // country header, that entry and this row are dropped (3 rows from
                        // position - 2); a country header above the last city drops the header and
                        // this row (2 rows from position - 1); anything else drops only this row.
                        IFootPrint item = footPrintRvAdapter.getItem(position - 1);
                        if (item instanceof FootprintCity) {
                            FootprintCity footprintCity = (FootprintCity) item;
                            if (footprintCity.isCountry() && !footprintCity.isHasBiu() && isLastCity) {
                                //删除国家
                                footPrintRvAdapter.remove(position - 2, 3);
                            } else {
                                footPrintRvAdapter.remove(position);
                            }
                        } else if (item instanceof FootprintCountry) {
                            if (isLastCity) {
                                //删除国家
                                footPrintRvAdapter.remove(position - 1, 2);
                            } else {
                                footPrintRvAdapter.remove(position);
                            }
                        }
                        // The host is cast to MapFootPrintActivity; the null check covers a
                        // fragment already detached when the response arrives.
                        MapFootPrintActivity activity = (MapFootPrintActivity) getActivity();
                        if (activity != null) {
                            activity.doLoadUserDetailOnlyRefresh();
                            activity.doLoadAllCountryOnlyRefresh();
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only a toast is shown; no rows are removed.
                        showToast("取消去过失败");
                    }
                });
    }

    @Override
    protected boolean invalidateContent(List<FootprintCountry> msg) {
        // A null response leaves the current list untouched and reports false instead of passing
        // null to the base class.
        if (msg == null)
            return false;
        else
            return super.invalidateContent(msg);
    }

    @Override
    protected List<?> getListInvalidateContent(List<FootprintCountry> msg) {
        // Example: countries A (cities a1, a2) and B (no cities) yield A, the cities returned by
        // getCityList9 for A, a load-more row if A has other cities, then B. Every city in
        // getCity_list is stamped with its country id and given a background, including cities
        // shown later through load-more.
        if (CollectionUtil.isNotEmpty(msg)) {
            ArrayList<Object> objectArrayList = new ArrayList<Object>();
            for (FootprintCountry country : msg) {
                objectArrayList.add(country);
                if (CollectionUtil.isNotEmpty(country.getCity_list())) {
                    for (FootprintCity city : country.getCity_list()) {
                        city.setCountryId(country.getId());
                        city.setCustomBgDrawalbeRes(sCityNoBiuBgResources[mBgArrayIndex % 4]);
                        mBgArrayIndex++;
                    }
                    objectArrayList.addAll(country.getCityList9());
                }
                if (CollectionUtil.isNotEmpty(country.getCityListOther())) {
                    // A load-more row is added whenever the other-cities list is non-empty, even
                    // if getCity_list was empty.
                    objectArrayList.add(new FootprintLoadMore(country.getCityListOther()));
                }
            }
            return objectArrayList;
        } else {
            return super.getListInvalidateContent(msg);
        }
    }


    @Override
    protected QyerRequest<List<FootprintCountry>> getRequest(int start, int limit) {
        // Only a request for the first page restarts the colour rotation, so a refresh colours
        // cities from the start again.
        if (start == PAGE_START_INDEX) {
            mBgArrayIndex = 0;
        }

        return QyerReqFactory.newGet(HttpApi.URL_USER_BEEN_COUNTRY, FootprintCountry.class,
                UserHtpUtil.getFootPrintParams(mUserId, start, limit, true));
    }

    public void toBiuListDetaiActivity(FootprintCity footprintCity) {
        // Nothing is started once the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Country entries pass their id as the country id with an empty city id; city entries do
        // the reverse.
        String countryId = footprintCity.isCountry() ? footprintCity.getId() : "";
        String cityId = footprintCity.isCountry() ? "" : footprintCity.getId();
        Intent intent = UgcIntentHelper.getUserFixedLocationBiuIntent(getActivity(), mUserId,
                countryId, cityId);
        // Marks the intent so that deletions on the opened screen send an event.
        UgcIntentHelper.setSendEventWhenDelete(intent);
        getActivity().startActivity(intent);

    }

    public void biuPostSuccessNotify(PostItem postItem) {
        if (postItem == null || CollectionUtil.isEmpty(postItem.getTag_info())) {
            return;
        }
        if (footPrintRvAdapter == null) {
            return;
        }
        // With no rows loaded the whole list is refreshed; otherwise every city row is updated in
        // place and redrawn, whether or not it matched.
        if (CollectionUtil.isEmpty(footPrintRvAdapter.getData())) {
            launchSwipeRefresh();
        } else {
            for (int i = 0; i < footPrintRvAdapter.getItemCount(); i++) {
                IFootPrint item = footPrintRvAdapter.getItem(i);
                if (item instanceof FootprintCity) {
                    updateCityInfo((FootprintCity) item, postItem.getTag_info());
                    footPrintRvAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void updateCityInfo(FootprintCity city, List<TagInfo> tagInfos) {
        if (city == null)
            return;
        // A tag whose id equals the city's tag id raises the post count by one and marks the city
        // as having posts; a tag whose country id equals the entry's id marks it as having posts
        // without changing the count. Two matching tags raise the count by two.
        for (TagInfo t : tagInfos) {
            if (city.getTag_id().equals(t.getId())) {
                city.setBiucounts(city.getBiucounts() + 1);
                city.setHasbiu(1);
            }
            if (city.getId().equals(t.getCountry_id())) {
                city.setHasbiu(1);
            }
        }
    }

    /**
     * Stores userId under the key that initData reads back, and builds the fragment through
     * Fragment.instantiate so the arguments are attached.
     */
    public static MapFootPrintFragment newInstance(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("data01", userId);
        return (MapFootPrintFragment) Fragment.instantiate(context, MapFootPrintFragment.class.getName(), bundle);
    }
}
