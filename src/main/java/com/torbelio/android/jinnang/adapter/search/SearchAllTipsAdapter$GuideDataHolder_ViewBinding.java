/*
 * Binds a guide section holder to the three shared header views, an untyped view and a
 * RecyclerView, all found under its item view, and releases all five references in unbind, which
 * succeeds only once.
 */
package com.torbelio.android.jinnang.adapter.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class SearchAllTipsAdapter$GuideDataHolder_ViewBinding implements Unbinder {
  private SearchAllTipsAdapter.GuideDataHolder target;

  @UiThread
  public SearchAllTipsAdapter$GuideDataHolder_ViewBinding(
      SearchAllTipsAdapter.GuideDataHolder target, View source) {
    this.target = target;

    target.tvMoreTop = Utils.findRequiredViewAsType(source, R.id.tvMoreTop, "field 'tvMoreTop'", TextView.class);
    target.llTopDest = Utils.findRequiredViewAsType(source, R.id.llTopDest, "field 'llTopDest'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    // VSplitMore comes from findRequiredView, so it stays a plain View with no cast, yet its id
    // must still exist in the layout or binding fails.
    target.VSplitMore = Utils.findRequiredView(source, R.id.VSplitMore, "field 'VSplitMore'");
    // The field recyclerView is filled from id rvSubItem; this call is the only link between the
    // two names, so renaming either needs this line changed too.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllTipsAdapter.GuideDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreTop = null;
    target.llTopDest = null;
    target.tvTopTitle = null;
    target.VSplitMore = null;
    target.recyclerView = null;
  }
}
