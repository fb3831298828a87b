/*
 * Wires the five view fields of a DestDestinationRvSubItemAdapter.ViewHolder to the views with
 * matching ids inside a source view, and clears them again on unbind. The constructor fills the
 * fields; unbind nulls them together with the stored target, so it works only once per binding.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestDestinationRvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DestDestinationRvSubItemAdapter.ViewHolder target;

  public DestDestinationRvSubItemAdapter$ViewHolder_ViewBinding(
      DestDestinationRvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // quoted field name identifies the field in that error.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdvCover, "field 'sdvCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.openIcon = Utils.findRequiredViewAsType(source, R.id.openIcon, "field 'openIcon'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DestDestinationRvSubItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of quietly clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.openIcon = null;
    target.rootLayout = null;
  }
}
