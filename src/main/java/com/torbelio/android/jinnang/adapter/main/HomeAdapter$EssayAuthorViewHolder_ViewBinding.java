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
 * Butter Knife binding for EssayAuthorViewHolder. The constructor assigns its picture, avatar,
 * user name and four text views from the item view, and unbind sets them back to null.
 */
public class HomeAdapter$EssayAuthorViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.EssayAuthorViewHolder target;

  @UiThread
  public HomeAdapter$EssayAuthorViewHolder_ViewBinding(HomeAdapter.EssayAuthorViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order. The first id that is missing from the layout, or is bound to
    // another view class, throws IllegalStateException with that field's quoted name, and the
    // later fields stay unset.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", QaTextView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tvColumn, "field 'tvColumn'", QaTextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", QaTextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tvTags'", QaTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.EssayAuthorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single use: a second call throws instead of repeating the
    // cleanup.
    this.target = null;

    // Dropping these references lets a retained holder release the old view tree.
    target.fivPic = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvColumn = null;
    target.tvSubject = null;
    target.tvTags = null;
    target.tvTitle = null;
  }
}
