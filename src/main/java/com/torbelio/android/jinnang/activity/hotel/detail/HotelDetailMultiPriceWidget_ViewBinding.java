/*
 * Assigns each @BindView field of a HotelDetailMultiPriceWidget from a view tree and clears the
 * fields again in unbind. The constructor uses Utils.findRequiredViewAsType, which fails when an
 * id is missing or the view has the wrong type. unbind nulls the same fields, so the widget no
 * longer holds the views. It can run only once per instance.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class HotelDetailMultiPriceWidget_ViewBinding implements Unbinder {
  private HotelDetailMultiPriceWidget target;

  @UiThread
  public HotelDetailMultiPriceWidget_ViewBinding(HotelDetailMultiPriceWidget target, View source) {
    this.target = target;

    // The description string names the field in the error raised when its id is absent.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.llProgressDiv = Utils.findRequiredViewAsType(source, R.id.llProgressDiv, "field 'llProgressDiv'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This field is bound to the id llPrice, so its name does not match its id, unlike the others.
    target.llMultiPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llMultiPrice'", LinearLayout.class);
    target.ivEmptyTip = Utils.findRequiredViewAsType(source, R.id.ivEmptyTip, "field 'ivEmptyTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailMultiPriceWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind fail at the null check above.
    this.target = null;

    target.llContent = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDays = null;
    target.llProgressDiv = null;
    target.progressBar = null;
    target.llMultiPrice = null;
    target.ivEmptyTip = null;
  }
}
