/*
 * ButterKnife-style binder for the grid cell ViewHolder of MainDestTopicRecommendWidget. The
 * constructor looks up the cover image, name text and container views in the cell's view and
 * assigns them to the holder. unbind clears them again.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDestTopicRecommendWidget$GridAdpater$ViewHolder_ViewBinding implements Unbinder {
  private MainDestTopicRecommendWidget.GridAdpater.ViewHolder target;

  @UiThread
  public MainDestTopicRecommendWidget$GridAdpater$ViewHolder_ViewBinding(MainDestTopicRecommendWidget.GridAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // The required lookup fails with an exception naming the quoted field if the id is missing or
    // has the wrong view type, so the layout must contain all three ids.
    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.llFiv = Utils.findRequiredViewAsType(source, R.id.llFiv, "field 'llFiv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestTopicRecommendWidget.GridAdpater.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCateCover = null;
    target.tvCnName = null;
    target.llFiv = null;
  }
}
