/*
 * Connects a CityHotelAdapter.DataHolder to the views of one inflated row: the constructor looks
 * up each required view by id and stores it in the holder's fields. It also routes clicks on the
 * more area to the holder's onClick through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener, and it may succeed only once per binding.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityHotelAdapter$DataHolder_ViewBinding implements Unbinder {
  private CityHotelAdapter.DataHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view7f090838;

  @UiThread
  public CityHotelAdapter$DataHolder_ViewBinding(final CityHotelAdapter.DataHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the source layout
    // or the view has another type.
    target.fivIcon = Utils.findRequiredViewAsType(source, R.id.fivIcon, "field 'fivIcon'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", QaTextView.class);
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlMoreDiv, "field 'rlMoreDiv' and method 'onClick'");
    target.rlMoreDiv = Utils.castView(view, R.id.rlMoreDiv, "field 'rlMoreDiv'", RelativeLayout.class);
    view7f090838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHotelAdapter.DataHolder target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivIcon = null;
    target.tvTitle = null;
    target.tvSubject = null;
    target.rvSubItem = null;
    target.rlMoreDiv = null;

    view7f090838.setOnClickListener(null);
    view7f090838 = null;
  }
}
