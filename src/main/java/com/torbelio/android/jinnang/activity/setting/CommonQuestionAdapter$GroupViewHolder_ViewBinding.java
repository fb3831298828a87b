/*
 * Binds the group-name text view of CommonQuestionAdapter's group holder through ButterKnife and
 * clears it again on unbind.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class CommonQuestionAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CommonQuestionAdapter.GroupViewHolder target;

  public CommonQuestionAdapter$GroupViewHolder_ViewBinding(
      CommonQuestionAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the view lacks this id or it is not a QaTextView.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.common_question_group_name, "field 'groupName'", QaTextView.class);
  }

  @Override
  public void unbind() {
    CommonQuestionAdapter.GroupViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
  }
}
