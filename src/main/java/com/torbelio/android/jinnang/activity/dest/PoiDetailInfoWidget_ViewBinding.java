/*
 * Binds a PoiDetailInfoWidget to the views inside a given source view. It looks each view up by
 * resource id, stores it in the widget's fields, and later releases all of them. The constructor
 * does every lookup at once, so a missing or wrongly typed view fails at bind time rather than on
 * first use. Nine of the views also get a click listener that forwards to the widget's single
 * onClick(View), and this class keeps each of those views so unbind can detach its listener.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.view.JTextView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.view.onway.FoldTextView;

public class PoiDetailInfoWidget_ViewBinding implements Unbinder {
    /**
     * Widget whose fields are filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private PoiDetailInfoWidget target;
    /**
     * Each of these holds one clickable view exactly as found, only so unbind can clear its
     * listener; nothing else in this class reads them.
     */
    private View view41df;
    private View viewc75f;
    private View viewf64f;
    private View view628d;
    private View view7304;
    private View viewc654;
    private View view513b;
    private View view1182;
    private View view0e63;

    /**
     * Requires source to contain every id listed. Utils throws IllegalStateException naming the
     * field when a required view is absent or is not of the expected class.
     */
    public PoiDetailInfoWidget_ViewBinding(final PoiDetailInfoWidget target, View source) {
        this.target = target;

        // Reused holder for the raw view of each clickable field, so the same reference can be
        // cast into the widget field and also registered for clicks.
        View view;
        target.ratingview = Utils.findRequiredViewAsType(source, R.id.ratingview, "field 'ratingview'", RatingView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", JTextView.class);
        // Clickable views are fetched untyped first and then cast, because the raw reference is
        // also stored for unbind. The description string names both the field and the method so
        // errors point at either.
        view = Utils.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount' and method 'onClick'");
        target.tvCommentCount = Utils.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'", JTextView.class);
        view41df = view;
        // Every listener here forwards to target.onClick with the clicked view, so onClick must
        // tell the nine views apart by view or id. DebouncingOnClickListener filters a rapid
        // repeat click before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and type-checked in one step.
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", JTextView.class);
        target.aclDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'aclDiv'", AutoChangeLineViewGroup.class);
        view = Utils.findRequiredView(source, R.id.tvIntroduce, "field 'tvIntroduce' and method 'onClick'");
        target.tvIntroduce = Utils.castView(view, R.id.tvIntroduce, "field 'tvIntroduce'", FoldTextView.class);
        viewc75f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.introduceDiv = Utils.findRequiredViewAsType(source, R.id.introduceDiv, "field 'introduceDiv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTicket, "field 'tvTicket' and method 'onClick'");
        target.tvTicket = Utils.castView(view, R.id.tvTicket, "field 'tvTicket'", FoldTextView.class);
        viewf64f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ticketDiv = Utils.findRequiredViewAsType(source, R.id.ticketDiv, "field 'ticketDiv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onClick'");
        target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", JTextView.class);
        view628d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneDiv = Utils.findRequiredViewAsType(source, R.id.phoneDiv, "field 'phoneDiv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", FoldTextView.class);
        view7304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.timeDiv = Utils.findRequiredViewAsType(source, R.id.timeDiv, "field 'timeDiv'", LinearLayout.class);
        target.llSeeMore = Utils.findRequiredViewAsType(source, R.id.llSeeMore, "field 'llSeeMore'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", FoldTextView.class);
        viewc654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressDiv = Utils.findRequiredViewAsType(source, R.id.addressDiv, "field 'addressDiv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivMap, "field 'ivMap' and method 'onClick'");
        target.ivMap = Utils.castView(view, R.id.ivMap, "field 'ivMap'", FrescoImage.class);
        view513b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", QaTextView.class);
        view = Utils.findRequiredView(source, R.id.askCardDiv, "field 'askCardDiv' and method 'onClick'");
        target.askCardDiv = Utils.castView(view, R.id.askCardDiv, "field 'askCardDiv'", LinearLayout.class);
        view1182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gpsWayDiv, "field 'gpsWayDiv' and method 'onClick'");
        target.gpsWayDiv = Utils.castView(view, R.id.gpsWayDiv, "field 'gpsWayDiv'", LinearLayout.class);
        view0e63 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // For these fields the widget field name carries an m prefix that the resource id lacks;
        // for example, mLlHeader is bound from R.id.llHeader.
        target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'mLlHeader'", LinearLayout.class);
        target.mTvOepnTimeLabel = Utils.findRequiredViewAsType(source, R.id.tvOepnTimeLabel, "field 'mTvOepnTimeLabel'", TextView.class);
        target.mFlCoupons = Utils.findRequiredViewAsType(source, R.id.flCoupons, "field 'mFlCoupons'", FrameLayout.class);
        target.mFlDealHotSaleContainer = Utils.findRequiredViewAsType(source, R.id.flDealHotSaleContainer, "field 'mFlDealHotSaleContainer'", FrameLayout.class);
        target.mFlDealContainer = Utils.findRequiredViewAsType(source, R.id.flDealContainer, "field 'mFlDealContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the widget's fields can
        // still be nulled after this binding has let go of it.
        PoiDetailInfoWidget target = this.target;
        // A second call throws, since the first one already set target to null; callers must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the widget outlive its layout without holding on to
        // the views.
        target.ratingview = null;
        target.tvScore = null;
        target.tvCommentCount = null;
        target.tvRank = null;
        target.aclDiv = null;
        target.tvIntroduce = null;
        target.introduceDiv = null;
        target.tvTicket = null;
        target.ticketDiv = null;
        target.tvPhone = null;
        target.phoneDiv = null;
        target.tvTime = null;
        target.timeDiv = null;
        target.llSeeMore = null;
        target.tvAddress = null;
        target.addressDiv = null;
        target.ivMap = null;
        target.tvSeeMore = null;
        target.askCardDiv = null;
        target.gpsWayDiv = null;
        target.mLlHeader = null;
        target.mTvOepnTimeLabel = null;
        target.mFlCoupons = null;
        target.mFlDealHotSaleContainer = null;
        target.mFlDealContainer = null;

        // Listeners are cleared through the views stored here, not through the widget fields that
        // were just nulled. This removes the anonymous listeners that reference the widget, and
        // then the stored views are nulled too.
        view41df.setOnClickListener(null);
        view41df = null;
        viewc75f.setOnClickListener(null);
        viewc75f = null;
        viewf64f.setOnClickListener(null);
        viewf64f = null;
        view628d.setOnClickListener(null);
        view628d = null;
        view7304.setOnClickListener(null);
        view7304 = null;
        viewc654.setOnClickListener(null);
        viewc654 = null;
        view513b.setOnClickListener(null);
        view513b = null;
        view1182.setOnClickListener(null);
        view1182 = null;
        view0e63.setOnClickListener(null);
        view0e63 = null;
    }
}
