/*
 * Looks up DealOrderFragment's pager and tab layout by id in the given view and stores them in its
 * fields. unbind nulls both fields and throws if called a second time.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class DealOrderFragment_ViewBinding implements Unbinder {

    private DealOrderFragment target;

    public DealOrderFragment_ViewBinding(DealOrderFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw an exception that names the
        // field.
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        DealOrderFragment target = this.target;
        // The target reference is cleared on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpContent = null;
        target.mTabLayout = null;
    }
}
