/*
 * Binds the question-text view of CommonQuestionAdapter's item holder through ButterKnife and
 * clears it again on unbind.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class CommonQuestionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CommonQuestionAdapter.ItemViewHolder target;

  public CommonQuestionAdapter$ItemViewHolder_ViewBinding(
      CommonQuestionAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the view lacks this id or it is not a QaTextView.
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.common_question_item_content, "field 'itemContent'", QaTextView.class);
  }

  @Override
  public void unbind() {
    CommonQuestionAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContent = null;
  }
}
