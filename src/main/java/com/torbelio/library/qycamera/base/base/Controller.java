/*
 * Shows a tooltip view only until it has been displayed a set number of times, keeping a per-label
 * count in the "guide" SharedPreferences file. show() counts at the moment of display.
 * showWithEnd() displays without counting, and end() hides and counts, so those two are meant to
 * be used as a pair.
 */
package com.torbelio.library.qycamera.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class Controller {
    private int view;
    private View tooltipView;
    private Activity activity;
    private SharedPreferences sp;
    private String label;
    private boolean alwaysShow;
    private int showCounts;

    /**
     * The activity must be non-null because its "guide" preferences are opened here; any code
     * using the same file and label shares the count.
     */
    public Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.showCounts = builder.showCounts;
        this.tooltipView = builder.tooltipView;
        sp = activity.getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    public void show() {
        int currentShowCount = sp.getInt(label, 0);
        // With showCounts 3 and a stored count of 3, this returns without showing; alwaysShow
        // skips the cap, but the count still grows.
        if (!alwaysShow && currentShowCount >= showCounts) {
            return;
        }

        tooltipView.setVisibility(View.VISIBLE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(label, currentShowCount + 1).apply();
    }

    public void hide() {
        tooltipView.setVisibility(View.GONE);
    }

    public void showWithEnd() {
        int currentShowCount = sp.getInt(label, 0);
        // Same cap as show(), but nothing is counted until end() runs.
        if (!alwaysShow && currentShowCount >= showCounts) {
            return;
        }

        tooltipView.setVisibility(View.VISIBLE);
    }

    public void end() {
        tooltipView.setVisibility(View.GONE);
        // The count is re-read here, so every call to end() adds one, even without a matching
        // showWithEnd().
        int currentShowCount = sp.getInt(label, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(label, currentShowCount + 1).apply();
    }
}
