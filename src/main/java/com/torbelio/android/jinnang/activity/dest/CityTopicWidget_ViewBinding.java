/*
 * Binds CityTopicWidget's view fields to views in a source layout and wires the more link to
 * onMoreClick; unbind undoes both. The constructor fails if any required id is missing or has the
 * wrong type, and unbind throws if it is called a second time.
 */
package com.torbelio.android.jinnang.activity.dest;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityTopicWidget_ViewBinding implements Unbinder {
	private CityTopicWidget target;

	/**
	 * Kept separately so that unbind can still detach the click listener after target's field has
	 * been nulled.
	 */
	private View tvMoreTopicView;

	@UiThread
	public CityTopicWidget_ViewBinding(final CityTopicWidget target, View source) {
		this.target = target;

		target.rlTopics = Utils.findRequiredViewAsType(source, R.id.rlHotTopics, "field 'rlTopics'", RelativeLayout.class);
		target.cvFirstTopic = Utils.findRequiredViewAsType(source, R.id.cvTopic1, "field 'cvFirstTopic'", CardView.class);
		target.fivTopic = Utils.findRequiredViewAsType(source, R.id.fivTopic, "field 'fivTopic'", FrescoImageView.class);
		target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicTitle, "field 'tvTopicTitle'", TextView.class);
		target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicSubTitle, "field 'tvSubTitle'", TextView.class);
		target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'rvTopic'", RecyclerView.class);
		// The view is found as a plain View first because it serves both the field and the click
		// method, and is then cast for the field.
		View view = Utils.findRequiredView(source, R.id.tvMoreTopic, "field 'tvMoreTopic' and method 'onMoreClick'");
		target.tvMoreTopic = Utils.castView(view, R.id.tvMoreTopic, "field 'tvMoreTopic'", TextView.class);
		tvMoreTopicView = view;
		// DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
		// forwarding to onMoreClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMoreClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CityTopicWidget target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlTopics = null;
		target.cvFirstTopic = null;
		target.fivTopic = null;
		target.tvTopicTitle = null;
		target.tvSubTitle = null;
		target.rvTopic = null;
		target.tvMoreTopic = null;

		// Removing the listener stops a later click from calling onMoreClick on the unbound
		// widget.
		tvMoreTopicView.setOnClickListener(null);
		tvMoreTopicView = null;
	}
}
