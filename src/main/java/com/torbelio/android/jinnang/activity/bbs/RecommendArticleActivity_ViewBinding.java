/*
 * Assigns RecommendArticleActivity's tab strip and pager fields by view id under a source view,
 * and clears them in unbind.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.pageindicator.TabStripIndicator;
import com.torbelio.android.jinnang.R;

public class RecommendArticleActivity_ViewBinding implements Unbinder {
  private RecommendArticleActivity target;

  /**
   * When no view is given, the window's decor view is used as the lookup root.
   */
  public RecommendArticleActivity_ViewBinding(RecommendArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendArticleActivity_ViewBinding(RecommendArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tsiTag = Utils.findRequiredViewAsType(source, R.id.tsi_tag, "field 'tsiTag'", TabStripIndicator.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecommendArticleActivity target = this.target;
    // unbind works only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsiTag = null;
    target.vpContent = null;
  }
}
