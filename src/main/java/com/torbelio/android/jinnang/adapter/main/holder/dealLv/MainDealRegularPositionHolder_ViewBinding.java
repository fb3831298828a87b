/*
 * Binds a deal-list row's five sale image views and five sale text views onto the holder's fields,
 * resolving each view by id and type from the row's root view. Each image also gets a click
 * listener that forwards to the holder's onImgClick with the tapped view, so one handler serves
 * all five slots. The constructor must run before the holder touches these fields. unbind reverses
 * the work once: it nulls the holder's fields, removes the listeners and drops the holder
 * reference.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Typed on the holder subclass so that subclasses of MainDealRegularPositionHolder can reuse the
 * same field wiring.
 */
public class MainDealRegularPositionHolder_ViewBinding<T extends MainDealRegularPositionHolder> implements Unbinder {
	protected T target;

	/**
	 * These fields keep each clickable view after the holder's own fields are nulled in unbind, so
	 * the listeners can still be removed.
	 */
	private View ivSale1View;
	private View ivSale2View;
	private View ivSale3View;
	private View ivSale4View;
	private View ivSale5View;

	@UiThread
	public MainDealRegularPositionHolder_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the row, and castView throws if the
		// view is not a FrescoImageView, so a layout mismatch fails at bind time rather than on a
		// later click.
		view = Utils.findRequiredView(source, R.id.ivSale1, "field 'ivSale1' and method 'onImgClick'");
		target.ivSale1 = Utils.castView(view, R.id.ivSale1, "field 'ivSale1'", FrescoImageView.class);
		ivSale1View = view;
		// The debouncing listener drops a rapid repeat tap, so one gesture starts at most one
		// onImgClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImgClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ivSale2, "field 'ivSale2' and method 'onImgClick'");
		target.ivSale2 = Utils.castView(view, R.id.ivSale2, "field 'ivSale2'", FrescoImageView.class);
		ivSale2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImgClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ivSale3, "field 'ivSale3' and method 'onImgClick'");
		target.ivSale3 = Utils.castView(view, R.id.ivSale3, "field 'ivSale3'", FrescoImageView.class);
		ivSale3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImgClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ivSale4, "field 'ivSale4' and method 'onImgClick'");
		target.ivSale4 = Utils.castView(view, R.id.ivSale4, "field 'ivSale4'", FrescoImageView.class);
		ivSale4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImgClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ivSale5, "field 'ivSale5' and method 'onImgClick'");
		target.ivSale5 = Utils.castView(view, R.id.ivSale5, "field 'ivSale5'", FrescoImageView.class);
		ivSale5View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImgClick(v);
			}
		});
		// The text views only need a typed lookup, because they take no listeners.
		target.tvSale1 = Utils.findRequiredViewAsType(source, R.id.tvSale1, "field 'tvSale1'", QaTextView.class);
		target.tvSale2 = Utils.findRequiredViewAsType(source, R.id.tvSale2, "field 'tvSale2'", QaTextView.class);
		target.tvSale3 = Utils.findRequiredViewAsType(source, R.id.tvSale3, "field 'tvSale3'", QaTextView.class);
		target.tvSale4 = Utils.findRequiredViewAsType(source, R.id.tvSale4, "field 'tvSale4'", QaTextView.class);
		target.tvSale5 = Utils.findRequiredViewAsType(source, R.id.tvSale5, "field 'tvSale5'", QaTextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind fails loudly, because this.target is null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivSale1 = null;
		target.ivSale2 = null;
		target.ivSale3 = null;
		target.ivSale4 = null;
		target.ivSale5 = null;
		target.tvSale1 = null;
		target.tvSale2 = null;
		target.tvSale3 = null;
		target.tvSale4 = null;
		target.tvSale5 = null;

		// Clearing the listeners stops the views from holding the holder through the anonymous
		// listener classes after unbinding.
		ivSale1View.setOnClickListener(null);
		ivSale1View = null;
		ivSale2View.setOnClickListener(null);
		ivSale2View = null;
		ivSale3View.setOnClickListener(null);
		ivSale3View = null;
		ivSale4View.setOnClickListener(null);
		ivSale4View = null;
		ivSale5View.setOnClickListener(null);
		ivSale5View = null;

		this.target = null;
	}
}
