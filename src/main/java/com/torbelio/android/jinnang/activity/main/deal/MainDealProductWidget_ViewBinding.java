// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.deal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MainDealProductWidget's tab layout, tab container and view pager fields from the source
 * tree. No listeners are set, so unbind only has to clear these fields.
 */
public class MainDealProductWidget_ViewBinding implements Unbinder {
  private MainDealProductWidget target;

  @UiThread
  public MainDealProductWidget_ViewBinding(MainDealProductWidget target, View source) {
    this.target = target;

    // The project's own TabLayout class is expected here; another view type at this id makes the
    // lookup throw.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tabContainer, "field 'tabContainer'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDealProductWidget target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tabContainer = null;
    target.viewpager = null;
  }
}
