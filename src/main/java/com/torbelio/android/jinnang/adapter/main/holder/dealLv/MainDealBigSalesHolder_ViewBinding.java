/*
 * Connects a MainDealBigSalesHolder to its inflated layout. The constructor looks up three views
 * by id and assigns them straight into the holder's package-private fields, and unbind sets those
 * fields to null again.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealBigSalesHolder_ViewBinding<T extends MainDealBigSalesHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MainDealBigSalesHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The text names the field in the error raised when the view is absent or has another
        // type.
        target.aivBgPromotionModel = Utils.findRequiredViewAsType(source, R.id.sdvBgPromotionModel, "field 'aivBgPromotionModel'", FrescoImageView.class);
        target.aivMainMall = Utils.findRequiredViewAsType(source, R.id.sdvBigPromotion, "field 'aivMainMall'", FrescoImageView.class);
        target.rvTopcicMalls = Utils.findRequiredViewAsType(source, R.id.rvBigPromotion, "field 'rvTopcicMalls'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.aivBgPromotionModel = null;
        target.aivMainMall = null;
        target.rvTopcicMalls = null;

        this.target = null;
    }
}
