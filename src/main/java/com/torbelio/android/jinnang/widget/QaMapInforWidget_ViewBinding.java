/*
 * Connects QaMapInforWidget's annotated fields and its click handler to the inflated layout.
 * ButterKnife.bind in onCreateView finds this class by name. The constructor looks up each view by
 * id and casts it to the field's type. It gives the two clickable views debouncing listeners that
 * forward to target.onClick. unbind undoes all of this once.
 */
package com.torbelio.android.jinnang.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;

/**
 * butternife 绑定
 */

public class QaMapInforWidget_ViewBinding implements Unbinder {
    /**
     * unbind nulls this and uses the null to detect a second call.
     */
    private QaMapInforWidget target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View view7f090767;
    private View view7f090768;

    public QaMapInforWidget_ViewBinding(final QaMapInforWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view has another type.
        target.poiMapInfobarIvIcon = Utils.findRequiredViewAsType(source, R.id.poi_map_infobar_iv_icon, "field 'poiMapInfobarIvIcon'", FrescoImageView.class);
        target.poiMapInfobarTvNameCn = Utils.findRequiredViewAsType(source, R.id.poi_map_infobar_tv_name_cn, "field 'poiMapInfobarTvNameCn'", TextView.class);
        target.poiMapInfobarTvNameEn = Utils.findRequiredViewAsType(source, R.id.poi_map_infobar_tv_name_en, "field 'poiMapInfobarTvNameEn'", TextView.class);
        target.poiMapInfobarRatingview = Utils.findRequiredViewAsType(source, R.id.poi_map_infobar_ratingview, "field 'poiMapInfobarRatingview'", RatingView.class);
        target.poiMapInfobarTvNameCategory = Utils.findRequiredViewAsType(source, R.id.poi_map_infobar_tv_name_category, "field 'poiMapInfobarTvNameCategory'", TextView.class);
        target.tvPoiInfor = Utils.findRequiredViewAsType(source, R.id.tv_poi_infor, "field 'tvPoiInfor'", LinearLayout.class);
        View view;
        // The same view fills a field and takes the click listener, so both are named in the error
        // text.
        view = Utils.findRequiredView(source, R.id.poi_map_infobar_layout, "field 'poiMapInfobarLayout' and method 'onClick'");
        target.poiMapInfobarLayout = Utils.castView(view, R.id.poi_map_infobar_layout, "field 'poiMapInfobarLayout'", RelativeLayout.class);
        view7f090767 = view;
        // Further clicks are dropped until the listener's posted re-enable runs on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.poi_map_infobar_layout_path, "field 'poiMapInfobarLayoutPath' and method 'onClick'");
        target.poiMapInfobarLayoutPath = Utils.castView(view, R.id.poi_map_infobar_layout_path, "field 'poiMapInfobarLayoutPath'", LinearLayout.class);
        view7f090768 = view;
        // Same listener setup for the path area; onClick tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRightArrow = Utils.findRequiredViewAsType(source, R.id.tv_right_arrow, "field 'tvRightArrow'", TextView.class);
    }

    @Override
    public void unbind() {
        QaMapInforWidget target = this.target;
        // A second unbind throws here instead of failing on the nulled fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.poiMapInfobarIvIcon = null;
        target.poiMapInfobarTvNameCn = null;
        target.poiMapInfobarTvNameEn = null;
        target.poiMapInfobarRatingview = null;
        target.poiMapInfobarTvNameCategory = null;
        target.tvPoiInfor = null;
        target.poiMapInfobarLayout = null;
        target.poiMapInfobarLayoutPath = null;
        target.tvRightArrow = null;

        // Removing the listeners stops the views from calling into the widget after unbinding.
        view7f090767.setOnClickListener(null);
        view7f090767 = null;
        view7f090768.setOnClickListener(null);
        view7f090768 = null;
    }
}
