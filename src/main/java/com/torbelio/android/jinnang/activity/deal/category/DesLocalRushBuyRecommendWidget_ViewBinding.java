/*
 * Looks up the tab RecyclerView, the product ListView and the more-products TextView of
 * DesLocalRushBuyRecommendWidget under the given root and stores them in its fields; unbind nulls
 * them again. Each lookup is required, so a layout lacking one of these ids fails during binding
 * rather than later.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

/**
 * 本地产品
 */
public class DesLocalRushBuyRecommendWidget_ViewBinding implements Unbinder {
    private DesLocalRushBuyRecommendWidget target;

    @UiThread
    public DesLocalRushBuyRecommendWidget_ViewBinding(DesLocalRushBuyRecommendWidget target, View source) {
        this.target = target;

        // source is the root view handed to ButterKnife.bind in the widget's onCreateView.
        target.mRvTabs = Utils.findRequiredViewAsType(source, R.id.rvTabs, "field 'mRvTabs'", RecyclerView.class);
        target.mLvProduct = Utils.findRequiredViewAsType(source, R.id.lvProduct, "field 'mLvProduct'", ListView.class);
        target.mTvMoreProduct = Utils.findRequiredViewAsType(source, R.id.tvMoreProduct, "field 'mTvMoreProduct'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DesLocalRushBuyRecommendWidget target = this.target;
        // A repeated unbind throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTabs = null;
        target.mLvProduct = null;
        target.mTvMoreProduct = null;
    }
}
