/*
 * Binds UserInforActivity's llUserContent field to the view with id ll_userContent found in the
 * given source, cast to LinearLayout, and clears that field again on unbind.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torbelio.android.jinnang.R;

public class UserInforActivity$$ViewBinder<T extends com.torbelio.android.jinnang.activity.user.UserInforActivity>
	 implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field name if the layout lacks this id.
		view = (View) finder.findRequiredView(source, R.id.ll_userContent, "field 'llUserContent'");
		target.llUserContent = (LinearLayout) finder.castView(view, R.id.ll_userContent, "field 'llUserContent'");
	}

	@Override
	public void unbind(T target) {
		((T) target).llUserContent = null;
	}
}
