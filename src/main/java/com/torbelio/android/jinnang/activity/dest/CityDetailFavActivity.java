/*
 * Lists the places a logged-in user has saved in one city, under a map card header, with a custom
 * panel when nothing is saved. onCreate sets up the list and fetches only when the user is logged
 * in. Each CityFootprintPoi response passes through invalidateContent, which stores the city,
 * fills the map widget and the empty-panel texts and toggles the panel, while
 * getListOnInvalidateContent hands the poi list to the adapter. Long-pressing an item confirms,
 * then posts a footprint change, removes the item on success and broadcasts the update. A plan-to
 * broadcast or a login broadcast triggers a refetch.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.dest.map.CityPoiMapNewActivity;
import com.torbelio.android.jinnang.adapter.dest.CityDetailFavPoiAdapter;
import com.torbelio.android.jinnang.bean.dest.CityFootprintPoi;
import com.torbelio.android.jinnang.bean.user.FootprintPoi;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

/**
 * 描述:城市详情的收藏activity
 *
 */
@Deprecated
public class CityDetailFavActivity extends QaHttpFrameXlvActivity<CityFootprintPoi>
        implements HttpApi, OnItemViewClickListener, OnItemViewLongClickListener, ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Comes from the "cityId" extra and is used in every request and every navigation from this
     * screen.
     */
    private String                        mCityId;
    /** 城市信息 */
    private CityFootprintPoi.FootprintPoiCity mCity;
    /**
     * Stays null until a response carries a city, which is why invalidateContent formats the
     * empty-panel texts again.
     */
    private String                        mCityName;

    private CityDetailFavPoiAdapter       mAdapter;
    private CityDetailMapWidget           mMapWidget;

    private View                          mViewEmpty;
    private TextView                      tvSetRemind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // When the user is logged out, nothing is fetched; the login broadcast handled in
        // onReceiveBroadcast starts the refresh later.
        if (QaApplication.getUserManager().isLogin()) {
            launchRefreshOnly();
        }
    }

    @Override
    protected void initData() {
        mCityId = getIntent().getStringExtra("cityId");
        mAdapter = new CityDetailFavPoiAdapter();
        mAdapter.setOnItemViewClickListener(this);
        mAdapter.setOnItemViewLongClickListener(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("收藏");
    }

    @Override
    protected void initContentView() {
        mMapWidget = new CityDetailMapWidget(this);
        mMapWidget.setOnWidgetViewClickListener(this);
        // The map widget reports clicks on its map card and saved-places row back through
        // onWidgetViewClick.
        addHeaderView(mMapWidget.getContentView());
        setAdapter(mAdapter);

        // The empty panel is built last and added to the frame view hidden, so the list shows
        // until a response decides.
        initDataEmptyView();
    }

    @Override
    protected boolean invalidateContent(CityFootprintPoi entry) {
        // A response without a city leaves the map, the panel texts and the empty state unchanged.
        if (entry.getCity() != null) {

            mCity = entry.getCity();
            mMapWidget.invalidateFavPage(entry.getCity().getCity_map(), entry.getCity().getCnname());

            if (mCity != null) {
                mCityName = mCity.getCnname();
                //空面板的控件刷新
                TextView mTvNotCollectDest = (TextView) mViewEmpty.findViewById(R.id.tvNotCollectDest);
                mTvNotCollectDest.setText(getResources().getString(R.string.fmt_not_collect_dest, mCityName));

                TextView mTvCheckDest = (TextView) mViewEmpty.findViewById(R.id.tvCheckDest);
                mTvCheckDest.setText(getResources().getString(R.string.fmt_checkout_dest_click, mCityName));

                tvSetRemind.setText(getResources().getString(R.string.fmt_checkout_dest, mCityName));
            }
            // A null or empty poi list shows the custom panel; otherwise the panel is hidden.
            if (CollectionUtil.isEmpty(entry.getPoi_list())) {
                showEmptyView();
            } else {
                //有数据的时候,空面板隐藏
                hideEmptyView();
            }
        }
        return super.invalidateContent(entry);
    }

    @Override
    protected void showEmptyTip() {
        // The base empty tip is shown and then hidden right away, so only the custom panel is
        // visible.
        super.showEmptyTip();
        //用自定义空面板代替默认提示
        hideEmptyTip();

        showEmptyView();
    }

    @Override
    protected Request<CityFootprintPoi> getRequest() {
        // The first load reuses the paged request, starting at the base start index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<CityFootprintPoi> getXListViewRequest(int pageStartIndex, int pageLimit) {
        // The saved-places query sends the user id, the city id, null for the third parameter and
        // the paging values, with the base header.
        return QyerReqFactory.newGet(UserHtpUtil.URL_USER_WANTGO_POI, CityFootprintPoi.class,
                UserHtpUtil.getWantGoPoisParams(QaApplication.getUserManager().getUserId(), mCityId, null,
                        pageStartIndex, pageLimit),
                UserHtpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(CityFootprintPoi entry) {
        return entry.getPoi_list();
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Clicks are ignored until a response has supplied the city, because both targets need its
        // name.
        if (mCity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.cdCityDetailMapDiv:
                onUmengEvent("CityMap");
                CityPoiMapNewActivity.startActivity(this, mCity.getCnname(), mCity.getEnname(), mCityId);
                break;
            case R.id.llCityFavPoisDiv:
                NewPoiListActivity.startActivityForCity(this, mCityId, PoiCategory.VIEW.id, mCity.getCnname());
                break;
        }
    }

    @Override
    public void onItemViewClick(int position, View v) {
        // The adapter item's int id is passed to the detail screen as a string.
        PoiDetailActivity.startActivity(this, Integer.toString(mAdapter.getItem(position).getId()));
    }

    @Override
    public void onItemViewLongClick(int position, View v) {
        showDeleteDialog(mAdapter.getItem(position));
    }

    /** 暂无收藏景点 */
    private void initDataEmptyView() {
        // The panel starts INVISIBLE below and appears only through showEmptyView.
        mViewEmpty = getLayoutInflater().inflate(R.layout.view_my_planto_empty, null);
        TextView mTvNotCollectDest = (TextView) mViewEmpty.findViewById(R.id.tvNotCollectDest);
        mTvNotCollectDest.setText(getString(R.string.fmt_not_collect_dest, mCityName));
        TextView mTvCheckDest = (TextView) mViewEmpty.findViewById(R.id.tvCheckDest);
        mTvCheckDest.setText(getString(R.string.fmt_checkout_dest_click, mCityName));

        tvSetRemind = (TextView) mViewEmpty.findViewById(R.id.tvSetRemind);
        tvSetRemind.setText(getString(R.string.fmt_checkout_dest, mCityName));
        mViewEmpty.setVisibility(View.INVISIBLE);
        getFrameView().addView(mViewEmpty);

        tvSetRemind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same guard as onWidgetViewClick: no navigation until the city is known.
                if (mCity == null) {
                    return;
                }
                NewPoiListActivity.startActivityForCity(CityDetailFavActivity.this, mCityId, PoiCategory.VIEW.id,
                        mCity.getCnname());
            }
        });
    }

    private void showEmptyView() {
        showView(mViewEmpty);
    }

    private void hideEmptyView() {
        hideView(mViewEmpty);
    }


    private void showDeleteDialog(final FootprintPoi data) {
        QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                // With no network, only a toast is shown and no request is sent.
                if (DeviceUtil.isNetworkEnable()) {
                    executeDelPlanto(data);
                } else {
                    showToast(R.string.toast_common_no_network);
                }
            }
        }).show();
    }

    private void executeDelPlanto(final FootprintPoi data) {
        // An item marked as planned goes to the remove endpoint; otherwise the create endpoint is
        // used.
        String url = data.isPlanto() ? URL_POI_FOOTPRINT_REMOVE : URL_POI_FOOTPRINT_CREATE;
        JoyHttp.getLauncher().launchRefreshOnly(
                QyerReqFactory.newPost(url, Object.class,
                        DestPoiHtpUtil.getPoiFootprintPlantoChangeParams(QaApplication.getUserManager().getUserToken(),
                                Integer.toString(data.getId())), DestPoiHtpUtil.getBaseHeader()))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object entry) {
                        // On success the item is dropped locally without a refetch, and the
                        // broadcast tells other screens that this poi is no longer planned.
                        mAdapter.remove(data);
                        mAdapter.notifyDataSetChanged();
                        QaIntentUtil.sendPoiPlantoUpdateBroadcast(CityDetailFavActivity.this,
                                Integer.toString(data.getId()), false);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        // Only errors that are not server-defined show the failure toast.
                        if (!error.isServerDefinedError()) {
                            showToast(R.string.toast_collect_cancel_failed);
                        }
                    }
                });
    }

    /**
     * Reloads the list when plan-to state changes or the user logs in, matched by comparing the
     * intent action with two literal strings.
     */
    protected void onReceiveBroadcast(Intent intent) {
        // 取消收藏,收藏, 登录后刷新页面
        if (intent.getAction().equals("android.qa.intent.action.planto.update")
                || intent.getAction().equals("android.intent.qa.action.login")) {
            launchRefreshOnly();
        }
    }

    /**
     * The id is stored as the "cityId" extra, which initData reads back.
     */
    public static void startActivity(Activity activity, String cityId) {
        Intent intent = new Intent(activity, CityDetailFavActivity.class);
        intent.putExtra("cityId", cityId);
        activity.startActivity(intent);
    }
}
