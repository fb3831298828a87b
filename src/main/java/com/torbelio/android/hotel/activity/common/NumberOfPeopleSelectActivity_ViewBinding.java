/*
 * Binds NumberOfPeopleSelectActivity's confirm text, container and header fields to views found by
 * id in its layout. unbind clears them again and throws if called a second time.
 */
package com.torbelio.android.hotel.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class NumberOfPeopleSelectActivity_ViewBinding implements Unbinder {
  private NumberOfPeopleSelectActivity target;

  public NumberOfPeopleSelectActivity_ViewBinding(NumberOfPeopleSelectActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NumberOfPeopleSelectActivity_ViewBinding(NumberOfPeopleSelectActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type.
    target.confrimTv = Utils.findRequiredViewAsType(source, R.id.confrimTv, "field 'confrimTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NumberOfPeopleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confrimTv = null;
    target.container = null;
    target.header = null;
  }
}
