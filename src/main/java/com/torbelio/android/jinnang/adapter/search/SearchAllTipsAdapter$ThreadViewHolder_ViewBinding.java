/*
 * Binds a thread row holder's three header views from its item view and releases them on unbind;
 * the binding holds the holder only until unbind runs.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class SearchAllTipsAdapter$ThreadViewHolder_ViewBinding implements Unbinder {
  private SearchAllTipsAdapter.ThreadViewHolder target;

  /**
   * source is expected to be the holder's item view, since ids are searched only under it; a view
   * outside that subtree is not found and binding fails.
   */
  @UiThread
  public SearchAllTipsAdapter$ThreadViewHolder_ViewBinding(
      SearchAllTipsAdapter.ThreadViewHolder target, View source) {
    this.target = target;

    target.tvMoreTop = Utils.findRequiredViewAsType(source, R.id.tvMoreTop, "field 'tvMoreTop'", TextView.class);
    target.llTopDest = Utils.findRequiredViewAsType(source, R.id.llTopDest, "field 'llTopDest'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllTipsAdapter.ThreadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes this the single point that rejects a second unbind.
    this.target = null;

    target.tvMoreTop = null;
    target.llTopDest = null;
    target.tvTopTitle = null;
  }
}
