/*
 * Connects HotelDetailBasicInfoWidget to its inflated layout by looking up each bound id in the
 * source view and assigning it to the matching field. It also registers long-press listeners on
 * the two name views that forward to the widget's doLongClick. The constructor must run before any
 * of those fields are used. unbind clears the fields and listeners and may be called only once.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.FlowLayout;
import com.torbelio.android.hotel.view.ReBoundLayout;

public class HotelDetailBasicInfoWidget_ViewBinding implements Unbinder {
  private HotelDetailBasicInfoWidget target;

  /**
   * Held only so unbind can remove the long-press listener from these views.
   */
  private View cnNameLongClickView;
  private View enNameLongClickView;

  public HotelDetailBasicInfoWidget_ViewBinding(HotelDetailBasicInfoWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has
    // another type, so a layout mismatch fails here rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'viewPager'", ViewPager.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
    target.tvHotelPostCnt = Utils.findRequiredViewAsType(source, R.id.tvHotelPostCnt, "field 'tvHotelPostCnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCnName, "field 'tvCnName' and method 'doLongClick'");
    target.tvCnName = Utils.castView(view, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    cnNameLongClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Both name views share doLongClick, which tells them apart only through the view it
        // receives.
        target.doLongClick(p0);
        // Returning true consumes the long-press.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnName, "field 'tvEnName' and method 'doLongClick'");
    target.tvEnName = Utils.castView(view, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    enNameLongClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.doLongClick(p0);
        return true;
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.vGradeBottomLine = Utils.findRequiredView(source, R.id.vLine, "field 'vGradeBottomLine'");
    target.vGradeBottomLine2 = Utils.findRequiredView(source, R.id.vBtnLine1, "field 'vGradeBottomLine2'");
    target.tvGradeText = Utils.findRequiredViewAsType(source, R.id.tvGradeText, "field 'tvGradeText'", TextView.class);
    target.reBoundLayout = Utils.findRequiredViewAsType(source, R.id.reboundLayout, "field 'reBoundLayout'", ReBoundLayout.class);
    target.llRightTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llRightTip'", LinearLayout.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.flTags = Utils.findRequiredViewAsType(source, R.id.flTags, "field 'flTags'", FlowLayout.class);
    target.flFacilities = Utils.findRequiredViewAsType(source, R.id.flFacilities, "field 'flFacilities'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    HotelDetailBasicInfoWidget target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPhotoCount = null;
    target.tvHotelPostCnt = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.tvGrade = null;
    target.vGradeBottomLine = null;
    target.vGradeBottomLine2 = null;
    target.tvGradeText = null;
    target.reBoundLayout = null;
    target.llRightTip = null;
    target.tvSeeMore = null;
    target.ivArrow = null;
    target.flTags = null;
    target.flFacilities = null;

    // Removing the listeners stops the views from calling into the widget after unbinding.
    cnNameLongClickView.setOnLongClickListener(null);
    cnNameLongClickView = null;
    enNameLongClickView.setOnLongClickListener(null);
    enNameLongClickView = null;
  }
}
