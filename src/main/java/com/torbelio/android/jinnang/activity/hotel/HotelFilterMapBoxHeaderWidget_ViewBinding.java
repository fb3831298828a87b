/*
 * Binds the views of a HotelFilterMapBoxHeaderWidget layout to the widget's fields, and sends
 * clicks on three of them to the widget's onClick. The constructor looks each view up by id under
 * source. A missing view or a view of the wrong type throws, so the layout must contain every id
 * listed here. The zoom icon, hotel card and load-by-area text get debounced click listeners, and
 * the binding keeps its own reference to each of them. Call unbind once, when the widget is done
 * with its views: it nulls every bound field on the target and detaches those listeners.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.RadarView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.cardview.CardView;

public class HotelFilterMapBoxHeaderWidget_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private HotelFilterMapBoxHeaderWidget target;

  /**
   * The binding holds the three clickable views itself, so unbind can still reach them to remove
   * listeners after the target's fields are nulled.
   */
  private View zoomIconView;
  private View hotelCardView;
  private View tvLoadByAreaView;

  @UiThread
  public HotelFilterMapBoxHeaderWidget_ViewBinding(final HotelFilterMapBoxHeaderWidget target,
      View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The view is looked up once and then used for three things: the typed field, the raw
    // reference and the listener. The description names both the field and the method so a lookup
    // failure reports both uses.
    view = Utils.findRequiredView(source, R.id.zoomIcon, "field 'zoomIcon' and method 'onClick'");
    target.zoomIcon = Utils.castView(view, R.id.zoomIcon, "field 'zoomIcon'", ImageView.class);
    zoomIconView = view;
    // The debouncing listener suppresses a click that arrives before the previous one has been
    // handled, so a quick double tap reaches target.onClick only once. The widget tells the three
    // views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotelCard, "field 'hotelCard' and method 'onClick'");
    target.hotelCard = Utils.castView(view, R.id.hotelCard, "field 'hotelCard'", CardView.class);
    hotelCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tvEnname = Utils.findRequiredViewAsType(source, R.id.tvEnname, "field 'tvEnname'", QaTextView.class);
    // vLine is bound as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
    target.ffStar = Utils.findRequiredViewAsType(source, R.id.ffStar, "field 'ffStar'", FrameLayout.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", QaTextView.class);
    target.tvSplit = Utils.findRequiredViewAsType(source, R.id.tvSplit, "field 'tvSplit'", TextView.class);
    target.tvStarText = Utils.findRequiredViewAsType(source, R.id.tvStarText, "field 'tvStarText'", QaTextView.class);
    target.llHotelInfo = Utils.findRequiredViewAsType(source, R.id.llHotelInfo, "field 'llHotelInfo'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLoadByArea, "field 'tvLoadByArea' and method 'onClick'");
    target.tvLoadByArea = Utils.castView(view, R.id.tvLoadByArea, "field 'tvLoadByArea'", TextView.class);
    tvLoadByAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field radarView is filled from the id radar; the two names differ.
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radarView'", RadarView.class);
    target.tvDrawByArea = Utils.findRequiredViewAsType(source, R.id.tvDrawByArea, "field 'tvDrawByArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelFilterMapBoxHeaderWidget target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a re-entrant call also hits the check above.
    this.target = null;

    target.mapView = null;
    target.zoomIcon = null;
    target.hotelCard = null;
    target.container = null;
    target.fivPhoto = null;
    target.tvPrice = null;
    target.rlBottom = null;
    target.tvTitle = null;
    target.tvEnname = null;
    target.vLine = null;
    target.tvScore = null;
    target.ffStar = null;
    target.tvScoreText = null;
    target.tvSplit = null;
    target.tvStarText = null;
    target.llHotelInfo = null;
    target.tvArea = null;
    target.tvLoadByArea = null;
    target.radarView = null;
    target.tvDrawByArea = null;

    // Listeners are removed because each anonymous listener keeps a reference to the widget.
    // Without this the views would keep the widget reachable after unbind.
    zoomIconView.setOnClickListener(null);
    zoomIconView = null;
    hotelCardView.setOnClickListener(null);
    hotelCardView = null;
    tvLoadByAreaView.setOnClickListener(null);
    tvLoadByAreaView = null;
  }
}
