/*
 * Binds the three views of RvSubItemAdpater.ViewHolder. The constructor looks up each id in the
 * row view and assigns it to the matching field, and unbind clears those fields again.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private RvSubItemAdpater.ViewHolder target;

  @UiThread
  public RvSubItemAdpater$ViewHolder_ViewBinding(RvSubItemAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // If the view is missing or of the wrong class, the quoted field name appears in the thrown
    // error.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvSubItemAdpater.ViewHolder target = this.target;
    // A second call fails because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvCityName = null;
    target.cdItem = null;
  }
}
