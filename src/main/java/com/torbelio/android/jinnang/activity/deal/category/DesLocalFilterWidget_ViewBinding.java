/*
 * Connects the three views of a DesLocalFilterWidget: the constructor looks up rvTabs, rvFilterOut
 * and llcontent in the source view and assigns them to the widget's fields, and unbind clears them
 * again.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class DesLocalFilterWidget_ViewBinding implements Unbinder {

    private DesLocalFilterWidget target;

    public DesLocalFilterWidget_ViewBinding(DesLocalFilterWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if an id is missing or of the wrong
        // type.
        target.mRvTabs = Utils.findRequiredViewAsType(source, R.id.rvTabs, "field 'mRvTabs'", RecyclerView.class);
        target.mRvFilterOut = Utils.findRequiredViewAsType(source, R.id.rvFilterOut, "field 'mRvFilterOut'", RecyclerView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llcontent, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DesLocalFilterWidget target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTabs = null;
        target.mRvFilterOut = null;
        target.mLlContent = null;
    }
}
