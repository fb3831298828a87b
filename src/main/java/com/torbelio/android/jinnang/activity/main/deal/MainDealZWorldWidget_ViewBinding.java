// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.deal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MainDealZWorldWidget's logo, flipper and recycler fields from the source tree. Every
 * lookup is required, so each id must exist with the stated view type.
 */
public class MainDealZWorldWidget_ViewBinding implements Unbinder {
  private MainDealZWorldWidget target;

  @UiThread
  public MainDealZWorldWidget_ViewBinding(MainDealZWorldWidget target, View source) {
    this.target = target;

    target.zLogo = Utils.findRequiredViewAsType(source, R.id.zLogo, "field 'zLogo'", ImageView.class);
    // The viewFlipper field comes from R.id.vf; renaming that id in the layout breaks this lookup.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDealZWorldWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the three fields so the widget releases the view tree after unbind.
    target.zLogo = null;
    target.viewFlipper = null;
    target.recyclerView = null;
  }
}
