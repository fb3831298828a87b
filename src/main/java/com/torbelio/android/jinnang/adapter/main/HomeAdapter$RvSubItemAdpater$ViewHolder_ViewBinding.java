// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the holder nested in RvSubItemAdpater. The constructor fetches its
 * picture and three text views from the item view, and unbind clears them.
 */
public class HomeAdapter$RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.RvSubItemAdpater.ViewHolder target;

  @UiThread
  public HomeAdapter$RvSubItemAdpater$ViewHolder_ViewBinding(HomeAdapter.RvSubItemAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // A layout without one of these ids, or with a different view class under it, makes the lookup
    // throw IllegalStateException naming the quoted field.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.RvSubItemAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws instead of running again.
    this.target = null;

    // Nulling the views releases the row the holder was bound to.
    target.fivPic = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvMore = null;
  }
}
