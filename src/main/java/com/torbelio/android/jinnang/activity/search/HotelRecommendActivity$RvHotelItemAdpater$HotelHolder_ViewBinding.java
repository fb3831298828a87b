/*
 * Binds each view field of a hotel card holder by looking up its id in the card's root view, and
 * nulls those fields again in unbind. The constructor needs an inflated item layout that holds
 * every listed id with the expected view type, because each lookup is a required one and fails
 * otherwise. unbind works once: it clears the stored target first, so a second call finds it null
 * and throws.
 */
package com.torbelio.android.jinnang.activity.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelRecommendActivity$RvHotelItemAdpater$HotelHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are written here. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private HotelRecommendActivity.RvHotelItemAdpater.HotelHolder target;

    public HotelRecommendActivity$RvHotelItemAdpater$HotelHolder_ViewBinding(HotelRecommendActivity.RvHotelItemAdpater.HotelHolder target, View source) {
        this.target = target;

        // Each lookup also checks the view's class. The quoted field name only goes into the error
        // raised when the id is missing or the class differs.
        target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The layout id is spelled differently from the field name, and the lookup depends on the
        // id exactly as written.
        target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnname, "field 'tvEnName'", TextView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", TextView
                .class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvqyer = Utils.findRequiredViewAsType(source, R.id.tvqyer, "field 'tvqyer'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.llHotelStar = Utils.findRequiredViewAsType(source, R.id.llHotelStar, "field 'llHotelStar'", LinearLayout
                .class);
        // These two fields are bound to ids with unrelated names, so renaming a field does not
        // change which view it receives.
        target.scrollRecommend = Utils.findRequiredViewAsType(source, R.id.scHotelContent, "field 'scrollRecommend'",
                LinearLayout.class);
        target.llHotelContent = Utils.findRequiredViewAsType(source, R.id.ffHotelContent, "field 'llHotelContent'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // the binding drops the holder even though the holder keeps existing.
        HotelRecommendActivity.RvHotelItemAdpater.HotelHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fivPhoto = null;
        target.tvTitle = null;
        target.tvEnName = null;
        target.tvStar = null;
        target.tvScore = null;
        target.tvScoreText = null;
        target.tvArea = null;
        target.tvPrice = null;
        target.tvqyer = null;
        target.tvReason = null;
        target.llHotelStar = null;
        target.scrollRecommend = null;
        target.llHotelContent = null;
    }
}
