// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a company card in the company sub-list: image, name, day and count texts, the item layout
 * and the tag group view.
 */
public class MainBbsHomePageAdapter$RvCompanySubItemAdpater$ArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MainBbsHomePageAdapter.RvCompanySubItemAdpater.ArticleViewHolder target;

  @UiThread
  public MainBbsHomePageAdapter$RvCompanySubItemAdpater$ArticleViewHolder_ViewBinding(MainBbsHomePageAdapter.RvCompanySubItemAdpater.ArticleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, so all
    // six fields are set once the constructor returns.
    target.fivCompany = Utils.findRequiredViewAsType(source, R.id.fiv_company, "field 'fivCompany'", FrescoImageView.class);
    // The field names differ from the ids, such as tvCompanyTitle against tv_company_name; errors
    // name the field, not the id.
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyTitle'", TextView.class);
    target.tvCompanyDay = Utils.findRequiredViewAsType(source, R.id.tv_company_day, "field 'tvCompanyDay'", TextView.class);
    target.tvCompanyNum = Utils.findRequiredViewAsType(source, R.id.tv_company_num, "field 'tvCompanyNum'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    // viewTags is the app's own AutoChangeLineViewGroup; only the lookup is done here, and its
    // children are left to the holder.
    target.viewTags = Utils.findRequiredViewAsType(source, R.id.viewTags, "field 'viewTags'", AutoChangeLineViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.RvCompanySubItemAdpater.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind throws at the check above.
    this.target = null;

    target.fivCompany = null;
    target.tvCompanyTitle = null;
    target.tvCompanyDay = null;
    target.tvCompanyNum = null;
    target.rlItem = null;
    target.viewTags = null;
  }
}
