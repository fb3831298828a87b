/*
 * Shows the welcome text passed in the intent through a TypeTextView, then closes after a
 * two-second CountDownTimer. On closing, any pending AuthInfoConfig.postUrl is handed to the
 * registered URL listener and then cleared, so a queued link is opened at most once.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.view.TypeTextView;

public class WelcomeActivity extends BaseUiActivity {


    TypeTextView textView;
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getToolbar().setElevation(0);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        textView = (TypeTextView) findViewById(R.id.tvHello);
        // Concatenating with "" turns a missing extra into the text "null" instead of passing null
        // to start.
        textView.start("" + getIntent().getStringExtra("welcome"));
        // close the page after 2 seconds
        timer = new CountDownTimer(2000,800) {
            @Override
            public void onTick(long millisUntilFinished) {
                isFinishing();
            }

            @Override
            public void onFinish() {
                // Skips stopAd when the page is already closing, for example when the user left
                // before the two seconds ran out.
                if(!isFinishing()){
                    stopAd();
                }
            }
        }.start();

    }


    /**
     * Cancels and drops the timer first, so a repeated call leaves it alone. It then passes the
     * pending URL to the listener if one is set. postUrl is cleared even when no listener exists,
     * so the link is not kept for a later welcome page.
     */
    public void stopAd() {
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(TextUtil.isNotEmpty(AuthInfoConfig.postUrl)){
            if(AuthInfoConfig.getInstance().urlListener!=null)AuthInfoConfig.getInstance().urlListener.onOpenUrl(this,AuthInfoConfig.postUrl);
            AuthInfoConfig.postUrl = "";
        }
        finish();
    }

    public static void startActivity(Activity activity, String welcome) {
        final Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra("welcome",welcome);
        intent.putExtra("", "");
        activity.startActivity(intent);
    }
}
