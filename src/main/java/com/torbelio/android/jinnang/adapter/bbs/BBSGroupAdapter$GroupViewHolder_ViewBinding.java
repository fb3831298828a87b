/*
 * Binds a BBSGroupAdapter.GroupViewHolder to its row view with ButterKnife helpers. The
 * constructor finds the required group-name view, stores it in tvGroupName and forwards its
 * debounced clicks to the holder's onClick. unbind undoes both steps.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class BBSGroupAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private BBSGroupAdapter.GroupViewHolder target;

  private View tvGroupNameView;

  public BBSGroupAdapter$GroupViewHolder_ViewBinding(final BBSGroupAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'onClick'");
    target.tvGroupName = Utils.castView(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    // Kept here so unbind can detach the click listener after the holder's field has been cleared.
    tvGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BBSGroupAdapter.GroupViewHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;

    tvGroupNameView.setOnClickListener(null);
    tvGroupNameView = null;
  }
}
