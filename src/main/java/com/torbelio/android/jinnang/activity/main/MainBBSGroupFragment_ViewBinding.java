/*
 * Finds the group and forum ListViews by id in the source view and stores them in the fragment's
 * fields, failing if either is missing or is not a ListView. unbind nulls both fields and drops
 * the target, so a second call throws IllegalStateException.
 */
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainBBSGroupFragment_ViewBinding<T extends MainBBSGroupFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainBBSGroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lVBbsGroup = Utils.findRequiredViewAsType(source, R.id.lV_bbs_group, "field 'lVBbsGroup'", ListView.class);
    target.lVBbsFroum = Utils.findRequiredViewAsType(source, R.id.lV_bbs_froum, "field 'lVBbsFroum'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lVBbsGroup = null;
    target.lVBbsFroum = null;

    this.target = null;
  }
}
