// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the name-card activity's seven view fields from a view tree and nulls them on unbind;
 * every ID is required, so a layout missing any of them fails at bind time.
 */
public class UserNameCardActivity_ViewBinding implements Unbinder {
  private UserNameCardActivity target;

  @UiThread
  public UserNameCardActivity_ViewBinding(UserNameCardActivity target) {
    // Binds against the window's decor view, so it must run after the activity's content view is
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNameCardActivity_ViewBinding(UserNameCardActivity target, View source) {
    this.target = target;

    // The avatar and QR code must be FrescoImage and the name a QaTextView in the layout;
    // findRequiredViewAsType throws when a view has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", FrescoImage.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", QaTextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", FrescoImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNameCardActivity target = this.target;
    // Makes unbind one-shot; clearing the fields afterwards stops this binding from holding the
    // activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvZanNum = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvCity = null;
    target.ivQRCode = null;
  }
}
