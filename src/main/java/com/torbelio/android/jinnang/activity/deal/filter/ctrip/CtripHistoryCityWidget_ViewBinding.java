// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.deal.filter.ctrip;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the widget's root layout, section title and line-wrapping city group from a
 * caller-supplied view, and releases all three on unbind.
 */
public class CtripHistoryCityWidget_ViewBinding implements Unbinder {
  private CtripHistoryCityWidget target;

  /**
   * Only this constructor exists, so source must be the view that holds the widget's layout.
   */
  @UiThread
  public CtripHistoryCityWidget_ViewBinding(CtripHistoryCityWidget target, View source) {
    this.target = target;

    // Each required lookup throws and names its field if its id is absent under source or has
    // another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'tvSection'", TextView.class);
    target.aclDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'aclDiv'", AutoChangeLineViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CtripHistoryCityWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, the binding cannot be reused, and a second unbind throws.
    this.target = null;

    target.llRoot = null;
    target.tvSection = null;
    target.aclDiv = null;
  }
}
