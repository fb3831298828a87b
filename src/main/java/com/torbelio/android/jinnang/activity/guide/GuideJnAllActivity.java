/*
 * Shows every guide category as a page in a ViewPager with a tab strip. Loading happens in two
 * stages: the app-wide GuideManager must finish its async init before the category request is
 * sent. launchRefreshOnlyRequest therefore either sends the request at once, or starts init and
 * waits for the JnInitListener callbacks. The base class sends getRequest and hands the parsed
 * list to invalidateContent, which fills the pager adapter and refreshes the tabs.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.util.CollectionUtil;
import com.rentalor.view.pageindicator.TabStripIndicator;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.adapter.guide.GuideJnAllFragmentPagerAdapter;
import com.torbelio.android.jinnang.bean.guide.JnCategory;
import com.torbelio.android.jinnang.httptask.GuideHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.guide.GuideManager;

import java.util.List;

public class GuideJnAllActivity extends QaHttpFrameVFragmentActivity<List<JnCategory>> implements GuideManager.JnInitListener {

    private TabStripIndicator mTsiIndicator;
    private GuideJnAllFragmentPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide_jn_all);
        launchRefreshOnlyRequest();
    }

    @Override
    protected void initData() {
        mPagerAdapter = new GuideJnAllFragmentPagerAdapter(this);
        mPagerAdapter.setFragmentItemDataSetChangedEnable(true);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.qyer_guide_jn);
    }

    @Override
    protected void initContentView() {
        // Uses mPagerAdapter, so initData must already have created it.
        ViewPager viewpager = (ViewPager) findViewById(R.id.vpContent);
        viewpager.setAdapter(mPagerAdapter);
        mTsiIndicator = (TabStripIndicator) findViewById(R.id.indicator);
        mTsiIndicator.setViewPager(viewpager);
    }

    protected void launchRefreshOnlyRequest() {
        // While init is still pending, asyncInit(this) registers this activity as the listener.
        // onJnInitSuccess then calls this method again, which rechecks the completed flag.
        if (QaApplication.getGuideManager().isAsyncInitCompleted()) {
            launchRefreshOnly();
        } else {
            QaApplication.getGuideManager().asyncInit(this);
        }
    }

    @Override
    public void onJnInitPre() {
        switchLoadingOnFrameRefresh();
    }

    @Override
    public void onJnInitSuccess(GuideManager guideManager) {
        // Init may finish after the user has left the screen; the isFinishing check stops a
        // request from starting for a closing activity.
        if (!isFinishing()) {
            launchRefreshOnlyRequest();
        }
    }

    @Override
    public void onJnInitFailed() {
        if (!isFinishing()) {
            switchFailedOnFrameRefresh();
        }
    }

    @Override
    protected Request<List<JnCategory>> getRequest() {
        return QyerReqFactory.newPost(HttpApi.URL_GET_JN_CATEGORY_LIST, JnCategory.class, GuideHtpUtil.getJnCategories(), GuideHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<JnCategory> result) {
        mPagerAdapter.setData(result);
        mPagerAdapter.notifyDataSetChanged();
        // The tab strip is refreshed after the adapter so that it reads the new page count and
        // titles.
        mTsiIndicator.notifyDataSetChanged();
        // Returns false for a null or empty list, even though the adapter has already been given
        // that list.
        return !CollectionUtil.isEmpty(result);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, GuideJnAllActivity.class);
        activity.startActivity(intent);
    }
}
