/*
 * Wires the sales-choice holder's image, title and split views from the row's root view by id and
 * type, and clears them again on unbind.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealSalesChoiceHolder_ViewBinding<T extends MainDealSalesChoiceHolder> implements Unbinder {
	protected T target;

	@UiThread
	public MainDealSalesChoiceHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or the view has the wrong type.
		target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", FrescoImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
		target.viewSplit = Utils.findRequiredView(source, R.id.viewSplit, "field 'viewSplit'");
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Unbinding twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.sdvImg = null;
		target.tvTitle = null;
		target.viewSplit = null;

		this.target = null;
	}
}
