// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the featured user card: avatar, name, description, label, tags, certification icon and a
 * nested list, plus two clickable views that both call the holder's onClick.
 */
public class MainBbsHomePageAdapter$ToDayQyerViewHolder_ViewBinding implements Unbinder {
  private MainBbsHomePageAdapter.ToDayQyerViewHolder target;

  /**
   * Two stored clickable views, this one for the follow icon and the next one for the see-detail
   * view, so unbind can detach their listeners.
   */
  private View view2131430208;

  private View view2131430240;

  @UiThread
  public MainBbsHomePageAdapter$ToDayQyerViewHolder_ViewBinding(final MainBbsHomePageAdapter.ToDayQyerViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, so the holder is
    // never left half bound.
    target.llTodayQyer = Utils.findRequiredViewAsType(source, R.id.llTodayQyer, "field 'llTodayQyer'", LinearLayout.class);
    target.fivUser = Utils.findRequiredViewAsType(source, R.id.fivUserAvator, "field 'fivUser'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserDesp = Utils.findRequiredViewAsType(source, R.id.tvUserDesp, "field 'tvUserDesp'", TextView.class);
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tvUserLabel, "field 'tvUserLabel'", TextView.class);
    // The follow icon is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_follow_status, "field 'ivFollow' and method 'onClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow_status, "field 'ivFollow'", ImageView.class);
    view2131430208 = view;
    // Debounced, so rapid repeated taps on follow are dropped; onClick gets the icon as its
    // argument and must tell it apart from the see-detail view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewGroupTags = Utils.findRequiredViewAsType(source, R.id.viewGroupTags, "field 'viewGroupTags'", AutoChangeLineViewGroup.class);
    target.authIcon = Utils.findRequiredViewAsType(source, R.id.img_user_certification, "field 'authIcon'", ImageView.class);
    // tvSeeUserDetail gets no field on the holder, only a click handler; the stored view is the
    // sole reference to it, which unbind needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.tvSeeUserDetail, "method 'onClick'");
    view2131430240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.ToDayQyerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeated unbind throws above instead of calling
    // setOnClickListener on null views.
    this.target = null;

    target.llTodayQyer = null;
    target.fivUser = null;
    target.tvUserName = null;
    target.tvUserDesp = null;
    target.rvSubItem = null;
    target.tvUserLabel = null;
    target.ivFollow = null;
    target.viewGroupTags = null;
    target.authIcon = null;

    // Removing both listeners drops the anonymous classes that capture target, so the views stop
    // keeping the holder alive.
    view2131430208.setOnClickListener(null);
    view2131430208 = null;
    view2131430240.setOnClickListener(null);
    view2131430240 = null;
  }
}
