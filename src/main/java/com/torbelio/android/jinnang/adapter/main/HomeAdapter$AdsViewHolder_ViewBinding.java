// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that sets AdsViewHolder's picture and column views from the item view and
 * nulls them again in unbind.
 */
public class HomeAdapter$AdsViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.AdsViewHolder target;

  @UiThread
  public HomeAdapter$AdsViewHolder_ViewBinding(HomeAdapter.AdsViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException if fivPic is missing or is not a FrescoImageView.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tvColumn, "field 'tvColumn'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.AdsViewHolder target = this.target;
    // Unbind is single use: once target is null, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder be kept without holding on to the old view tree.
    target.fivPic = null;
    target.tvColumn = null;
  }
}
