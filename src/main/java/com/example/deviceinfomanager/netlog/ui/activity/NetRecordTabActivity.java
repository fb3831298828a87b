/*
 * Shows one logged request, found by the track id in the launching intent, as two fragment tabs
 * over a shared container. The record is loaded from NetLogUtil and put in IntentHelper under the
 * track id before the fragments are created or restored, so they can fetch it by that id. On a
 * fresh start both fragments are added and the overview tab is shown. After recreation the
 * fragments come back by tag and only the tab highlight is redone. When the screen truly finishes,
 * the pool entry is released.
 */
package com.example.deviceinfomanager.netlog.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.deviceinfomanager.R;
import com.example.deviceinfomanager.netlog.IntentHelper;
import com.example.deviceinfomanager.netlog.database.NetDBLog;
import com.example.deviceinfomanager.netlog.logengine.NetLogUtil;
import com.example.deviceinfomanager.netlog.ui.fragment.NetOverViewFragment;
import com.example.deviceinfomanager.netlog.ui.fragment.NetRequestFragment;

/**
 * One logged request in two tabs, overview and request. The record is handed to the tabs through
 * IntentHelper under its track id.
 */
public class NetRecordTabActivity extends FragmentActivity {

    /**
     * Fragment tags are used both to add the tabs and to find them again after recreation, so they
     * must stay the same across both paths.
     */
    private static final String EXTRA_TRACK_ID = "track_id";
    private static final String TAG_OVERVIEW = "overview";
    private static final String TAG_REQUEST = "request";

    /**
     * Used both as the lookup key and as the pool key, and released in onDestroy.
     */
    private String mTrackId;
    private TextView mTvOverView;
    private TextView mTvRequest;

    public static void startActivity(Activity activity, String trackId) {
        Intent intent = new Intent(activity, NetRecordTabActivity.class);
        intent.putExtra(EXTRA_TRACK_ID, trackId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The record is in the pool before the restored tabs look for it.
        mTrackId = getIntent().getStringExtra(EXTRA_TRACK_ID);
        // With no id in the intent there is no lookup, and log stays null.
        NetDBLog log = mTrackId == null ? null : NetLogUtil.getNetLogById(mTrackId);
        if (log != null) {
            IntentHelper.getInstance().put(mTrackId, log);
        }
        super.onCreate(savedInstanceState);
        // A missing record closes the screen. Returning here keeps the later code, including
        // markTabs, from touching views that were never built.
        if (log == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        mTvOverView = addTab(tabs, "概览", TAG_OVERVIEW);
        mTvRequest = addTab(tabs, "请求", TAG_REQUEST);
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // The container needs a fixed id so that fragments added to it on a fresh start are put
        // back into it after recreation.
        container.setId(R.id.netlog_container);
        // Height 0 with weight 1 makes the container take all the height left below the tab row.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Title is the method and URL joined with a space.
        setTitle(log.getNetOverview().getMethod() + " " + log.getNetOverview().getUrl());

        // Only a fresh start adds fragments. After recreation the fragment manager has already
        // restored them, and adding again would stack duplicates.
        if (savedInstanceState == null) {
            // The overview tab is given the URL's host. This is null when the URL has no host
            // part.
            String host = Uri.parse(log.getNetOverview().getUrl()).getHost();
            // commitNow makes both fragments findable by tag at once, which showTab on the next
            // line relies on.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.netlog_container, NetOverViewFragment.newInstance(this, mTrackId, host), TAG_OVERVIEW)
                    .add(R.id.netlog_container, NetRequestFragment.newInstance(this, mTrackId), TAG_REQUEST)
                    .commitNow();
            showTab(TAG_OVERVIEW);
        } else {
            // The request tab is marked only if its fragment exists and is visible. In every other
            // case the overview tab is marked, matching the fresh-start default.
            Fragment request = getSupportFragmentManager().findFragmentByTag(TAG_REQUEST);
            markTabs(request != null && !request.isHidden() ? TAG_REQUEST : TAG_OVERVIEW);
        }
    }

    /**
     * Builds one tab label with a click that switches to its fragment. Equal weights give each tab
     * half the row's width.
     */
    private TextView addTab(LinearLayout tabs, String text, final String tag) {
        TextView tab = new TextView(this);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 12 dp to pixels for the current screen. At a density of 2.0 that is 24 px on
        // every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(tag);
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    /**
     * Expects both fragments to be added already. Any tag other than the overview tag is treated
     * as the request tab.
     */
    private void showTab(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment overView = fm.findFragmentByTag(TAG_OVERVIEW);
        Fragment request = fm.findFragmentByTag(TAG_REQUEST);
        if (TAG_OVERVIEW.equals(tag)) {
            fm.beginTransaction().show(overView).hide(request).commitNow();
        } else {
            fm.beginTransaction().show(request).hide(overView).commitNow();
        }
        markTabs(tag);
    }

    /**
     * Always marks exactly one tab as selected, in black and bold, and the other in gray and
     * normal weight.
     */
    private void markTabs(String tag) {
        boolean overView = TAG_OVERVIEW.equals(tag);
        mTvOverView.setSelected(overView);
        mTvRequest.setSelected(!overView);
        mTvOverView.setTextColor(overView ? Color.BLACK : Color.GRAY);
        mTvRequest.setTextColor(overView ? Color.GRAY : Color.BLACK);
        mTvOverView.setTypeface(null, overView ? Typeface.BOLD : Typeface.NORMAL);
        mTvRequest.setTypeface(null, overView ? Typeface.NORMAL : Typeface.BOLD);
    }

    /**
     * The pool entry is kept across a configuration change and removed only on a real exit, so the
     * record is not held after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && mTrackId != null) {
            IntentHelper.getInstance().release(mTrackId);
        }
    }
}
