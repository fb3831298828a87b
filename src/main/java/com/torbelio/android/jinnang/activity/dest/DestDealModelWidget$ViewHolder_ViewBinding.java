/*
 * Binds the six views of a category tile's layout into DestDealModelWidget.ViewHolder and releases
 * them again. The constructor resolves every field by id from the inflated root, so the layout
 * must hold all six ids with the listed view types. unbind drops the held target first and then
 * nulls each field.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestDealModelWidget$ViewHolder_ViewBinding implements Unbinder {
  private DestDealModelWidget.ViewHolder target;

  /**
   * tvTitle and tvNumber must be QaTextView instances here, while the hotel tile binds plain
   * TextViews under the same ids.
   */
  public DestDealModelWidget$ViewHolder_ViewBinding(DestDealModelWidget.ViewHolder target,
                                                     View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", QaTextView.class);
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdvIcon, "field 'sdvIcon'", FrescoImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    target.llInfoDiv = Utils.findRequiredViewAsType(source, R.id.llInfoDiv, "field 'llInfoDiv'", LinearLayout.class);
    target.bgContainer = Utils.findRequiredViewAsType(source, R.id.bgContainer, "field 'bgContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DestDealModelWidget.ViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind throw instead of
    // running again, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNumber = null;
    target.sdvIcon = null;
    target.rootLayout = null;
    target.llInfoDiv = null;
    target.bgContainer = null;
  }
}
