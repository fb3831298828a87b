/*
 * Binds the header widget's fields to views found by id in the inflated header, and wires its
 * three clickable views. Two of them go to onClick and one to onClickShare. The constructor fills
 * the target's fields and attaches the listeners, and unbind clears both, after which the binding
 * cannot be used again.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserBeenPoiListHeaderWidget_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private UserBeenPoiListHeaderWidget target;

  /**
   * Kept only so unbind can detach the listeners it attached.
   */
  private View viewTvEditInfo;
  private View viewLlShare;
  private View viewTvEdit;

  @UiThread
  public UserBeenPoiListHeaderWidget_ViewBinding(final UserBeenPoiListHeaderWidget target,
      View source) {
    this.target = target;

    View view;
    target.mRlCityImpression = Utils.findRequiredViewAsType(source, R.id.rl_city_impression, "field 'mRlCityImpression'", RelativeLayout.class);
    target.mFivCover = Utils.findRequiredViewAsType(source, R.id.fivpic, "field 'mFivCover'", FrescoImageView.class);
    target.mTvCnName = Utils.findRequiredViewAsType(source, R.id.tv_cnname, "field 'mTvCnName'", TextView.class);
    target.mTvEnName = Utils.findRequiredViewAsType(source, R.id.tv_enname, "field 'mTvEnName'", TextView.class);
    // Looked up once and then cast, so the same view serves as both the mTvEditInfo field and a
    // click source for onClick.
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'mTvEditInfo' and method 'onClick'");
    target.mTvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'mTvEditInfo'", TextView.class);
    viewTvEditInfo = view;
    // ButterKnife's debouncing listener drops a second click that comes before the next frame, so
    // a double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    // llShare is a field and also the only route to onClickShare.
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onClickShare'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    target.mRlEmptyCityImpression = Utils.findRequiredViewAsType(source, R.id.rl_city_impression_empty, "field 'mRlEmptyCityImpression'", RelativeLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    // tv_edit has no field; it only forwards clicks to the same onClick as tv_edit_info.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewTvEdit = view;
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
    UserBeenPoiListHeaderWidget target = this.target;
    // Calling unbind twice throws instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field in the target, so header code run after this point finds nulls.
    target.mRlCityImpression = null;
    target.mFivCover = null;
    target.mTvCnName = null;
    target.mTvEnName = null;
    target.mTvEditInfo = null;
    target.mTvContent = null;
    target.mTvUser = null;
    target.llShare = null;
    target.mRlEmptyCityImpression = null;
    target.mLlEmpty = null;

    // Removing the listeners stops the views from holding a reference to the target through the
    // anonymous classes.
    viewTvEditInfo.setOnClickListener(null);
    viewTvEditInfo = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
