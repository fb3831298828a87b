/*
 * Finds the push-setting switches and one layout inside a root view, stores them in the fields of
 * a PushSettingActivity, and sends touches on the five switches to that activity's single onTouch
 * method. Each switch is also kept in a field of this object so that unbind can detach its touch
 * listener later. unbind clears the activity's fields and the listeners, and it can run only once.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.lollipop.switchbutton.SwitchButton;
import com.torbelio.android.jinnang.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PushSettingActivity target;

  /**
   * Holds the switch view so unbind can remove its touch listener. The four fields below do the
   * same for the other switches.
   */
  private View view2131756641;

  private View view2131756643;

  private View view2131756644;

  private View view2131756645;

  private View view2131756646;

  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window and
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.tbAllPush, "field 'mAllPush' and method 'onTouch'");
    target.mAllPush = Utils.castView(view, R.id.tbAllPush, "field 'mAllPush'", SwitchButton.class);
    view2131756641 = view;
    // The boolean from target.onTouch is returned to the framework. When it is true the event is
    // consumed and the switch never gets it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // This layout has no listener, so no view field is kept for it.
    target.mInteractiveDiv = Utils.findRequiredViewAsType(source, R.id.llInteractiveDiv, "field 'mInteractiveDiv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tbRemindPms, "field 'mSbPmsRemind' and method 'onTouch'");
    target.mSbPmsRemind = Utils.castView(view, R.id.tbRemindPms, "field 'mSbPmsRemind'", SwitchButton.class);
    view2131756643 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbRemindNewFans, "field 'mSbNewFansRemind' and method 'onTouch'");
    target.mSbNewFansRemind = Utils.castView(view, R.id.tbRemindNewFans, "field 'mSbNewFansRemind'", SwitchButton.class);
    view2131756644 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbRemindReply, "field 'mSbReplyRemind' and method 'onTouch'");
    target.mSbReplyRemind = Utils.castView(view, R.id.tbRemindReply, "field 'mSbReplyRemind'", SwitchButton.class);
    view2131756645 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbRemindLikeCollect, "field 'mSbLikeCollectRemind' and method 'onTouch'");
    target.mSbLikeCollectRemind = Utils.castView(view, R.id.tbRemindLikeCollect, "field 'mSbLikeCollectRemind'", SwitchButton.class);
    view2131756646 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // A second unbind throws instead of failing silently on the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllPush = null;
    target.mInteractiveDiv = null;
    target.mSbPmsRemind = null;
    target.mSbNewFansRemind = null;
    target.mSbReplyRemind = null;
    target.mSbLikeCollectRemind = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    view2131756641.setOnTouchListener(null);
    view2131756641 = null;
    view2131756643.setOnTouchListener(null);
    view2131756643 = null;
    view2131756644.setOnTouchListener(null);
    view2131756644 = null;
    view2131756645.setOnTouchListener(null);
    view2131756645 = null;
    view2131756646.setOnTouchListener(null);
    view2131756646 = null;
  }
}
