/*
 * Binds the two ListView fields of MainBBSGroupFragment to their layout ids and clears them again
 * on unbind.
 */
package com.torbelio.android.jinnang.activity.main.bbs;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainBBSGroupFragment_ViewBinding implements Unbinder {
  private MainBBSGroupFragment target;

  public MainBBSGroupFragment_ViewBinding(MainBBSGroupFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a ListView.
    target.lVBbsGroup = Utils.findRequiredViewAsType(source, R.id.lV_bbs_group, "field 'lVBbsGroup'", ListView.class);
    target.lVBbsFroum = Utils.findRequiredViewAsType(source, R.id.lV_bbs_froum, "field 'lVBbsFroum'", ListView.class);
  }

  @Override
  public void unbind() {
    MainBBSGroupFragment target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lVBbsGroup = null;
    target.lVBbsFroum = null;
  }
}
