/*
 * Connects DealTitleWidget's annotated fields and click handler to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each required id in the source
 * view, casts it to the field's type and stores it on the target. Six of those views also receive
 * a debouncing click listener that forwards to onWidgetViewClick, and the binding keeps its own
 * reference to each so unbind can remove them. unbind may run only once: it clears the target's
 * fields and every listener, then throws on a second call.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class DealTitleWidget_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as spent.
     */
    private DealTitleWidget target;

    /**
     * Kept separately from the target's fields so unbind can detach listeners after those fields
     * are nulled.
     */
    private View viewIvBack;
    private View viewRlProductTab;
    private View viewIvCollect;
    private View viewIvShare;
    private View viewRlDetailTab;
    private View viewRlRecommendTab;

    public DealTitleWidget_ViewBinding(final DealTitleWidget target, View source) {
        this.target = target;

        View view;
        // The description string only labels the lookup; ButterKnife's findRequiredView fails if
        // the id is absent, so a layout missing any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onWidgetViewClick'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely,
        // so a quick double tap reaches onWidgetViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetViewClick(v);
            }
        });
        // Views with no click binding are looked up and cast in one step and need no extra
        // reference.
        target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'mTvProduct'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'mTvDetail'", TextView.class);
        target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'mTvRecommend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCollect, "field 'mIvCollect' and method 'onWidgetViewClick'");
        target.mIvCollect = Utils.castView(view, R.id.ivCollect, "field 'mIvCollect'", ImageView.class);
        viewIvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onWidgetViewClick'");
        target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetViewClick(v);
            }
        });
        // Bound as plain View because the widget only sets backgrounds, visibility and alpha on
        // these.
        target.mViewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'mViewBottomLine'");
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
        target.mViewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'mViewStatus'");
        target.mLineProduct = Utils.findRequiredView(source, R.id.lineProduct, "field 'mLineProduct'");
        target.mLineDetail = Utils.findRequiredView(source, R.id.lineDetail, "field 'mLineDetail'");
        target.mLineRecommend = Utils.findRequiredView(source, R.id.lineRecommend, "field 'mLineRecommend'");
        view = Utils.findRequiredView(source, R.id.rlProductTab, "field 'mRlProductTab' and method 'onWidgetViewClick'");
        target.mRlProductTab = Utils.castView(view, R.id.rlProductTab, "field 'mRlProductTab'", RelativeLayout.class);
        viewRlProductTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDetailTab, "field 'mRlDetailTab' and method 'onWidgetViewClick'");
        target.mRlDetailTab = Utils.castView(view, R.id.rlDetailTab, "field 'mRlDetailTab'", RelativeLayout.class);
        viewRlDetailTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlRecommendTab, "field 'mRlRecommendTab' and method 'onWidgetViewClick'");
        target.mRlRecommendTab = Utils.castView(view, R.id.rlRecommendTab, "field 'mRlRecommendTab'", RelativeLayout.class);
        viewRlRecommendTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DealTitleWidget target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the object is marked spent even if a later step
        // throws.
        this.target = null;

        target.mIvBack = null;
        target.mTvProduct = null;
        target.mTvDetail = null;
        target.mTvRecommend = null;
        target.mIvCollect = null;
        target.mIvShare = null;
        target.mViewBottomLine = null;
        target.mRlTitle = null;
        target.mViewStatus = null;
        target.mLineProduct = null;
        target.mLineDetail = null;
        target.mLineRecommend = null;
        target.mRlProductTab = null;
        target.mRlDetailTab = null;
        target.mRlRecommendTab = null;

        // Each listener holds the target through its enclosing reference; setting it to null lets
        // the views outlive the widget without keeping it reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvCollect.setOnClickListener(null);
        viewIvCollect = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewRlProductTab.setOnClickListener(null);
        viewRlProductTab = null;
        viewRlDetailTab.setOnClickListener(null);
        viewRlDetailTab = null;
        viewRlRecommendTab.setOnClickListener(null);
        viewRlRecommendTab = null;
    }
}
