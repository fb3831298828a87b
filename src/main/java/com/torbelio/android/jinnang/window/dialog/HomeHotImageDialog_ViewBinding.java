/*
 * Binds HomeHotImageDialog's cover, highlight, title and price views and attaches debounced click
 * listeners. The cover's listener calls onConfirmViewClick and the cancel view's listener calls
 * onCancelViewClick. The two clickable views are kept in this binder's fields, so unbind() can
 * null the dialog's fields and then detach both listeners. The cancel view has no field in the
 * dialog and is held only here.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeHotImageDialog_ViewBinding implements Unbinder {
  private HomeHotImageDialog target;

  /**
   * Kept only so unbind() can remove the click listeners set below.
   */
  private View coverView;
  private View cancelView;

  public HomeHotImageDialog_ViewBinding(HomeHotImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeHotImageDialog_ViewBinding(final HomeHotImageDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the description string
    // names both.
    view = Utils.findRequiredView(source, R.id.sdvCover, "field 'sdvCover' and method 'onConfirmViewClick'");
    target.sdvCover = Utils.castView(view, R.id.sdvCover, "field 'sdvCover'", FrescoImageView.class);
    coverView = view;
    // ButterKnife's debouncing listener turns a burst of rapid taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmViewClick();
      }
    });
    target.tvLightWord = Utils.findRequiredViewAsType(source, R.id.tvLightWord, "field 'tvLightWord'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // vCancel is looked up only for its click handler; the dialog stores no reference to it.
    view = Utils.findRequiredView(source, R.id.vCancel, "method 'onCancelViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeHotImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvLightWord = null;
    target.tvTitle = null;
    target.tvPrice = null;

    // Removing the listeners stops the views from holding on to the dialog through the anonymous
    // classes.
    coverView.setOnClickListener(null);
    coverView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
