// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an article card in the article sub-list: cover, title, three tag images at centre, left
 * and right, and the item layout.
 */
public class MainBbsHomePageAdapter$RvSubItemAdpater$ArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, nulled by unbind; the null doubles as the already-unbound marker.
   */
  private MainBbsHomePageAdapter.RvSubItemAdpater.ArticleViewHolder target;

  @UiThread
  public MainBbsHomePageAdapter$RvSubItemAdpater$ArticleViewHolder_ViewBinding(MainBbsHomePageAdapter.RvSubItemAdpater.ArticleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or not of the named type, so all six
    // fields are set once construction succeeds.
    target.fivArticle = Utils.findRequiredViewAsType(source, R.id.fiv_article, "field 'fivArticle'", FrescoImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    // The three tag images map from iv_center, iv_left and iv_right to ivTagCenter, ivTagLeft and
    // ivTagRight.
    target.ivTagCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivTagCenter'", ImageView.class);
    target.ivTagLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivTagLeft'", ImageView.class);
    target.ivTagRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivTagRight'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.RvSubItemAdpater.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws above instead of reaching the field clears again.
    this.target = null;

    target.fivArticle = null;
    target.tvArticleTitle = null;
    target.ivTagCenter = null;
    target.ivTagLeft = null;
    target.ivTagRight = null;
    target.rlItem = null;
  }
}
