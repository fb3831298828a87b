/*
 * Looks up the title row's views by id and assigns them to a TitleHolder's fields, then nulls them
 * all on unbind. The two divider lines are bound as plain View, while the others are cast to their
 * widget types. A missing or mistyped view makes the lookup fail. Only one unbind is allowed; a
 * second throws because target is already null.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class ArticleElevatorAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ArticleElevatorAdapter.TitleHolder target;

  public ArticleElevatorAdapter$TitleHolder_ViewBinding(ArticleElevatorAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.ivPoint, "field 'ivPoint'", ImageView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'itemRoot'", RelativeLayout.class);
    target.viewTopLine = Utils.findRequiredView(source, R.id.viewTopLine, "field 'viewTopLine'");
    target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
  }

  @Override
  public void unbind() {
    ArticleElevatorAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPoint = null;
    target.itemRoot = null;
    target.viewTopLine = null;
    target.viewBottomLine = null;
  }
}
