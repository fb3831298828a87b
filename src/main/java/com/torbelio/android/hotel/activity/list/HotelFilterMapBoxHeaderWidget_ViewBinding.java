/*
 * Connects a HotelFilterMapBoxHeaderWidget to its layout: the constructor finds each required view
 * by id in the source view, casts it to the field's type and stores it on the target. Three of
 * these views, the zoom icon, the hotel card and the load-by-area text, get debounced click
 * listeners that forward to target.onClick. unbind undoes this by nulling the target's fields and
 * removing those listeners, and it can run only once per binding.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.RadarView;

public class HotelFilterMapBoxHeaderWidget_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value here marks the binding as already cleared.
	 */
	private HotelFilterMapBoxHeaderWidget target;

	/**
	 * These three views are kept only so unbind can remove their click listeners after the
	 * target's fields have been nulled.
	 */
	private View viewZoomIcon;

	private View viewHotelCard;

	private View viewLoadByArea;

	public HotelFilterMapBoxHeaderWidget_ViewBinding(final HotelFilterMapBoxHeaderWidget target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with an exception naming the field when the id is absent, so a
		// layout missing any of these views breaks construction instead of leaving a null field.
		target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
		view = Utils.findRequiredView(source, R.id.zoomIcon, "field 'zoomIcon' and method 'onClick'");
		target.zoomIcon = Utils.castView(view, R.id.zoomIcon, "field 'zoomIcon'", ImageView.class);
		viewZoomIcon = view;
		// The debouncing listener suppresses rapid repeated clicks, so one tap reaches
		// target.onClick once. All three clickable views share that single handler, which has to
		// tell them apart by the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.hotelCard, "field 'hotelCard' and method 'onClick'");
		target.hotelCard = Utils.castView(view, R.id.hotelCard, "field 'hotelCard'", CardView.class);
		viewHotelCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
		target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImage.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
		target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvEnname = Utils.findRequiredViewAsType(source, R.id.tvEnname, "field 'tvEnname'", TextView.class);
		// vLine is stored as a plain View, so no cast is done for it.
		target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
		target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
		target.ffStar = Utils.findRequiredViewAsType(source, R.id.ffStar, "field 'ffStar'", FrameLayout.class);
		target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", TextView.class);
		target.tvSplit = Utils.findRequiredViewAsType(source, R.id.tvSplit, "field 'tvSplit'", TextView.class);
		target.tvStarText = Utils.findRequiredViewAsType(source, R.id.tvStarText, "field 'tvStarText'", TextView.class);
		target.llHotelInfo = Utils.findRequiredViewAsType(source, R.id.llHotelInfo, "field 'llHotelInfo'", LinearLayout.class);
		target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tvLoadByArea, "field 'tvLoadByArea' and method 'onClick'");
		target.tvLoadByArea = Utils.castView(view, R.id.tvLoadByArea, "field 'tvLoadByArea'", TextView.class);
		viewLoadByArea = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The layout id is radar while the field is radarView, so renaming either one needs this
		// line changed too.
		target.radarView = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radarView'", RadarView.class);
		target.tvDrawByArea = Utils.findRequiredViewAsType(source, R.id.tvDrawByArea, "field 'tvDrawByArea'", TextView.class);
	}

	@Override
	public void unbind() {
		HotelFilterMapBoxHeaderWidget target = this.target;
		// A second unbind call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

		// Listeners are removed through the saved views because the target's fields are already
		// null at this point.
		viewZoomIcon.setOnClickListener(null);
		viewZoomIcon = null;
		viewHotelCard.setOnClickListener(null);
		viewHotelCard = null;
		viewLoadByArea.setOnClickListener(null);
		viewLoadByArea = null;
	}
}
