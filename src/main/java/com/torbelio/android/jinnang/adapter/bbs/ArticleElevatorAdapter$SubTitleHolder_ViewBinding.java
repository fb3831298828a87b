/*
 * Binds the sub-title row's three views into a SubTitleHolder, and unbind clears them again. The
 * constructor stores the holder and fills its fields by id, failing if a view is missing or has
 * another type. unbind may run only once: a second call finds target null and throws.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class ArticleElevatorAdapter$SubTitleHolder_ViewBinding implements Unbinder {
  private ArticleElevatorAdapter.SubTitleHolder target;

  public ArticleElevatorAdapter$SubTitleHolder_ViewBinding(ArticleElevatorAdapter.SubTitleHolder target,
      View source) {
    this.target = target;

    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.viewSubLine = Utils.findRequiredViewAsType(source, R.id.viewSubLine, "field 'viewSubLine'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'itemRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleElevatorAdapter.SubTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTitle = null;
    target.viewSubLine = null;
    target.itemRoot = null;
  }
}
