/*
 * Shows a paged list of users near a city, requested with the device's or the city's coordinates.
 * On create it picks a location: in SIMPLE on-way mode the on-way manager's city location;
 * otherwise the last known fix when isInTenMinute allows it, or else it asks LocationUtil for one
 * fix and shows the frame's loading state until onLocationSuccess or onLocationFailed arrives.
 * Each path stores lat/lon as strings and calls executeFrameRefresh, and getXListViewHttpParams
 * builds each page request from them. On the first page, followed users at the front of the
 * entries are moved into a header section, and the rest stay for the main list.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.adapter.onway.PeopleAroundAdapter;
import com.torbelio.android.jinnang.bean.onway.PeopleAround;
import com.torbelio.android.jinnang.bean.onway.PeopleAroundResp;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;

public class PeopleAroundActivity extends QaHttpFrameXlvActivity<PeopleAroundResp> implements LocationUtil.QyerLocationListener, QaDimenConstant {

    private TextView         mTvTitleFollow;
    private LinearListView   mLlvFollowPeople;
    private FrameLayout      mFlMore;
    private TextView         mTvTitleOther;
    /**
     * Main list adapter, set in initContentView; a tap on one of its rows opens that user's detail
     * page.
     */
    private PeopleAroundAdapter mStrangerAdapter;

    private String           mCityId;
    private String           mOauthToken;

    /**
     * Coordinates sent with every page request; they stay null until a non-null location arrives
     * and keep their last values when a later location is null.
     */
    private String           mLat;
    private String           mLon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        loadDataFromServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener registered by getOnceLocation so a fix that arrives after destruction
        // does not start a refresh on this finished activity.
        QaApplication.getLocationUtil().removeQyerLocationListener(this);
    }

    @Override
    protected void initData() {
        // Uses the same "cityId" extra key that startActivity writes; it is null if the activity
        // was started without it.
        mCityId = getIntent().getStringExtra("cityId");
        mOauthToken = QaApplication.getUserManager().getUserToken();

        mStrangerAdapter = new PeopleAroundAdapter();
        mStrangerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                PeopleAround pa = mStrangerAdapter.getItem(position);
                // getItem can return null, so a tap only opens the detail page when a user exists
                // at that position.
                if (pa != null) {
                    UserDetailTaActivity.startActivity(PeopleAroundActivity.this, pa.getId());
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.people_around);
    }

    @Override
    protected void initContentView() {
        addHeaderView(getHeaderViews());
        // The footer is a blank spacer half of DP_16_PX in pixels, using integer division, so 16.5
        // rounds down.
        setLoadMoreFooterView(ViewUtil.inflateSpaceViewBypx(DP_16_PX / 2));
        setAdapter(mStrangerAdapter);
        setSwipeRefreshEnable(false);
        // Pages are numbered from 1 with 18 users each; page 1 is the only page whose followed
        // users go into the header.
        setPageStartIndex(1);
        setPageLimit(18);
    }

    private void loadDataFromServer() {
        // SIMPLE mode never asks for a device fix; it always uses the city location from the
        // on-way manager.
        if (QaApplication.getOnWayManager().getMode() == OnWayManager.OnWayMode.SIMPLE) {
            if (LogMgr.isDebug()) {
                LogMgr.d("~~ simple type loc = " + QaApplication.getOnWayManager().getCityLocation());
            }
            executeFrameRefreshByLocation(QaApplication.getOnWayManager().getCityLocation());
        } else {
            if (QaApplication.getLocationUtil().isInTenMinute()) {
                executeFrameRefreshByLocation(QaApplication.getLocationUtil().getLastKnownLocation());
            } else {
                if (LogMgr.isDebug()) {
                    LogMgr.d("~~ current loc out of ten minute");
                }
                // The refresh is deferred to onLocationSuccess or onLocationFailed; until then
                // only the loading state is shown.
                QaApplication.getLocationUtil().getOnceLocation(this);
                switchLoadingOnFrameRefresh();
            }
        }
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        // Wraps the fix in QaLocation so the QaLocation overload below stores the coordinates.
        executeFrameRefreshByLocation(new LocationUtil.QaLocation(location));
    }

    @Override
    public void onLocationFailed(int failedCode) {
        // On failure it falls back to the last known location; if that is null too, the request
        // still runs with whatever lat/lon are already stored.
        executeFrameRefreshByLocation(QaApplication.getLocationUtil().getLastKnownLocation());
    }

    /**
     * A null location leaves mLat and mLon unchanged but still triggers the refresh.
     */
    private void executeFrameRefreshByLocation(LocationUtil.QaLocation loc) {
        if (loc != null) {
            mLat = String.valueOf(loc.lat);
            mLon = String.valueOf(loc.lon);
        }
        executeFrameRefresh();
    }

    /**
     * Same as the QaLocation overload, reading the coordinates through the platform Location
     * getters.
     */
    private void executeFrameRefreshByLocation(Location loc) {
        if (loc != null) {
            mLat = String.valueOf(loc.getLatitude());
            mLon = String.valueOf(loc.getLongitude());
        }
        executeFrameRefresh();
    }

    /**
     * The header is inflated once for the list; the views stored here are later shown or hidden by
     * invalidateHeaderViews.
     */
    private View getHeaderViews() {
        View v = ViewUtil.inflateLayout(R.layout.item_onway_people_around_header);
        mTvTitleFollow = (TextView) v.findViewById(R.id.tvTitleFollow);
        mLlvFollowPeople = (LinearListView) v.findViewById(R.id.llvPeoples);
        mLlvFollowPeople.setOrientation(LinearLayout.VERTICAL);
        mFlMore = (FrameLayout) v.findViewById(R.id.flMore);
        mTvTitleOther = (TextView) v.findViewById(R.id.tvTitleOther);
        return v;
    }

    @Override
    protected List<?> getListOnInvalidateContent(PeopleAroundResp result) {
        // Only the first page fills the header; later pages return their entries unchanged.
        if (getCurrentPageIndex() == getPageStartIndex()) {
            // The follow list is split off before getEntry() is returned, and it is removed from
            // that same list, so followed users at the front never also appear in the main list.
            invalidateHeaderViews(getAndRemoveFollowPeoplesFromResult(result.getEntry()), result.getFollows_total(), result.getUsers_total());
        }
        return result.getEntry();
    }

    @Override
    protected boolean invalidateContent(PeopleAroundResp result) {
        super.invalidateContent(result);
        // Reports content only when at least one total is non-zero; with follows_total 0 and
        // users_total 0 it returns false even if entries came back.
        return (result.getFollows_total() != 0 || result.getUsers_total() != 0);
    }

    private void invalidateHeaderViews(final List<PeopleAround> followPeoples, final int followCount, int otherCount) {
        // A null or empty follow list hides the follow title, the follow list and the more entry.
        if (CollectionUtil.isEmpty(followPeoples)) {
            ViewUtil.goneView(mTvTitleFollow);
            ViewUtil.goneView(mLlvFollowPeople);
            ViewUtil.goneView(mFlMore);
        } else {
            setPeopleFollowAdapter(followPeoples);
            // followCount is the server's follow total, not the header's list size; for example, a
            // total of 7 with 3 shown keeps the more entry visible, and tapping it opens the full
            // follow list for this city.
            if (followCount <= 5) {
                ViewUtil.goneView(mFlMore);
            } else {
                mFlMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        PeopleAroundFollowActivity.startActivity(PeopleAroundActivity.this, mCityId);
                    }
                });
            }
        }
        // The other-people title is only hidden here, when users_total is 0.
        if (otherCount == 0) {
            ViewUtil.goneView(mTvTitleOther);
        }
    }

    private void setPeopleFollowAdapter(List<PeopleAround> followPeoples) {
        // A new adapter is built on each call and bound to the header list together with its click
        // handler.
        final PeopleAroundAdapter paa = new PeopleAroundAdapter();
        paa.setData(followPeoples);
        mLlvFollowPeople.setAdapter(paa);
        paa.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                PeopleAround pa = paa.getItem(position);
                if (pa != null) {
                    UserDetailTaActivity.startActivity(PeopleAroundActivity.this, pa.getId());
                }
            }
        });
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // A frame execute always requests the start page with the current page limit.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        return new HttpFrameParams(OnWayHtpUtil.getPeopleAround(mCityId, mOauthToken, mLat, mLon, nextPageStartIndex, pageLimit), PeopleAroundResp.class);
    }

    /**
     * Takes only the leading run of followed users: the loop stops at the first user who is not
     * followed, so [F, F, N, F] returns [F, F] and leaves [N, F]. It returns an empty list when
     * the first user is not followed and null when the input is null or empty.
     */
    private List<PeopleAround> getAndRemoveFollowPeoplesFromResult(List<PeopleAround> all) {
        if (!CollectionUtil.isEmpty(all)) {
            List<PeopleAround> userFollows = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                PeopleAround pa = all.get(i);
                if (pa.isFollowing()) {
                    userFollows.add(pa);
                } else {
                    break;
                }
            }
            if (!CollectionUtil.isEmpty(userFollows)) {
                // removeAll modifies the caller's list, which is the response's own entry list.
                all.removeAll(userFollows);
            }
            return userFollows;
        }
        return null;
    }

    /**
     * The city id travels in the "cityId" extra that initData reads.
     */
    public static void startActivity(Activity activity, String cityId) {
        Intent intent = new Intent();
        intent.setClass(activity, PeopleAroundActivity.class);
        intent.putExtra("cityId", cityId);
        activity.startActivity(intent);
    }
}
