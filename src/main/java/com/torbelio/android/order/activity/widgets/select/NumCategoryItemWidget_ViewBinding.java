/*
 * Connects the views of a NumCategoryItemWidget row to its fields and wires the add and reduce
 * frames to its click handlers, then undoes all of this on unbind. Each lookup is required, so a
 * layout that lacks any of these ids fails at bind time with a message naming the field or method.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class NumCategoryItemWidget_ViewBinding implements Unbinder {
	private NumCategoryItemWidget target;

	/**
	 * Kept so that unbind can detach the click listeners.
	 */
	private View viewAddBtn;
	private View viewReduceBtn;

	public NumCategoryItemWidget_ViewBinding(final NumCategoryItemWidget target, View source) {
		this.target = target;

		View view;
		target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'mTvCategoryTitle'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvCategoryPrice, "field 'mTvPrice'", TextView.class);
		target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'mTvStock'", TextView.class);
		target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvMsg'", TextView.class);
		target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'mIvAdd'", ImageView.class);
		target.mIvReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'mIvReduce'", ImageView.class);
		target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
		target.mLlDeposit = Utils.findRequiredViewAsType(source, R.id.llDeposit, "field 'mLlDeposit'", LinearLayout.class);
		target.mTvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositPrice, "field 'mTvDepositPrice'", TextView.class);
		target.mTvDepositNum = Utils.findRequiredViewAsType(source, R.id.tvDepositNum, "field 'mTvDepositNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.flAddBtn, "method 'onClickAddButton'");
		viewAddBtn = view;
		// DebouncingOnClickListener ignores a click that comes right after another, so a quick
		// double tap moves the count only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickAddButton();
			}
		});
		view = Utils.findRequiredView(source, R.id.flReduceBtn, "method 'onClickReduceButton'");
		viewReduceBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickReduceButton();
			}
		});
	}

	/**
	 * Runs only once, because the target is cleared first and a second call throws
	 * IllegalStateException. The fields are nulled and the listeners removed so the widget no
	 * longer holds its views.
	 */
	@Override
	public void unbind() {
		NumCategoryItemWidget target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvCategoryTitle = null;
		target.mTvPrice = null;
		target.mTvStock = null;
		target.mTvMsg = null;
		target.mIvAdd = null;
		target.mIvReduce = null;
		target.mTvNum = null;
		target.mLlDeposit = null;
		target.mTvDepositPrice = null;
		target.mTvDepositNum = null;

		viewAddBtn.setOnClickListener(null);
		viewAddBtn = null;
		viewReduceBtn.setOnClickListener(null);
		viewReduceBtn = null;
	}
}
