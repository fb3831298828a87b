/*
 * Binds the five child views of one city-POI search row onto the fields of a
 * DestListAdapter.CityPoiViewHolder, and clears them again on unbind. The constructor looks each
 * view up in the source view by id and writes it into the holder, so the holder's fields are
 * usable as soon as construction returns. unbind() may be called only once per binding, because it
 * drops the target reference it depends on.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestListAdapter$CityPoiViewHolder_ViewBinding implements Unbinder {

	private DestListAdapter.CityPoiViewHolder target;

	/**
	 * Each lookup fails at once with a message naming the field if the id is absent from the
	 * inflated layout or the view is not of the stated type.
	 */
	public DestListAdapter$CityPoiViewHolder_ViewBinding(DestListAdapter.CityPoiViewHolder target, View source) {
		this.target = target;

		target.ivDestPhoto = Utils.findRequiredViewAsType(source, R.id.iv_dest_photo, "field 'ivDestPhoto'",
				FrescoImageView.class);
		target.tvTitleCn = Utils.findRequiredViewAsType(source, R.id.tv_title_cn, "field 'tvTitleCn'", TextView.class);
		target.tvTitleEn = Utils.findRequiredViewAsType(source, R.id.tv_title_en, "field 'tvTitleEn'", TextView.class);
		target.tvDestType = Utils.findRequiredViewAsType(source, R.id.tv_dest_type, "field 'tvDestType'", TextView.class);
		target.tvDestDistance = Utils.findRequiredViewAsType(source, R.id.tv_dest_distance, "field 'tvDestDistance'",
				TextView.class);
	}

	@Override
	public void unbind() {
		DestListAdapter.CityPoiViewHolder target = this.target;
		if (target == null) {
			// A second unbind finds target already null and throws rather than silently doing
			// nothing.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The reference is cleared before the fields so that this binding no longer holds the
		// holder even though the holder outlives it.
		this.target = null;

		target.ivDestPhoto = null;
		target.tvTitleCn = null;
		target.tvTitleEn = null;
		target.tvDestType = null;
		target.tvDestDistance = null;
	}
}
