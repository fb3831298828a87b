/*
 * Shows the seckill item that starts next. It uses the same layout, request and web view setup as
 * the running-item tab, but reads getNext from the result. invalidateContent loads that item's
 * page and footer. The overridden showContent and showContentDisable also show or hide the footer,
 * so the footer disappears whenever the disabled hint is shown. The footer's alarm button sends a
 * reminder request for the tapped item, and the end of its countdown reloads the data; no periodic
 * timer is kept.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExWebView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVSwipeFragment;
import com.torbelio.android.jinnang.bean.seckill.SecKillMain;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 秒杀首页-即将开始
 *
 */
public class SecKillMainSoonFragment extends QaHttpFrameVSwipeFragment<SecKillMain> implements QaWebViewBaseWidget.WebViewListener {

    private QaWebViewBrowserWidget mBrowserWidget;
    private SecKillMainFooterWidget mFooterWidget;

    //刷新标记
    private boolean mIsRefresh = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reuses the running-item layout, so llContent and llBtmBar exist for initContentView.
        setFragmentContentView(R.layout.act_seckill_main_fmt_process);
    }

    @Override
    protected void showContent() {
        super.showContent();

        // The footer is visible only together with the content.
        ViewUtil.showView(mFooterWidget.getContentView());
    }

    @Override
    protected void showContentDisable() {
        super.showContentDisable();

        // The footer is hidden along with the content, so the alarm button cannot be tapped when
        // there is no next item.
        ViewUtil.hideView(mFooterWidget.getContentView());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        mBrowserWidget = getBrowserWidget();

        mFooterWidget = new SecKillMainFooterWidget(getActivity());
        LinearLayout llContent = (LinearLayout) findViewById(R.id.llBtmBar);
        llContent.addView(mFooterWidget.getContentView());
        mFooterWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View clickView) {
                switch (clickView.getId()) {
                    // Only the alarm view is handled. Its tag must be set before a tap, because it
                    // is turned into the id sent with the reminder request.
                    case R.id.tvAlarm:
                        executeNotifyAdd(clickView.getTag().toString());
                        break;
                }
            }
        });
        // This only reloads; this tab keeps no periodic timer to restart.
        mFooterWidget.setOnDisTimeFinishListener(new SecKillMainFooterWidget.OnDisTimeFinishListener() {
            @Override
            public void onDisFinish() { //倒计时结束，刷新数据
                executeFrameRefresh();
            }
        });
    }

    /**
     * Builds the same request as the frame load, so mIsRefresh is set for swipe results too.
     */
    public HttpFrameParams getHttpParamsOnSwipeRefresh() {
        return getHttpParamsOnFrameExecute();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // invalidateContent skips its own hide and show calls while this is true, then clears it.
        mIsRefresh = true;
        return new HttpFrameParams(SecKillHtpUtil.getSecKillInfo(), SecKillMain.class);
    }

    @Override
    protected boolean invalidateContent(SecKillMain result) {
        mBrowserWidget.loadUrl(result.getNext().getUrl());
        // The footer gets the next item with false as the second argument, where the running-item
        // tab passes true.
        mFooterWidget.invalidateViews(result.getNext(), false);

        //隐藏或显示不可用的内容和他的提示文字
        if (!mIsRefresh && TextUtil.isEmpty(result.getNext().getId())) {
            // An empty next id outside this fragment's own load hides the page and shows the
            // disabled hint, which through the override also hides the footer.
            hideContent();
            showContentDisable();
        } else if (!mIsRefresh && !TextUtil.isEmpty(result.getNext().getId())) {
            hideContentDisable();
            showContent();
        }
        // The flag marks only this fragment's own load, whose frame the return value sets; the
        // activity's next load comes with it cleared.
        mIsRefresh = false;

        // True only when a next item id exists, so an empty next item counts as no content.
        return !TextUtil.isEmpty(result.getNext().getId()) ? true : false;
    }

    /**
     * 提醒我，添加提醒
     */
    private void executeNotifyAdd(String spkId) {
        // The parsed body is typed as Object and never read; success only shows the added toast.
        executeHttpTask(0, SecKillHtpUtil.getSecKillRemind(spkId), new QyerJsonListener<Object>(Object.class) {
            @Override
            public void onTaskResult(Object result) {
                showToast(R.string.toast_add_success);
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // A failure with an empty message shows nothing.
                if (!TextUtil.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        });
    }

    //*************************************************WebView**************************************************************
    private QaWebViewBrowserWidget getBrowserWidget() {
        QaWebViewBrowserWidget webBrowserWidget = new QaWebViewBrowserWidget(getActivity());
        RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout llContent = (RelativeLayout) findViewById(R.id.llContent);
        // Inserted at index 0, so it sits beneath the layout's other children in llContent.
        llContent.addView(webBrowserWidget.getContentView(), 0, lllp);

        webBrowserWidget.setWebViewListener(this);
        webBrowserWidget.setWebViewOnScrollListener(new ExWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Swipe refresh works only near the top: an offset of 9 enables it, and 10 or more
                // disables it.
                setSwipeRefreshEnable(t < 10 ? true : false);
            }
        });

        return webBrowserWidget;
    }

    @Override
    public void onWebViewPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onWebViewReceiveTitle(String title) {

    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {
    }

    @Override
    public void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onWebViewPageFinished(String url, boolean isUrlLoadError) {
    }

    @Override
    public void onWebViewHtmlSource(String htmlSource) {
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // Every url is handed off and true is returned: the rules address opens
        // SecKillRuleActivity, and any other url goes to ActivityUrlUtil.
        if (url.contains("http://appview.example/seckill/seckill_rule.html")) {
            SecKillRuleActivity.startActivity(getActivity(), url);
        } else {
            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
        }
        return true;
    }

    //*************************************************util**************************************************************
    public static SecKillMainSoonFragment newInstance(Context context) {
        // No arguments are put in the Bundle; instantiate creates the fragment by its class name.
        Bundle bundle = new Bundle();
        return (SecKillMainSoonFragment) Fragment.instantiate(context,
                SecKillMainSoonFragment.class.getName(), bundle);
    }
}
