// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for VoteHolder that looks up the vote content container, title and link
 * views and clears them in unbind.
 */
public class HomeAdapter$VoteHolder_ViewBinding implements Unbinder {
  private HomeAdapter.VoteHolder target;

  @UiThread
  public HomeAdapter$VoteHolder_ViewBinding(HomeAdapter.VoteHolder target, View source) {
    this.target = target;

    // The field llCotent is bound to llVoteContent and title to tvVoteTitle. A missing id, or
    // another view class, throws IllegalStateException naming the quoted field.
    target.llCotent = Utils.findRequiredViewAsType(source, R.id.llVoteContent, "field 'llCotent'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvVoteTitle, "field 'title'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.VoteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws because target is already null.
    this.target = null;

    target.llCotent = null;
    target.title = null;
    target.tvLink = null;
  }
}
