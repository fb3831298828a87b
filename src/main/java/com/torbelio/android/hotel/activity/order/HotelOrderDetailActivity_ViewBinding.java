/*
 * Binds HotelOrderDetailActivity's view fields to views looked up by resource id, and sends clicks
 * on eight of those views to the activity's single onClick(View). The constructor does all lookups
 * and listener wiring in one pass over a source view. It also keeps each clickable view in its own
 * field, because unbind later needs those views to detach their listeners. After unbind, the
 * target's fields are null and the binding can't be used again.
 */
package com.torbelio.android.hotel.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.ExScrollView;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.torbelio.android.hotel.R;

/**
 * Unbinder for HotelOrderDetailActivity: a successful constructor leaves every listed field
 * filled, and unbind undoes this exactly once.
 */
public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses a null value here to detect that it
   * was already called.
   */
  private HotelOrderDetailActivity target;

  /**
   * This and the other seven View fields below keep references to the clickable views, so unbind
   * can clear their listeners even after the target's own fields are nulled. rlNameDiv and
   * askCardDiv have no target field, so these references are the only way back to them.
   */
  private View tvExpenseInfoView;

  private View callServiceDivView;

  private View callHotelDivView;

  private View mapDivView;

  private View tvInvoiceView;

  private View tvResendEmailView;

  private View nameDivView;

  private View askCardDivView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's window hierarchy.
   */
  public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // another type. The quoted description appears in that message to name the field at fault.
    target.llOrderStatusDiv = Utils.findRequiredViewAsType(source, R.id.llOrderStatusDiv, "field 'llOrderStatusDiv'", LinearLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Clickable views take two steps. findRequiredView fetches the view once, then castView types
    // it for the field, so the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvExpenseInfo, "field 'tvExpenseInfo' and method 'onClick'");
    target.tvExpenseInfo = Utils.castView(view, R.id.tvExpenseInfo, "field 'tvExpenseInfo'", TextView.class);
    tvExpenseInfoView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the current one has
    // been handled. doClick then forwards the view, and the activity tells the buttons apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPolicy = Utils.findRequiredViewAsType(source, R.id.ivPolicy, "field 'ivPolicy'", ImageView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    target.llQuestionDiv = Utils.findRequiredViewAsType(source, R.id.llQuestionDiv, "field 'llQuestionDiv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlCallServiceDiv, "field 'rlCallServiceDiv' and method 'onClick'");
    target.rlCallServiceDiv = Utils.castView(view, R.id.rlCallServiceDiv, "field 'rlCallServiceDiv'", RelativeLayout.class);
    callServiceDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.callHotelDiv, "field 'callHotelDiv' and method 'onClick'");
    target.callHotelDiv = Utils.castView(view, R.id.callHotelDiv, "field 'callHotelDiv'", LinearLayout.class);
    callHotelDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vBtnLine1 and vLineResendEmail are kept as plain View, so no type check is done on them.
    target.vBtnLine1 = Utils.findRequiredView(source, R.id.vBtnLine1, "field 'vBtnLine1'");
    view = Utils.findRequiredView(source, R.id.mapDiv, "field 'mapDiv' and method 'onClick'");
    target.mapDiv = Utils.castView(view, R.id.mapDiv, "field 'mapDiv'", LinearLayout.class);
    mapDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendEmail, "field 'tvResendEmail' and method 'onClick'");
    target.tvResendEmail = Utils.castView(view, R.id.tvResendEmail, "field 'tvResendEmail'", TextView.class);
    tvResendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vLineResendEmail = Utils.findRequiredView(source, R.id.vLineResendEmail, "field 'vLineResendEmail'");
    // rootLayout and scrollView use the custom ExSwipeRefreshLayout and ExScrollView classes, so
    // the layout must declare exactly those types or the cast check fails.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ExSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ExScrollView.class);
    // rlNameDiv is looked up only to attach the click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rlNameDiv, "method 'onClick'");
    nameDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // askCardDiv, like rlNameDiv, is bound only for its click.
    view = Utils.findRequiredView(source, R.id.askCardDiv, "method 'onClick'");
    askCardDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local, then clears the field before doing any other work. A second unbind
    // then hits the null check and throws instead of running twice.
    HotelOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set by the constructor, so the activity stops holding the views after
    // unbind.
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
    target.scrollView = null;

    // Removes each debouncing listener before dropping the reference, because the listeners
    // capture the target and would otherwise keep the activity reachable from the views.
    tvExpenseInfoView.setOnClickListener(null);
    tvExpenseInfoView = null;
    callServiceDivView.setOnClickListener(null);
    callServiceDivView = null;
    callHotelDivView.setOnClickListener(null);
    callHotelDivView = null;
    mapDivView.setOnClickListener(null);
    mapDivView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    tvResendEmailView.setOnClickListener(null);
    tvResendEmailView = null;
    nameDivView.setOnClickListener(null);
    nameDivView = null;
    askCardDivView.setOnClickListener(null);
    askCardDivView = null;
  }
}
