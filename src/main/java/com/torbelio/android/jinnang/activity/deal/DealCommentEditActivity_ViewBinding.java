/*
 * Binds DealCommentEditActivity's five view fields by id from a source view, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the source, so
 * the content view must already be set. Utils.findRequiredViewAsType fails when an id is missing
 * or has the wrong type, naming the field in its message.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealCommentEditActivity_ViewBinding implements Unbinder {
  private DealCommentEditActivity target;

  public DealCommentEditActivity_ViewBinding(DealCommentEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealCommentEditActivity_ViewBinding(DealCommentEditActivity target, View source) {
    this.target = target;

    target.aivPhoto = Utils.findRequiredViewAsType(source, R.id.aivPhoto, "field 'aivPhoto'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", QaTextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", QaTextView.class);
    target.mRbRemark = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_edit, "field 'mRbRemark'", RatingBar.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.poi_comment_edit_et, "field 'mEtComment'", EditText.class);
  }

  @Override
  public void unbind() {
    DealCommentEditActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivPhoto = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.mRbRemark = null;
    target.mEtComment = null;
  }
}
