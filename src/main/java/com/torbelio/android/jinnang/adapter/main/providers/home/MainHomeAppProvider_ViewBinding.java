// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main.providers.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires three views of the home app card (icon, download text, close button) to
 * MainHomeAppProvider.onClick. The constructor finds each view by id, keeps it in a field and sets
 * a debouncing click listener that passes the tapped view on. unbind removes the listeners and
 * drops the views. All three views share one handler, which receives the tapped view.
 */
public class MainHomeAppProvider_ViewBinding implements Unbinder {
  private MainHomeAppProvider target;

  private View view2131430488;

  private View view2131430489;

  private View view2131429472;

  @UiThread
  public MainHomeAppProvider_ViewBinding(final MainHomeAppProvider target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAppIcon, "method 'onClick'");
    view2131430488 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
    view2131430489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131429472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The views are kept in fields so that their listeners can be cleared here; otherwise each
    // listener would still hold target after unbind.
    view2131430488.setOnClickListener(null);
    view2131430488 = null;
    view2131430489.setOnClickListener(null);
    view2131430489 = null;
    view2131429472.setOnClickListener(null);
    view2131429472 = null;
  }
}
