/*
 * Connects a DealQyerFeaturedAdapter.ViewHolder's four view fields to the views of an inflated
 * row, and later clears them. ButterKnife.bind in the holder's initConvertView leads to this
 * constructor, and unbind drops the references.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;

public class DealQyerFeaturedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DealQyerFeaturedAdapter.ViewHolder target;

    @UiThread
    public DealQyerFeaturedAdapter$ViewHolder_ViewBinding(DealQyerFeaturedAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout must contain all four ids.
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.vSplit = Utils.findRequiredView(source, R.id.vSplit, "field 'vSplit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DealQyerFeaturedAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvImg = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.vSplit = null;
    }
}
