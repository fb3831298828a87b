// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills six NotePostWidget fields from the source tree. tvPostResult comes from R.id.tvLabel and
 * flProgress from R.id.flUploadProgress, so any layout change must follow these ids, not the field
 * names. Every lookup is required and throws when the id is missing or has the wrong view type.
 */
public class NotePostWidget_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind call.
   */
  private NotePostWidget target;

  @UiThread
  public NotePostWidget_ViewBinding(NotePostWidget target, View source) {
    this.target = target;

    target.rlPost = Utils.findRequiredViewAsType(source, R.id.rlPost, "field 'rlPost'", RelativeLayout.class);
    target.tvPostResult = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvPostResult'", TextView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.flUploadProgress, "field 'flProgress'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotePostWidget target = this.target;
    // A second unbind throws IllegalStateException rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the widget keeps no references into the view tree after unbind.
    target.rlPost = null;
    target.tvPostResult = null;
    target.flProgress = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvAction = null;
  }
}
