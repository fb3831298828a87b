/*
 * ButterKnife binding for QyerLabHeaderWidget: the constructor looks up the title view in the
 * source layout, and unbind clears it again.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class QyerLabHeaderWidget_ViewBinding implements Unbinder {
  private QyerLabHeaderWidget target;

  public QyerLabHeaderWidget_ViewBinding(QyerLabHeaderWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when programT is absent from the layout or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.programT, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    QyerLabHeaderWidget target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
