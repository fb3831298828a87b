// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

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
 * Butter Knife binding for AdsSlideViewHolder. The constructor fills the holder's view field from
 * the item view, and unbind releases it; unbind may run only once.
 */
public class HomeAdapter$AdsSlideViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.AdsSlideViewHolder target;

  @UiThread
  public HomeAdapter$AdsSlideViewHolder_ViewBinding(HomeAdapter.AdsSlideViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the view with this id is missing or is not a RecyclerView;
    // the quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_feed_slide_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.AdsSlideViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
