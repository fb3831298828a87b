/*
 * Stand-in for NewbieGuide's page: the layout shown over the screen and the views it highlights,
 * each with its options.
 */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<View> mHighlights = new ArrayList<>();
    private final List<HighlightOptions> mOptions = new ArrayList<>();
    private int mLayoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        mHighlights.add(view);
        mOptions.add(options);
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return mLayoutRes;
    }

    public List<View> getHighlights() {
        return mHighlights;
    }

    public List<HighlightOptions> getOptions() {
        return mOptions;
    }
}
