// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for DailyTopicViewHolder that fills its column title and nested
 * RecyclerView from the item view and clears them in unbind.
 */
public class HomeAdapter$DailyTopicViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.DailyTopicViewHolder target;

  @UiThread
  public HomeAdapter$DailyTopicViewHolder_ViewBinding(HomeAdapter.DailyTopicViewHolder target,
      View source) {
    this.target = target;

    target.mColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'mColumnName'", TextView.class);
    // The binding for PoiSuggestViewHolder uses the same column_name and
    // home_feed_week_recyclerview ids, so both holders can be built from layouts that share these
    // ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_feed_week_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.DailyTopicViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColumnName = null;
    target.mRecyclerView = null;
  }
}
