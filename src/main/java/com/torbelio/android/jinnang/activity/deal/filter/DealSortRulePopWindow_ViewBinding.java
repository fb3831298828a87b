// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.deal.filter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the popup window's RecyclerView from a view the caller supplies, and nulls it on unbind.
 */
public class DealSortRulePopWindow_ViewBinding implements Unbinder {
  private DealSortRulePopWindow target;

  @UiThread
  public DealSortRulePopWindow_ViewBinding(DealSortRulePopWindow target, View source) {
    this.target = target;

    // Throws, naming recyclerView, if the id is missing under source or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealSortRulePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent, so a repeated unbind throws instead of clearing again.
    this.target = null;

    target.recyclerView = null;
  }
}
