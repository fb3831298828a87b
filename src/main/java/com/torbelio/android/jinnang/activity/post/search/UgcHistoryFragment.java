/*
 * Shows place suggestions for place and hotel search. When the fragment first becomes visible it
 * checks the fine-location permission, takes a one-shot location fix if the permission is granted,
 * and then POSTs a tag-suggest request with the launch text and picture GPS JSON. The response is
 * flattened into typed rows in the adapter. Tapping a place row returns it to the host activity as
 * RESULT_OK and saves it to local history. Tapping the location row opens the app's settings, and
 * "more" expands the remaining places. The permission is re-checked on each visibility change, so
 * a grant made in settings triggers a fresh load.
 */
package com.torbelio.android.jinnang.activity.post.search;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.baidu.location.BDLocation;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.post.UgcHistoryRvAdapter;
import com.torbelio.android.jinnang.bean.post.SearchTagSuggest;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.bean.post.SearchUgcLocation;
import com.torbelio.android.jinnang.bean.post.SearchUgcMore;
import com.torbelio.android.jinnang.bean.post.SearchUgcTitle;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class UgcHistoryFragment extends BaseHttpRvFragmentEx<SearchTagSuggest> {
    private UgcHistoryRvAdapter rvAdapter;

    private SearchTagSuggest result;

    /**
     * The full place list from the last response; the "more" handler reads it to append the
     * entries beyond the first four.
     */
    private List<SearchUgcItem> placeList;


    private Activity activity;

    private String content = "";
    private String picLocationJson = "";

    boolean isHasLocationPer;//是否有权限
    boolean isCurrentPer;//上次检查时的权限状态

    /**
     * Fragment.instantiate in newInstance attaches the bundle through this method, so the fields
     * are filled as soon as the fragment is created.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            content = TextUtil.filterNull(bundle.getString("content"));
            picLocationJson = TextUtil.filterNull(bundle.getString("picLocationJson"));
        }
    }

    public static UgcHistoryFragment newInstance(Context mActivity, String content, String picLocationJson) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("picLocationJson", picLocationJson);
        // The key is "picLocationJson" here rather than the activity's "picGpsJson"; setArguments
        // reads the same key.
        return (UgcHistoryFragment) instantiate(mActivity, UgcHistoryFragment.class.getName(), bundle);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        RxPermissions rxPermission = new RxPermissions(getActivity());
        // Records the permission state at first show; later visibility changes compare against it.
        isCurrentPer = rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        checkHasLocationPermissions(isCurrentPer);
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        RxPermissions rxPermission = new RxPermissions(getActivity());
        isHasLocationPer = rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        // Reloads only when the permission state changes. For example, if it was denied at first
        // (false) and then granted in settings, the next visibility change sees true, stores it,
        // and fetches a location before refreshing.
        if (isHasLocationPer != isCurrentPer) {
            this.isCurrentPer = isHasLocationPer;
            checkHasLocationPermissions(isHasLocationPer);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        rvAdapter = new UgcHistoryRvAdapter(getActivity());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setAdapter(rvAdapter);
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchUgcAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchUgcAllType item) {
                // Only rows of item type 2 are cast to SearchUgcItem and returned. Their type
                // string "0", "1" or "2" picks the analytics event, and any other value logs
                // nothing but still returns the item.
                if (item != null && item.getItemIType() == 2) {
                    SearchUgcItem searchUgcItem = (SearchUgcItem) item;
                    if (searchUgcItem.getType().equals("0")) {
                        UmengAgent.onEvent(getActivity(), "postNewAddTopicSuc");
                        QyerAgent.onQyEvent("postNewAddTopicSuc");
                    } else if (searchUgcItem.getType().equals("1")) {
                        UmengAgent.onEvent(getActivity(), "postNewAddPlaceSuc");
                        QyerAgent.onQyEvent("postNewAddPlaceSuc");
                    } else if (searchUgcItem.getType().equals("2")) {
                        UmengAgent.onEvent(getActivity(), "postNewAddHotelSuc");
                        QyerAgent.onQyEvent("postNewAddHotelSuc");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("ugcItem", searchUgcItem);
                    activity.setResult(Activity.RESULT_OK, intent);
                    // The history entry is built as type_name_id, for example "1_Lake_42".
                    QaShareUtil.saveGlobalSearchUgcInsertHistoryData(getContext(), searchUgcItem.getType() + "_" + searchUgcItem.getName() + "_" + searchUgcItem.getId(), 10);
                    finish();
                } else if (item != null && item.getItemIType() == 6) {
                    openSetting();
                }
            }
        });
        rvAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<ISearchUgcAllType>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, ISearchUgcAllType item) {
                if (item != null && item.getItemIType() == 3 && view.getId() == R.id.tvMore) {
                    List<ISearchUgcAllType> aviableList = new ArrayList<>();

                    // Appends every place after the first four that initList showed. With 7
                    // places, indices 4 to 6 (three rows) are inserted at the "more" row's
                    // position, which pushes that row to position+3, where it is removed.
                    aviableList.addAll(placeList.subList(4, placeList.size()));
                    //更新view
                    rvAdapter.addAll(position, aviableList);
                    rvAdapter.remove(position + aviableList.size());
                }
            }
        });
    }

    /**
     * Success and failure both start the same request; the fix itself is not read here.
     */
    private LocationUtil.QyerLocationListener locationListener = new LocationUtil.QyerLocationListener() {

        @Override
        public void onLocationSuccess(BDLocation bdLocation) {
            launchRefreshOnly();

        }

        @Override
        public void onLocationFailed(int i) {
            launchRefreshOnly();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener field is always set, so it is always detached and no location callback
        // reaches a destroyed fragment.
        if (locationListener != null) {
            QaApplication.getLocationUtil().removeQyerLocationListener(locationListener);
        }
    }

    @Override
    protected ObjectRequest getRequest(int page, int pageSize) {
        // Load-more is disabled in initContentView, so only the first page is requested.
        return QyerReqFactory.newPost(HttpApi.URL_GET_UGC_PLACE_TAGSUGGEST, SearchTagSuggest.class,
                SearchHttpUtil.getSearchUgcTagSuggestParams(content, pageSize, page, "", picLocationJson), SearchHttpUtil.getBaseHeader());
    }

    /**
     * Returns true only for a non-null result with at least one place or hotel. For example, null
     * gives false, and no places with two hotels gives true. initList runs first, so the adapter
     * is reset even for an empty result.
     */
    @Override
    protected boolean invalidateContent(SearchTagSuggest searchTagSuggest) {
        this.result = searchTagSuggest;
        initList(searchTagSuggest);
        return !(searchTagSuggest != null && CollectionUtil.isEmpty(searchTagSuggest.getPlace())
                && CollectionUtil.isEmpty(searchTagSuggest.getHotel()))
                && searchTagSuggest != null;
    }

    /**
     * Only places become rows. For example, 6 places with no permission give a title, the location
     * row, 4 places and a "more" row: 7 rows.
     */
    private void initList(SearchTagSuggest result) {
        List<ISearchUgcAllType> allList = new ArrayList<>();
        if (result != null && CollectionUtil.isNotEmpty(result.getPlace())) {

            placeList=result.getPlace();

            allList.add(new SearchUgcTitle("推荐地点", activity.getString(R.string.insert_poi), 1));

            if (!isHasLocationPer){
                allList.add(new SearchUgcLocation("","",6));
            }

            if (placeList.size() > 4) {
                allList.addAll(result.getPlace().subList(0, 4));
                allList.add(new SearchUgcMore("查看更多", 1));
            } else {
                allList.addAll(result.getPlace());
            }
        }

        rvAdapter.setData(allList);


    }

    private void openSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // A "package" URI with this app's own package name opens this app's details page in
        // settings.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);

        intent.setData(uri);
        getActivity().startActivity(intent);
    }

    @Override
    protected void setFocusView() {

    }

    @Override
    protected void requestFocus() {

    }

    /**
     * With the permission, the refresh waits for locationListener; without it, the request starts
     * at once.
     */
    private void checkHasLocationPermissions(boolean hazPermissions) {
        if (hazPermissions) {
            QaApplication.getLocationUtil().getOnceLocationForce(locationListener);
        } else {
            launchRefreshOnly();
        }
    }


}
