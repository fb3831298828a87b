/*
 * Finds the activity's tag box, submit button and close button in source by id and assigns them to
 * its fields; unbind sets those fields back to null.
 */
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.torbelio.android.jinnang.R;

public class HomeFeedNoticeActivity_ViewBinding<T extends HomeFeedNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread public HomeFeedNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTagBox = Utils.findRequiredViewAsType(source, R.id.notice_tag_box, "field 'mTagBox'", FlexboxLayout.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_notice, "field 'mSubmitBtn'", TextView.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mCloseBtn'", ImageButton.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagBox = null;
    target.mSubmitBtn = null;
    target.mCloseBtn = null;

    this.target = null;
  }
}
