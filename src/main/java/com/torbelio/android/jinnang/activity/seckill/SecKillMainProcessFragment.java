/*
 * Shows the seckill item that is running now: a web page for it fills the content area, and a
 * footer widget below it holds the countdown. The request built in getHttpParamsOnFrameExecute
 * fetches the seckill info, and the frame base class passes the parsed SecKillMain to
 * invalidateContent, which loads the page and updates the footer. Besides the user's swipe, two
 * things trigger a reload: a five-minute Timer started in onActivityCreated, and the end of the
 * footer countdown, which reloads and restarts that timer. The mIsRefresh flag is shared between
 * the request builder and invalidateContent. The timer and the footer countdown are stopped when
 * the view or the fragment is destroyed.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExWebView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVSwipeFragment;
import com.torbelio.android.jinnang.bean.seckill.SecKillMain;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 秒杀首页-进行中
 *
 */
public class SecKillMainProcessFragment extends QaHttpFrameVSwipeFragment<SecKillMain> implements QaWebViewBaseWidget.WebViewListener {

    /**
     * Created in initContentView and inserted into llContent; invalidateContent loads the current
     * item's url into it.
     */
    private QaWebViewBrowserWidget mBrowserWidget;
    private SecKillMainFooterWidget mFooterWidget;

    /**
     * The Timer and its task are cleared together, because a cancelled Timer cannot schedule again
     * and a TimerTask can be scheduled only once.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    //刷新标记
    private boolean mIsRefresh = false;

    /**
     * TimerTask.run executes on the Timer's own thread, so the task posts here instead. This
     * Handler is built with the fragment and so handles messages on that thread's looper, which
     * moves executeFrameRefresh off the timer thread; the message content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //刷新数据
            executeFrameRefresh();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the layout that holds llContent and llBtmBar, which initContentView looks up.
        setFragmentContentView(R.layout.act_seckill_main_fmt_process);

        //倒计时
        startTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the periodic refresh and the footer countdown when the view goes away, so neither
        // can fire after the view is gone.
        timersCancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroyView has already run, the timer fields are null and are skipped, and the
        // footer countdown is cancelled a second time.
        timersCancel();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        mBrowserWidget = getBrowserWidget();

        // The footer is appended to llBtmBar; its click listener is empty, so taps on footer views
        // do nothing in this tab.
        mFooterWidget = new SecKillMainFooterWidget(getActivity());
        LinearLayout llContent = (LinearLayout) findViewById(R.id.llBtmBar);
        llContent.addView(mFooterWidget.getContentView());
        mFooterWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View clickView) {
            }
        });
        // When the footer countdown ends, the data is reloaded and the Timer is rebuilt, so the
        // next five-minute refresh counts from this moment rather than from the old schedule.
        mFooterWidget.setOnDisTimeFinishListener(new SecKillMainFooterWidget.OnDisTimeFinishListener() {
            @Override
            public void onDisFinish() { //倒计时结束，刷新数据
                executeFrameRefresh();
                restartTimer();
            }
        });

    }

    /**
     * Swipe refresh builds the same request as the frame load, so it also sets mIsRefresh.
     */
    public HttpFrameParams getHttpParamsOnSwipeRefresh() {
        return getHttpParamsOnFrameExecute();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // While this is true, invalidateContent skips its own hide and show calls; it is cleared
        // there after each result.
        mIsRefresh = true;
        return new HttpFrameParams(SecKillHtpUtil.getSecKillInfo(), SecKillMain.class);
    }

    @Override
    protected boolean invalidateContent(SecKillMain result) {
        // Shows the item that is running now; result is dereferenced here, so it must not be null.
        mBrowserWidget.loadUrl(result.getNow().getUrl());
        // The footer receives the same current item; the second argument is true here and false in
        // the upcoming-item tab.
        mFooterWidget.invalidateViews(result.getNow(), true);

        //隐藏或显示不可用的内容和他的提示文字
        if (!mIsRefresh && TextUtil.isEmpty(result.getNow().getId())) {
            // Example: for a result that did not come from this fragment's request, an empty now
            // id hides the page and shows the disabled hint; an id such as "12" hides the hint and
            // shows the content.
            hideContent();
            showContentDisable();
        } else if (!mIsRefresh && !TextUtil.isEmpty(result.getNow().getId())) {
            hideContentDisable();
            showContent();
        }
        // The flag marks only this fragment's own load, whose frame the return value sets; the
        // activity's next load comes with it cleared.
        mIsRefresh = false;

        // Reports success only when the current item has an id, so an empty current item counts
        // as no content.
        return !TextUtil.isEmpty(result.getNow().getId()) ? true : false;
    }

    //*************************************************Timer**************************************************************
    private void startTimer() {
        // Creating only when null keeps startTimer from replacing a live Timer; the field is null
        // after restartTimer or timersCancel.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // A fresh task is needed after every cancel, since a TimerTask cannot be scheduled
            // twice.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
        }

        // The first run comes after 300000 ms (5 × 60 × 1000) and then every 300000 ms. Scheduling
        // a task that is already scheduled throws IllegalStateException, so this must only be
        // reached with a newly created task.
        if (mTimer != null && mTimerTask != null) {
            //5分钟刷新一次数据
            mTimer.schedule(mTimerTask, 5 * 60 * 1000, 5 * 60 * 1000);
        }
    }

    /**
     * Cancels and drops both objects before calling startTimer, because neither a cancelled Timer
     * nor an already scheduled task can be reused.
     */
    private void restartTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        startTimer();
    }

    /**
     * Unlike restartTimer it starts nothing and also stops the footer countdown, so it needs
     * mFooterWidget from initContentView.
     */
    private void timersCancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mFooterWidget.disTimeCancel();
    }

    //*************************************************WebView**************************************************************
    private QaWebViewBrowserWidget getBrowserWidget() {
        QaWebViewBrowserWidget webBrowserWidget = new QaWebViewBrowserWidget(getActivity());
        RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout llContent = (RelativeLayout) findViewById(R.id.llContent);
        // Index 0 puts the web view first among llContent's children, so siblings declared in the
        // layout are drawn over it.
        llContent.addView(webBrowserWidget.getContentView(), 0, lllp);

        webBrowserWidget.setWebViewListener(this);
        webBrowserWidget.setWebViewOnScrollListener(new ExWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Swipe refresh is enabled only while the page is scrolled less than 10 from the
                // top: t = 4 enables it, and t = 120 disables it.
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
        // Links never load inside this page: the rules address opens SecKillRuleActivity, any
        // other url goes to ActivityUrlUtil, and true is returned in both cases.
        if (url.contains("http://appview.example/seckill/seckill_rule.html")) {
            SecKillRuleActivity.startActivity(getActivity(), url);
        } else {
            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
        }
        return true;
    }

    //*************************************************util**************************************************************
    public static SecKillMainProcessFragment newInstance(Context context) {
        // The Bundle is empty because this fragment reads no arguments; Fragment.instantiate
        // builds the fragment by class name through its no-argument constructor.
        Bundle bundle = new Bundle();
        return (SecKillMainProcessFragment) Fragment.instantiate(context,
                SecKillMainProcessFragment.class.getName(), bundle);
    }
}
