/*
 * Binds the views of a CityDetailHotelFragmentTest from a source view tree into the target's
 * fields, and routes clicks on five of them to the target's single onClick method. The constructor
 * looks up every view by resource id. The five clickable views are also kept in private fields so
 * that unbind can remove their listeners later. unbind must come after construction and may run
 * only once: it nulls the target reference and throws on any later call.
 */
package com.torbelio.android.hotel.activity.channel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class CityDetailHotelFragmentTest_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
     */
    private CityDetailHotelFragmentTest target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners; each field pairs
     * with one setOnClickListener call in the constructor.
     */
    private View view2131297894;
    private View view2131297877;
    private View view2131297268;
    private View view2131297276;
    private View view2131297285;

    public CityDetailHotelFragmentTest_ViewBinding(final CityDetailHotelFragmentTest target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the target field, stored
        // for unbind and given a listener.
        View view;
        // Butter Knife's required lookups throw if source has no view with the id, naming the
        // quoted field in the message. A layout missing any of these ids therefore fails while
        // binding, not later.
        target.tvStartLabel = Utils.findRequiredViewAsType(source, R.id.tvStartLabel, "field 'tvStartLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        view2131297894 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its shared enabled flag is
        // reset on a later main-thread turn, so a fast double tap on any of these views reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every bound click goes to the same target.onClick, so that method has to tell
                // the views apart by the clicked view it receives.
                target.onClick(clicked);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = Utils.castView(view, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        view2131297877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.dateSelectRl = Utils.findRequiredViewAsType(source, R.id.dateSelectRl, "field 'dateSelectRl'", RelativeLayout.class);
        // divider1 is bound as a plain View, so no cast is made.
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        view = Utils.findRequiredView(source, R.id.tvSearchAction, "field 'tvSearchAction' and method 'onClick'");
        target.tvSearchAction = Utils.castView(view, R.id.tvSearchAction, "field 'tvSearchAction'", TextView.class);
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearchMapAction, "field 'tvSearchMapAction' and method 'onClick'");
        target.tvSearchMapAction = Utils.castView(view, R.id.tvSearchMapAction, "field 'tvSearchMapAction'", TextView.class);
        view2131297276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.hotelBoardRecycler = Utils.findRequiredViewAsType(source, R.id.hotelBoardRecycler, "field 'hotelBoardRecycler'", RecyclerView.class);
        target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
        target.hotelFilterTitle = Utils.findRequiredViewAsType(source, R.id.hotelFilterTitle, "field 'hotelFilterTitle'", TextView.class);
        target.poiRecycler = Utils.findRequiredViewAsType(source, R.id.poiRecycler, "field 'poiRecycler'", RecyclerView.class);
        target.starPriceRecycler = Utils.findRequiredViewAsType(source, R.id.starPriceRecycler, "field 'starPriceRecycler'", RecyclerView.class);
        target.hotelRecycler = Utils.findRequiredViewAsType(source, R.id.hotelRecycler, "field 'hotelRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvHotelSelectioinEnd, "field 'tvHotelSelectioinEnd' and method 'onClick'");
        target.tvHotelSelectioinEnd = Utils.castView(view, R.id.tvHotelSelectioinEnd, "field 'tvHotelSelectioinEnd'", TextView.class);
        view2131297285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the target's view fields are still
        // reachable.
        CityDetailHotelFragmentTest target = this.target;
        // A second unbind fails here instead of writing to a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartLabel = null;
        target.tvStartDate = null;
        target.tvTime = null;
        target.tvEndDate = null;
        target.dateSelectRl = null;
        target.divider1 = null;
        target.tvSearchAction = null;
        target.tvSearchMapAction = null;
        target.divider2 = null;
        target.hotelBoardRecycler = null;
        target.divider3 = null;
        target.hotelFilterTitle = null;
        target.poiRecycler = null;
        target.starPriceRecycler = null;
        target.hotelRecycler = null;
        target.tvHotelSelectioinEnd = null;

        // Removing the listeners drops the views' references to the target held by the anonymous
        // listeners.
        view2131297894.setOnClickListener(null);
        view2131297894 = null;
        view2131297877.setOnClickListener(null);
        view2131297877 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131297276.setOnClickListener(null);
        view2131297276 = null;
        view2131297285.setOnClickListener(null);
        view2131297285 = null;
    }
}
