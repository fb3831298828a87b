/*
 * Shows one configuration-driven list of lab programs under a title header, loaded in a single
 * request with refresh and load-more both turned off. invalidateContent takes the first config
 * entry, passes it to QyerLabHeaderWidget for the title and its items to QlabProgramAllRvAdapter.
 * A tap on an item opens a mini program when it has a wxproid, otherwise routes its URL through
 * the app's URL router.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.user.QlabProgramAllRvAdapter;
import com.torbelio.android.jinnang.bean.user.QyerLabProgramList;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

public class QlabProgramListActivity extends BaseHttpRvActivityEx<List<QyerLabProgramList>>{

    private QyerLabHeaderWidget headerWidget;
    private QlabProgramAllRvAdapter rvAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackgroundColor(Color.WHITE);
        // Scroll listeners are removed from the recycler view, and the first load is started
        // directly from onCreate.
        getRecyclerView().clearOnScrollListeners();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        setTitle(getString(R.string.user_qlab));
        setTitleBgColor(getResources().getColor(R.color.white));
        setTitleColor(getResources().getColor(R.color.black));
        addTitleBackView(R.drawable.ic_back_green);
    }

    @Override
    protected void initContentView() {
        // Swipe refresh and paging are both disabled, so the single request in onCreate is the
        // only load.
        setSwipeRefreshEnable(false);
        setAdapter(rvAdapter = new QlabProgramAllRvAdapter());
        setLoadMoreEnable(false);
        addHeaderView((headerWidget = new QyerLabHeaderWidget(this)).getContentView());
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<QyerLabProgramList.Program>(){

            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, QyerLabProgramList.Program item) {
                // A mini-program id wins over a URL. Items that are null, or have neither value,
                // do nothing when tapped.
                if (item != null && TextUtil.isNotEmpty(item.getWxproid())) {
                    ShareWeixinUtil.getInstance(getApplicationContext()).openWxProgram(item.getWxproid());
                } else if (item != null && TextUtil.isNotEmpty(item.getUrl())){
                    // The router matches the URL and hands the match to ActivityUrlUtil2, which
                    // starts the matching screen.
                    QaApplication.getUrlRouter().doMatch(item.getUrl(), ((matchPool, keyOption, url) ->
                            ActivityUrlUtil2.startActivityByHttpUrl(QlabProgramListActivity.this, matchPool, keyOption, url)));
                }

            }
        });

    }

    @Override
    protected ObjectRequest getRequest(int start, int limit) {
        // start and limit are not used: the config endpoint is fetched whole, with extra base
        // headers from MainHtpUtil.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CONFIG, QyerLabProgramList.class,
                MainHtpUtil.getQyerLabParams(), MainHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<QyerLabProgramList> result) {
        // Only the first entry of a non-empty result is shown, and any further entries are
        // ignored. Returning false for a null or empty result tells the base class nothing was
        // displayed.
        if (result !=null && CollectionUtil.isNotEmpty(result)) {
            headerWidget.invalidate(result.get(0));
            rvAdapter.setData(result.get(0).getItem());
            return true;
        }
        return false;
    }


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, QlabProgramListActivity.class);
        activity.startActivity(intent);
    }
}
