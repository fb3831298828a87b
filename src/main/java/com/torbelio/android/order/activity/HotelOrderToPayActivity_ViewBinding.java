/*
 * Extends the base payment binding to also bind the hotel title view. Construction binds the base
 * fields first, and `unbind` clears the title before releasing the base bindings.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torbelio.order.R;

public class HotelOrderToPayActivity_ViewBinding extends OrderToPayActivity_ViewBinding {
    private HotelOrderToPayActivity target;

    public HotelOrderToPayActivity_ViewBinding(HotelOrderToPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotelOrderToPayActivity_ViewBinding(HotelOrderToPayActivity target, View source) {
        // The base binding binds the inherited views before the title is looked up.
        super(target, source);
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelOrderToPayActivity target = this.target;
        // A second `unbind` throws, because `target` was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Base bindings are released after the subclass field is cleared.
        super.unbind();
    }
}
