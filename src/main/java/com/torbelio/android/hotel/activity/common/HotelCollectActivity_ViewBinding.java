/*
 * Binds the activity's filterLayout and vAlphaBg fields to their views and clears them again on
 * unbind.
 */
package com.torbelio.android.hotel.activity.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelCollectActivity_ViewBinding implements Unbinder {
  private HotelCollectActivity target;

  @UiThread
  public HotelCollectActivity_ViewBinding(HotelCollectActivity target) {
    // With no source view, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelCollectActivity_ViewBinding(HotelCollectActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the id is not found under the source.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", LinearLayout.class);
    target.vAlphaBg = Utils.findRequiredView(source, R.id.vAlphaBg, "field 'vAlphaBg'");
  }

  @Override
  public void unbind() {
    HotelCollectActivity target = this.target;
    // unbind may run only once; a second call throws because target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLayout = null;
    target.vAlphaBg = null;
  }
}
