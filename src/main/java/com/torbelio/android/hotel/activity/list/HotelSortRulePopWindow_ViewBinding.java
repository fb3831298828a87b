// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.hotel.activity.list;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.hotel.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the popup's RecyclerView from the given view tree at construction and clears that field
 * again on unbind. One instance serves one binding.
 */
public class HotelSortRulePopWindow_ViewBinding implements Unbinder {
  private HotelSortRulePopWindow target;

  @UiThread
  public HotelSortRulePopWindow_ViewBinding(HotelSortRulePopWindow target, View source) {
    this.target = target;

    // Throws, naming 'recyclerView', when the id is missing from the source view or the view there
    // is not a RecyclerView, so a layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelSortRulePopWindow target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
