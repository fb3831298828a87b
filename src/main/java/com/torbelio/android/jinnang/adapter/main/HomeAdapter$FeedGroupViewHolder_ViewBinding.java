// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding that fills FeedGroupViewHolder's picture and four text views from the item
 * view and clears them in unbind.
 */
public class HomeAdapter$FeedGroupViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.FeedGroupViewHolder target;

  @UiThread
  public HomeAdapter$FeedGroupViewHolder_ViewBinding(HomeAdapter.FeedGroupViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the item layout with a matching view class. Otherwise
    // findRequiredViewAsType throws IllegalStateException carrying the quoted field name, and the
    // fields after it are left unassigned.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", QaTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tvColumn, "field 'tvColumn'", QaTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.FeedGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind trips the check above and throws.
    this.target = null;

    // Releases the holder's references to the old views.
    target.fivPic = null;
    target.tvDesc = null;
    target.tvTitle = null;
    target.tvColumn = null;
    target.tvContent = null;
  }
}
