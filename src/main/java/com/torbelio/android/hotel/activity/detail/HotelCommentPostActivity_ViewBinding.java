/*
 * ButterKnife-style binding for HotelCommentPostActivity: the constructor looks up the avatar
 * image, the send row, the tab layout and the view pager in the given view tree and stores them in
 * the activity's fields. It also attaches a debouncing click listener to the send row that calls
 * the activity's no-argument onClick. unbind clears the same fields and detaches that listener,
 * and can run only once per binding.
 */
package com.torbelio.android.hotel.activity.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class HotelCommentPostActivity_ViewBinding implements Unbinder {
    private HotelCommentPostActivity target;

    public HotelCommentPostActivity_ViewBinding(HotelCommentPostActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HotelCommentPostActivity_ViewBinding(final HotelCommentPostActivity target, View source) {
        this.target = target;

        target.ficAvatar = Utils.findRequiredViewAsType(source, R.id.ficAvatar, "field 'ficAvatar'", FrescoImage.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llPostSendDiv, "field 'llPostSendDiv' and method 'onClick'");
        target.llPostSendDiv = Utils.castView(view, R.id.llPostSendDiv, "field 'llPostSendDiv'", LinearLayout.class);
        // The send row is kept here so unbind can remove its click listener after the activity's
        // field is cleared.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mExViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mExViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HotelCommentPostActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ficAvatar = null;
        target.llPostSendDiv = null;
        target.mTabLayout = null;
        target.mExViewPager = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view2.setOnClickListener(null);
        view2 = null;
    }

    /**
     * Holds the send row view between construction and unbind.
     */
    private View view2;
}
