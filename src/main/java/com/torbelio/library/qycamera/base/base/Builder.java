/*
 * Collects guide options through fluent setters that each return this; build passes the whole
 * builder to Controller, which reads the package-private fields. showCounts starts at 1 and
 * alwaysShow at false.
 */
package com.torbelio.library.qycamera.base.base;

import android.app.Activity;
import android.view.View;

/**
 * 配置一个提示（按 label 计数，最多显示 showCounts 次），build 出 {@link Controller}。
 */
public class Builder {
    Activity activity;
    String label;
    boolean alwaysShow;
    int showCounts = 1;
    View tooltipView;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder setTooltipView(View tooltipView) {
        this.tooltipView = tooltipView;
        return this;
    }

    public Controller build() {
        // Only the label is checked: null or empty throws IllegalArgumentException, while a null
        // activity or tooltip view passes.
        if (label == null || label.isEmpty()) {
            throw new IllegalArgumentException("the guide needs a label");
        }
        return new Controller(this);
    }
}
