/*
 * Binds each view field of MainBbsTodayQyerWidget to its view in the given layout by id, and
 * clears those fields again on unbind.
 */
package com.torbelio.android.jinnang.activity.bbs.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainBbsTodayQyerWidget_ViewBinding implements Unbinder {
  /**
   * Holds the widget until unbind; null afterwards marks the bindings as cleared.
   */
  private MainBbsTodayQyerWidget target;

  public MainBbsTodayQyerWidget_ViewBinding(MainBbsTodayQyerWidget target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if a view with this id is missing or has another
    // type, and the quoted field name appears in that error.
    target.fivUser = Utils.findRequiredViewAsType(source, R.id.fivUserAvator, "field 'fivUser'", FrescoImageView.class);
    target.authIcon = Utils.findRequiredViewAsType(source, R.id.img_user_certification, "field 'authIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserDesp = Utils.findRequiredViewAsType(source, R.id.tvUserDesp, "field 'tvUserDesp'", TextView.class);
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    target.viewGroupTags = Utils.findRequiredViewAsType(source, R.id.viewGroupTags, "field 'viewGroupTags'", AutoChangeLineViewGroup.class);
    target.llTodayQyer = Utils.findRequiredViewAsType(source, R.id.llTodayQyer, "field 'llTodayQyer'", LinearLayout.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'ivFollow'", ImageView.class);
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tvUserLabel, "field 'tvUserLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    MainBbsTodayQyerWidget target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled before the fields so this
    // check holds for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the widget no longer refers to any view from the bound layout.
    target.fivUser = null;
    target.authIcon = null;
    target.tvUserName = null;
    target.tvUserDesp = null;
    target.rvSubItem = null;
    target.viewGroupTags = null;
    target.llTodayQyer = null;
    target.ivFollow = null;
    target.tvUserLabel = null;
  }
}
