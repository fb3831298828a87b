/*
 * Binds a CityRecommendPlanWidget's view fields to views found by id in a source view, and clears
 * them again on unbind. The constructor looks up a header layout, a title text and two matching
 * item groups (cover image, day, title, content and row layout). It fails at once if any id is
 * absent or has the wrong type. unbind may be called only once per binding.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityRecommendPlanWidget_ViewBinding implements Unbinder {
	private CityRecommendPlanWidget target;

	@UiThread
	public CityRecommendPlanWidget_ViewBinding(CityRecommendPlanWidget target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view is not of the given
		// class, and uses the quoted field name in that error message.
		target.mLlCityRecommendPlanDiv = Utils.findRequiredViewAsType(source, R.id.llCityRecommendPlanDiv, "field 'mLlCityRecommendPlanDiv'", LinearLayout.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvRecommendPlanTitle, "field 'mTvTitle'", TextView.class);
		target.sdvCateCover1 = Utils.findRequiredViewAsType(source, R.id.sdvCateCover1, "field 'sdvCateCover1'", FrescoImageView.class);
		target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tvDay1, "field 'tvDay1'", TextView.class);
		target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
		target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
		target.llItem1 = Utils.findRequiredViewAsType(source, R.id.llItem1, "field 'llItem1'", LinearLayout.class);
		target.sdvCateCover2 = Utils.findRequiredViewAsType(source, R.id.sdvCateCover2, "field 'sdvCateCover2'", FrescoImageView.class);
		target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tvDay2, "field 'tvDay2'", TextView.class);
		target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
		target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
		target.llItem2 = Utils.findRequiredViewAsType(source, R.id.llItem2, "field 'llItem2'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CityRecommendPlanWidget target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before the fields are cleared marks this binding as spent.
		this.target = null;

		// Dropping every view reference means the widget no longer refers to views of this layout.
		target.mLlCityRecommendPlanDiv = null;
		target.mTvTitle = null;
		target.sdvCateCover1 = null;
		target.tvDay1 = null;
		target.tvTitle1 = null;
		target.tvContent1 = null;
		target.llItem1 = null;
		target.sdvCateCover2 = null;
		target.tvDay2 = null;
		target.tvTitle2 = null;
		target.tvContent2 = null;
		target.llItem2 = null;
	}
}
