/*
 * Binds the fragment's two ListView fields to the views with ids lv_category and lv_item inside
 * the given source view, and clears them again on unbind. findRequiredViewAsType throws when a
 * required view is missing.
 */
package com.torbelio.android.jinnang.guidearc.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class GuideJnRecommendListFragment_ViewBinding implements Unbinder {
    private GuideJnRecommendListFragment target;

    @UiThread
    public GuideJnRecommendListFragment_ViewBinding(GuideJnRecommendListFragment target, View source) {
        this.target = target;

        target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.lv_category, "field 'mLvCategory'", ListView.class);
        target.mLvCountry = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'mLvCountry'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideJnRecommendListFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvCategory = null;
        target.mLvCountry = null;
    }
}
