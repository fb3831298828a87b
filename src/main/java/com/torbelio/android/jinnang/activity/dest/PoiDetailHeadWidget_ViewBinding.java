/*
 * Binds the views of PoiDetailHeadWidget's layout into the widget's fields and routes clicks on
 * eight of them to its doClick method. The constructor looks up each id under source and stores
 * the view on the target. For clickable views it also keeps a private reference so unbind can
 * detach the listener later. unbind reverses this by nulling the target's fields and clearing
 * those listeners, and it works only once per binding, since a second call throws. Every clickable
 * view calls the same doClick and passes the tapped view, so the widget has to tell the buttons
 * apart by that view.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiDetailHeadWidget_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here marks that the bindings were
   * already released.
   */
  private PoiDetailHeadWidget target;

  /**
   * Kept only so unbind can remove the click listener; each clickable view below follows this
   * pattern, while views bound without a click handler get no field here.
   */
  private View fivCoverView;

  private View llGoToMapView;

  private View llGotoTicketView;

  private View llGoContactView;

  private View llGoWebviewView;

  private View llGoMapAroundView;

  private View tvPoiGotoMapView;

  private View tvGoDetailView;

  /**
   * Each findRequiredView call throws IllegalStateException when the id is absent from source, and
   * the quoted description names the field or method in that message; castView throws likewise if
   * the found view has another type, so the layout must hold every id below with the declared
   * types.
   */
  public PoiDetailHeadWidget_ViewBinding(final PoiDetailHeadWidget target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fivCover, "field 'mFivCover' and method 'doClick'");
    target.mFivCover = Utils.castView(view, R.id.fivCover, "field 'mFivCover'", FrescoImageView.class);
    fivCoverView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // through a post to the view, so taps arriving before that post runs, even on a different
    // button here, are dropped and doClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // mRlTitle is bound as a plain View, so no type check is made for it.
    target.mRlTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'mRlTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    // Same steps as the cover: find the view, cast it to the field's type, remember it for unbind,
    // then forward its clicks to doClick.
    view = Utils.findRequiredView(source, R.id.llGoToMap, "field 'llGoToMap' and method 'doClick'");
    target.llGoToMap = Utils.castView(view, R.id.llGoToMap, "field 'llGoToMap'", LinearLayout.class);
    llGoToMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGotoTicket, "field 'llGotoTicket' and method 'doClick'");
    // llGotoTicket is cast to ConstraintLayout, unlike the LinearLayout buttons around it, so the
    // layout must declare it with that type or castView throws.
    target.llGotoTicket = Utils.castView(view, R.id.llGotoTicket, "field 'llGotoTicket'", ConstraintLayout.class);
    llGotoTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoContact, "field 'llGoContact' and method 'doClick'");
    target.llGoContact = Utils.castView(view, R.id.llGoContact, "field 'llGoContact'", LinearLayout.class);
    llGoContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoWebview, "field 'llGoWebview' and method 'doClick'");
    target.llGoWebview = Utils.castView(view, R.id.llGoWebview, "field 'llGoWebview'", LinearLayout.class);
    llGoWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.llPoiAddress = Utils.findRequiredViewAsType(source, R.id.llPoiAddress, "field 'llPoiAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llGoMapAround, "field 'llGoMapAround' and method 'doClick'");
    target.llGoMapAround = Utils.castView(view, R.id.llGoMapAround, "field 'llGoMapAround'", LinearLayout.class);
    llGoMapAroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvPoiDetail = Utils.findRequiredViewAsType(source, R.id.tvPoiDetail, "field 'tvPoiDetail'", TextView.class);
    target.tvLowestTicket = Utils.findRequiredViewAsType(source, R.id.tvLowestTicket, "field 'tvLowestTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPoiGotoMap, "field 'tvPoiGotoMap' and method 'doClick'");
    target.tvPoiGotoMap = Utils.castView(view, R.id.tvPoiGotoMap, "field 'tvPoiGotoMap'", TextView.class);
    tvPoiGotoMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvPoiOpenTime = Utils.findRequiredViewAsType(source, R.id.tvPoiOpenTime, "field 'tvPoiOpenTime'", TextView.class);
    target.tvPoiAddress = Utils.findRequiredViewAsType(source, R.id.tvPoiAddress, "field 'tvPoiAddress'", TextView.class);
    target.tvPoiticket = Utils.findRequiredViewAsType(source, R.id.tvPoiticket, "field 'tvPoiticket'", TextView.class);
    target.rvDealSubItem = Utils.findRequiredViewAsType(source, R.id.rvDealSubItem, "field 'rvDealSubItem'", RecyclerView.class);
    target.vSpliteTop = Utils.findRequiredView(source, R.id.vSpliteTop, "field 'vSpliteTop'");
    target.tvGoCity = Utils.findRequiredViewAsType(source, R.id.tvGoCity, "field 'tvGoCity'", TextView.class);
    target.tvGoBoard = Utils.findRequiredViewAsType(source, R.id.tvGoBoard, "field 'tvGoBoard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoDetail, "field 'tvGoDetail' and method 'doClick'");
    target.tvGoDetail = Utils.castView(view, R.id.tvGoDetail, "field 'tvGoDetail'", TextView.class);
    tvGoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.fivPicture = Utils.findRequiredViewAsType(source, R.id.fivPicture, "field 'fivPicture'", FrescoImageView.class);
    target.ivAdMark = Utils.findRequiredViewAsType(source, R.id.ivAdMark, "field 'ivAdMark'", ImageView.class);
    target.rlBannerDiv = Utils.findRequiredViewAsType(source, R.id.rlBannerDiv, "field 'rlBannerDiv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field so the rest of the method can still clear
    // the widget's references; the check before that makes a second unbind throw instead of
    // touching already-released views.
    PoiDetailHeadWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the widget drop its view references; any widget code reading
    // these fields after unbind sees null.
    target.mFivCover = null;
    target.mRlTitle = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.llGoToMap = null;
    target.llGotoTicket = null;
    target.llGoContact = null;
    target.llGoWebview = null;
    target.llPoiAddress = null;
    target.llGoMapAround = null;
    target.tvPoiDetail = null;
    target.tvLowestTicket = null;
    target.tvPoiGotoMap = null;
    target.tvPoiOpenTime = null;
    target.tvPoiAddress = null;
    target.tvPoiticket = null;
    target.rvDealSubItem = null;
    target.vSpliteTop = null;
    target.tvGoCity = null;
    target.tvGoBoard = null;
    target.tvGoDetail = null;
    target.fivPicture = null;
    target.ivAdMark = null;
    target.rlBannerDiv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target, and nulling the stored view lets this binding drop it as well.
    fivCoverView.setOnClickListener(null);
    fivCoverView = null;
    llGoToMapView.setOnClickListener(null);
    llGoToMapView = null;
    llGotoTicketView.setOnClickListener(null);
    llGotoTicketView = null;
    llGoContactView.setOnClickListener(null);
    llGoContactView = null;
    llGoWebviewView.setOnClickListener(null);
    llGoWebviewView = null;
    llGoMapAroundView.setOnClickListener(null);
    llGoMapAroundView = null;
    tvPoiGotoMapView.setOnClickListener(null);
    tvPoiGotoMapView = null;
    tvGoDetailView.setOnClickListener(null);
    tvGoDetailView = null;
  }
}
