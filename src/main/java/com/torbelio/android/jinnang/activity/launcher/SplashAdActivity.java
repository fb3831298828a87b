/*
 * Shows a launch ad, a video when a URL is given and a picture otherwise, while a one-second
 * countdown on a main-looper handler counts the hold time down on the skip button. Four paths end
 * the screen: the countdown reaching zero, the skip button, the back key and a tap on the ad. All
 * four go through enterMain, whose mEntered flag lets only the first one act. enterMain cancels
 * the countdown, opens MainActivity with the intent that started the splash, and opens the ad's
 * page as well, but only after an ad tap.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixletro.ui.activity.BaseUiActivity;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.event.SplashEvent;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * The launch ad: shows the ad's picture (or plays its video) for its hold time with a countdown
 * to skip it, then opens the main screen with the intent that started the splash. A tap on the
 * ad opens the main screen and then the ad's page.
 */
public class SplashAdActivity extends BaseUiActivity {

    private static final String EXTRA_FROM_INTENT = "fromIntent";
    private static final String EXTRA_PHOTO = "photo";
    private static final String EXTRA_VIDEO_URL = "videoUrl";
    private static final String EXTRA_AD = "ad";
    private static final String EXTRA_HOLD_TIME = "holdTime";
    /**
     * Used when the hold time extra is missing, zero or negative.
     */
    private static final int DEFAULT_HOLD_SECONDS = 3;

    /**
     * A main-looper handler, so the countdown runnable updates views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mTvSkip;
    private int mLeftSeconds;
    /**
     * Guards enterMain so a late countdown tick after a tap or skip can't open the main screen
     * twice.
     */
    private boolean mEntered;

    /**
     * Each tick subtracts one first. With a hold of 3 the label reads 3, then 2, then 1, and the
     * third tick, 3 seconds after start, reaches 0 and enters the main screen.
     */
    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            mLeftSeconds--;
            if (mLeftSeconds <= 0) {
                enterMain(null);
            } else {
                showLeftSeconds();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public static void startActivity(Activity activity, Intent from, String photo, String videoUrl, QyerBaseAd ad, int holdTime) {
        Intent intent = new Intent(activity, SplashAdActivity.class);
        intent.putExtra(EXTRA_FROM_INTENT, from);
        intent.putExtra(EXTRA_PHOTO, photo);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(EXTRA_AD, ad);
        intent.putExtra(EXTRA_HOLD_TIME, holdTime);
        activity.startActivity(intent);
        // No transition animations, so the ad replaces the splash without a visible change.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launcher_splash_ad);
        // The splash behind this screen is no longer needed.
        EventBus.getDefault().post(new SplashEvent());
    }

    @Override
    protected void initContentView() {
        // The ad may be absent; a tap then opens only the main screen, because enterMain skips a
        // null ad.
        final QyerBaseAd ad = (QyerBaseAd) getIntent().getSerializableExtra(EXTRA_AD);
        String photo = getIntent().getStringExtra(EXTRA_PHOTO);
        String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);

        FrescoImageView fivAd = (FrescoImageView) findViewById(R.id.fivAd);
        VideoView vvAd = (VideoView) findViewById(R.id.vvAd);
        // A non-empty video URL wins over the photo: the image view is hidden and the video starts
        // at once.
        if (TextUtil.isNotEmpty(videoUrl)) {
            fivAd.setVisibility(View.GONE);
            vvAd.setVisibility(View.VISIBLE);
            vvAd.setVideoURI(Uri.parse(videoUrl));
            vvAd.start();
        } else {
            vvAd.setVisibility(View.GONE);
            fivAd.setImageURI(photo);
        }
        View.OnClickListener adClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain(ad);
            }
        };
        fivAd.setOnClickListener(adClick);
        vvAd.setOnClickListener(adClick);

        mTvSkip = (TextView) findViewById(R.id.tvSkip);
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain(null);
            }
        });
        int holdTime = getIntent().getIntExtra(EXTRA_HOLD_TIME, 0);
        mLeftSeconds = holdTime > 0 ? holdTime : DEFAULT_HOLD_SECONDS;
        showLeftSeconds();
        mHandler.postDelayed(mCountDown, 1000);
    }

    private void showLeftSeconds() {
        mTvSkip.setText(getString(R.string.fmt_splash_ad_skip, mLeftSeconds));
    }

    /**
     * Opens the main screen once; with an ad, its page is opened above the main screen.
     */
    private void enterMain(QyerBaseAd ad) {
        if (mEntered || isFinishing()) {
            return;
        }
        mEntered = true;
        mHandler.removeCallbacks(mCountDown);
        Intent from = getIntent().getParcelableExtra(EXTRA_FROM_INTENT);
        MainActivity.startActivity(this, from);
        // The ad page starts after MainActivity, so back from the ad page returns to the main
        // screen.
        if (ad != null) {
            ActivityUrlUtil2.startActivityByHttpUrl4Ad(this, ad);
        }
        // Clearing the window animations keeps finish from animating this screen out.
        getWindow().setWindowAnimations(0);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Like the splash, the ad can't be left with back; it is skipped instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enterMain(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the countdown can't call enterMain after the screen is
        // destroyed.
        mHandler.removeCallbacks(mCountDown);
        super.onDestroy();
    }
}
