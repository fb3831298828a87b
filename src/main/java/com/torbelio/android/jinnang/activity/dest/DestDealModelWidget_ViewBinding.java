// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.dest;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of DestDealModelWidget from a caller-supplied root: its root, flexbox, image,
 * price, title and new-order block. It clears the same six on unbind.
 */
public class DestDealModelWidget_ViewBinding implements Unbinder {
  private DestDealModelWidget target;

  /**
   * There is no window-based constructor, so the widget passes its own view, and that view must
   * contain every id below.
   */
  @UiThread
  public DestDealModelWidget_ViewBinding(DestDealModelWidget target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", FrescoImageView.class);
    // tvPrice and tvTitle are cast to QaTextView, so the layout must use that type for these ids
    // or the lookup throws.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", QaTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.rlNewOrderDiv = Utils.findRequiredViewAsType(source, R.id.rlNewOrderDiv, "field 'rlNewOrderDiv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestDealModelWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind the binding holds nothing, and a second call throws.
    this.target = null;

    // Any field bound above must also be nulled here so the widget's views are not kept reachable.
    target.rootLayout = null;
    target.flexboxLayout = null;
    target.ivAvatar = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.rlNewOrderDiv = null;
  }
}
