/*
 * Looks up the views of a deal topic item inside a source View and stores them in the fields of
 * the target holder. The constructor does every lookup at once, and unbind clears the same fields
 * again. A binding object can be unbound only once, because a second unbind throws.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;

public class MainDealSalesInSeasonHolder_ViewBinding<T extends MainDealSalesInSeasonHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MainDealSalesInSeasonHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, so the layout must contain every one of these ids.
        target.rlSdv = Utils.findRequiredViewAsType(source, R.id.rlSdv, "field 'rlSdv'", RelativeLayout.class);
        // The field name and the layout id differ here. The quoted string only names the field in
        // the error message.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.sdvTopicImg, "field 'mIvPic'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaBoldTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvTopicDeal, "field 'recyclerView'", RecyclerView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", QaTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", QaTextView.class);
        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", QaTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already cleared, so a repeated unbind fails
        // loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlSdv = null;
        target.mIvPic = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.tvSubTitle = null;
        target.tvDescription = null;
        target.tvSeeMore = null;

        // Clearing target last drops the reference to the holder and arms the check above for any
        // later call.
        this.target = null;
    }
}
