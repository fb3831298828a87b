/*
 * Shows a paged ranking for one seckill id. Pages of 20 come from SecKillHtpUtil and are drawn by
 * SecKillRankAdapter. Every result runs invalidateContent, which re-attaches the optional cheer
 * header and the current user's "mine" row. It also shows a bottom footer only while the start
 * time, read as seconds, is still ahead. In cheer mode the header's search button opens
 * SecKillRankSearchActivity for a result, the picked user is kept in userinfo and loaded into the
 * header, and the cheer button posts a cheer for that user before a full refresh.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.seckill.SecKillRankAdapter;
import com.torbelio.android.jinnang.bean.seckill.SecKillCheerCount;
import com.torbelio.android.jinnang.bean.seckill.SecKillRank;
import com.torbelio.android.jinnang.bean.seckill.SecKillRankUser;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

public class SecKillRankActivity extends QaHttpFrameXlvActivity<SecKillRank> {

    /**
     * isCanCheer decides whether the search/cheer header exists. startTime is later read as epoch
     * seconds to decide whether the footer shows and whether cheering is still open.
     */
    public static void startActivity(Activity activity, String id, boolean isCanCheer, String startTime) {
        Intent intent = new Intent();
        intent.setClass(activity, SecKillRankActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isCanCheer", isCanCheer);
        intent.putExtra("startTime", startTime);
        activity.startActivity(intent);
    }

    /** id秒杀 */
    private String                  mId;
    private TextView                mTitleTv;
    /** 是否可以助威 */
    private boolean                 mIsCanCheer;
    private String                  mStartTime;
    /**
     * Set from the search screen's result; while null, cheer requests send an empty user id.
     */
    private SecKillRankUser         userinfo;
    private SecKillRankHeaderWidget mRankHeaderWidget;
    private SecKillRankFooterWidget mRankFooterWidget;
    private SecKillRankMineWidget   mRankMineWidget;
    private SecKillRankAdapter      mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list frame is set up before the first page request is fired.
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        mStartTime = TextUtil.filterNull(getIntent().getStringExtra("startTime"));
        // A missing isCanCheer extra defaults to false, so no header widget is created.
        mIsCanCheer = getIntent().getBooleanExtra("isCanCheer", false);
        mAdapter = new SecKillRankAdapter();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView().setImageResource(R.drawable.ic_close);
        // The title follows cheer mode here; invalidateContent replaces it once the start time has
        // passed and the current user is ranked.
        mTitleTv = addTitleMiddleTextView(mIsCanCheer ? R.string.seckill_rank_add : R.string.seckill_rank);
    }

    @Override
    protected void initContentView() {
        setListViewBackground(android.R.color.white);
        // This limit reaches the ranking request as pageLimit through getHttpParamsOnFrameExecute.
        setPageLimit(20);
        // The header exists only in cheer mode, and its buttons are the only shown path to search
        // and cheer, so the later uses of mRankHeaderWidget rely on it having been created here.
        if (mIsCanCheer) {
            mRankHeaderWidget = new SecKillRankHeaderWidget(this);
            mRankHeaderWidget.setOnWidgetViewClickListener(onWidgetClickListener);
        }
        mRankMineWidget = new SecKillRankMineWidget(this);
        setAdapter(mAdapter);
        mRankFooterWidget = new SecKillRankFooterWidget(this);
        // The footer goes into the decor view, aligned to the bottom, rather than into the list,
        // so it stays fixed over the content; it starts gone.
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getExDecorView().addView(mRankFooterWidget.getContentView(), rll);
        ViewUtil.goneView(mRankFooterWidget.getContentView());
    }

    @Override
    protected boolean invalidateContent(SecKillRank result) {
        // Removing before adding keeps each header attached exactly once, because this runs on
        // every loaded result, including after each cheer refresh.
        if (mIsCanCheer && mRankHeaderWidget != null) {
            getListView().removeHeaderView(mRankHeaderWidget.getContentView());
            addHeaderView(mRankHeaderWidget.getContentView());
        }
        // A non-empty mine user id means the current user is ranked, so the mine row is filled and
        // shown; otherwise the row and footer are hidden and the bottom padding is cleared.
        if (!TextUtil.isEmpty(result.getMine().getUser_id())) {
            getListView().removeHeaderView(mRankMineWidget.getContentView());
            addHeaderView(mRankMineWidget.getContentView());
            mRankMineWidget.invalidateViews(result.getMine());
            // 显示还是隐藏footer
            long time = NumberUtil.parseLong(mStartTime, 0) * 1000 - System.currentTimeMillis();
            if (time > 0) {
                ViewUtil.showView(mRankFooterWidget.getContentView());
                mRankFooterWidget.invalidateViews(mId);
                // Bottom padding equal to the footer's height keeps the overlaid footer from
                // covering the last list rows.
                getFrameView().setPadding(0, 0, 0, mRankFooterWidget.getContentView().getHeight());
            } else {
                mTitleTv.setText(R.string.seckill_rank_sekill);
                getFrameView().setPadding(0, 0, 0, 0);
                ViewUtil.goneView(mRankFooterWidget.getContentView());
            }
            ViewUtil.showView(mRankMineWidget.getContentView());
        } else {
            ViewUtil.goneView(mRankMineWidget.getContentView());
            getFrameView().setPadding(0, 0, 0, 0);
            ViewUtil.goneView(mRankFooterWidget.getContentView());
        }
        return super.invalidateContent(result);
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        // The page start index and limit go straight into the ranking request, and the response is
        // parsed as SecKillRank.
        return new HttpFrameParams(SecKillHtpUtil.getSecKillRank(mId, nextPageStartIndex, pageLimit), SecKillRank.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // A frame refresh reuses the list request at the current page start index.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected List<?> getListOnInvalidateContent(SecKillRank result) {
        // Only the ranking list feeds the adapter; the mine entry drives the widgets instead.
        return result.getRanking();
    }

    private void executeCheerUp() {
        // This cutoff uses the server-synchronized time, while invalidateContent uses the device
        // clock. Once the start time is reached, an alert replaces the request.
        long time = NumberUtil.parseLong(mStartTime, 0) * 1000 - QaTimeUtil.getServerSynchronizeTime();
        if (time <= 0) {
            QaDialogUtil.getAlertDialog(this, R.string.alert_cheer_over, R.string.alert_btn_rank).show();
        } else {
            executeHttpTask(HTTPTASK_WHAT_CHEER_UP,
                    SecKillHtpUtil.getSecKillCheerUp(mId, userinfo == null ? "" : userinfo.getUser_id()),
                    new QyerJsonListener<SecKillCheerCount>(SecKillCheerCount.class) {

                        @Override
                        public void onTaskResult(SecKillCheerCount result) {
                            // The new count is shown at once. Both headers are then detached so
                            // that invalidateContent re-adds them cleanly after the refresh.
                            mRankHeaderWidget.invalidateCountViews(result.getCount());
                            getListView().removeHeaderView(mRankHeaderWidget.getContentView());
                            getListView().removeHeaderView(mRankMineWidget.getContentView());
                            executeFrameRefresh();
                        }

                        @Override
                        public void onTaskFailed(int failedCode, String msg) {
                            // A failure is shown only when the server sent a message.
                            if (!TextUtil.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    });
        }
    }

    private void executeGetUserInfo(String userId) {
        // Loads the picked user's details for this seckill into the header; failures are ignored,
        // leaving the header unchanged.
        executeHttpTask(HTTPTASK_WHAT_GET_USER_INFO, SecKillHtpUtil.getSecKillRankUserInfo(mId, userId),
                new QyerJsonListener<SecKillRankUser>(SecKillRankUser.class) {

                    @Override
                    public void onTaskResult(SecKillRankUser result) {
                        mRankHeaderWidget.invalidateViews(result);
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String msg) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with the search request code is handled. The search screen stores the
        // chosen SecKillRankUser under "data".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == HTTPTASK_WHAT_CHEER_UP) {
                userinfo = (SecKillRankUser) data.getSerializableExtra("data");
                executeGetUserInfo(userinfo == null ? "" : userinfo.getUser_id());
            }
        }
    }

    private ExBaseWidget.OnWidgetViewClickListener onWidgetClickListener = new ExBaseWidget.OnWidgetViewClickListener() {
        @Override
        public void onWidgetViewClick(View v) {
            // The header forwards raw views, so the click is routed by view id.
            if (v.getId() == R.id.tvSearch) {
                SecKillRankSearchActivity.startActivityForResult(SecKillRankActivity.this, mId,
                        HTTPTASK_WHAT_CHEER_UP);
            } else if (v.getId() == R.id.tvCheer) {
                executeCheerUp();
            }
        };
    };

    /**
     * The cheer task id is also the request code for the search screen, which is how
     * onActivityResult recognizes its result.
     */
    private final int HTTPTASK_WHAT_CHEER_UP    = 0;
    private final int HTTPTASK_WHAT_GET_USER_INFO = 1;
}
