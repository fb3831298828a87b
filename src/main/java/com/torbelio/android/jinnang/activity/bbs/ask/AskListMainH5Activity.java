/*
 * Shows the ask list as a full-screen web page, opening either one specific unanswered-questions
 * address passed in the launch intent or the default list page. The title bar holds a search
 * entry, an ask button that requires login, and a gesture detector that scrolls the page back to
 * the top on a single or double tap. A receiver for the login, logout and new-content broadcasts
 * defined by AskListMainActivity reloads the page, and it is unregistered in onDestroy.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;

public class AskListMainH5Activity extends QaWebFrameActivity {

    /**
     * Default page, loaded whenever the intent carries no matching address.
     */
    private static final String QYER_ASK_URL = "https://m.torbelio.com/ask?source=app";
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFullScreenWebView(true);
        String url = getIntent().getStringExtra("data01");
        // Only this exact address is honoured; any other value, or none at all from
        // startActivity(Activity), falls back to the default page.
        if (TextUtils.equals(url, "https://m.torbelio.com/ask/#unanswered")) {
            loadUrl(url);
        } else {
            loadUrl(QYER_ASK_URL);//进来默认问答列表首页
        }

        registerBroadcastReceiver();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();

        View vSearch = ViewUtil.inflateLayout(R.layout.qy_view_search);
        TextView tvRight = (TextView) vSearch.findViewById(R.id.tvRight);
        tvRight.setText("快速、专业的旅游问答");
        vSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskListMainH5Activity.this.onUmengEvent("Asklistsearch");
                // Opens the same search entry and mode as AskListMainActivity's search box, with
                // the same analytics event name.
                QyerSearchActivity.startActivity(AskListMainH5Activity.this, 3);
            }
        });
        addTitleMiddleView(vSearch);

        addTitleRightTextView("提问", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asking requires login; a logged-out user goes to the login screen, and the login
                // broadcast then reloads this page.
                if (QaApplication.getUserManager().isLogin()) {
                    AskPublishActivity.startActivity(AskListMainH5Activity.this);
                } else {
                    LoginActivity.startActivity(AskListMainH5Activity.this);
                }
            }
        });

        // 单击或双击标题栏时，网页列表滚动到顶部
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs script in the page that animates the element with class askMain to scroll
                // position 0 over 300 ms; it depends on the page defining jQuery's $ and that
                // element.
                getWebWidget().getWebView().loadUrl("javascript:$('.askMain').animate({scrollTop: '0px'}, 300);");
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                getWebWidget().getWebView().loadUrl("javascript:$('.askMain').animate({scrollTop: '0px'}, 300);");
                return super.onDoubleTap(e);
            }
        });
        getTitleView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is fed to the detector and consumed, so the detector sees the whole
                // gesture it needs to tell a confirmed single tap from a double tap.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    protected void initContentView() {

    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        int type = ActivityUrlUtil.getHttpUrlType(url);
        // For URLs the classifier reports as type 43, false is returned without consulting the
        // base handling; every other type goes to the superclass.
        if (type == 43) {
            return false;
        }

        return super.onWebViewShouldOverrideUrlLoading(url);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing()) {
                return;
            }
            // Every registered action, including logout, reloads the page the same way, so the web
            // content reflects the new session or the new post.
            getWebWidget().reloadUrl();
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        //登录成功
        myIntentFilter.addAction("android.intent.qa.action.login");
        //登出成功
        myIntentFilter.addAction("android.intent.qa.action.login.out");
        //新问题加入
        myIntentFilter.addAction(AskListMainActivity.ACTION_NEW_QUESTION_ADDED);
        //同城同行加入
        myIntentFilter.addAction(AskListMainActivity.ACTION_NEW_SAME_ASK_ADDED);
        //新答案加入
        myIntentFilter.addAction(AskListMainActivity.ACTION_NEW_ANSWER_ADDED);
        try {
            registerReceiver(mReceiver, myIntentFilter);
        } catch (Exception e) {
        }
    }

    private void unRegisterBroadcastReceiver() {
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base teardown runs; as in registration, any exception
        // from unregistering is ignored.
        unRegisterBroadcastReceiver();
        super.onDestroy();
    }

    public static void startActivity(Activity activity) {
        Intent mIntent = new Intent(activity, AskListMainH5Activity.class);
        activity.startActivity(mIntent);
    }

    public static void startActivity(Activity activity, String url) {
        Intent mIntent = new Intent(activity, AskListMainH5Activity.class);
        // The address travels under the key data01, which onCreate reads back and compares.
        mIntent.putExtra("data01", url);
        activity.startActivity(mIntent);
    }
}
