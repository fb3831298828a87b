// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the widget's map view in the supplied view tree and drops the reference again on
 * unbind; each instance binds once and is not reused.
 */
public class UserMapBoxHeaderWidget_ViewBinding implements Unbinder {
  private UserMapBoxHeaderWidget target;

  @UiThread
  public UserMapBoxHeaderWidget_ViewBinding(UserMapBoxHeaderWidget target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.mapView or that view is not a MapView, so the widget's
    // layout must contain it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMapBoxHeaderWidget target = this.target;
    // Because target is nulled before the field is cleared, a second unbind() throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
