/*
 * Binds each annotated view field of UserDetailInforActivity by looking up its id under a source
 * view and casting it to the field's type, as the Butterknife library does, and clears those
 * fields again on unbind. The constructor runs every lookup at once, so the layout must already be
 * set.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserDetailInforActivity_ViewBinding implements Unbinder {
  private UserDetailInforActivity target;

  public UserDetailInforActivity_ViewBinding(UserDetailInforActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; setContentView must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailInforActivity_ViewBinding(UserDetailInforActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the expected type; the quoted field name goes
    // into the error message.
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", FrescoImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    target.tvDetailInfor = Utils.findRequiredViewAsType(source, R.id.tv_detail_infor, "field 'tvDetailInfor'", TextView.class);
    target.llInfor = Utils.findRequiredViewAsType(source, R.id.ll_infor, "field 'llInfor'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mQtvAuthor = Utils.findRequiredViewAsType(source, R.id.authorinfo, "field 'mQtvAuthor'", QaTextView.class);
    target.mRlAuthor = Utils.findRequiredViewAsType(source, R.id.rlAuthor, "field 'mRlAuthor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserDetailInforActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets its target before clearing fields, so any later unbind call hits the
    // check above.
    this.target = null;

    target.sdvPhoto = null;
    target.tvName = null;
    target.tvInfor = null;
    target.tvDetailInfor = null;
    target.llInfor = null;
    target.mIvIcon = null;
    target.mQtvAuthor = null;
    target.mRlAuthor = null;
  }
}
