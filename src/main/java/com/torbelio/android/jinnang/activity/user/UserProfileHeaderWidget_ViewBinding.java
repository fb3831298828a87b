// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rentalor.view.tickerview.TickerView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the profile header widget's thirteen view fields and sends taps on the zan, follow and
 * fans rows to target.onClick. Those three rows are not kept as fields on the widget.
 */
public class UserProfileHeaderWidget_ViewBinding implements Unbinder {
  private UserProfileHeaderWidget target;

  /**
   * These hold the only references to llZan, llFollow and llFans, so unbind can detach their
   * listeners.
   */
  private View view2131429785;

  private View view2131429786;

  private View view2131429787;

  @UiThread
  public UserProfileHeaderWidget_ViewBinding(final UserProfileHeaderWidget target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so the header layout must contain all thirteen IDs with
    // matching types or binding throws.
    target.ivAuthenticationType = Utils.findRequiredViewAsType(source, R.id.iv_authentication_type, "field 'ivAuthenticationType'", ImageView.class);
    target.tvAuthenticationTitle = Utils.findRequiredViewAsType(source, R.id.tv_authentication_title, "field 'tvAuthenticationTitle'", TextView.class);
    target.llLevelInfo = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevelInfo'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // Both level rows must be AutoChangeLineViewGroup in the layout, because the cast in
    // findRequiredViewAsType checks the type.
    target.autoVInfoLevel = Utils.findRequiredViewAsType(source, R.id.autoVInfoLevel, "field 'autoVInfoLevel'", AutoChangeLineViewGroup.class);
    target.autoVUserQFLevelDiv = Utils.findRequiredViewAsType(source, R.id.autoVUserQFLevelDiv, "field 'autoVUserQFLevelDiv'", AutoChangeLineViewGroup.class);
    // The fan, follow and zan counts are TickerView instances, not TextView.
    target.tickerFans = Utils.findRequiredViewAsType(source, R.id.tickerFans, "field 'tickerFans'", TickerView.class);
    target.tickerFollow = Utils.findRequiredViewAsType(source, R.id.tickerFollow, "field 'tickerFollow'", TickerView.class);
    target.tickerZanNum = Utils.findRequiredViewAsType(source, R.id.tickerZanNum, "field 'tickerZanNum'", TickerView.class);
    target.llQFLevelDiv = Utils.findRequiredViewAsType(source, R.id.llQFLevelDiv, "field 'llQFLevelDiv'", LinearLayout.class);
    // The description names only the method, because this view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.llZan, "method 'onClick'");
    view2131429785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three rows share this handler, which must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollow, "method 'onClick'");
    view2131429786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounce applies per row, so quick taps on two different rows are still both
        // delivered.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFans, "method 'onClick'");
    view2131429787 = view;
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
    UserProfileHeaderWidget target = this.target;
    // One-shot: a second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthenticationType = null;
    target.tvAuthenticationTitle = null;
    target.llLevelInfo = null;
    target.tvAddress = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvDescription = null;
    target.autoVInfoLevel = null;
    target.autoVUserQFLevelDiv = null;
    target.tickerFans = null;
    target.tickerFollow = null;
    target.tickerZanNum = null;
    target.llQFLevelDiv = null;

    // Detaches the row listeners, which capture target, so they no longer hold the widget after
    // unbind.
    view2131429785.setOnClickListener(null);
    view2131429785 = null;
    view2131429786.setOnClickListener(null);
    view2131429786 = null;
    view2131429787.setOnClickListener(null);
    view2131429787 = null;
  }
}
