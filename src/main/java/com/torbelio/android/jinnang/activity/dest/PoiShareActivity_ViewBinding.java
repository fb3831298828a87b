/*
 * Binds PoiShareActivity's three views and routes clicks on the share area to
 * shareRootLayoutClickEvent, failing with an exception if a required view is absent from the
 * layout. unbind reverses this by clearing the fields and the click listener, and may be called
 * only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class PoiShareActivity_ViewBinding implements Unbinder {
  private PoiShareActivity target;

  private View view2131297791;

  @UiThread
  public PoiShareActivity_ViewBinding(PoiShareActivity target) {
    // Without an explicit source view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiShareActivity_ViewBinding(final PoiShareActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", NestedScrollView.class);
    target.mRvPoiShare = Utils.findRequiredViewAsType(source, R.id.rvPoiShare, "field 'mRvPoiShare'", RecyclerView.class);
    target.mIvShareCode = Utils.findRequiredViewAsType(source, R.id.ivShareCode, "field 'mIvShareCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llShareRootLayout, "method 'shareRootLayoutClickEvent'");
    view2131297791 = view;
    // The debouncing listener drops rapid repeat clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareRootLayoutClickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiShareActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRvPoiShare = null;
    target.mIvShareCode = null;

    view2131297791.setOnClickListener(null);
    view2131297791 = null;
  }
}
