/*
 * Binds QaCommonMapActivity's four location and info views for Butter Knife. It fills them after
 * the parent binding has done its part, and clears them again on unbind. The constructor that
 * takes only the activity searches the whole window, starting from its decor view.
 */
package com.torbelio.android.jinnang.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaFrameMapActivity_ViewBinding;

public class QaCommonMapActivity_ViewBinding extends QaFrameMapActivity_ViewBinding {
  private QaCommonMapActivity target;

  @UiThread
  public QaCommonMapActivity_ViewBinding(QaCommonMapActivity target) {
    // Uses the window's decor view as the root, so every view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaCommonMapActivity_ViewBinding(QaCommonMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes Butter Knife throw here and
    // names the field in the message.
    target.locationProgress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'locationProgress'", ProgressBar.class);
    target.poiMapIvMyLocation = Utils.findRequiredViewAsType(source, R.id.poi_map_iv_my_location, "field 'poiMapIvMyLocation'", ImageView.class);
    target.poiMapLocationBar = Utils.findRequiredViewAsType(source, R.id.poi_map_location_bar, "field 'poiMapLocationBar'", RelativeLayout.class);
    target.llMapInfor = Utils.findRequiredViewAsType(source, R.id.ll_map_infor, "field 'llMapInfor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QaCommonMapActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationProgress = null;
    target.poiMapIvMyLocation = null;
    target.poiMapLocationBar = null;
    target.llMapInfor = null;

    // The parent's bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
