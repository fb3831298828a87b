/*
 * Shows a full-screen splash ad with a skip label that counts down from 3 seconds. onCreateView
 * inflates and binds the layout and keeps it hidden. startAd must come next, because it loads the
 * image, registers both clicks and creates the timer that onClick cancels. The ad ends either on a
 * click, which hides it at once, or when the timer finishes, which plays a slide-out animation
 * before hiding.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 显示启动页广告
 */
public class MainAdwidget extends ExLayoutWidget implements View.OnClickListener {

    @Bind(R.id.aiv_ad)
    FrescoImageView aivAd;

    @Bind(R.id.tv_skipe)
    TextView tvSkipe;

    View contentView;

    private String mUrl;
    private String link;
    private Animation mSileOut;
    private CountDownTimer timer;

    public MainAdwidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        contentView = View.inflate(activity, R.layout.act_splash_ad, null);
        ButterKnife.bind(this, contentView);
        // Kept hidden until startAd shows it, so the widget can be attached without covering the
        // screen.
        contentView.setVisibility(View.GONE);
        mSileOut = AnimationUtils.loadAnimation(activity, R.anim.anim_home_deal_out);

        return contentView;
    }

    public void startAd(String url, String link) {
        setmUrl(url);
        setLink(link);


        aivAd.setImageGifURI(url);
        aivAd.setOnClickListener(this);

        tvSkipe.setOnClickListener(this);
        tvSkipe.setText("跳过\n3s");

        // With 3900 ms, the first tick sees about 3.9 s. That rounds to 4 and is clamped to 3
        // below, so the label starts at 3, and onTick refreshes it every 200 ms.
        timer = new CountDownTimer(3900, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to the nearest second, so 2400 ms shows 2 and 2500 ms shows 3.
                int s = (int) Math.round((double) millisUntilFinished / 1000);
                if (s > 3) {
                    s = 3;
                }
                tvSkipe.setText("跳过\n" + s + "s");
            }

            @Override
            public void onFinish() {
                tvSkipe.setText("跳过\n0s");
                stopAd();
            }
        }.start();

        ViewUtil.showView(contentView);
    }

    public void setmUrl(String mUrl) {
        this.mUrl = TextUtil.filterNull(mUrl);
    }


    public void setLink(String link) {
        this.link = TextUtil.filterNull(link);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only a click on the image with a non-empty link opens that link; a click on the skip
        // label just dismisses the ad.
        if (v.getId() == R.id.aiv_ad && TextUtil.isNotEmpty(link)) {
            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), link);
        }
        // A click dismisses without the slide-out animation. The timer exists here because startAd
        // creates it before registering this listener.
        timer.cancel();
        ViewUtil.goneView(contentView);
        contentView.clearAnimation();
    }


    public void stopAd() {
        // The view is hidden only when the slide-out ends, so the animation stays visible while it
        // runs.
        mSileOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtil.goneView(contentView);
                contentView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(mSileOut);
    }

}
