/*
 * Connects HotInSearchRvTagAdapter's ViewHolder to its tag TextView through ButterKnife. The
 * constructor looks up the required view in the row and stores it on the holder. unbind clears
 * both the holder field and the stored target, so it may run only once.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class HotInSearchRvTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotInSearchRvTagAdapter.ViewHolder target;

  @UiThread
  public HotInSearchRvTagAdapter$ViewHolder_ViewBinding(HotInSearchRvTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view is required; ButterKnife's lookup fails if the row layout has no tvTag.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotInSearchRvTagAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
