/*
 * Assigns CreamOfBBSActivity's eight view fields by looking up each view id under a source view,
 * and clears them all again in unbind.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class CreamOfBBSActivity_ViewBinding implements Unbinder {
  private CreamOfBBSActivity target;

  /**
   * When no view is given, the activity window's decor view is used as the lookup root.
   */
  public CreamOfBBSActivity_ViewBinding(CreamOfBBSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreamOfBBSActivity_ViewBinding(CreamOfBBSActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type. The
    // quoted field name is used in that error message.
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.destName = Utils.findRequiredViewAsType(source, R.id.destName, "field 'destName'", TextView.class);
    target.bbsNumber = Utils.findRequiredViewAsType(source, R.id.bbsNumber, "field 'bbsNumber'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreamOfBBSActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are set to null.
    this.target = null;

    target.headerContainer = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.destName = null;
    target.bbsNumber = null;
    target.appbar = null;
    target.container = null;
    target.titleLayout = null;
  }
}
