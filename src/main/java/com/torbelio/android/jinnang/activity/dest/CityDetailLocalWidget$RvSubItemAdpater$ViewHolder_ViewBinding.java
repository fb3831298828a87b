/*
 * Looks up the three views of a recommended-deal card by id and puts them into the holder's
 * fields. Utils.findRequiredViewAsType fails if an id is missing or the view has the wrong type.
 * unbind() later sets those fields to null.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityDetailLocalWidget$RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
    private CityDetailLocalWidget.RvSubItemAdpater.ViewHolder target;

    @UiThread
    public CityDetailLocalWidget$RvSubItemAdpater$ViewHolder_ViewBinding(CityDetailLocalWidget.RvSubItemAdpater.ViewHolder target, View source) {
        this.target = target;

        target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
        target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tvCateName, "field 'tvCateName'", TextView.class);
        target.tvCateTag = Utils.findRequiredViewAsType(source, R.id.tvCateTag, "field 'tvCateTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityDetailLocalWidget.RvSubItemAdpater.ViewHolder target = this.target;
        // Clearing target before the fields are reset means a second unbind call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvCateCover = null;
        target.tvCateName = null;
        target.tvCateTag = null;
    }
}
