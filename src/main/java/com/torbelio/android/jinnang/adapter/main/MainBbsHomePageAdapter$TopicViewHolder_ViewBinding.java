// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the topic section holder's nested RecyclerView.
 */
public class MainBbsHomePageAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private MainBbsHomePageAdapter.TopicViewHolder target;

  @UiThread
  public MainBbsHomePageAdapter$TopicViewHolder_ViewBinding(MainBbsHomePageAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks this id or it is not a RecyclerView.
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null target marks the binding as spent; a second unbind throws above.
    this.target = null;

    target.rvTopic = null;
  }
}
