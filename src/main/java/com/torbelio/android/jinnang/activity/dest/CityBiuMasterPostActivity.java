/*
 * Lists one master's posts within a city tag, using the base UGC detail list to load and show
 * UgcDetail pages. The intent extras give the tag id, the master's uid and the master's name, and
 * the name becomes the title. A UgcDetailActionsDelegate created in onCreate handles post actions,
 * receives activity results and destroy calls, and reads the list and adapter through the methods
 * here. Ad taps open the ad's URL in SubjectDetailActivity.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.BaseUgcDetailListActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailActionsDelegate;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailDelegateHelper;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;
import com.torbelio.android.jinnang.bean.post.UgcAdBean;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

public class CityBiuMasterPostActivity extends BaseUgcDetailListActivity implements UgcDetailDelegateHelper {

    /**
     * Created in onCreate after super.onCreate and used in onActivityResult and onDestroy, so
     * those callbacks rely on onCreate having run.
     */
    private UgcDetailActionsDelegate mActionDelegate;
    private String mCityTagId;
    private String mMasterUid;
    /**
     * Starts as an empty string so the title never gets null before initData sets it.
     */
    private String mMasterName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //actions
        mActionDelegate = new UgcDetailActionsDelegate(this, this);

        // The first load starts only after the delegate exists.
        launchRefreshOnly();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate gets each result after the base class has handled it.
        mActionDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActionDelegate.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra keys must match startActivity: "id" is the tag id, "data01" the uid and
        // "data02" the name.
        mCityTagId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        mMasterUid = TextUtil.filterNull(getIntent().getStringExtra("data01"));
        mMasterName = TextUtil.filterNull(getIntent().getStringExtra("data02"));
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The title image is hidden and the text title is placed right of the close button, black,
        // 18dp and vertically centred.
        ViewUtil.goneView(findViewById(R.id.ivTitle));
        TextView tvTitle = (TextView)findViewById(R.id.tvTitle);
        tvTitle.setText(mMasterName);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.ivClose);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setLayoutParams(layoutParams);
        ViewUtil.showView(tvTitle);
    }

    @Override
    public RecyclerView provideRecyclerView() {
        return UgcDetailActionsDelegate.provideRecyclerView(this);
    }

    @Override
    protected QyerRequest<Object> getRequest(int start, int limit) {
        // Sends the master uid, the tag id, the user token and the base class's start and limit
        // for each page.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_HOME_MASTER_POST_LIST,UgcDetail.class, DestHtpUtil.getBiuCityMasterPostParams(mMasterUid,mCityTagId, QaApplication.getUserManager().getUserToken(),start,limit));
    }

    @Override
    public void showRequestLoading() {
        // Sets FRAME refresh mode before showing the loading view for delegate requests.
        setRefreshMode(RefreshMode.FRAME);
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    @Override
    public void handleAdsClick(UgcDetail ugcDetail, int position) {
        // Maps the list position to an index in mAdsList; -1 means the position holds no ad, and
        // the size check keeps the index in range.
        int postion = UgcAdBean.getAdsPositionByListPosition(position);
        if (CollectionUtil.isNotEmpty(mAdsList) && postion != -1 && CollectionUtil.size(mAdsList) > postion) {
            final UgcAdBean currModel = mAdsList.get(postion);
            // Only ads with a non-empty URL open anything.
            if (currModel != null && TextUtil.isNotEmpty(currModel.getUrl())) {
                SubjectDetailActivity.startActivity(CityBiuMasterPostActivity.this, currModel.getUrl());
            }
        }
    }

    @Override
    public UgcDetailListAdapter getUgcListAdapter() {
        // Exposes the base class adapter to the delegate through UgcDetailDelegateHelper.
        return mAdapter;
    }

    /**
     * destId is stored under "id" and read as mCityTagId; BiuMasterRvFragment passes the city tag
     * id here.
     */
    public static void startActivity(Activity context, String destId, String uid,String name) {
        Intent intent = new Intent(context, CityBiuMasterPostActivity.class);
        intent.putExtra("id", destId);
        intent.putExtra("data01",uid);
        intent.putExtra("data02",name);
        context.startActivity(intent);
    }
}
