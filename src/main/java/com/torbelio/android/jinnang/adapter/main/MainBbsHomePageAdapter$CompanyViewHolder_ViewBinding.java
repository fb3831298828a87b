// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the company section holder's nested list and its add button, whose clicks go to the
 * holder's onClick.
 */
public class MainBbsHomePageAdapter$CompanyViewHolder_ViewBinding implements Unbinder {
  private MainBbsHomePageAdapter.CompanyViewHolder target;

  /**
   * Kept only so unbind can reach tvAddCompany's listener after the target's fields are nulled.
   */
  private View view2131430216;

  @UiThread
  public MainBbsHomePageAdapter$CompanyViewHolder_ViewBinding(final MainBbsHomePageAdapter.CompanyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    // The description names both the field and the method, so a missing view gives an error that
    // mentions each use.
    view = Utils.findRequiredView(source, R.id.tvAddCompany, "field 'tvAddCompany' and method 'onClick'");
    target.tvAddCompany = Utils.castView(view, R.id.tvAddCompany, "field 'tvAddCompany'", TextView.class);
    view2131430216 = view;
    // The listener captures target, which is why it must be removed on unbind for the holder to be
    // released by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.CompanyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubItem = null;
    target.tvAddCompany = null;

    // Only one view carries a listener in this binding, so only one is detached.
    view2131430216.setOnClickListener(null);
    view2131430216 = null;
  }
}
