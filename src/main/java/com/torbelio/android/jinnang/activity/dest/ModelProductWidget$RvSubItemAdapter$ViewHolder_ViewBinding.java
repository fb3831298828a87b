/*
 * Binds the four views of a product card holder to its fields, and unbind clears them again. Like
 * the row binding, it fails at construction if the card layout lacks an id, and it fails on a
 * repeated unbind.
 */
package com.torbelio.android.jinnang.activity.dest;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class ModelProductWidget$RvSubItemAdapter$ViewHolder_ViewBinding<T extends ModelProductWidget.RvSubItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ModelProductWidget$RvSubItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails fast if the card layout lacks the id or holds a different view type there.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", QaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", QaTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fivPic = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvInfo = null;

    // With the target cleared, any later unbind call throws.
    this.target = null;
  }
}
