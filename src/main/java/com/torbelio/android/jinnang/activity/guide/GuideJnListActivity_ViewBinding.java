// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires GuideJnListActivity's page indicator and view pager to the layout and sends four button
 * clicks to its onViewClick. Unbind undoes all of it and may run only once.
 */
public class GuideJnListActivity_ViewBinding implements Unbinder {
  private GuideJnListActivity target;

  /**
   * Each view field keeps a clicked view so unbind can detach its listener later; this one holds
   * the back button.
   */
  private View view2131429408;

  private View view2131428826;

  private View view2131429534;

  private View view2131429407;

  @UiThread
  public GuideJnListActivity_ViewBinding(GuideJnListActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideJnListActivity_ViewBinding(final GuideJnListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.upiLine, "field 'pageIndicator'", UnderlinePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    view2131429408 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // quick double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share onViewClick, which must tell them apart by the clicked view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelf, "method 'onViewClick'");
    view2131428826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommend, "method 'onViewClick'");
    view2131429534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClick'");
    view2131429407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideJnListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndicator = null;
    target.mViewPager = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // activity through their click handlers.
    view2131429408.setOnClickListener(null);
    view2131429408 = null;
    view2131428826.setOnClickListener(null);
    view2131428826 = null;
    view2131429534.setOnClickListener(null);
    view2131429534 = null;
    view2131429407.setOnClickListener(null);
    view2131429407 = null;
  }
}
