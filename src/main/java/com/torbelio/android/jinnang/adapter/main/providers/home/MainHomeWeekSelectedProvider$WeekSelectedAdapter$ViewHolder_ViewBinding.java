/*
 * ButterKnife binding for the weekly-pick entry holder: it looks up the cover, title and tag views
 * by id, which fails if any is missing or has the wrong type. `unbind` clears them again.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainHomeWeekSelectedProvider$WeekSelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeWeekSelectedProvider.WeekSelectedAdapter.ViewHolder target;

  @UiThread
  public MainHomeWeekSelectedProvider$WeekSelectedAdapter$ViewHolder_ViewBinding(
      MainHomeWeekSelectedProvider.WeekSelectedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCover = Utils.findRequiredViewAsType(source, R.id.week_selected_subitem_cover, "field 'mCover'", FrescoImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.week_selected_subitem_title, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.week_selected_subitem_tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeWeekSelectedProvider.WeekSelectedAdapter.ViewHolder target = this.target;
    // Unbinding is allowed only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before clearing its fields, so this binding no longer holds
    // the holder.
    this.target = null;

    target.mCover = null;
    target.mTitle = null;
    target.mTag = null;
  }
}
