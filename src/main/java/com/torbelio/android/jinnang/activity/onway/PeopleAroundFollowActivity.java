/*
 * Shows the full paged list of followed users near a city, opened from the nearby-people header's
 * more entry with the same city id. It picks coordinates in the same way as the nearby-people
 * screen: the city location in SIMPLE mode, a recent last fix, or one requested fix with a loading
 * state until the callback arrives. Each path stores lat/lon and calls executeFrameRefresh, and
 * every page request goes to OnWayHtpUtil.getPeopleAroundFollow with the page index and limit.
 * Entries are returned to the list unchanged, and tapping one opens that user's detail page.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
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
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * The activity is both the row-click listener for its adapter and the one-shot location listener.
 */
public class PeopleAroundFollowActivity extends QaHttpFrameXlvActivity<PeopleAroundResp> implements OnItemViewClickListener, LocationUtil.QyerLocationListener {

    private PeopleAroundAdapter mAdapter;

    private String              mCityId;
    private String              mOauthToken;

    private String              mLat;
    /**
     * Coordinates for every page request; they stay null until a non-null location arrives and
     * keep their last values after a null one.
     */
    private String              mLon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        loadDataFromServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the one-shot location listener so a late fix cannot start a refresh after
        // destruction.
        QaApplication.getLocationUtil().removeQyerLocationListener(this);
    }

    @Override
    protected void initData() {
        mCityId = getIntent().getStringExtra("cityId");
        mOauthToken = QaApplication.getUserManager().getUserToken();

        mAdapter = new PeopleAroundAdapter();
        mAdapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.people_around);
    }

    @Override
    protected void initContentView() {
        XListView xlv = getListView();
        // 10dp spacers go straight onto the XListView as header and footer, and the adapter is set
        // on the same view.
        xlv.addHeaderView(ViewUtil.inflateSpaceViewBypx(DensityUtil.dip2px(10)));
        xlv.addFooterView(ViewUtil.inflateSpaceViewBypx(DensityUtil.dip2px(10)));
        xlv.setAdapter(mAdapter);
        setSwipeRefreshEnable(false);
        // Pages start at 1 with 18 users per request, as on the nearby-people screen.
        setPageStartIndex(1);
        setPageLimit(18);
    }

    @Override
    public void onItemViewClick(int position, View clickview) {
        PeopleAround pa = mAdapter.getItem(position);
        // getItem can return null, so a tap is ignored when no user exists at that position.
        if (pa != null) {
            UserDetailTaActivity.startActivity(PeopleAroundFollowActivity.this, pa.getId());
        }
    }

    private void loadDataFromServer() {
        if (QaApplication.getOnWayManager().getMode() == OnWayManager.OnWayMode.SIMPLE) {
            if (LogMgr.isDebug()) {
                LogMgr.d("~~ simple type loc = " + QaApplication.getOnWayManager().getCityLocation());
            }
            executeFrameRefreshByLocation(QaApplication.getOnWayManager().getCityLocation());
        } else {
            // If the last fix counts as recent, it is used at once and no new fix is requested.
            if (QaApplication.getLocationUtil().isInTenMinute()) {
                executeFrameRefreshByLocation(QaApplication.getLocationUtil().getLastKnownLocation());
            } else {
                if (LogMgr.isDebug()) {
                    LogMgr.d("~~ current loc out of ten minute");
                }
                // The refresh waits for onLocationSuccess or onLocationFailed; only the loading
                // state is shown until then.
                QaApplication.getLocationUtil().getOnceLocation(this);
                switchLoadingOnFrameRefresh();
            }
        }
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        // Unlike the nearby-people screen, the raw BDLocation goes to its own overload without
        // being wrapped.
        executeFrameRefreshByLocation(location);
    }

    @Override
    public void onLocationFailed(int failedCode) {
        // On failure it falls back to the last known location; a null there still refreshes with
        // the stored lat/lon.
        executeFrameRefreshByLocation(QaApplication.getLocationUtil().getLastKnownLocation());
    }

    private void executeFrameRefreshByLocation(LocationUtil.QaLocation loc) {
        if (loc != null) {
            mLat = String.valueOf(loc.lat);
            mLon = String.valueOf(loc.lon);
        }
        executeFrameRefresh();
    }

    /**
     * Same as the QaLocation overload, reading the coordinates through the BDLocation getters.
     */
    private void executeFrameRefreshByLocation(BDLocation loc) {
        if (loc != null) {
            mLat = String.valueOf(loc.getLatitude());
            mLon = String.valueOf(loc.getLongitude());
        }
        executeFrameRefresh();
    }

    @Override
    protected List<?> getListOnInvalidateContent(PeopleAroundResp result) {
        // There is no header split here; every entry goes to the list.
        return result.getEntry();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // A frame execute always requests the start page.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        return new HttpFrameParams(OnWayHtpUtil.getPeopleAroundFollow(mCityId, mOauthToken, mLat, mLon, nextPageStartIndex, pageLimit), PeopleAroundResp.class);
    }

    public static void startActivity(Activity activity, String cityId) {
        Intent intent = new Intent();
        intent.setClass(activity, PeopleAroundFollowActivity.class);
        intent.putExtra("cityId", cityId);
        activity.startActivity(intent);
    }
}
