// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for RankViewHolder. Three text views and the rvSubItem RecyclerView are
 * looked up in the item view on construction and set to null in unbind.
 */
public class HomeAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.RankViewHolder target;

  @UiThread
  public HomeAdapter$RankViewHolder_ViewBinding(HomeAdapter.RankViewHolder target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException with the quoted field name when its id is missing
    // or belongs to another view class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tvColumn, "field 'tvColumn'", QaTextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", QaTextView.class);
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared here, calling unbind again throws rather than repeating the cleanup.
    this.target = null;

    // Releases the holder's hold on the view tree, including the nested list.
    target.tvTitle = null;
    target.tvColumn = null;
    target.tvSubject = null;
    target.rvSubItem = null;
  }
}
