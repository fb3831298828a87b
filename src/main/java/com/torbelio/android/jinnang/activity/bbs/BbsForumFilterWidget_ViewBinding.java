// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.bbs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the filter widget's list field and routes taps on accept, reset and the empty view to the
 * target's single onClick(View). The tapped view is passed in, so one handler serves all three.
 */
public class BbsForumFilterWidget_ViewBinding implements Unbinder {
  private BbsForumFilterWidget target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131427585;

  private View view2131427606;

  private View view2131427623;

  @UiThread
  public BbsForumFilterWidget_ViewBinding(final BbsForumFilterWidget target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming 'lvList' when the layout lacks the view or the view is of
    // another type.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onClick'");
    view2131427585 = view;
    // DebouncingOnClickListener ignores taps that land before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view2131427606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_empty, "method 'onClick'");
    view2131427623 = view;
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
    BbsForumFilterWidget target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;

    // Clearing the listeners drops the views' references to the target.
    view2131427585.setOnClickListener(null);
    view2131427585 = null;
    view2131427606.setOnClickListener(null);
    view2131427606 = null;
    view2131427623.setOnClickListener(null);
    view2131427623 = null;
  }
}
