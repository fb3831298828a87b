/*
 * Connects UserHotelOrderWayCardActivity's four bound view fields to views found by id under a
 * root view, and routes clicks on vClose to onCloseButonClick; unbind undoes both.
 * Utils.findRequired calls throw when an id is absent or has the wrong type, naming the field in
 * the message.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserHotelOrderWayCardActivity_ViewBinding implements Unbinder {
    private UserHotelOrderWayCardActivity target;
    /**
     * Kept so that unbind can clear the listener set on this view.
     */
    private View view7f090ed2;

    public UserHotelOrderWayCardActivity_ViewBinding(UserHotelOrderWayCardActivity target) {
        // Uses the window's decor view as the root for finding the ids.
        this(target, target.getWindow().getDecorView());
    }

    public UserHotelOrderWayCardActivity_ViewBinding(final UserHotelOrderWayCardActivity target, View source) {
        this.target = target;

        View view;
        target.fivCover = Utils.findRequiredViewAsType(source, R.id.fivCover, "field 'fivCover'", FrescoImageView.class);
        target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
        target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vClose, "method 'onCloseButonClick'");
        view7f090ed2 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, so a double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButonClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserHotelOrderWayCardActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fivCover = null;
        target.tvCnName = null;
        target.tvEnName = null;
        target.tvAddr = null;

        view7f090ed2.setOnClickListener(null);
        view7f090ed2 = null;
    }
}
