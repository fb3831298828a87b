// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.bbs.ask;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five view fields of the tag screen and routes taps on the clear icon to the target's
 * no-argument onClick.
 */
public class AppendAskTagActivity_ViewBinding implements Unbinder {
  private AppendAskTagActivity target;

  private View view2131427536;

  @UiThread
  public AppendAskTagActivity_ViewBinding(AppendAskTagActivity target) {
    // Binds against the window's decor view, so the views can sit anywhere in the activity's
    // layout; it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppendAskTagActivity_ViewBinding(final AppendAskTagActivity target, View source) {
    this.target = target;

    View view;
    // iv_clear is both a field and a click target: the view is looked up once, then cast to
    // ImageView for iVClear.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iVClear' and method 'onClick'");
    target.iVClear = Utils.castView(view, R.id.iv_clear, "field 'iVClear'", ImageView.class);
    view2131427536 = view;
    // Taps are debounced, and onClick receives no view, so this listener serves only the clear
    // icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each required view fails with an exception naming its field when it is missing or of another
    // type.
    target.qtvTag = Utils.findRequiredViewAsType(source, R.id.qtv_tag, "field 'qtvTag'", AutoChangeLineViewGroup.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'editName'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_autocomplete, "field 'listView'", ListView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppendAskTagActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iVClear = null;
    target.qtvTag = null;
    target.editName = null;
    target.listView = null;
    target.tvTip = null;

    // The clear icon is the only view given a listener here, so it is the only one cleared.
    view2131427536.setOnClickListener(null);
    view2131427536 = null;
  }
}
