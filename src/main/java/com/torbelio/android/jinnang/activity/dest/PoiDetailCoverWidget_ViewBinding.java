/*
 * Connects PoiDetailCoverWidget to its layout. The constructor finds each annotated view in the
 * source view, casts it to the field's type and stores it on the target. It also attaches click
 * listeners to ivCover and llBeenDiv, and both call target.onClick. unbind reverses this by
 * clearing the target's fields and both listeners, and it can succeed only once per binding.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class PoiDetailCoverWidget_ViewBinding implements Unbinder {
  /**
   * Widget receiving the views; unbind sets this to null, which marks the binding as cleared.
   */
  private PoiDetailCoverWidget target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled.
   */
  private View ivCoverView;

  private View llBeenDivView;

  @UiThread
  public PoiDetailCoverWidget_ViewBinding(PoiDetailCoverWidget target, View source) {
    this.target = target;

    View view;
    // A missing required view makes the lookup throw, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onClick'");
    target.ivCover = Utils.castView(view, R.id.ivCover, "field 'ivCover'", FrescoImage.class);
    ivCoverView = view;
    // Forwards the click to target.onClick, the same handler attached to llBeenDiv below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.picNumber = Utils.findRequiredViewAsType(source, R.id.pic_number, "field 'picNumber'", QaTextView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", QaTextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", QaTextView.class);
    target.ivBeen = Utils.findRequiredViewAsType(source, R.id.ivBeen, "field 'ivBeen'", ImageView.class);
    target.tvBeen = Utils.findRequiredViewAsType(source, R.id.tvBeen, "field 'tvBeen'", QaTextView.class);
    view = Utils.findRequiredView(source, R.id.llBeenDiv, "field 'llBeenDiv' and method 'onClick'");
    target.llBeenDiv = Utils.castView(view, R.id.llBeenDiv, "field 'llBeenDiv'", LinearLayout.class);
    llBeenDivView = view;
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
    PoiDetailCoverWidget target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.picNumber = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.ivBeen = null;
    target.tvBeen = null;
    target.llBeenDiv = null;

    // Listeners are removed from the stored views so those views no longer reference the widget.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    llBeenDivView.setOnClickListener(null);
    llBeenDivView = null;
  }
}
