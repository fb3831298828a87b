/*
 * Binds the splash-ad widget's image and skip label to its fields by view id, and nulls both
 * fields again on unbind.
 */
package com.torbelio.android.jinnang.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainAdwidget$$ViewBinder<T extends MainAdwidget> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// Each view is required, so a layout without this id fails here, and the quoted field name
		// labels that error.
		view = finder.findRequiredView(source, R.id.aiv_ad, "field 'aivAd'");
		target.aivAd = finder.castView(view, R.id.aiv_ad, "field 'aivAd'");
		view = finder.findRequiredView(source, R.id.tv_skipe, "field 'tvSkipe'");
		target.tvSkipe = finder.castView(view, R.id.tv_skipe, "field 'tvSkipe'");
	}

	@Override
	public void unbind(T target)
	{
		target.aivAd = null;
		target.tvSkipe = null;
	}

}
