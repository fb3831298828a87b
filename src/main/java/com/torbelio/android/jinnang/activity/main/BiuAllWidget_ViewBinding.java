/*
 * ButterKnife binding for BiuAllWidget. It looks up the close, normal and together ImageViews by
 * id and assigns them to the dialog's fields, failing fast if any view is missing or of the wrong
 * type. unbind nulls them again.
 */
package com.torbelio.android.jinnang.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class BiuAllWidget_ViewBinding implements Unbinder {
  private BiuAllWidget target;

  public BiuAllWidget_ViewBinding(BiuAllWidget target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BiuAllWidget_ViewBinding(BiuAllWidget target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageView.class);
    target.normalBiuButton = Utils.findRequiredViewAsType(source, R.id.normalBiuButton, "field 'normalBiuButton'", ImageView.class);
    target.togetherBiuButton = Utils.findRequiredViewAsType(source, R.id.togetherBiuButton, "field 'togetherBiuButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    BiuAllWidget target = this.target;
    // Unbinding is one-shot; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.normalBiuButton = null;
    target.togetherBiuButton = null;
  }
}
