/*
 * Binds the activity's toolbar, tab layout, recycler view and coordinator by ID, and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the whole content
 * set by setContentView is covered. A missing view or a view of the wrong type makes
 * findRequiredViewAsType fail, naming the quoted field.
 */
package com.torbelio.android.hotel.activity.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class HotelBaseInfoActivity_ViewBinding implements Unbinder {
    private HotelBaseInfoActivity target;

    public HotelBaseInfoActivity_ViewBinding(HotelBaseInfoActivity target) {
        // The decor view is the root of the whole window, so every ID in the activity layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public HotelBaseInfoActivity_ViewBinding(HotelBaseInfoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        HotelBaseInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields are, so a second unbind call throws
        // IllegalStateException.
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.coordinatorLayout = null;
    }
}
