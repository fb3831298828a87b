// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.dest;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the widget's TabLayout, root layout and title view from the view the widget supplies, and
 * nulls them on unbind.
 */
public class DestBiuTabWidget_ViewBinding implements Unbinder {
  private DestBiuTabWidget target;

  @UiThread
  public DestBiuTabWidget_ViewBinding(DestBiuTabWidget target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped id throws and names its field,
    // leaving the later fields unset.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestBiuTabWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    // Dropping the references stops this binding from keeping the widget's views reachable.
    target.tablayout = null;
    target.rootLayout = null;
    target.tvTitle = null;
  }
}
