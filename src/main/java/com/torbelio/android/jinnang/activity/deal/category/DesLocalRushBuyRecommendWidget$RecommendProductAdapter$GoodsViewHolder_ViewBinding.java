/*
 * Wires a GoodsViewHolder row to its two-column layout. The constructor looks up the photo, title
 * and price views of the left and right halves and assigns them to the holder's fields. It also
 * attaches debounced click listeners to both halves, and these call the holder's onClick. unbind
 * reverses this by nulling the fields and detaching both listeners.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DesLocalRushBuyRecommendWidget$RecommendProductAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
    private DesLocalRushBuyRecommendWidget.RecommendProductAdapter.GoodsViewHolder target;

    /**
     * Holds the ll_left view so unbind can remove its listener after the holder's field has been
     * nulled.
     */
    private View view7f090626;

    /**
     * Holds the ll_right view for the same purpose.
     */
    private View view7f090632;

    @UiThread
    public DesLocalRushBuyRecommendWidget$RecommendProductAdapter$GoodsViewHolder_ViewBinding(DesLocalRushBuyRecommendWidget.RecommendProductAdapter.GoodsViewHolder target, View source) {
        this.target = target;

        target.aivLeftPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_left_photo, "field 'aivLeftPhoto'", FrescoImageView.class);
        target.tvLeftDealtitle = Utils.findRequiredViewAsType(source, R.id.tv_left_dealtitle, "field 'tvLeftDealtitle'", TextView.class);
        target.tvLeftPrice = Utils.findRequiredViewAsType(source, R.id.tv_left_price, "field 'tvLeftPrice'", TextView.class);
        View view;
        // Looked up once and used both as the llLeft field, after a type check to LinearLayout,
        // and as the click target. A missing or wrongly typed view therefore fails here during
        // binding.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        view7f090626 = view;
        // DebouncingOnClickListener drops taps that follow too quickly after an accepted one, then
        // forwards the tap to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.aivRightPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_right_photo, "field 'aivRightPhoto'", FrescoImageView.class);
        target.tvRightDealtitle = Utils.findRequiredViewAsType(source, R.id.tv_right_dealtitle, "field 'tvRightDealtitle'", TextView.class);
        target.tvRightPrice = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tvRightPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        view7f090632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DesLocalRushBuyRecommendWidget.RecommendProductAdapter.GoodsViewHolder target = this.target;
        // Calling unbind twice throws, because the first call nulled the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aivLeftPhoto = null;
        target.tvLeftDealtitle = null;
        target.tvLeftPrice = null;
        target.llLeft = null;
        target.aivRightPhoto = null;
        target.tvRightDealtitle = null;
        target.tvRightPrice = null;
        target.llRight = null;

        // The listeners are cleared after the fields, through the views kept in this binding,
        // because the holder's own references are already gone.
        view7f090626.setOnClickListener(null);
        view7f090626 = null;
        view7f090632.setOnClickListener(null);
        view7f090632 = null;
    }
}
