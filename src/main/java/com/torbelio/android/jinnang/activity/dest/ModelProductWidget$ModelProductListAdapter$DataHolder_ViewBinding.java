/*
 * Binds the views of one product-group row holder to its fields and later clears them. The
 * constructor finds each required id inside the inflated row and stores the typed view in the
 * matching holder field. unbind nulls those same fields and drops the target, so each instance is
 * meant to be constructed once and unbound once, in that order.
 */
package com.torbelio.android.jinnang.activity.dest;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class ModelProductWidget$ModelProductListAdapter$DataHolder_ViewBinding<T extends ModelProductWidget.ModelProductListAdapter.DataHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ModelProductWidget$ModelProductListAdapter$DataHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or has another view
    // type, so the row layout must hold all seven ids.
    target.fivIcon = Utils.findRequiredViewAsType(source, R.id.fivIcon, "field 'fivIcon'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", QaTextView.class);
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", QaTextView.class);
    target.rlMoreDiv = Utils.findRequiredViewAsType(source, R.id.rlMoreDiv, "field 'rlMoreDiv'", RelativeLayout.class);
    target.rlContentDiv = Utils.findRequiredViewAsType(source, R.id.rlContentDiv, "field 'rlContentDiv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind cleared the target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fivIcon = null;
    target.tvTitle = null;
    target.tvSubject = null;
    target.rvSubItem = null;
    target.tvMore = null;
    target.rlMoreDiv = null;
    target.rlContentDiv = null;

    this.target = null;
  }
}
