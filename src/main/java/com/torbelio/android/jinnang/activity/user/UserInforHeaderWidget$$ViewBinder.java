/*
 * Binds nine fields of UserInforHeaderWidget: the avatar image, seven text views and a
 * LinearLayout. Each view is looked up by id in the given source and cast to its field's type.
 * Unbind sets all nine fields back to null, so the widget holds no view references afterwards.
 */
package com.torbelio.android.jinnang.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;

/**
 * UserInforHeaderWidget 的视图映射
 */
public class UserInforHeaderWidget$$ViewBinder<T extends com.torbelio.android.jinnang.activity.user.UserInforHeaderWidget>
	 implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each required lookup fails with the quoted field name if the inflated layout lacks that
		// id; castView then checks the view's type.
		view = (View) finder.findRequiredView(source, R.id.aiv_photo, "field 'aivPhoto'");
		target.aivPhoto = (AsyncImageView) finder.castView(view, R.id.aiv_photo, "field 'aivPhoto'");
		view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
		target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
		view = (View) finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
		target.tvUserLevel = (TextView) finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
		view = (View) finder.findRequiredView(source, R.id.tv_footprint, "field 'tvFootprint'");
		target.tvFootprint = (TextView) finder.castView(view, R.id.tv_footprint, "field 'tvFootprint'");
		view = (View) finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle'");
		target.tvArticle = (TextView) finder.castView(view, R.id.tv_article, "field 'tvArticle'");
		view = (View) finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide'");
		target.tvGuide = (TextView) finder.castView(view, R.id.tv_guide, "field 'tvGuide'");
		view = (View) finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
		target.tvDiscount = (TextView) finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
		view = (View) finder.findRequiredView(source, R.id.ll_userself_content, "field 'llUserselfContent'");
		// The user-self content container is the only LinearLayout here; the other fields are text
		// views apart from the avatar.
		target.llUserselfContent = (LinearLayout) finder.castView(view, R.id.ll_userself_content, "field 'llUserselfContent'");
		view = (View) finder.findRequiredView(source, R.id.tv_moreFootPrint, "field 'tvMoreFootPrint'");
		target.tvMoreFootPrint = (TextView) finder.castView(view, R.id.tv_moreFootPrint, "field 'tvMoreFootPrint'");
	}

	/**
	 * Every field set in bind is nulled here, so any use of the widget after unbind will hit null
	 * views.
	 */
	@Override
	public void unbind(T target) {
		((T) target).aivPhoto = null;
		((T) target).tvUsername = null;
		((T) target).tvUserLevel = null;
		((T) target).tvFootprint = null;
		((T) target).tvArticle = null;
		((T) target).tvGuide = null;
		((T) target).tvDiscount = null;
		((T) target).llUserselfContent = null;
		((T) target).tvMoreFootPrint = null;
	}
}
