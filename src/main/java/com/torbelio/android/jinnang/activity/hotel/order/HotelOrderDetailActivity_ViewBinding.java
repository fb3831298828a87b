/*
 * Attaches HotelOrderDetailActivity's views and click handling to the activity, and detaches them
 * again when unbind is called. The constructor finds each view by id, stores it in the matching
 * field on the activity, and gives seven of them a listener that forwards the click to the
 * activity's single onClick method. Those seven views are also kept here so that unbind can remove
 * their listeners after it has cleared the activity's fields. The constructor has to run before
 * the activity touches any of these fields, and unbind may be called only once.
 */
package com.torbelio.android.jinnang.activity.hotel.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.ExSwipeRefreshLayout;
import com.torbelio.android.jinnang.R;

public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, and a second call uses that
   * null to detect that bindings are already cleared.
   */
  private HotelOrderDetailActivity target;

  /**
   * The View fields of this class exist only so that unbind can reach the click-bound views and
   * remove their listeners; the activity's own fields are nulled before those listeners are
   * removed.
   */
  private View tvExpenseInfoView;

  private View rlCallServiceDivView;

  private View callHotelDivView;

  private View mapDivView;

  private View tvInvoiceView;

  private View tvResendEmailView;

  private View rlNameDivView;

  @UiThread
  public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so each id below must exist somewhere in
    // the activity's window, not only in one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // quoted description goes into the error message; removing or retyping one of these ids in the
    // layout makes binding fail when the activity is created.
    target.llOrderStatusDiv = Utils.findRequiredViewAsType(source, R.id.llOrderStatusDiv, "field 'llOrderStatusDiv'", LinearLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // For click-bound views, the lookup and the type check are separate steps because the untyped
    // view is also kept for unbind; the description names both the field and the method so that a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tvExpenseInfo, "field 'tvExpenseInfo' and method 'onClick'");
    target.tvExpenseInfo = Utils.castView(view, R.id.tvExpenseInfo, "field 'tvExpenseInfo'", TextView.class);
    tvExpenseInfoView = view;
    // Every listener forwards to the same target.onClick, so that method has to tell the views
    // apart by id; the debouncing base class ignores a repeat click that arrives while an earlier
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPolicy = Utils.findRequiredViewAsType(source, R.id.ivPolicy, "field 'ivPolicy'", ImageView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    target.llQuestionDiv = Utils.findRequiredViewAsType(source, R.id.llQuestionDiv, "field 'llQuestionDiv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlCallServiceDiv, "field 'rlCallServiceDiv' and method 'onClick'");
    target.rlCallServiceDiv = Utils.castView(view, R.id.rlCallServiceDiv, "field 'rlCallServiceDiv'", RelativeLayout.class);
    rlCallServiceDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.callHotelDiv, "field 'callHotelDiv' and method 'onClick'");
    target.callHotelDiv = Utils.castView(view, R.id.callHotelDiv, "field 'callHotelDiv'", LinearLayout.class);
    callHotelDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.vBtnLine1 = Utils.findRequiredView(source, R.id.vBtnLine1, "field 'vBtnLine1'");
    view = Utils.findRequiredView(source, R.id.mapDiv, "field 'mapDiv' and method 'onClick'");
    target.mapDiv = Utils.castView(view, R.id.mapDiv, "field 'mapDiv'", LinearLayout.class);
    mapDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tvRoomInfo, "field 'tvRoomInfo'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOut'", TextView.class);
    target.llTouristDiv = Utils.findRequiredViewAsType(source, R.id.llTouristDiv, "field 'llTouristDiv'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice' and method 'onClick'");
    target.tvInvoice = Utils.castView(view, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendEmail, "field 'tvResendEmail' and method 'onClick'");
    target.tvResendEmail = Utils.castView(view, R.id.tvResendEmail, "field 'tvResendEmail'", TextView.class);
    tvResendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vLineResendEmail = Utils.findRequiredView(source, R.id.vLineResendEmail, "field 'vLineResendEmail'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ExSwipeRefreshLayout.class);
    // rlNameDiv has no field on the activity, only a click handler, so this view is kept only in
    // rlNameDivView.
    view = Utils.findRequiredView(source, R.id.rlNameDiv, "method 'onClick'");
    rlNameDivView = view;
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
    HotelOrderDetailActivity target = this.target;
    // Clearing this.target before the work below means that a repeated call throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding references to its views after unbinding.
    target.llOrderStatusDiv = null;
    target.tvPayStatus = null;
    target.tvPrice = null;
    target.tvExpenseInfo = null;
    target.ivPolicy = null;
    target.tvPolicy = null;
    target.llQuestionDiv = null;
    target.rlCallServiceDiv = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.tvAddress = null;
    target.callHotelDiv = null;
    target.vBtnLine1 = null;
    target.mapDiv = null;
    target.tvRoomTitle = null;
    target.tvRoomInfo = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.llTouristDiv = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvTel = null;
    target.tvEmail = null;
    target.tvInvoice = null;
    target.tvResendEmail = null;
    target.vLineResendEmail = null;
    target.rootLayout = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable through their click listeners.
    tvExpenseInfoView.setOnClickListener(null);
    tvExpenseInfoView = null;
    rlCallServiceDivView.setOnClickListener(null);
    rlCallServiceDivView = null;
    callHotelDivView.setOnClickListener(null);
    callHotelDivView = null;
    mapDivView.setOnClickListener(null);
    mapDivView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    tvResendEmailView.setOnClickListener(null);
    tvResendEmailView = null;
    rlNameDivView.setOnClickListener(null);
    rlNameDivView = null;
  }
}
