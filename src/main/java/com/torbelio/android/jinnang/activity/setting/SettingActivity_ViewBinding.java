/*
 * Looks up the seven views SettingActivity needs by id inside a root view and assigns them to its
 * fields. It adds no listeners, because SettingActivity sets its own click handlers. unbind sets
 * the same fields back to null and throws if it is called a second time.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Searches the whole window through the decor view, so the content view must be set first.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mLlLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'mLlLogout'", LinearLayout.class);
    target.mAivUserAvatar = Utils.findRequiredViewAsType(source, R.id.aivSettingUserAvatar, "field 'mAivUserAvatar'", FrescoImageView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'mTvLogin'", QaTextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mTvCacheSize'", QaTextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", QaTextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAboutApp, "field 'tvAbout'", TextView.class);
    // mRlDevelop is a plain View, so the lookup needs no cast.
    target.mRlDevelop = Utils.findRequiredView(source, R.id.rlDevelop, "field 'mRlDevelop'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes every later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLogout = null;
    target.mAivUserAvatar = null;
    target.mTvLogin = null;
    target.mTvCacheSize = null;
    target.mTvVersion = null;
    target.tvAbout = null;
    target.mRlDevelop = null;
  }
}
