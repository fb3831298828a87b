/*
 * Binds the views of HotelTagGroupFragment for ButterKnife. The constructor, which
 * ButterKnife.bind creates, finds each view by id in the source view and stores it in the
 * fragment's field. unbind clears those fields again. A missing view or a view of the wrong type
 * makes the required lookup fail while binding, not later when the field is used.
 */
package com.torbelio.android.hotel.activity.biu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;

public class HotelTagGroupFragment_ViewBinding implements Unbinder {
    private HotelTagGroupFragment target;

    /**
     * The fragment is kept only so that unbind can clear its fields. The source is the fragment's
     * content view.
     */
    public HotelTagGroupFragment_ViewBinding(HotelTagGroupFragment target, View source) {
        this.target = target;

        target.fivCover = Utils.findRequiredViewAsType(source, R.id.fivCover, "field 'fivCover'", FrescoImage.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
        // The field name and the id differ: mRlTitle is bound to R.id.viewTitle, which is the
        // title row hidden when the bar collapses.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'mRlTitle'", LinearLayout.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
        target.tvAdDes = Utils.findRequiredViewAsType(source, R.id.tvAdDes, "field 'tvAdDes'", TextView.class);
        target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tvLookMore, "field 'tvLookMore'", TextView.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.llAd, "field 'llAd'", RelativeLayout.class);
        target.tvTlTitle = Utils.findRequiredViewAsType(source, R.id.tvTlTitle, "field 'tvTlTitle'", TextView.class);
        // R.id.toolbar becomes mToolbar, and the fragment later installs it as the support action
        // bar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.ficAvatar = Utils.findRequiredViewAsType(source, R.id.ficAvatar, "field 'ficAvatar'", FrescoImage.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
        target.nlinerLayout = Utils.findRequiredViewAsType(source, R.id.nlinerLayout, "field 'nlinerLayout'", LinearLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    /**
     * Takes the target and clears the reference first, then nulls every bound field so the views
     * are no longer reachable through the fragment.
     */
    @Override
    public void unbind() {
        HotelTagGroupFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fivCover = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.mRlTitle = null;
        target.tvAdTitle = null;
        target.tvAdDes = null;
        target.tvLookMore = null;
        target.llAd = null;
        target.tvTlTitle = null;
        target.mToolbar = null;
        target.collapsingToolbar = null;
        target.appBarLayout = null;
        target.container = null;
        target.ficAvatar = null;
        target.tvPost = null;
        target.nlinerLayout = null;
        target.coordinatorLayout = null;
    }
}
