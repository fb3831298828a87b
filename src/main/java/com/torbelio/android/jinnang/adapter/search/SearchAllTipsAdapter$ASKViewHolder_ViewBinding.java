/*
 * Copies three header views out of an ASK row's item view into its holder and later releases them;
 * construct the binding once per holder, then call unbind at most once.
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

public class SearchAllTipsAdapter$ASKViewHolder_ViewBinding implements Unbinder {
  private SearchAllTipsAdapter.ASKViewHolder target;

  @UiThread
  public SearchAllTipsAdapter$ASKViewHolder_ViewBinding(SearchAllTipsAdapter.ASKViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw IllegalStateException whose
    // message uses the quoted field text.
    target.tvMoreTop = Utils.findRequiredViewAsType(source, R.id.tvMoreTop, "field 'tvMoreTop'", TextView.class);
    target.llTopDest = Utils.findRequiredViewAsType(source, R.id.llTopDest, "field 'llTopDest'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllTipsAdapter.ASKViewHolder target = this.target;
    // Because target was nulled by the first call, any second unbind fails here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreTop = null;
    target.llTopDest = null;
    target.tvTopTitle = null;
  }
}
