/*
 * Decides whether to show a notification prompt and then shows it. startActivity returns early
 * when the context is null, when ActivityUtil.isOppenNotify reports notifications on, or when
 * CommonPrefs reports the prompt already shown in the past seven days. The screen takes its title
 * from OpenPushType and finishes after either button is tapped.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ActivityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

/**
 * Prompt to turn on the app's notifications after a first like or follow. It opens only while
 * notifications are off and the prompt is not closed (CommonPrefs' open-push switch); closing it
 * keeps it closed for seven days.
 */
public class GuideOpenPushActivity extends Activity implements View.OnClickListener {

    private static final String EXTRA_TYPE = "type";
    /**
     * Seven days in seconds: 7 × 24 × 60 × 60 = 604800.
     */
    private static final long CLOSE_SECONDS = 7 * 24 * 60 * 60;

    public static void startActivity(Context context, OpenPushType type) {
        if (context == null || ActivityUtil.isOppenNotify(context)
                || QaApplication.getCommonPrefs().isOpenPushPopInThePast7days()) {
            return;
        }
        Intent intent = new Intent(context, GuideOpenPushActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a context that isn't an activity needs FLAG_ACTIVITY_NEW_TASK,
        // or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide_open_push);
        // A missing type or FIRST_SUPPORT gets the support title; only FIRST_FOUCUS gets the focus
        // title.
        OpenPushType type = (OpenPushType) getIntent().getSerializableExtra(EXTRA_TYPE);
        ((TextView) findViewById(R.id.tvTitle)).setText(type == OpenPushType.FIRST_FOUCUS
                ? R.string.guide_open_push_focus : R.string.guide_open_push_support);
        findViewById(R.id.tvOpenPush).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOpenPush) {
            ActivityUtil.startAPPNotifySetting(this);
        } else {
            QaApplication.getCommonPrefs().closeOpenPushPop();
            // The next allowed time is stored in seconds: the current time in milliseconds divided
            // by 1000, plus 604800.
            QaApplication.getCommonPrefs().saveOpenPushNextTime(System.currentTimeMillis() / 1000 + CLOSE_SECONDS);
        }
        finish();
    }
}
