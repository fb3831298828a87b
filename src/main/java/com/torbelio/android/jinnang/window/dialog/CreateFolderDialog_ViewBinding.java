/*
 * Binds CreateFolderDialog's title, name field, cancel and confirm views from the window's decor
 * view, or from a given root, into the dialog's package-private fields; unbind() clears them
 * again. The lookups are required, so a missing id or a wrong view type throws during binding
 * instead of leaving a null field.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class CreateFolderDialog_ViewBinding implements Unbinder {
  private CreateFolderDialog target;

  public CreateFolderDialog_ViewBinding(CreateFolderDialog target) {
    // The one-argument form searches the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateFolderDialog_ViewBinding(CreateFolderDialog target, View source) {
    this.target = target;

    target.mCreateFolderTitle = Utils.findRequiredViewAsType(source, R.id.tvCreateFolderTitle, "field 'mCreateFolderTitle'", QaTextView.class);
    target.mEtCreateFolder = Utils.findRequiredViewAsType(source, R.id.etCreateFolder, "field 'mEtCreateFolder'", EditText.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'cancle'", QaTextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'confirm'", QaTextView.class);
  }

  @Override
  public void unbind() {
    CreateFolderDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateFolderTitle = null;
    target.mEtCreateFolder = null;
    target.cancle = null;
    target.confirm = null;
  }
}
