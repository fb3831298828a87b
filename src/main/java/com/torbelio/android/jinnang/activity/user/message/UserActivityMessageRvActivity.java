/*
 * Shows activity messages that the message center hands over in the "msg_list" intent extra,
 * without any network loading of its own. getRequest returns null, load-more and swipe refresh are
 * switched off, and retry does nothing, so the list shown is exactly what the intent carried, in
 * reverse order. Opening the screen also records the current time as the activity notice open
 * time, and tapping a message routes its URL.
 */
package com.torbelio.android.jinnang.activity.user.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.user.message.UserActivityMessageAdapter;
import com.torbelio.android.jinnang.bean.user.message.ActivityMessage;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the activity messages passed in by the message center.
 */
public class UserActivityMessageRvActivity extends BaseHttpRvActivityEx<ActivityMessage> implements
        BaseRvAdapter.OnItemClickListener<ActivityMessage> {

    private UserActivityMessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saves the moment this screen was opened in the common preferences, under the activity
        // notice open time.
        QaApplication.getCommonPrefs().saveActivityNoticeOpenTime(System.currentTimeMillis());
        // Paging and pull-to-refresh are off because the whole list arrives in the intent.
        setLoadMoreEnable(false);
        setSwipeRefreshEnable(false);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle(R.string.broadcast);
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setBackgroundColor(ResourcesUtil.getColor(R.color.gray_f4f4f4));
        mAdapter = new UserActivityMessageAdapter();
        setAdapter(mAdapter);
        // Adds a 6 dp spacer above the list and a 15 dp spacer below it.
        addHeaderView(ViewUtil.inflateSpaceViewBydp(6));
        addFooterView(ViewUtil.inflateSpaceViewBydp(15));
        mAdapter.setOnItemClickListener(this);
        if (getIntent() != null) {
            // Reads the same "msg_list" key that startActivity writes, so both places must keep it
            // in sync.
            ArrayList<ActivityMessage> messageArrayList = getIntent().getParcelableArrayListExtra("msg_list");
            if (CollectionUtil.isNotEmpty(messageArrayList)) {
                // Reverses the list in place, so the last element passed in is shown first; for
                // example [A, B, C] is displayed as C, B, A.
                Collections.reverse(messageArrayList);
                mAdapter.setData(messageArrayList);
                hideTipView();
                showContent();
            } else {
                // A missing or empty list goes straight to the empty tip, because nothing will be
                // fetched later.
                hideContent();
                showEmptyTip();
            }
        } else {
            hideContent();
            showEmptyTip();
        }
    }

    @Override
    protected ObjectRequest<ActivityMessage> getRequest(int pageIndex, int pageSize) {
        // Returning no request means the base class has nothing to load for this screen.
        return null;
    }

    @Override
    public void doOnRetry() {

    }

    /**
     * Entry point used by the message center. It is started without a result, and a null list
     * makes the screen show its empty tip.
     */
    public static void startActivity(Activity activity, ArrayList<ActivityMessage> listEntities) {
        Intent intent = new Intent();
        intent.putExtra("msg_list", listEntities);
        intent.setClass(activity, UserActivityMessageRvActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, ActivityMessage listEntity) {
        if (listEntity == null || TextUtil.isEmpty(listEntity.getUrl())) {
            return;
        }
        // Analytics here use fixed type values, unlike the per-item typeid and xtypeid sent by the
        // notification lists.
        QyerAgent.onQyEvent("app_msg_2", new QyerAgent.QyEvent("method", "2"), new QyerAgent.QyEvent("type", "2"),
                new QyerAgent.QyEvent("typeid", "0"), new QyerAgent.QyEvent("xtypeid", "1"));
        QaApplication.getUrlRouter().doMatch(listEntity.getUrl(), (matcher, params, rawUrl) -> {
            return ActivityUrlUtil2.startActivityByHttpUrl(this, matcher, params, rawUrl);
        });
    }
}
