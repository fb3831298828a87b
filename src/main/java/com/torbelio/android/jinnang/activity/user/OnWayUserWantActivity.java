/*
 * Shows the places the signed-in user wants to visit in one city, split into a "not been yet"
 * section and a "been" section, loaded from the server together with the user's coordinates. On
 * create it registers a broadcast receiver, sets up the list and calls loadDataFromServer. That
 * method picks a location, stores it as mLat/mLon, and starts the frame refresh, whose request
 * comes from getHttpParamsOnFrameExecute. invalidateContent turns the result into sections for the
 * adapter. Tapping a flag button either toggles the been-to state through an HTTP call, flipping
 * the view first and restoring it on failure, or opens the comment editor. Broadcasts about
 * comment, been-to or plan-to changes only set a flag, and the list reloads on the next onResume.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.rentalor.adapter.OnItemChildViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFramePlvActivity;
import com.torbelio.android.jinnang.activity.dest.CommentEditActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.adapter.user.OnWayWantAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.user.OnWayWantCity;
import com.torbelio.android.jinnang.bean.user.OnWayWantPoi;
import com.torbelio.android.jinnang.bean.user.OnWayWantSection;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;

public class OnWayUserWantActivity extends QaHttpFramePlvActivity<OnWayWantCity> implements UmengEvent,
        LocationUtil.QyerLocationListener {

    /**
     * Intent extra keys: startActivity writes them and initData reads them back.
     */
    private static final String EXTRA_STRING_CITY_ID = "EXTRA_STRING_CITY_ID";
    private static final String EXTRA_STRING_CITY_NAME = "EXTRA_STRING_CITY_NAME";

    private OnWayWantAdapter mAdapter;
    private String mCityId;
    private String mCityName;

    /**
     * Read once in initData and sent with every been-to create or remove request.
     */
    private String mOauthToken;

    /**
     * Hidden in initTitleView and shown only in showContent, because startMapActivity needs the
     * adapter data that exists once content is shown.
     */
    private ImageView mTitleMapBtn;

    /**
     * Set by the receiver and cleared in updateViewsIfChanged, so any number of broadcasts
     * received while away cause one reload on return.
     */
    private boolean mIsNeedToRefreshData = false;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    /**
     * Coordinates sent with the request as strings. They stay null until a non-null location
     * arrives, and a null location keeps the previous values.
     */
    private String mLat;
    private String mLon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so that changes made on screens opened from here are
        // not missed.
        registerReceiver();
        setContentListView();
        loadDataFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViewsIfChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerReceiver in onCreate. The listener removal takes this activity out of
        // the location util, which was given it in getOnceLocation.
        unregisterReceiver(mReceiver);
        QaApplication.getLocationUtil().removeQyerLocationListener(this);
    }

    @Override
    protected void showContent() {
        super.showContent();
        ViewUtil.showImageView(mTitleMapBtn, R.drawable.ic_poi_map_white);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Uses the city id from the intent plus whatever mLat/mLon hold at this moment, which may
        // be null.
        return new HttpFrameParams(UserHtpUtil.getOnWayUserWantGo(mCityId, mLat, mLon), OnWayWantCity.class);
    }

    @Override
    protected void initData() {
        mOauthToken = QaApplication.getUserManager().getUser().getAccessToken();
        mCityId = getIntent().getStringExtra(EXTRA_STRING_CITY_ID);
        mCityName = getIntent().getStringExtra(EXTRA_STRING_CITY_NAME);

        mAdapter = new OnWayWantAdapter();
        // Flag-button taps are routed by the tapped group's section id, not its position.
        mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {

            @Override
            public void onChildViewClick(int groupPos, int childPos, View v) {
                callbackOnItemViewFlagButtonClick(groupPos, childPos, v);
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.user_want);
        mTitleMapBtn = addTitleRightImageView(R.drawable.ic_poi_map_white, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                startMapActivity();
            }
        });
        // Stays hidden until showContent.
        ViewUtil.hideImageView(mTitleMapBtn);
    }

    @Override
    protected void initContentView() {
        setListViewBackground(android.R.color.white);
        // Section headers scroll with the rows instead of pinning to the top.
        getListView().setPinHeaders(false);
        setAdapter(mAdapter);

        getListView().setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onSectionClick(AdapterView<?> parent, View tempView, int section, long id) {
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View tempView, int section, int position, long id) {
                callbackOnItemViewClick(section, position);
            }
        });
    }

    /**
     * The location source is chosen in this order: the on-way manager's city location in SIMPLE
     * mode, then the last known fix if isInTenMinute, otherwise a one-shot location request. In
     * the third case the refresh waits for onLocationSuccess or onLocationFailed.
     */
    private void loadDataFromServer() {
        if (QaApplication.getOnWayManager().getMode() == OnWayManager.OnWayMode.SIMPLE) {
            if (LogMgr.isDebug()) {
                LogMgr.d("~~ simple type loc = " + QaApplication.getOnWayManager().getCityLocation());
            }
            executeFrameRefreshByLocation(QaApplication.getOnWayManager().getCityLocation());
        } else if (QaApplication.getLocationUtil().isInTenMinute()) {
            executeFrameRefreshByLocation(QaApplication.getLocationUtil().getLastKnownLocation());
        } else {
            if (LogMgr.isDebug()) {
                LogMgr.d("~~ current loc out of ten minute");
            }
            QaApplication.getLocationUtil().getOnceLocation(this);
            // Shows the loading state now, because the refresh itself only starts in a location
            // callback.
            switchLoadingOnFrameRefresh();
        }
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        executeFrameRefreshByLocation(new LocationUtil.QaLocation(location));
    }

    @Override
    public void onLocationFailed(int failedCode) {
        // Falls back to the last known location, which may be null. In that case the refresh still
        // runs with the previously stored coordinates.
        executeFrameRefreshByLocation(QaApplication.getLocationUtil().getLastKnownLocation());
    }

    /**
     * Overload for android.location.Location sources. A null loc leaves mLat/mLon unchanged but
     * still refreshes.
     */
    private void executeFrameRefreshByLocation(Location loc) {
        if (loc != null) {
            mLat = String.valueOf(loc.getLatitude());
            mLon = String.valueOf(loc.getLongitude());
        }
        executeFrameRefresh();
    }

    /**
     * Same as the other overload, for LocationUtil.QaLocation.
     */
    private void executeFrameRefreshByLocation(LocationUtil.QaLocation loc) {
        if (loc != null) {
            mLat = String.valueOf(loc.getLat());
            mLon = String.valueOf(loc.getLon());
        }
        executeFrameRefresh();
    }

    @Override
    protected ArrayList<OnWayWantSection> getListOnInvalidateContent(OnWayWantCity result) {
        ArrayList<OnWayWantSection> listData = new ArrayList<OnWayWantSection>();

        if (!CollectionUtil.isEmpty(result.getPlanto())) {
            OnWayWantSection data = new OnWayWantSection();
            data.setSectionId(0);
            data.setSectionName(getString(R.string.fmt_have_no_been_poi, mCityName));
            data.setPois(result.getPlanto());
            listData.add(data);
        }

        if (!CollectionUtil.isEmpty(result.getBeento())) {
            OnWayWantSection data = new OnWayWantSection();
            data.setSectionId(1);
            data.setSectionName(getString(R.string.fmt_have_been_poi, mCityName));
            data.setPois(result.getBeento());
            listData.add(data);
        }

        return listData;
    }

    @Override
    protected boolean invalidateContent(OnWayWantCity result) {
        ArrayList<OnWayWantSection> list = getListOnInvalidateContent(result);
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        // Returns whether at least one section was built. When both lists are empty this returns
        // false.
        return !CollectionUtil.isEmpty(list);
    }

    private void callbackOnItemViewFlagButtonClick(int groupPos, int childPos, View v) {
        int sectionId = mAdapter.getSection(groupPos).getSectionId();
        if (sectionId == 0) {
            // A section 0 tap toggles the been-to state. A section 1 tap opens the comment editor.
            remarkBeentoState(mAdapter.getItem(groupPos, childPos), v);
        } else if (sectionId == 1) {
            startCommentEditActivity(mAdapter.getItem(groupPos, childPos));
        }
    }

    private void callbackOnItemViewClick(int groupPos, int childPos) {
        // The POI id is passed to the detail screen as a string.
        int poiId = mAdapter.getItem(groupPos, childPos).getId();
        PoiDetailActivity.startActivity(this, String.valueOf(poiId));
    }

    private void remarkBeentoState(OnWayWantPoi data, View v) {
        if (data == null) {
            return;
        }

        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            // Assumes the clicked view is the LinearLayout holding ivFlagButton and tvFlagText.
            LinearLayout llBeentoView = (LinearLayout) v;
            ImageView ivBeento = (ImageView) llBeentoView.findViewById(R.id.ivFlagButton);
            TextView tvBeento = (TextView) llBeentoView.findViewById(R.id.tvFlagText);
            executeBeentoHttpTask(data, ivBeento, tvBeento);
        }
    }

    // 切换去过状态，失败时恢复原状态
    private void executeBeentoHttpTask(final OnWayWantPoi data, final ImageView ivBeento, final TextView tvBeento) {
        // Tasks are keyed by POI id, so repeat taps on the same POI are ignored while its request
        // is in flight.
        if (data == null || isHttpTaskRunning(data.getId())) {
            return;
        }
        // The view flips before the request is sent. The data flag changes only on success, so the
        // failure handlers can restore the view from it.
        ivBeento.setSelected(!data.isBeentoSelected());
        tvBeento.setText(!data.isBeentoSelected() ? R.string.been_already : R.string.been);

        // An already-selected POI sends a remove request; otherwise a create request is sent.
        if (data.isBeentoSelected()) {
            executeHttpTask(data.getId(),
                    DestPoiHtpUtil.getPoiBeenRemove(mOauthToken, String.valueOf(data.getId())),
                    new QyerJsonListener<Object>(Object.class) {

                        @Override
                        public void onTaskPre() {
                        }

                        @Override
                        public void onTaskResult(Object result) {
                            data.setBeentoSelected(false);
                        }

                        @Override
                        public void onTaskFailed(int failedCode, String msg) {
                            ivBeento.setSelected(data.isBeentoSelected());
                            tvBeento.setText(data.isBeentoSelected() ? R.string.been_already : R.string.been);
                            showToast(R.string.toast_been_cancel_failed);
                        }
                    });
        } else {

            executeHttpTask(data.getId(),
                    DestPoiHtpUtil.getPoiBeenCreate(mOauthToken, String.valueOf(data.getId())),
                    new QyerJsonListener<Object>(Object.class) {

                        @Override
                        public void onTaskPre() {
                        }

                        @Override
                        public void onTaskResult(Object result) {
                            onUmengEvent("otwWantToClickBeenTo");
                            data.setBeentoSelected(true);
                            // After marking a POI as been, the comment editor opens. The comment
                            // id is turned into a string and the rank is doubled, so a rank of 3
                            // is passed as 6.0.
                            CommentEditActivity.startActivity(OnWayUserWantActivity.this, String.valueOf(data.getId()),
                                    "" + data.getComment_id(), data.getComment_content(), data.getComment_rank() * 2.0f,
                                    data.getPhoto(), data.getCnname(), data.getEnname(), data.getPhotos());
                        }

                        @Override
                        public void onTaskFailed(int failedCode, String msg) {
                            ivBeento.setSelected(data.isBeentoSelected());
                            tvBeento.setText(data.isBeentoSelected() ? R.string.been_already : R.string.been);
                            showToast(R.string.toast_been_create_failed);
                        }
                    });
        }

    }

    /**
     * Used for rows in the "been" section. It passes the comment id and rank unchanged.
     */
    private void startCommentEditActivity(OnWayWantPoi data) {
        onUmengEvent("otwWantToClickComm");

        CommentEditActivity.startActivity(this,
                String.valueOf(data.getId()),
                data.getComment_id(),
                data.getComment_content(),
                data.getComment_rank(),
                data.getPhoto(),
                data.getCnname(),
                data.getEnname(),
                data.getPhotos());
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    // 广播
    // ///////////////////////////////////////////////////////////////////////////////////////
    /**
     * 注册广播
     */
    private void registerReceiver() {
        // The same three actions are checked again in onReceiveBroadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.qa.intent.action.commenton.update");
        filter.addAction("android.qa.intent.action.beento.update");
        filter.addAction("android.qa.intent.action.planto.update");
        registerReceiver(mReceiver, filter);
    }

    private void onReceiveBroadcast(Intent intent) {
        if (intent.getAction().equals("android.qa.intent.action.commenton.update")
                || intent.getAction().equals("android.qa.intent.action.beento.update")
                || intent.getAction().equals("android.qa.intent.action.planto.update")) {
            mIsNeedToRefreshData = true;
        }
    }

    /**
     * Called from onResume, so the reload happens only when the screen is visible again.
     */
    private void updateViewsIfChanged() {
        if (mIsNeedToRefreshData) {
            mIsNeedToRefreshData = false;
            loadDataFromServer();
        }
    }

    /** 打开地图页 */
    private void startMapActivity() {
        // Null before the first load, in which case nothing happens. Every POI from all sections
        // is copied into a PoiDetail with category 0. The ranking is cast to int, so 4.7 becomes a
        // grade of 4.
        if (mAdapter.getData() != null) {
            ArrayList<PoiDetail> poiList = new ArrayList<PoiDetail>();
            for (OnWayWantSection section : mAdapter.getData()) {
                for (OnWayWantPoi oriBean : section.getPois()) {
                    PoiDetail bean = new PoiDetail();
                    bean.setId(oriBean.getId());
                    bean.setPhoto(oriBean.getPhoto());
                    bean.setChinesename(oriBean.getCnname());
                    bean.setEnglishname(oriBean.getEnname());
                    bean.setBeentocounts(oriBean.getBeenstr());
                    bean.setGrade((int) oriBean.getRanking());
                    bean.setLat(oriBean.getLat());
                    bean.setLng(oriBean.getLon());
                    bean.setCateid(0);
                    poiList.add(bean);
                }
            }
            MapActivity.startActivityForPoiList(this, poiList, getString(R.string.user_want));
        }
    }

    /**
     * Puts the city id and name into the extras that initData reads.
     */
    public static void startActivity(Activity activity, String cityId, String cityName) {
        Intent intent = new Intent(activity, OnWayUserWantActivity.class);
        intent.putExtra(EXTRA_STRING_CITY_ID, cityId);
        intent.putExtra(EXTRA_STRING_CITY_NAME, cityName);
        activity.startActivity(intent);
    }
}
