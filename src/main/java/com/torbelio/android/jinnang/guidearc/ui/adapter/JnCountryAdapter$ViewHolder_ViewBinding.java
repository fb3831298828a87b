/*
 * Looks up the views of a two-country row by id, stores them in the fields of a
 * JnCountryAdapter.ViewHolder, and clears those fields again on unbind. The constructor must run
 * on the UI thread against an already inflated row. unbind may run only once per binding.
 */
package com.torbelio.android.jinnang.guidearc.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class JnCountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind so that a second unbind call can be detected.
   */
  private JnCountryAdapter.ViewHolder target;

  @UiThread
  public JnCountryAdapter$ViewHolder_ViewBinding(JnCountryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from source, or the view has another type, it
    // throws with the field name in the message, so the holder is never left with a null view.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.fivLeft = Utils.findRequiredViewAsType(source, R.id.fiv_left, "field 'fivLeft'", FrescoImageView.class);
    target.fivRight = Utils.findRequiredViewAsType(source, R.id.fiv_right, "field 'fivRight'", FrescoImageView.class);
    target.tvCnNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_cnname_left, "field 'tvCnNameLeft'", TextView.class);
    target.tvEnNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_enname_left, "field 'tvEnNameLeft'", TextView.class);
    target.tvCnNameRight = Utils.findRequiredViewAsType(source, R.id.tv_cnname_right, "field 'tvCnNameRight'", TextView.class);
    target.tvEnNameRight = Utils.findRequiredViewAsType(source, R.id.tv_enname_right, "field 'tvEnNameRight'", TextView.class);
    // Fetched without a type check because the holder field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JnCountryAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer refers to the
    // holder.
    this.target = null;

    target.rlLeft = null;
    target.rlRight = null;
    target.fivLeft = null;
    target.fivRight = null;
    target.tvCnNameLeft = null;
    target.tvEnNameLeft = null;
    target.tvCnNameRight = null;
    target.tvEnNameRight = null;
    target.view = null;
  }
}
