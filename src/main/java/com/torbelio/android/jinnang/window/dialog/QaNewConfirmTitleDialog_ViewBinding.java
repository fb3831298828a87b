/*
 * ButterKnife binding for QaNewConfirmTitleDialog. The one-argument constructor searches the
 * dialog's window decor view and the two-argument one searches a given view. Each finds the four
 * ids as required views and stores them in the dialog's package-visible fields. unbind clears
 * those fields and the target, so it can succeed only once.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class QaNewConfirmTitleDialog_ViewBinding implements Unbinder {
  private QaNewConfirmTitleDialog target;

  public QaNewConfirmTitleDialog_ViewBinding(QaNewConfirmTitleDialog target) {
    // The decor view holds the content set by setContentView, so that must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public QaNewConfirmTitleDialog_ViewBinding(QaNewConfirmTitleDialog target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the required lookup fail, naming the field in its
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", QaTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.cancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'cancel'", QaTextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'confirm'", QaTextView.class);
  }

  @Override
  public void unbind() {
    QaNewConfirmTitleDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mDivider = null;
    target.cancel = null;
    target.confirm = null;
  }
}
