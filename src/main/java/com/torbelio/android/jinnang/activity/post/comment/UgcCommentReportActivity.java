/*
 * Lets the user report a post or a comment by choosing one reason from a fixed list and optionally
 * writing text, then posting it. The two start methods put the item id and a type code of "1" or
 * "2" into the intent, and initData reads them back. The reason list is built locally by getData,
 * not fetched, and initTitleView hands mData to the adapter, so it needs initData to have run
 * first. Tapping submit in the footer sends the selected reason, the text, the type and the item
 * id, and the screen closes after a successful response.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.comment.UgcCommentReportAdapter;
import com.torbelio.android.jinnang.bean.post.UgcCommentReport;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UgcCommentReportActivity extends BaseHttpRvActivityEx<UgcCommentReport> {

    /**
     * Both entry points share startActivity and differ only in the type code, "1" here and "2" for
     * comments.
     */
    public static void startActivityByPost(Activity activity, String itemId) {
        startActivity(activity, itemId, "1");
    }

    public static void startActivityByComment(Activity activity, String itemId) {
        startActivity(activity, itemId, "2");
    }
    private static void startActivity(Activity activity, String itemId, String type) {
        Intent intent = new Intent(activity, UgcCommentReportActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private UgcCommentReportAdapter mAdapter;
    private List<UgcCommentReport> mData;
    private EditText mEtReportReason;


    /**
     * Each of these seven labels becomes one unselected row when getData builds the list.
     */
    private String[] reportArray = {"色情低俗", "涉政敏感", "不友善行为", "广告推销", "违法犯罪", "侵权盗用", "其他"};
    private UgcCommentReport mSelectedReport;
    private String mItemId; // 被举报对象id
    private String mType;   // 1 帖子 2 评论

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        mItemId = getIntent().getStringExtra("itemId");
        mType = getIntent().getStringExtra("type");
        // getData fills the field and also returns it; the returned list is assigned back to the
        // same field.
        mData = getData();
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleBackView(R.drawable.ic_close_black_svg_18);
        setTitle("举报");
        // Making the back view focusable in touch mode and requesting focus puts initial focus on
        // it instead of on the reason EditText.
        getTitleBackView().setFocusable(true);
        getTitleBackView().setFocusableInTouchMode(true);
        getTitleBackView().requestFocus();

        mAdapter = new UgcCommentReportAdapter();
        setAdapter(mAdapter);
        mAdapter.setData(mData);
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<UgcCommentReport>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int position, UgcCommentReport reason) {
                // This behaves as single choice: all other rows are cleared and the tapped one is
                // toggled. mSelectedReport is updated only when the tap leaves that row selected.
                if (reason != null) {
                    for (UgcCommentReport report : mData) {
                        if (report != null && report != reason) {
                            report.setSelected(false);
                        }
                    }
                    reason.setSelected(!reason.isSelected());
                    adapter.notifyDataSetChanged();
                    if (reason.isSelected()) {
                        mSelectedReport = reason;
                    }
                }
            }
        });

        // The footer holds the free-text reason and the submit button; it is overlaid at the
        // bottom of the content parent rather than added to the list.
        final View footerView = ViewUtil.inflateLayout(R.layout.view_ugc_comment_report_reason);
        mEtReportReason = (EditText) footerView.findViewById(R.id.etReportReason);
        footerView.findViewById(R.id.tvSubmitReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        getContentParent().addView(footerView, layoutParams);
        // 延时后按底部输入栏高度增加内容区底边距
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 處理關閉頁面後延時執行
                if (!isFinishing()) {
                    getContentViewLp().bottomMargin += footerView.getHeight();
                }
            }
        }, 50);
        getContentParent().setBackgroundColor(Color.WHITE);
        getRecyclerView().setBackgroundColor(Color.WHITE);
    }

    private void submitReport() {
        String description = mEtReportReason.getText().toString();
        // With no reason selected, an empty report type is sent; an empty description is sent as
        // typed.
        String reportTypeStr = "";
        if (mSelectedReport != null) {
            reportTypeStr = mSelectedReport.getReport();
        }
        QyerRequest request = QyerReqFactory.newPost(HttpApi.GET_POST_COMMENT_REPORT_ADD, UgcCommonResult.class, UgcHttpUtil.getUgcReportAdd(mType, mItemId, reportTypeStr, description));
        // bindToLifecycle ties the request to this activity's lifecycle, and the loading view is
        // shown when the subscription starts.
        JoyHttp.getLauncher().launchRefreshOnly(request).compose(bindToLifecycle()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }
        ).subscribe(new Action1<UgcCommonResult>() {
            @Override
            public void call(UgcCommonResult result) {
                hideLoading();
                // The toast depends on isResult, but the screen closes after any successful
                // response.
                if (result.isResult()) {
                    showToast("好样的！举报完成！");
                }
                finish();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                hideLoading();
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // Cancelled requests give no toast; other errors show their message, and loading
                // is hidden on the throwable path.
                if (!error.isCancelCaused()) {
                    showToast(error.getMessage());
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }

    @Override
    protected ObjectRequest<UgcCommentReport> getRequest(int pageIndex, int pageLimit) {
        return null;
    }

    private List<UgcCommentReport> getData() {
        // The list is built only when mData is null or empty, so repeated calls return the same
        // list with its selection states.
        if (CollectionUtil.isEmpty(mData)) {
            mData = new ArrayList<>(reportArray.length);
            for (int i = 0; i < reportArray.length; i++) {
                mData.add(new UgcCommentReport(reportArray[i], false));
            }
        }

        return mData;
    }
}
