// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a section title holder's single text view.
 */
public class MainBbsHomePageAdapter$TitleHolder_ViewBinding implements Unbinder {
  private MainBbsHomePageAdapter.TitleHolder target;

  @UiThread
  public MainBbsHomePageAdapter$TitleHolder_ViewBinding(MainBbsHomePageAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Throws if source has no TextView with this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind may run only once; a second call throws above.
    this.target = null;

    target.tvTitle = null;
  }
}
